/*
 * Immutable value with an integer type and a menu-visibility flag, serializable with
 * kotlinx.serialization. The nested serializer encodes both fields by element index through
 * writeSelf, and decodes them either sequentially or in any order, recording each arrival in a
 * two-bit mask. The marker constructor accepts the result only when both bits are set. The
 * Companion exposes the single serializer instance.
 */
package app.config.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class TabMainPreferences {
    /**
     * Static holder whose serializer() returns the shared serializer.
     */
    public static final Companion Companion = new Companion(null);
    private final int type;
    private final boolean menuIsVisible;

    /**
     * Deserialization constructor; mask value 1 marks type and 2 marks menuIsVisible, and the
     * marker argument only distinguishes this overload from the public one.
     */
    public TabMainPreferences(int seenFields, int type, boolean menuIsVisible, SerializationConstructorMarker marker) {
        // Both properties are required; fail when any bit is missing from the mask
        if (3 != (seenFields & 3)) {
            // Example: with only type decoded, seenFields is 1; 1 & 3 is 1, not 3, so
            // menuIsVisible is reported missing.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, TabMainPreferencesSerializer.INSTANCE.getDescriptor());
        }
        this.type = type;
        this.menuIsVisible = menuIsVisible;
    }

    /**
     * Index 0 is type and 1 is menuIsVisible, matching the descriptor and childSerializers order.
     */
    public static final void writeSelf(TabMainPreferences self, CompositeEncoder output, SerialDescriptor descriptor) {
        output.encodeIntElement(descriptor, 0, self.type);
        output.encodeBooleanElement(descriptor, 1, self.menuIsVisible);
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
        // Equal only when both the type and the flag match.
        return menuIsVisible == other.menuIsVisible;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; for type 2 and true the hash is
        // 2 * 31 + 1231 = 1293.
        return Integer.hashCode(type) * 31 + Boolean.hashCode(menuIsVisible);
    }

    @Override
    public String toString() {
        return "TabMainPreferences(type=" + type + ", menuIsVisible=" + menuIsVisible + ")";
    }

    /**
     * Direct constructor for ordinary code, with no presence check.
     */
    public TabMainPreferences(int type, boolean menuIsVisible) {
        this.type = type;
        this.menuIsVisible = menuIsVisible;
    }

    public static final class TabMainPreferencesSerializer implements GeneratedSerializer {
        public static final TabMainPreferencesSerializer INSTANCE = new TabMainPreferencesSerializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Created once at class load with two elements; each false marks the element as
            // required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.melnenix.core.config.data.local.model.TabMainPreferences", INSTANCE, 2);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("menuIsVisible", false);
            descriptor = serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge from the untyped method; a value of another type fails with
            // ClassCastException.
            serialize(encoder, (TabMainPreferences) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Int then boolean, following the element indices.
            return new KSerializer[]{IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public TabMainPreferences deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            int type;
            boolean menuIsVisible;
            int seenFields;
            if (input.decodeSequentially()) {
                // Sequential decoding: all elements come in declaration order
                type = input.decodeIntElement(desc, 0);
                menuIsVisible = input.decodeBooleanElement(desc, 1);
                // Both elements were read in order, so both bits are set.
                seenFields = 3;
            } else {
                boolean reading = true;
                // Defaults for the indexed path; if an element never arrives its bit stays clear
                // and the constructor throws instead of keeping 0 or false.
                type = 0;
                menuIsVisible = false;
                seenFields = 0;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    // -1 ends the loop; a repeated index overwrites the previous value.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        type = input.decodeIntElement(desc, 0);
                        seenFields |= 1;
                    } else if (index == 1) {
                        menuIsVisible = input.decodeBooleanElement(desc, 1);
                        seenFields |= 2;
                    } else {
                        // Indices other than 0 or 1 abort decoding.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            // The null marker selects the validating constructor.
            return new TabMainPreferences(seenFields, type, menuIsVisible, null);
        }

        /**
         * Opens the structure, writes both elements through writeSelf, then closes it.
         */
        public void serialize(Encoder encoder, TabMainPreferences value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            TabMainPreferences.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        /**
         * Private, so INSTANCE is the only instance.
         */
        private TabMainPreferencesSerializer() {}
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // Overload with an unused marker, used by the static Companion field.
            this();
        }

        public final KSerializer serializer() {
            return TabMainPreferencesSerializer.INSTANCE;
        }

        private Companion() {}
    }
}
