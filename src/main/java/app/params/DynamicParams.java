/*
 * Holds the required fields, data list and URL of a request as a value object with field-by-field
 * equality. None of the three can be null, because the constructor rejects null through Kotlin's
 * parameter checks.
 */
package app.params;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

public final class DynamicParams {

    private final Map requiredFields;
    private final ArrayList data;
    private final String url;

    public DynamicParams(Map requiredFields, ArrayList data, String url) {
        Intrinsics.checkNotNullParameter(requiredFields, "requiredFields");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(url, "url");
        this.requiredFields = requiredFields;
        this.data = data;
        this.url = url;
    }

    public final ArrayList getData() {
        return data;
    }

    public final Map getRequiredFields() {
        return requiredFields;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Compares the three fields in order with Kotlin's null-tolerant equality, so instances built
     * from equal maps, lists and URLs are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicParams)) {
            return false;
        }
        DynamicParams params = (DynamicParams) other;
        if (!Intrinsics.areEqual(requiredFields, params.requiredFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, params.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, params.url)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the field hashes with the factor 31, consistent with equals; the constructor checks
     * let it call hashCode on each field without a null test.
     */
    @Override
    public int hashCode() {
        int result = requiredFields.hashCode();
        return (((result * 31) + data.hashCode()) * 31) + url.hashCode();
    }

    @Override
    public String toString() {
        return "DynamicParams(requiredFields="
                + this.requiredFields + ", data=" + this.data + ", url=" + this.url + ")";
    }
}
