package app.components;

import kotlin.KotlinVersion;

public abstract class RuntimeInfo {
    // Version of the bundled Kotlin library, or null when it is not on the classpath.
    public static String getRuntimeInfo() {
        // KotlinVersion is referenced only inside this try so a missing class surfaces as the
        // caught error.
        try {
            return KotlinVersion.CURRENT.toString();
        }
        catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
