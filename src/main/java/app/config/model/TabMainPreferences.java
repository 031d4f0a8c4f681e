package app.config.model;

import Af.j_2;

import Xf.g_2;

import Zf.f_2;

import ag.d_2;
import ag.e_2;

import bg.G0_2;
import bg.K_2;
import bg.U_2;
import bg.i_2;
import bg.v0_2;
import bg.w0_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * Kotlin-serialization model with two required properties; the descriptor's serial name identifies
 * it in stored data.
 */
@g_2
public final class TabMainPreferences {
    public static final Companion Companion = new Companion(null);
    private final int type;
    private final boolean menuIsVisible;

    /**
     * Deserialization constructor: bit 0 marks type, bit 1 marks menuIsVisible, so both present
     * gives 3.
     */
    public TabMainPreferences(int seenFields, int type, boolean menuIsVisible, G0_2 marker) {
        // Both properties are required; fail when any bit is missing from the mask
        if (3 != (seenFields & 3)) {
            v0_2.a(seenFields, 3, TabMainPreferencesSerializer.INSTANCE.a());
        }
        this.type = type;
        this.menuIsVisible = menuIsVisible;
    }

    /**
     * Element indices 0 and 1 must match the order the descriptor registers the names.
     */
    public static final void writeSelf(TabMainPreferences self, d_2 output, f_2 descriptor) {
        output.E(descriptor, 0, self.type);
        output.n(descriptor, 1, self.menuIsVisible);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabMainPreferences)) {
            return false;
        }
        TabMainPreferences other = (TabMainPreferences) o;
        if (type != other.type) {
            return false;
        }
        return menuIsVisible == other.menuIsVisible;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(type) * 31 + Boolean.hashCode(menuIsVisible);
    }

    @Override
    public String toString() {
        return "TabMainPreferences(type=" + type + ", menuIsVisible=" + menuIsVisible + ")";
    }

    public TabMainPreferences(int type, boolean menuIsVisible) {
        this.type = type;
        this.menuIsVisible = menuIsVisible;
    }

    public static final class TabMainPreferencesSerializer implements K_2 {
        public static final TabMainPreferencesSerializer INSTANCE = new TabMainPreferencesSerializer();
        private static final w0_2 descriptor;

        static {
            // Serial and element names are part of the stored format; changing them breaks reading
            // existing data.
            w0_2 serialDescriptor = new w0_2("com.melnenix.core.config.data.local.model.TabMainPreferences", INSTANCE, 2);
            serialDescriptor.n("type", false);
            serialDescriptor.n("menuIsVisible", false);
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
            serialize(encoder, (TabMainPreferences) value);
        }

        @Override
        public Xf.b_2[] e() {
            // Serializers in descriptor order: int for type, boolean for menuIsVisible.
            return new Xf.b_2[]{U_2.a, i_2.a};
        }

        @Override
        public TabMainPreferences b(e_2 decoder) {
            f_2 desc = a();
            ag.c_2 input = decoder.d(desc);
            int type;
            boolean menuIsVisible;
            int seenFields;
            // Sequential input reads both elements in order and assumes the full mask 3.
            if (input.l()) {
                // Sequential decoding: all elements come in declaration order
                type = input.D(desc, 0);
                menuIsVisible = input.v(desc, 1);
                seenFields = 3;
            } else {
                boolean reading = true;
                type = 0;
                menuIsVisible = false;
                seenFields = 0;
                // Unordered input loops until -1; fields never seen keep 0 and false, and the mask
                // check then fails.
                while (reading) {
                    int index = input.E(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        type = input.D(desc, 0);
                        seenFields |= 1;
                    } else if (index == 1) {
                        menuIsVisible = input.v(desc, 1);
                        seenFields |= 2;
                    } else {
                        // Indices other than 0 and 1 abort decoding.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.b(desc);
            return new TabMainPreferences(seenFields, type, menuIsVisible, null);
        }

        public void serialize(ag.f_2 encoder, TabMainPreferences value) {
            f_2 desc = a();
            d_2 output = encoder.d(desc);
            TabMainPreferences.writeSelf(value, output, desc);
            output.b(desc);
        }

        private TabMainPreferencesSerializer() {}
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        public final Xf.b_2 serializer() {
            return TabMainPreferencesSerializer.INSTANCE;
        }

        private Companion() {}
    }
}
