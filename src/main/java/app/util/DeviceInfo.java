/*
 * Immutable value object holding four device description strings, compared by value. The
 * constructor rejects null for every field, which lets hashCode call hashCode on each field
 * without null checks. equals and hashCode both use all four fields, so equal instances hash
 * alike.
 */
package app.util;

public final class DeviceInfo {
    private final String model;
    private final String manufacturer;
    private final String androidVersion;
    private final String sdk;

    public DeviceInfo(String model, String manufacturer, String androidVersion, String sdk) {
        // Each check throws as soon as its argument is null, naming the parameter, before any
        // field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidVersion, "androidVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdk, "sdk");
        this.model = model;
        this.manufacturer = manufacturer;
        this.androidVersion = androidVersion;
        this.sdk = sdk;
    }

    public final String getAndroidVersion() {
        return this.androidVersion;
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

    @Override
    public boolean equals(Object other) {
        boolean ret = true;
        // Identity short-circuits to true; otherwise the other object must be a DeviceInfo whose
        // four fields match one by one, using a null-safe comparison.
        if (this != other) {
            if (!(other instanceof app.util.DeviceInfo)) {
                return false;
            }

            app.util.DeviceInfo that = (app.util.DeviceInfo) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.model, that.model)) {
                return false;
            }

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.manufacturer, that.manufacturer)) {
                return false;
            }

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.androidVersion, that.androidVersion)) {
                return false;
            }

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sdk, that.sdk)) {
                return false;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        int result = this.model.hashCode();
        // A 31-multiplier fold over model, manufacturer, androidVersion and sdk in that order; int
        // overflow simply wraps.
        result = (result * 31 + this.manufacturer.hashCode()) * 31
                + this.androidVersion.hashCode();
        result = result * 31 + this.sdk.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfo(model=" + this.model + ", manufacturer=" + this.manufacturer + ", androidVersion=" + this.androidVersion + ", sdk=" + this.sdk + ")";
    }
}
