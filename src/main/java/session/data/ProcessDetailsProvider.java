/*
 * Reports details of the app's processes from the ActivityManager. getRunningProcesses keeps only
 * processes sharing the app's uid and flags the one whose name matches the application's default
 * process name. getCurrentProcessDetails picks this process's entry from that list by pid. If
 * nothing matches, it builds an entry from getProcessName with importance 0 and a false default
 * flag. A single shared INSTANCE is used, as the constructor is private.
 */
package session.data;

import com.google.android.gms.common.util.ProcessUtils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ProcessDetailsProvider {
    public static final ProcessDetailsProvider INSTANCE = new ProcessDetailsProvider();

    public final ProcessDetails getCurrentProcessDetails(Context context) {
        int currPid = android.os.Process.myPid();
        Iterator<ProcessDetails> iterator = getRunningProcesses(context).iterator();
        ProcessDetails currProcessDetails = null;
        // Stops at the first entry whose pid equals this process's pid.
        while (iterator.hasNext()) {
            ProcessDetails details = iterator.next();
            if (details.getPid() == currPid) {
                currProcessDetails = details;
                break;
            }
        }
        // The fallback covers a list that lacks this process, for example an empty list when no
        // ActivityManager is available; its importance 0 and default flag false are fixed values,
        // not read from the system.
        return currProcessDetails == null
                ? createProcessDetails(getProcessName(), currPid, 0, false)
                : currProcessDetails;
    }

    private final ProcessDetails createProcessDetails(
            String processName,
            int pid,
            int importance,
            boolean isDefaultProcess) {
        return new ProcessDetails(processName, pid, importance, isDefaultProcess);
    }

    public final List<ProcessDetails> getRunningProcesses(Context context) {
        // The uid and default process name come from the application info and are used below to
        // filter and flag processes.
        int currUid = context.getApplicationInfo().uid;
        String defaultProcessName = context.getApplicationInfo().processName;

        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any service object that is not an ActivityManager is treated as absent, which leaves the
        // process list null.
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
        if (activityManager != null) {
            runningAppProcesses = activityManager.getRunningAppProcesses();
        }
        // A null process list is replaced with an empty list, so the loop below never sees null.
        Iterable processes = CollectionsKt.filterNotNull(runningAppProcesses == null ? CollectionsKt.emptyList() : runningAppProcesses);

        ArrayList<ActivityManager.RunningAppProcessInfo> sameUidProcesses = new ArrayList<>();
        for (Object process : processes) {
            // Only processes running under the app's own uid are kept.
            if (((ActivityManager.RunningAppProcessInfo) process).uid == currUid) {
                sameUidProcesses.add((ActivityManager.RunningAppProcessInfo) process);
            }
        }

        // Because sameUidProcesses is a collection, collectionSizeOrDefault returns its size, so
        // the result list is presized exactly; 10 is used only for non-collections.
        ArrayList<ProcessDetails> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10));
        for (ActivityManager.RunningAppProcessInfo processInfo : sameUidProcesses) {
            // The default flag is true only when the name equals the application's process name;
            // Objects.equals makes two null names count as equal.
            result.add(new ProcessDetails(
                    processInfo.processName,
                    processInfo.pid,
                    processInfo.importance,
                    Objects.equals(processInfo.processName, defaultProcessName)));
        }
        return result;
    }

    /**
     * Tries the newest API first: myProcessName on API 33 and up, then Application.getProcessName
     * on API 28 and up, then ProcessUtils.getMyProcessName(). Falls back to an empty string if none gives a name.
     */
    public final String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return android.os.Process.myProcessName();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (processName != null) {
                return processName;
            }
        }
        String processName = ProcessUtils.getMyProcessName();
        if (processName != null) {
            return processName;
        }
        return "";
    }

    private ProcessDetailsProvider() {}
}
