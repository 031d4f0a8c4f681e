/*
 * Immutable record of a tagged message with a timestamp and an optional id; equality and hashing
 * cover all four fields, so identical messages with null ids collapse together in hash-based sets.
 */
package app.log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ManualLogEntity {
    private final Integer logId;
    private final String msg;
    private final String tag;
    private final long timestamp;

    /**
     * tag and msg must be non-null; timestamp is a plain long with no range check, so any value,
     * negative included, is stored.
     */
    public ManualLogEntity(Integer logId, String tag, long timestamp, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.logId = logId;
        this.tag = tag;
        this.timestamp = timestamp;
        this.msg = msg;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getTag() {
        return this.tag;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualLogEntity)) {
            return false;
        }
        ManualLogEntity manualLogEntity = (ManualLogEntity) obj;
        // timestamp is compared with != as a primitive; the id and the strings go through
        // null-aware areEqual.
        if (!Intrinsics.areEqual(this.logId, manualLogEntity.logId) || !Intrinsics.areEqual(this.tag, manualLogEntity.tag) || this.timestamp != manualLogEntity.timestamp || !Intrinsics.areEqual(this.msg, manualLogEntity.msg)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.logId;
        // Long.hashCode XORs the high and low 32 bits; a timestamp of 1 contributes 1, so with a
        // null id, tag hash t and msg hash m the result is (t*31+1)*31+m.
        return ((((((num == null ? 0 : num.hashCode()) * 31) + this.tag.hashCode()) * 31) + Long.hashCode(this.timestamp)) * 31) + this.msg.hashCode();
    }

    public String toString() {
        return "ManualLogEntity(id=" + this.logId + ", tag=" + this.tag + ", timestamp=" + this.timestamp + ", msg=" + this.msg + ")";
    }

    // Bit 0 of the mask leaves the id unset (null).
    public ManualLogEntity(Integer logId, String tag, long timestamp, String msg, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : logId, tag, timestamp, msg);
    }
}
