/*
 * Carries a single log string on top of the fields inherited from BaseRequest and converts it to
 * and from a structured format with kotlinx.serialization. The descriptor lists nine elements: the
 * first eight are the base request fields and index 8 is log. writeSelf lets BaseRequest.write
 * emit the base part and then appends log. deserialize gathers all nine values plus a bit mask of
 * which were present; the seen-mask constructor requires only the log bit before passing the mask
 * and base values on to BaseRequest. Equality, hashing and the text form look at log alone.
 */
package request;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.networking.BaseRequest;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class YdevLogRequest extends BaseRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * The class's only own field, at element index 8, and the only element the descriptor marks as
     * required.
     */
    private final String log;

    // Used by the generated serializer; the bitmask marks which fields were read.
    public YdevLogRequest(int seen, String session_id, String timestamp, String key, String platform, String timezone, String app, String idiom, String version, String log, SerializationConstructorMarker serializationConstructorMarker) {
        // Only bit 256 (1 << 8, the log element) is checked here, so a mask of 255 with log absent
        // fails. The whole mask is then forwarded to the BaseRequest constructor together with the
        // eight base values.
        if (256 != (seen & 256)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 256, YdevLogRequest.YdevLogRequestSerializer.INSTANCE.getDescriptor());
        }
        super(seen, session_id, timestamp, key, platform, timezone, app, idiom, version, serializationConstructorMarker);
        this.log = log;
    }

    /**
     * Writes the base fields first through BaseRequest.write, then log at index 8; this order
     * mirrors the descriptor, where log is the last element.
     */
    public static final void writeSelf(YdevLogRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        BaseRequest.write(self, output, serialDesc);
        output.encodeStringElement(serialDesc, 8, self.log);
    }

    /**
     * Compares only log, so two requests with the same log but different inherited values are
     * equal here.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YdevLogRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.log, ((YdevLogRequest) obj).log)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the hash of log alone, which keeps it consistent with equals comparing only log.
     */
    @Override
    public int hashCode() {
        return this.log.hashCode();
    }

    @Override
    public String toString() {
        return "YdevLogRequest(log=" + this.log + ")";
    }

    /**
     * Builds a request from a log string alone. log is null-checked, and the base constructor
     * receives nulls for its values together with the mask 255.
     */
    public YdevLogRequest(String log) {
        Intrinsics.checkNotNullParameter(log, "log");
        super(null, null, null, null, null, null, null, null, 255, null);
        this.log = log;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the shared YdevLogRequestSerializer used to encode and decode this type.
         */
        public final KSerializer serializer() {
            return YdevLogRequest.YdevLogRequestSerializer.INSTANCE;
        }
    }

    public static final class YdevLogRequestSerializer implements GeneratedSerializer {
        public static final YdevLogRequest.YdevLogRequestSerializer INSTANCE;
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
            serialize(encoder, (YdevLogRequest) value);
        }

        /**
         * Follows descriptor order. Indices 0, 6 and 7 (session_id, idiom, version) take nullable
         * strings, the others take plain strings, and log comes last at index 8.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;

            return new KSerializer[]{BuiltinSerializersKt.getNullable(string), string, string, string, string, string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), string};
        }

        @Override
        public YdevLogRequest deserialize(Decoder decoder) {
            String timestampValue;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");

            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            String log = null;
            String session_id = null;
            String key = null;
            String version = null;
            String idiom = null;
            String app = null;
            String timezone = null;
            String platform = null;
            String timestamp = null;
            int flags = 0;

            // Sequential decoding reads all nine elements in order and sets seen to 511, which has
            // every bit from 1 to 256 set.
            if (beginStructure.decodeSequentially()) {
                StringSerializer string = StringSerializer.INSTANCE;

                session_id = ((String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, string, null));
                // In this branch the timestamp goes straight into timestampValue. The loop branch
                // reads into timestamp and copies it afterwards; both paths reach the constructor
                // through timestampValue.
                timestampValue = beginStructure.decodeStringElement(descriptor2, 1);
                String key2 = beginStructure.decodeStringElement(descriptor2, 2);
                String platform2 = beginStructure.decodeStringElement(descriptor2, 3);
                String timezone2 = beginStructure.decodeStringElement(descriptor2, 4);
                String app2 = beginStructure.decodeStringElement(descriptor2, 5);
                String idiom2 = ((String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, string, null));
                String version2 = ((String) beginStructure.decodeNullableSerializableElement(descriptor2, 7, string, null));
                String log2 = beginStructure.decodeStringElement(descriptor2, 8);
                seen = 511;
                platform = platform2;
                timezone = timezone2;
                app = app2;
                idiom = idiom2;
                version = version2;
                key = key2;
                log = log2;
            } else {
                boolean reading = true;
                // Reads elements in whatever order the format yields them, and each case sets bit
                // 1 << index. Input with only timestamp and log gives 2 + 256 = 258, which passes
                // this class's check.
                while (reading) {
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    switch (index) {
                        // -1 is CompositeDecoder.DECODE_DONE, marking the end of the structure.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // Nullable elements pass their current value back as the old value, so
                            // a repeated key is decoded with the earlier result available.
                            session_id = ((String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, session_id));
                            flags |= 1;
                            break;
                        case 1:
                            timestamp = beginStructure.decodeStringElement(descriptor2, 1);
                            flags |= 2;
                            break;
                        case 2:
                            key = beginStructure.decodeStringElement(descriptor2, 2);
                            flags |= 4;
                            break;
                        case 3:
                            platform = beginStructure.decodeStringElement(descriptor2, 3);
                            flags |= 8;
                            break;
                        case 4:
                            timezone = beginStructure.decodeStringElement(descriptor2, 4);
                            flags |= 16;
                            break;
                        case 5:
                            app = beginStructure.decodeStringElement(descriptor2, 5);
                            flags |= 32;
                            break;
                        case 6:
                            idiom = ((String) beginStructure.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, idiom));
                            flags |= 64;
                            break;
                        case 7:
                            version = ((String) beginStructure.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, version));
                            flags |= 128;
                            break;
                        case 8:
                            log = beginStructure.decodeStringElement(descriptor2, 8);
                            flags |= 256;
                            break;
                        // Any index beyond 8 is not in the descriptor and aborts decoding with
                        // UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                timestampValue = timestamp;

                seen = flags;
            }
            // The structure is closed before construction, so the missing-log check happens after
            // the input for this object is fully read.
            beginStructure.endStructure(descriptor2);
            return new YdevLogRequest(seen, session_id, timestampValue, key, platform, timezone, app, idiom, version, log, null);
        }

        public void serialize(Encoder encoder, YdevLogRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");

            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            YdevLogRequest.writeSelf(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        private YdevLogRequestSerializer() {
        }

        static {
            // The singleton is created before the descriptor because the descriptor constructor
            // takes the serializer as an argument.
            YdevLogRequest.YdevLogRequestSerializer obj = new YdevLogRequest.YdevLogRequestSerializer();
            INSTANCE = obj;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.melnenix.deeplog.data.remote.request.YdevLogRequest", obj, 9);
            // Passing true marks the eight base elements as optional, so a payload may omit them.
            // Only log is added with false, matching the 256 check in the seen-mask constructor.
            serialDesc.addElement("session_id", true);
            serialDesc.addElement("timestamp", true);
            serialDesc.addElement("key", true);
            serialDesc.addElement("platform", true);
            serialDesc.addElement("timezone", true);
            serialDesc.addElement("app", true);
            serialDesc.addElement("idiom", true);
            serialDesc.addElement("version", true);
            serialDesc.addElement("log", false);
            descriptor = serialDesc;
        }
    }
}
