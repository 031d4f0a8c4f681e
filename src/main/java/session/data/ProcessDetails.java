/*
 * Immutable value describing one process by name, pid, importance and whether it is the app's
 * default process, with equality over all four fields.
 */
package session.data;

import java.util.Objects;

public final class ProcessDetails {
    private final String processName;
    private final int pid;
    private final int importance;
    private final boolean isDefaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public final int getImportance() {
        return importance;
    }

    public final int getPid() {
        return pid;
    }

    public final String getProcessName() {
        return processName;
    }

    public final boolean isDefaultProcess() {
        return isDefaultProcess;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails other = (ProcessDetails) o;
        // The name is compared with Objects.equals, so two null names match here.
        if (!Objects.equals(processName, other.processName)) {
            return false;
        }
        if (pid != other.pid) {
            return false;
        }
        if (importance != other.importance) {
            return false;
        }
        return isDefaultProcess == other.isDefaultProcess;
    }

    @Override
    public int hashCode() {
        // Requires a non-null processName. Each field is folded in with multiplier 31: for name
        // "a" (hash 97), pid 5, importance 100 and default true, ((97*31+5)*31+100)*31 gives
        // 2897632, and adding 1 gives 2897633.
        int result = ((processName.hashCode() * 31 + Integer.hashCode(pid)) * 31 + Integer.hashCode(importance)) * 31;
        return result + (isDefaultProcess ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance
                + ", isDefaultProcess=" + isDefaultProcess + ")";
    }
}
