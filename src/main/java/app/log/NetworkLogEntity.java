/*
 * Immutable record of two connectivity flags and an optional id, with content-based equality.
 * Nothing is null-checked, because the id is the only reference field and it may be null.
 */
package app.log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkLogEntity {
    private final boolean dataEnabled;
    private final Integer logId;
    private final boolean wifiEnabled;

    // Bit 0 of the mask leaves the id unset (null).
    public NetworkLogEntity(Integer logId, boolean wifiEnabled, boolean dataEnabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : logId, wifiEnabled, dataEnabled);
    }

    public final boolean isDataEnabled() {
        return this.dataEnabled;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final boolean isWifiEnabled() {
        return this.wifiEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkLogEntity)) {
            return false;
        }
        NetworkLogEntity networkLogEntity = (NetworkLogEntity) obj;
        // The flags compare with != and the id with null-aware areEqual.
        if (!Intrinsics.areEqual(this.logId, networkLogEntity.logId) || this.wifiEnabled != networkLogEntity.wifiEnabled || this.dataEnabled != networkLogEntity.dataEnabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.logId;
        // Boolean.hashCode gives 1231 for true and 1237 for false; example null id, wifi on, data
        // off: (0*31+1231)*31+1237 = 39398.
        return ((((num == null ? 0 : num.hashCode()) * 31) + Boolean.hashCode(this.wifiEnabled)) * 31) + Boolean.hashCode(this.dataEnabled);
    }

    public String toString() {
        return "NetworkLogEntity(id=" + this.logId + ", wifiEnabled=" + this.wifiEnabled + ", dataEnabled=" + this.dataEnabled + ")";
    }

    /**
     * Canonical constructor; the mask constructor above delegates here once it has resolved the
     * id.
     */
    public NetworkLogEntity(Integer logId, boolean wifiEnabled, boolean dataEnabled) {
        this.logId = logId;
        this.wifiEnabled = wifiEnabled;
        this.dataEnabled = dataEnabled;
    }
}
