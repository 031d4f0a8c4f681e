package app.config.model;

import Af.j_2;
import Af.s_2;

import Xf.g_2;

import Zf.f_2;

import ag.d_2;
import ag.e_2;

import bg.G0_2;
import bg.K_2;
import bg.L0_2;
import bg.U_2;
import bg.v0_2;
import bg.w0_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * Kotlin-serialization model with four required properties; the serial name in the descriptor, not
 * this class's package, identifies it in stored data.
 */
@g_2
public final class DecorationPreferences {
    public static final Companion Companion = new Companion(null);
    private final String menuApp;
    private final String backgroudApp;
    private final String splashApp;
    private final int splashAppDuration;

    /**
     * Deserialization constructor: bit i of seenFields is set when element i was read, so all four
     * present gives 0b1111 = 15.
     */
    public DecorationPreferences(int seenFields, String menuApp, String backgroudApp, String splashApp, int splashAppDuration, G0_2 marker) {
        // All four properties are required; fail when any bit is missing from the mask
        if (15 != (seenFields & 0xf)) {
            v0_2.a(seenFields, 15, DecorationPreferencesSerializer.INSTANCE.a());
        }
        this.menuApp = menuApp;
        this.backgroudApp = backgroudApp;
        this.splashApp = splashApp;
        this.splashAppDuration = splashAppDuration;
    }

    /**
     * Writes elements by descriptor index 0..3; the order and indices must match the names
     * registered in the descriptor.
     */
    public static final void writeSelf(DecorationPreferences self, d_2 output, f_2 descriptor) {
        output.m(descriptor, 0, self.menuApp);
        output.m(descriptor, 1, self.backgroudApp);
        output.m(descriptor, 2, self.splashApp);
        output.E(descriptor, 3, self.splashAppDuration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DecorationPreferences)) {
            return false;
        }
        DecorationPreferences other = (DecorationPreferences) o;
        // Strings are compared null-aware through s_2.a, while hashCode dereferences them
        // directly.
        if (!s_2.a(menuApp, other.menuApp)) {
            return false;
        }
        if (!s_2.a(backgroudApp, other.backgroudApp)) {
            return false;
        }
        if (!s_2.a(splashApp, other.splashApp)) {
            return false;
        }
        return splashAppDuration == other.splashAppDuration;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over all four properties, consistent with equals.
        return ((menuApp.hashCode() * 31 + backgroudApp.hashCode()) * 31 + splashApp.hashCode()) * 31 + Integer.hashCode(splashAppDuration);
    }

    @Override
    public String toString() {
        return "DecorationPreferences(menuApp=" + menuApp + ", backgroudApp=" + backgroudApp + ", splashApp=" + splashApp
                + ", splashAppDuration=" + splashAppDuration + ")";
    }

    /**
     * Direct constructor for code paths; it skips the presence mask check.
     */
    public DecorationPreferences(String menuApp, String backgroudApp, String splashApp, int splashAppDuration) {
        this.menuApp = menuApp;
        this.backgroudApp = backgroudApp;
        this.splashApp = splashApp;
        this.splashAppDuration = splashAppDuration;
    }

    public static final class DecorationPreferencesSerializer implements K_2 {
        public static final DecorationPreferencesSerializer INSTANCE = new DecorationPreferencesSerializer();
        private static final w0_2 descriptor;

        static {
            // The serial name and element names are part of the stored format; renaming them,
            // including the spelling of backgroudApp, breaks reading existing data.
            w0_2 serialDescriptor = new w0_2("com.melnenix.core.config.data.local.model.DecorationPreferences", INSTANCE, 4);
            // false marks each element as not optional, which is why the mask must reach 15.
            serialDescriptor.n("menuApp", false);
            serialDescriptor.n("backgroudApp", false);
            serialDescriptor.n("splashApp", false);
            serialDescriptor.n("splashAppDuration", false);
            descriptor = serialDescriptor;
        }

        @Override
        public f_2 a() {
            return descriptor;
        }

        @Override
        public Xf.b_2[] c() {
            return K_2.a_2.a(this);
        }

        @Override
        public void d(ag.f_2 encoder, Object value) {
            serialize(encoder, (DecorationPreferences) value);
        }

        @Override
        public Xf.b_2[] e() {
            // Element serializers in descriptor order: three strings, then an int for
            // splashAppDuration.
            Xf.b_2[] serializers = new Xf.b_2[4];
            L0_2 stringSerializer = L0_2.a;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = U_2.a;
            return serializers;
        }

        @Override
        public DecorationPreferences b(e_2 decoder) {
            f_2 desc = a();
            ag.c_2 input = decoder.d(desc);
            String menuApp;
            int splashAppDuration;
            String splashApp;
            String backgroudApp;
            int seenFields;
            // When the input reports sequential order, every element is read once by index and the
            // mask is set to 15 without checking.
            if (input.l()) {
                // Sequential decoding: all elements come in declaration order
                menuApp = input.e(desc, 0);
                backgroudApp = input.e(desc, 1);
                splashApp = input.e(desc, 2);
                splashAppDuration = input.D(desc, 3);
                seenFields = 15;
            } else {
                menuApp = null;
                splashApp = null;
                backgroudApp = null;
                boolean reading = true;
                splashAppDuration = 0;
                seenFields = 0;
                // Otherwise elements may come in any order; -1 ends the object and each index sets
                // its own mask bit.
                while (reading) {
                    int index = input.E(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        menuApp = input.e(desc, 0);
                        seenFields |= 1;
                    } else if (index == 1) {
                        backgroudApp = input.e(desc, 1);
                        seenFields |= 2;
                    } else if (index == 2) {
                        splashApp = input.e(desc, 2);
                        seenFields |= 4;
                    } else if (index == 3) {
                        splashAppDuration = input.D(desc, 3);
                        seenFields |= 8;
                    } else {
                        // An index outside 0..3 is rejected instead of skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before construction, so a missing-field failure happens
            // after the whole object was consumed.
            input.b(desc);
            return new DecorationPreferences(seenFields, menuApp, backgroudApp, splashApp, splashAppDuration, null);
        }

        public void serialize(ag.f_2 encoder, DecorationPreferences value) {
            f_2 desc = a();
            d_2 output = encoder.d(desc);
            DecorationPreferences.writeSelf(value, output, desc);
            output.b(desc);
        }

        private DecorationPreferencesSerializer() {}
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        public final Xf.b_2 serializer() {
            return DecorationPreferencesSerializer.INSTANCE;
        }

        private Companion() {}
    }
}
