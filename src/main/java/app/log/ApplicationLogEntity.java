/*
 * Immutable value record of an optional id, a version code and a package id, with equals, hashCode
 * and toString over all three fields.
 */
package app.log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationLogEntity {
    private final Integer logId;
    private final String versionCode;
    private final String packageId;

    /**
     * Rejects a null versionCode or packageId before any field is set; the packageId check reports
     * the name "packageID". Only logId may be null.
     */
    public ApplicationLogEntity(Integer logId, String versionCode, String packageId) {
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        Intrinsics.checkNotNullParameter(packageId, "packageID");
        this.logId = logId;
        this.versionCode = versionCode;
        this.packageId = packageId;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getVersionCode() {
        return this.versionCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplicationLogEntity)) {
            return false;
        }
        ApplicationLogEntity applicationLogEntity = (ApplicationLogEntity) obj;
        // areEqual treats two nulls as equal, so two entities with null ids and matching strings
        // compare equal.
        if (!Intrinsics.areEqual(this.logId, applicationLogEntity.logId) || !Intrinsics.areEqual(this.versionCode, applicationLogEntity.versionCode) || !Intrinsics.areEqual(this.packageId, applicationLogEntity.packageId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.logId;
        // A null id contributes 0; example id 5, versionCode "a" (hash 97), packageId "b" (hash
        // 98): (5*31+97)*31+98 = 7910.
        return ((((num == null ? 0 : num.hashCode()) * 31) + this.versionCode.hashCode()) * 31) + this.packageId.hashCode();
    }

    public String toString() {
        return "ApplicationLogEntity(id=" + this.logId + ", versionCode=" + this.versionCode + ", packageID=" + this.packageId + ")";
    }

    // Bit 0 of the mask leaves the id unset (null).
    public ApplicationLogEntity(Integer logId, String versionCode, String packageId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : logId, versionCode, packageId);
    }
}
