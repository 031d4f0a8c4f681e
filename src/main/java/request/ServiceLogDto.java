/*
 * Holds one logged service call (a request type, a timestamp string, an endpoint, and the request
 * and response as JSON trees) and converts it to and from a structured format through
 * kotlinx.serialization. ServiceLogDtoSerializer.serialize opens a structure and hands the field
 * writing to writeSelf. deserialize reads the fields either in fixed order or by index and records
 * which ones it saw in a five-bit mask. It passes that mask to the seen-mask constructor, which
 * throws if any field is missing. The descriptor built in the serializer's static block fixes the
 * wire names and element indices that both directions rely on.
 */
package request;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ServiceLogDto {

    /**
     * Gives callers the serializer through Companion.serializer(), the entry point
     * kotlinx.serialization uses for this class.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Serialized under the wire name request_type at element index 0; the public constructor and
     * copy reject null for it.
     */
    private final String reqType;

    private final String datetime;

    /**
     * Written under the wire name request_url rather than endpoint, at element index 2.
     */
    private final String endpoint;

    /**
     * Kept as a parsed JSON tree, so a request body of any shape round-trips without a dedicated
     * class.
     */
    private final JsonElement request;

    private final JsonElement response;

    // Used by the generated serializer; the bitmask marks which fields were read.
    public ServiceLogDto(int seen, String reqType, String datetime, String endpoint,
                         JsonElement request, JsonElement response, SerializationConstructorMarker marker) {
        // All five fields are required, so the low five bits must all be set (1+2+4+8+16 = 31);
        // any other mask is passed on to PluginExceptionsKt.throwMissingFieldException, which reports the
        // fields that were missing.
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, ServiceLogDto.ServiceLogDtoSerializer.INSTANCE.getDescriptor());
        }
        this.reqType = reqType;
        this.datetime = datetime;
        this.endpoint = endpoint;
        this.request = request;
        this.response = response;
    }

    /**
     * Each set bit in mask keeps the matching field from dto instead of the passed argument: bit 1
     * is reqType, 2 datetime, 4 endpoint, 8 request and 16 response. For example, mask 6 (2+4)
     * takes datetime and endpoint from dto and the other three from the arguments. The result
     * still goes through copy, so a null left in an unmasked argument fails its not-null check.
     * The last parameter is not read.
     */
    public static ServiceLogDto copyDefault(ServiceLogDto dto, String reqType, String datetime,
                                            String endpoint, JsonElement request,
                                            JsonElement response, int mask, Object unused) {
        if ((mask & 1) != 0) reqType = dto.reqType;
        if ((mask & 2) != 0) datetime = dto.datetime;
        if ((mask & 4) != 0) endpoint = dto.endpoint;
        if ((mask & 8) != 0) request = dto.request;
        if ((mask & 16) != 0) response = dto.response;
        return dto.copy(reqType, datetime, endpoint, request, response);
    }

    /**
     * Writes the five fields in descriptor index order 0 to 4. The indices must match the
     * addElement order in the serializer's static block, or values land under the wrong wire
     * names.
     */
    public static final void writeSelf(ServiceLogDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.reqType);
        output.encodeStringElement(serialDesc, 1, self.datetime);
        output.encodeStringElement(serialDesc, 2, self.endpoint);
        // request and response are written as JSON trees through the JsonElementSerializer serializer, not as
        // strings.
        JsonElementSerializer jsonSerializer = JsonElementSerializer.INSTANCE;
        output.encodeSerializableElement(serialDesc, 3, jsonSerializer, self.request);
        output.encodeSerializableElement(serialDesc, 4, jsonSerializer, self.response);
    }

    /**
     * Builds a new instance rather than changing this one; every argument is null-checked here and
     * again in the public constructor.
     */
    public final ServiceLogDto copy(String reqType, String datetime, String endpoint,
                                    JsonElement request, JsonElement response) {
        Intrinsics.checkNotNullParameter(reqType, "reqType");
        Intrinsics.checkNotNullParameter(datetime, "datetime");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        return new ServiceLogDto(reqType, datetime, endpoint, request, response);
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final JsonElement getRequest() {
        return this.request;
    }

    public final JsonElement getResponse() {
        return this.response;
    }

    @Override
    public String toString() {
        return "ServiceLogDto(reqType=" + this.reqType + ", datetime=" + this.datetime
                + ", endpoint=" + this.endpoint + ", request=" + this.request
                + ", response=" + this.response + ")";
    }

    /**
     * Combines the five field hashes with the multiplier 31 in field order, reqType first. If each
     * field hashed to 1, the result would be ((((1*31+1)*31+1)*31+1)*31)+1 = 954305. It calls
     * hashCode on each field directly rather than guarding against null.
     */
    @Override
    public int hashCode() {
        return (((((((this.reqType.hashCode() * 31) + this.datetime.hashCode()) * 31)
                + this.endpoint.hashCode()) * 31) + this.request.hashCode()) * 31)
                + this.response.hashCode();
    }

    /**
     * Two instances are equal when all five fields compare equal in order; the JSON trees are
     * compared with JsonElement's own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceLogDto)) return false;
        ServiceLogDto o = (ServiceLogDto) other;
        if (!Intrinsics.areEqual(this.reqType, o.reqType)) return false;
        if (!Intrinsics.areEqual(this.datetime, o.datetime)) return false;
        if (!Intrinsics.areEqual(this.endpoint, o.endpoint)) return false;
        if (!Intrinsics.areEqual(this.request, o.request)) return false;
        return Intrinsics.areEqual(this.response, o.response);
    }

    /**
     * Constructor for code that builds a log entry directly; it rejects a null for any of the five
     * fields before storing them.
     */
    public ServiceLogDto(String reqType, String datetime, String endpoint,
                         JsonElement request, JsonElement response) {
        Intrinsics.checkNotNullParameter(reqType, "reqType");
        Intrinsics.checkNotNullParameter(datetime, "datetime");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        this.reqType = reqType;
        this.datetime = datetime;
        this.endpoint = endpoint;
        this.request = request;
        this.response = response;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the single ServiceLogDtoSerializer instance, the same object whose descriptor
         * the seen-mask constructor uses for its missing-field report.
         */
        public final KSerializer serializer() {
            return ServiceLogDtoSerializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton. Its descriptor is created once in the static block and shared by
     * serialize, deserialize and the seen-mask constructor.
     */
    public static final class ServiceLogDtoSerializer implements GeneratedSerializer {
        public static final ServiceLogDtoSerializer INSTANCE = new ServiceLogDtoSerializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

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
            serialize(encoder, (ServiceLogDto) value);
        }

        /**
         * Lists one serializer per element index (three strings, then two JSON tree serializers),
         * matching the types that writeSelf and deserialize use.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, JsonElementSerializer.INSTANCE, JsonElementSerializer.INSTANCE};
        }

        @Override
        public ServiceLogDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // When the format reports it can decode sequentially, elements are read straight in
            // index order without asking for indices. The mask is then set to 31 because every
            // element was consumed.
            boolean decodeSequentially = composite.decodeSequentially();
            String reqType = null, datetime = null, endpoint = null;
            JsonElement request = null, response = null;
            boolean loop = true;
            int flag;

            if (decodeSequentially) {
                reqType = composite.decodeStringElement(desc, 0);
                datetime = composite.decodeStringElement(desc, 1);
                endpoint = composite.decodeStringElement(desc, 2);
                request = composite.decodeSerializableElement(desc, 3,
                        JsonElementSerializer.INSTANCE, null);
                response = composite.decodeSerializableElement(desc, 4,
                        JsonElementSerializer.INSTANCE, null);
                flag = 31;
            } else {
                String readReqType = null;
                String readDatetime = null;
                String readEndpoint = null;
                JsonElement readRequest = null;
                JsonElement readResponse = null;
                int readFlags = 0;
                // Formats that may reorder or omit fields are read by asking for the next index
                // each time. Each case stores the value and sets that field's bit, so input
                // holding only datetime and request yields mask 2+8 = 10 and fails the
                // constructor's check.
                while (loop) {
                    int index = composite.decodeElementIndex(desc);
                    // DECODE_DONE signals the end of the structure; fields absent by then leave
                    // their bits clear, and the seen-mask constructor rejects the object.
                    if (index == CompositeDecoder.DECODE_DONE) break;
                    switch (index) {
                        case 0:
                            readReqType = composite.decodeStringElement(desc, 0);
                            readFlags |= 1;
                            break;
                        case 1:
                            readDatetime = composite.decodeStringElement(desc, 1);
                            readFlags |= 2;
                            break;
                        case 2:
                            readEndpoint = composite.decodeStringElement(desc, 2);
                            readFlags |= 4;
                            break;
                        case 3:
                            // Passes the value read so far as the old value, so a repeated request
                            // key is decoded with the earlier result available.
                            readRequest = composite.decodeSerializableElement(desc, 3,
                                    JsonElementSerializer.INSTANCE, readRequest);
                            readFlags |= 8;
                            break;
                        case 4:
                            readResponse = composite.decodeSerializableElement(desc, 4,
                                    JsonElementSerializer.INSTANCE, readResponse);
                            readFlags |= 16;
                            break;
                        // An index outside 0 to 4 is not declared by this descriptor, and decoding
                        // stops with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                reqType = readReqType;
                datetime = readDatetime;
                endpoint = readEndpoint;
                request = readRequest;
                response = readResponse;
                flag = readFlags;
            }
            // endStructure must follow all element reads. The object is built only afterwards, so
            // the missing-field check runs once the whole structure has been consumed.
            composite.endStructure(desc);
            return new ServiceLogDto(flag, reqType, datetime, endpoint, request, response, null);
        }

        /**
         * Opens the structure, lets writeSelf emit the elements, and closes it; writeSelf expects
         * the structure to be open already.
         */
        public void serialize(Encoder encoder, ServiceLogDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            ServiceLogDto.writeSelf(value, composite, desc);
            composite.endStructure(desc);
        }

        private ServiceLogDtoSerializer() {
        }

        static {
            // Registers five elements in index order with their wire names. Passing false marks
            // each as not optional, which matches the seen-mask constructor requiring all 31 bits.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.melnenix.deeplog.data.remote.request.ServiceLogDto", INSTANCE, 5);
            serialDesc.addElement("request_type", false);
            serialDesc.addElement("datetime", false);
            serialDesc.addElement("request_url", false);
            serialDesc.addElement("request", false);
            serialDesc.addElement("response", false);
            descriptor = serialDesc;
        }
    }
}
