/*
 * Holds a list of Option values on top of BaseResponse and supplies a kotlinx.serialization
 * serializer for it. Deserialization reads status, msg and options, either in order when the
 * decoder allows it or by index in any order. It records which of the three arrived as bits 1, 2
 * and 4 and passes that mask to the constructor; BaseResponse gets the mask along with the first
 * two values. Writing goes through writeSelf, where BaseResponse writes its elements before
 * options. Equality, hash code and text form look only at options.
 */
package app.forms.dto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.networking.BaseResponse;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.collections.CollectionsKt;

import java.util.List;

@kotlinx.serialization.Serializable
public final class DynamicOptionsResponse extends BaseResponse {

    public static final DynamicOptionsResponse.Companion Companion = new DynamicOptionsResponse.Companion(null);

    /**
     * Index 2 holds the list serializer for options, built on Option's serializer; slots 0 and 1
     * are null because childSerializers() supplies the Int and String serializers for those
     * elements directly.
     */
    private static final kotlinx.serialization.KSerializer[] childSerializers = {null, null, new kotlinx.serialization.internal.ArrayListSerializer(Option.Serializer.INSTANCE)};

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Generated serializer.
     */
    public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer {

        public static final DynamicOptionsResponse.Serializer INSTANCE = new DynamicOptionsResponse.Serializer();

        private static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

        static {
            // Elements are added in the order status, msg, options, so indexes 0, 1 and 2 in
            // deserialize and writeSelf follow this order; the true flag marks each as optional,
            // so a payload may leave any of them out.
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor generatedDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                    "com.melnenix.forms.data.remote.dto.DynamicOptionsResponse", INSTANCE, 3);

            generatedDescriptor.addElement("status", true);
            generatedDescriptor.addElement("msg", true);
            generatedDescriptor.addElement("options", true);

            descriptor = generatedDescriptor;
        }

        private Serializer() {
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        public void serialize(Encoder encoder, Object obj) {
            write(encoder, (DynamicOptionsResponse) obj);
        }

        public KSerializer[] childSerializers() {
            // Takes the shared list serializer from the static array, so decoding and the
            // descriptor agree on how options elements are read.
            kotlinx.serialization.KSerializer childSerializer2 = getChildSerializers()[2];

            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, childSerializer2};
        }

        public DynamicOptionsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            List list = null;
            KSerializer[] childSerializers = getChildSerializers();

            boolean reading = true;

            int functionInt = 0;
            int seenFields = 0;

            String functionString = null;

            // In sequential mode all three elements arrive in descriptor order, so every presence
            // bit is set: 1 | 2 | 4 = 7.
            if (beginStructure.decodeSequentially()) {
                functionInt = beginStructure.decodeIntElement(descriptor, 0);
                functionString = beginStructure.decodeStringElement(descriptor, 1);
                list = (List) beginStructure.decodeSerializableElement(descriptor, 2, childSerializers[2], null);
                seenFields = 7;
            } else {
                while (reading) {

                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                    // -1 is the decoder's end-of-object marker and stops the loop.
                    if (decodeElementIndex == -1) {
                        reading = false;
                        continue;
                    } else if (decodeElementIndex == 0) {
                        functionInt = beginStructure.decodeIntElement(descriptor, 0);
                        seenFields |= 1;
                        continue;
                    } else if (decodeElementIndex == 1) {
                        functionString = beginStructure.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    } else if (decodeElementIndex != 2) {
                        // Only indexes 0 to 2 exist in the descriptor, so any other index is
                        // rejected.
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        // The list decoded so far is passed as the previous value, so a repeated
                        // options key goes through the list serializer with that earlier value.
                        list = beginStructure.decodeSerializableElement(descriptor, 2, childSerializers[2], list);
                        seenFields |= 4;
                        continue;
                    }
                }
            }
            beginStructure.endStructure(descriptor);
            // Fields that never arrived keep 0, null and null; the mask tells the constructors
            // which values are real.
            return new DynamicOptionsResponse(seenFields, functionInt, functionString, list, null);
        }

        public void write(Encoder encoder, DynamicOptionsResponse objValue) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(objValue, "value");
            CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());

            writeSelf(objValue, beginStructure, getDescriptor());
            beginStructure.endStructure(getDescriptor());
        }
    }

    private final List options;

    /**
     * Bit 4 decides options; bits 1 and 2 are handled by BaseResponse. Example: a payload with
     * only status gives mask 1, and 1 & 4 is 0, so options becomes the empty list rather than
     * null.
     */
    public DynamicOptionsResponse(int seenFields, int functionInt, String functionString, List list, kotlinx.serialization.internal.SerializationConstructorMarker serializationConstructorMarker) {
        super(seenFields, functionInt, functionString, serializationConstructorMarker);
        if ((seenFields & 4) == 0) {
            this.options = CollectionsKt.emptyList();
        } else {
            this.options = list;
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(DynamicOptionsResponse dynamicOptionsResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // BaseResponse writes elements 0 and 1 first, so options follows them at index 2.
        BaseResponse.write(dynamicOptionsResponse, compositeEncoder, serialDescriptor);
        kotlinx.serialization.KSerializer[] childSerializers = getChildSerializers();

        // An options list equal to the empty default is skipped unless the encoder asks for
        // defaults to be written; a non-empty list is always written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(dynamicOptionsResponse.options, CollectionsKt.emptyList())) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 2, childSerializers[2], dynamicOptionsResponse.options);
        }
    }

    public final List getOptions() {
        return this.options;
    }

    /**
     * Only options is compared. Two responses with different status or msg but equal lists count
     * as equal, and hashCode follows the same rule.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicOptionsResponse)) {
            return false;
        }
        DynamicOptionsResponse dynamicOptionsResponse = (DynamicOptionsResponse) obj;
        if (!Intrinsics.areEqual(this.options, dynamicOptionsResponse.options)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.options.hashCode();
    }

    public final String toString() {
        return "DynamicOptionsResponse(options=" + this.options + ")";
    }
}
