/*
 * Fixed list of the two offered curves, secp256r1 then secp384r1, shared by every caller of
 * getCurves.
 */
package app.tls2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SupportedCurves {

    private static final List<NamedCurve> curves = CollectionsKt.listOf(new NamedCurve[]{NamedCurve.secp256r1, NamedCurve.secp384r1});

    public static List<NamedCurve> getCurves() {
        return curves;
    }
}
