/*
 * Represents an id and name pair with a kotlinx.serialization serializer. Decoding reads the two
 * string elements and records which arrived in a bit mask, 1 for id and 2 for name. The
 * constructor stores an empty string for any field whose bit is clear. Encoding goes through
 * writeSelf, which leaves out a field equal to its empty default unless the encoder asks for
 * defaults. The Serializer singleton and its two-element descriptor are built together in a static
 * block, and Companion.serializer returns that singleton.
 */
package app.forms.dto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class Option {

    public static final Option.Companion Companion = new Option.Companion(null);

    public static final class Companion {

        private Companion() { }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {

        private static final PluginGeneratedSerialDescriptor descriptor;

        private Serializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            write(encoder, (Option) obj);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Both elements are strings, so one serializer instance fills slot 0 (id) and slot 1
            // (name).
            KSerializer stringSerializer = StringSerializer.INSTANCE;

            KSerializer[] kSerializerArr = new KSerializer[2];
            kSerializerArr[0] = stringSerializer;
            kSerializerArr[1] = stringSerializer;
            return kSerializerArr;
        }

        @Override
        public Option deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();

            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            boolean sequential = beginStructure.decodeSequentially();

            String id = null;
            String name = null;

            int readFields = 0;
            int seenFields = 0;

            // Sequential mode delivers both elements in order, so the mask is 1 | 2 = 3.
            if (sequential) {
                id = beginStructure.decodeStringElement(descriptor, 0);

                name = beginStructure.decodeStringElement(descriptor, 1);

                seenFields = 3;
            } else {
                boolean reading = true;
                while (reading) {
                    int index = beginStructure.decodeElementIndex(descriptor);
                    // -1 is the end-of-object marker and ends the loop.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        id = beginStructure.decodeStringElement(descriptor, 0);
                        readFields |= 1;
                    } else {
                        // The descriptor has only indexes 0 and 1, so any other index throws.
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        name = beginStructure.decodeStringElement(descriptor, 1);
                        readFields |= 2;
                    }
                }
                // Example: a payload with only name gives mask 2, so the constructor keeps name
                // and sets id to an empty string.
                seenFields = readFields;
            }
            beginStructure.endStructure(descriptor);
            return new Option(seenFields, id, name, null);
        }

        public void write(Encoder encoder, Option option) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(option, "value");
            CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
            writeSelf(option, beginStructure, getDescriptor());
            beginStructure.endStructure(getDescriptor());
        }

        /**
         * Assigned in the static block below, together with descriptor, when the class is
         * initialized.
         */
        public static final Option.Serializer INSTANCE;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;

            // The descriptor needs the serializer instance, so INSTANCE is created first. Both
            // elements are added as optional, which lets either one be absent.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.melnenix.forms.data.remote.dto.Option", serializer, 2);

            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("name", true);

            descriptor = generatedDescriptor;
        }
    }

    private final String id;

    private final String name;

    /**
     * Bit 1 selects id and bit 2 selects name. A clear bit replaces the argument with an empty
     * string, so a missing key never leaves a field null.
     */
    public Option(int seenFields, String id, String name, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seenFields & 1) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }
        if ((seenFields & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
    }

    public static final void writeSelf(Option option, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Each field is written only if the encoder asks for defaults or the field differs from
        // its empty default; id uses index 0 and name index 1.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(option.id, "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 0, option.id);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(option.name, "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 1, option.name);
        }
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Option)) {
            return false;
        }
        Option option = (Option) obj;
        if (!Intrinsics.areEqual(this.id, option.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, option.name)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 times the id hash plus the name hash, using the same two fields that equals
        // compares.
        return this.name.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "Option(id=" + this.id + ", name=" + this.name + ")";
    }
}
