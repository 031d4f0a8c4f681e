/*
 * Builds one list of all three point formats, uncompressed first, when the class loads. getFormats
 * returns that same list instance on every call.
 */
package app.tls2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class EcPointFormats {

    private static final List<EcPointFormat> formats = CollectionsKt.listOf(new EcPointFormat[]{
            EcPointFormat.UNCOMPRESSED,
            EcPointFormat.ANSIX962_COMPRESSED_PRIME,
            EcPointFormat.ANSIX962_COMPRESSED_CHAR2});


    public static List<EcPointFormat> getFormats() {
        return formats;
    }
}
