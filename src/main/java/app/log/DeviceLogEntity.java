/*
 * Immutable snapshot of device details, mostly held as strings, with an optional id and
 * content-based equals, hashCode and toString. The primary constructor requires every string and
 * lets only the id be null; the mask constructor forwards to it, so its checks still run. Two
 * snapshots with null ids and the same strings are equal and hash alike.
 */
package app.log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceLogEntity {
    /**
     * Hardware and display values are stored exactly as given; nothing here parses them or
     * converts units.
     */
    private final String androidVersion;
    private final String density;
    private final String freeRam;
    private final String heightPixels;
    private final Integer logId;
    private final String manufacturer;
    private final String model;
    private final String sdk;
    private final String storage;
    private final String totalRam;
    private final String widthPixels;

    /**
     * Parameter order differs from field declaration order; since nearly all are Strings, swapping
     * model and manufacturer or width and height still compiles, so callers must follow this
     * order.
     */
    public DeviceLogEntity(Integer logId, String model, String manufacturer, String androidVersion, String sdk, String density, String widthPixels, String heightPixels, String totalRam, String freeRam, String storage) {
        // Each check throws before any field is assigned and names the failing parameter, so no
        // partly filled instance is returned.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
        Intrinsics.checkNotNullParameter(androidVersion, "androidVersion");
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(widthPixels, "widthPixels");
        Intrinsics.checkNotNullParameter(heightPixels, "heightPixels");
        Intrinsics.checkNotNullParameter(totalRam, "totalRam");
        Intrinsics.checkNotNullParameter(freeRam, "freeRam");
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.logId = logId;
        this.model = model;
        this.manufacturer = manufacturer;
        this.androidVersion = androidVersion;
        this.sdk = sdk;
        this.density = density;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.totalRam = totalRam;
        this.freeRam = freeRam;
        this.storage = storage;
    }

    public final String getAndroidVersion() {
        return this.androidVersion;
    }

    public final String getDensity() {
        return this.density;
    }

    public final String getFreeRam() {
        return this.freeRam;
    }

    public final String getHeightPixels() {
        return this.heightPixels;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getSdk() {
        return this.sdk;
    }

    public final String getStorage() {
        return this.storage;
    }

    public final String getTotalRam() {
        return this.totalRam;
    }

    public final String getWidthPixels() {
        return this.widthPixels;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceLogEntity)) {
            return false;
        }
        DeviceLogEntity deviceLogEntity = (DeviceLogEntity) obj;
        // Compares the id first, then the strings in constructor order, stopping at the first
        // mismatch; areEqual handles a null id on either side.
        if (!Intrinsics.areEqual(this.logId, deviceLogEntity.logId) || !Intrinsics.areEqual(this.model, deviceLogEntity.model) || !Intrinsics.areEqual(this.manufacturer, deviceLogEntity.manufacturer) || !Intrinsics.areEqual(this.androidVersion, deviceLogEntity.androidVersion) || !Intrinsics.areEqual(this.sdk, deviceLogEntity.sdk) || !Intrinsics.areEqual(this.density, deviceLogEntity.density) || !Intrinsics.areEqual(this.widthPixels, deviceLogEntity.widthPixels) || !Intrinsics.areEqual(this.heightPixels, deviceLogEntity.heightPixels) || !Intrinsics.areEqual(this.totalRam, deviceLogEntity.totalRam) || !Intrinsics.areEqual(this.freeRam, deviceLogEntity.freeRam) || !Intrinsics.areEqual(this.storage, deviceLogEntity.storage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.logId;
        // Folds all eleven fields as h = h*31 + hash in constructor order, starting from 0 for a
        // null id; int arithmetic wraps silently on overflow. Example start: id 2 and model "x"
        // (hash 120) give 2*31+120 = 182 before the manufacturer step.
        return ((((((((((((((((((((num == null ? 0 : num.hashCode()) * 31) + this.model.hashCode()) * 31) + this.manufacturer.hashCode()) * 31) + this.androidVersion.hashCode()) * 31) + this.sdk.hashCode()) * 31) + this.density.hashCode()) * 31) + this.widthPixels.hashCode()) * 31) + this.heightPixels.hashCode()) * 31) + this.totalRam.hashCode()) * 31) + this.freeRam.hashCode()) * 31) + this.storage.hashCode();
    }

    public String toString() {
        // The id is printed under the label "id", and a null id prints as "null".
        return "DeviceLogEntity(id=" + this.logId + ", model=" + this.model + ", manufacturer=" + this.manufacturer + ", androidVersion=" + this.androidVersion + ", sdk=" + this.sdk + ", density=" + this.density + ", widthPixels=" + this.widthPixels + ", heightPixels=" + this.heightPixels + ", totalRam=" + this.totalRam + ", freeRam=" + this.freeRam + ", storage=" + this.storage + ")";
    }

    // Bit 0 of the mask leaves the id unset (null).
    public DeviceLogEntity(Integer logId, String model, String manufacturer, String androidVersion, String sdk, String density, String widthPixels, String heightPixels, String totalRam, String freeRam, String storage, int mask, DefaultConstructorMarker marker) {
        // Only logId reacts to the mask; every other argument passes through and the marker is
        // ignored.
        this((mask & 1) != 0 ? null : logId, model, manufacturer, androidVersion, sdk, density, widthPixels, heightPixels, totalRam, freeRam, storage);
    }
}
