package request;

import Af.j_2;
import Af.s_2;

import app.networking.BaseRequest;

import bg.G0_2;
import bg.K_2;
import bg.L0_2;
import bg.v0_2;
import bg.w0_2;

import kotlinx.serialization.UnknownFieldException;

@Xf.g_2
public final class YdevLogRequest extends BaseRequest {
    public static final Companion Companion = new Companion(null);
    private final String log;

    // Used by the generated serializer; the bitmask marks which fields were read.
    public YdevLogRequest(int seen, String session_id, String timestamp, String key, String platform, String timezone, String app, String idiom, String version, String log, G0_2 serializationConstructorMarker) {
        // Only bit 256 (index 8, log) is required here; the eight BaseRequest fields are optional,
        // so their bits may be zero.
        if (256 != (seen & 256)) {
            v0_2.a(seen, 256, YdevLogRequest.YdevLogRequestSerializer.INSTANCE.a());
        }
        // The full mask, including bits for the inherited fields, is handed on so BaseRequest can
        // fill defaults for fields that were not read.
        super(seen, session_id, timestamp, key, platform, timezone, app, idiom, version, serializationConstructorMarker);
        this.log = log;
    }

    public static final void writeSelf(YdevLogRequest self, ag.d_2 output, Zf.f_2 serialDesc) {
        // Inherited elements 0..7 are written first, so log must stay at index 8 after them.
        BaseRequest.write(self, output, serialDesc);
        output.m(serialDesc, 8, self.log);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YdevLogRequest)) {
            return false;
        }
        // Only log takes part in equality and in hashCode; two requests with different BaseRequest
        // fields but the same log compare equal.
        if (!s_2.a(this.log, ((YdevLogRequest) obj).log)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.log.hashCode();
    }

    @Override
    public String toString() {
        return "YdevLogRequest(log=" + this.log + ")";
    }

    public YdevLogRequest(String log) {
        s_2.f(log, "log");
        // Passes 255 (bits 0..7, all inherited fields) together with nulls to BaseRequest; the
        // meaning of that mask lies with BaseRequest.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.log = log;
    }

    public static final class Companion {
        public Companion(j_2 $constructor_marker) {
            this();
        }

        private Companion() {
        }

        public final Xf.b_2 serializer() {
            return YdevLogRequest.YdevLogRequestSerializer.INSTANCE;
        }
    }

    public static final class YdevLogRequestSerializer implements K_2 {
        public static final YdevLogRequest.YdevLogRequestSerializer INSTANCE;
        private static final w0_2 descriptor;

        @Override
        public Zf.f_2 a() {
            return descriptor;
        }

        @Override
        public Xf.b_2[] c() {
            return K_2.a_2.a(this);
        }

        @Override
        public void d(ag.f_2 encoder, Object value) {
            serialize(encoder, (YdevLogRequest) value);
        }

        @Override
        public Xf.b_2[] e() {
            L0_2 string = L0_2.a;

            // Indices 0, 6 and 7 (session_id, idiom, version) use the nullable wrapper; the rest
            // are plain strings.
            return new Xf.b_2[]{Yf.a_2.u(string), string, string, string, string, string, Yf.a_2.u(string), Yf.a_2.u(string), string};
        }

        @Override
        public YdevLogRequest b(ag.e_2 decoder) {
            String timestampValue;
            int seen;
            s_2.f(decoder, "decoder");

            Zf.f_2 descriptor2 = a();
            ag.c_2 beginStructure = decoder.d(descriptor2);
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

            if (beginStructure.l()) {
                L0_2 string = L0_2.a;

                session_id = ((String) beginStructure.A(descriptor2, 0, string, null));
                // timestamp is read as a non-null string here, unlike session_id which allows
                // null.
                timestampValue = beginStructure.e(descriptor2, 1);
                String key2 = beginStructure.e(descriptor2, 2);
                String platform2 = beginStructure.e(descriptor2, 3);
                String timezone2 = beginStructure.e(descriptor2, 4);
                String app2 = beginStructure.e(descriptor2, 5);
                String idiom2 = ((String) beginStructure.A(descriptor2, 6, string, null));
                String version2 = ((String) beginStructure.A(descriptor2, 7, string, null));
                String log2 = beginStructure.e(descriptor2, 8);
                // Sequential mode reads all nine elements, so every bit 0..8 is set (511).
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
                while (reading) {
                    int index = beginStructure.E(descriptor2);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            session_id = ((String) beginStructure.A(descriptor2, 0, L0_2.a, session_id));
                            flags |= 1;
                            break;
                        case 1:
                            timestamp = beginStructure.e(descriptor2, 1);
                            flags |= 2;
                            break;
                        case 2:
                            key = beginStructure.e(descriptor2, 2);
                            flags |= 4;
                            break;
                        case 3:
                            platform = beginStructure.e(descriptor2, 3);
                            flags |= 8;
                            break;
                        case 4:
                            timezone = beginStructure.e(descriptor2, 4);
                            flags |= 16;
                            break;
                        case 5:
                            app = beginStructure.e(descriptor2, 5);
                            flags |= 32;
                            break;
                        case 6:
                            idiom = ((String) beginStructure.A(descriptor2, 6, L0_2.a, idiom));
                            flags |= 64;
                            break;
                        case 7:
                            version = ((String) beginStructure.A(descriptor2, 7, L0_2.a, version));
                            flags |= 128;
                            break;
                        case 8:
                            log = beginStructure.e(descriptor2, 8);
                            flags |= 256;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                // In non-sequential mode only fields actually present get bits; a missing log
                // leaves bit 256 clear and the constructor rejects it.
                timestampValue = timestamp;

                seen = flags;
            }
            beginStructure.b(descriptor2);
            return new YdevLogRequest(seen, session_id, timestampValue, key, platform, timezone, app, idiom, version, log, null);
        }

        public void serialize(ag.f_2 encoder, YdevLogRequest value) {
            s_2.f(encoder, "encoder");
            s_2.f(value, "value");

            Zf.f_2 descriptor2 = a();
            ag.d_2 beginStructure = encoder.d(descriptor2);
            YdevLogRequest.writeSelf(value, beginStructure, descriptor2);
            beginStructure.b(descriptor2);
        }

        private YdevLogRequestSerializer() {
        }

        static {
            YdevLogRequest.YdevLogRequestSerializer obj = new YdevLogRequest.YdevLogRequestSerializer();
            INSTANCE = obj;
            w0_2 serialDesc = new w0_2("com.melnenix.deeplog.data.remote.request.YdevLogRequest", obj, 9);
            // Every inherited element is marked optional (true) and only log is required, matching
            // the 256 check in the seen-mask constructor.
            serialDesc.n("session_id", true);
            serialDesc.n("timestamp", true);
            serialDesc.n("key", true);
            serialDesc.n("platform", true);
            serialDesc.n("timezone", true);
            serialDesc.n("app", true);
            serialDesc.n("idiom", true);
            serialDesc.n("version", true);
            serialDesc.n("log", false);
            descriptor = serialDesc;
        }
    }
}
