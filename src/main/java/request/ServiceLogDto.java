package request;

import Af.j_2;
import Af.s_2;

import bg.G0_2;
import bg.K_2;
import bg.L0_2;
import bg.v0_2;
import bg.w0_2;

import cg.i_2;
import cg.l_2;

import kotlinx.serialization.UnknownFieldException;

@Xf.g_2
public final class ServiceLogDto {

    public static final Companion Companion = new Companion(null);

    private final String reqType;

    private final String datetime;

    private final String endpoint;

    private final i_2 request;

    private final i_2 response;

    // Used by the generated serializer; the bitmask marks which fields were read.
    public ServiceLogDto(int seen, String reqType, String datetime, String endpoint,
                         i_2 request, i_2 response, G0_2 marker) {
        // All five fields are required, so the low five bits must all be set (1+2+4+8+16 = 31);
        // any other mask is passed on to v0_2.a, which reports the fields that were missing.
        if (31 != (seen & 31)) {
            v0_2.a(seen, 31, ServiceLogDto.ServiceLogDtoSerializer.INSTANCE.a());
        }
        this.reqType = reqType;
        this.datetime = datetime;
        this.endpoint = endpoint;
        this.request = request;
        this.response = response;
    }

    /**
     * The mask bits mirror the field order (bit 1 reqType through bit 16 response); a set bit
     * keeps the existing value from dto in place of the argument, so mask 31 yields an equal copy.
     */
    public static ServiceLogDto copyDefault(ServiceLogDto dto, String reqType, String datetime,
                                            String endpoint, i_2 request,
                                            i_2 response, int mask, Object unused) {
        if ((mask & 1) != 0) reqType = dto.reqType;
        if ((mask & 2) != 0) datetime = dto.datetime;
        if ((mask & 4) != 0) endpoint = dto.endpoint;
        if ((mask & 8) != 0) request = dto.request;
        if ((mask & 16) != 0) response = dto.response;
        // copy re-checks every argument, so a zero bit with a null argument still fails here.
        return dto.copy(reqType, datetime, endpoint, request, response);
    }

    /**
     * Element indices 0..4 must match the order of names registered in the descriptor; reordering
     * either side shifts every field on the wire.
     */
    public static final void writeSelf(ServiceLogDto self, ag.d_2 output, Zf.f_2 serialDesc) {
        output.m(serialDesc, 0, self.reqType);
        output.m(serialDesc, 1, self.datetime);
        output.m(serialDesc, 2, self.endpoint);
        // request and response are written as JSON trees through the l_2 serializer, not as
        // strings.
        l_2 jsonSerializer = l_2.a_5;
        output.j(serialDesc, 3, jsonSerializer, self.request);
        output.j(serialDesc, 4, jsonSerializer, self.response);
    }

    public final ServiceLogDto copy(String reqType, String datetime, String endpoint,
                                    i_2 request, i_2 response) {
        s_2.f(reqType, "reqType");
        s_2.f(datetime, "datetime");
        s_2.f(endpoint, "endpoint");
        s_2.f(request, "request");
        s_2.f(response, "response");
        return new ServiceLogDto(reqType, datetime, endpoint, request, response);
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final i_2 getRequest() {
        return this.request;
    }

    public final i_2 getResponse() {
        return this.response;
    }

    @Override
    public String toString() {
        return "ServiceLogDto(reqType=" + this.reqType + ", datetime=" + this.datetime
                + ", endpoint=" + this.endpoint + ", request=" + this.request
                + ", response=" + this.response + ")";
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in field order; it stays consistent with equals,
        // which compares the same five fields.
        return (((((((this.reqType.hashCode() * 31) + this.datetime.hashCode()) * 31)
                + this.endpoint.hashCode()) * 31) + this.request.hashCode()) * 31)
                + this.response.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceLogDto)) return false;
        ServiceLogDto o = (ServiceLogDto) other;
        if (!s_2.a(this.reqType, o.reqType)) return false;
        if (!s_2.a(this.datetime, o.datetime)) return false;
        if (!s_2.a(this.endpoint, o.endpoint)) return false;
        if (!s_2.a(this.request, o.request)) return false;
        return s_2.a(this.response, o.response);
    }

    public ServiceLogDto(String reqType, String datetime, String endpoint,
                         i_2 request, i_2 response) {
        s_2.f(reqType, "reqType");
        s_2.f(datetime, "datetime");
        s_2.f(endpoint, "endpoint");
        s_2.f(request, "request");
        s_2.f(response, "response");
        this.reqType = reqType;
        this.datetime = datetime;
        this.endpoint = endpoint;
        this.request = request;
        this.response = response;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 defaultConstructorMarker) {
            this();
        }

        public final Xf.b_2 serializer() {
            return ServiceLogDtoSerializer.INSTANCE;
        }
    }

    /**
     * Wire names differ from property names: reqType is written as "request_type" and endpoint as
     * "request_url".
     */
    public static final class ServiceLogDtoSerializer implements K_2 {
        public static final ServiceLogDtoSerializer INSTANCE = new ServiceLogDtoSerializer();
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
            serialize(encoder, (ServiceLogDto) value);
        }

        @Override
        public Xf.b_2[] e() {
            L0_2 stringSerializer = L0_2.a;
            // One child serializer per element index, in descriptor order: three strings, then two
            // JSON elements.
            return new Xf.b_2[]{stringSerializer, stringSerializer, stringSerializer, l_2.a_5, l_2.a_5};
        }

        @Override
        public ServiceLogDto b(ag.e_2 decoder) {
            s_2.f(decoder, "decoder");
            Zf.f_2 descriptor2 = a();
            ag.c_2 beginStructure = decoder.d(descriptor2);
            boolean decodeSequentially = beginStructure.l();
            String reqType = null, datetime = null, endpoint = null;
            i_2 request = null, response = null;
            boolean loop = true;
            int flag;

            // When the decoder reports sequential mode, every element arrives in index order, so
            // all five are read directly and the mask is set to 31 without tracking.
            if (decodeSequentially) {
                reqType = beginStructure.e(descriptor2, 0);
                datetime = beginStructure.e(descriptor2, 1);
                endpoint = beginStructure.e(descriptor2, 2);
                request = (i_2) beginStructure.y(descriptor2, 3,
                        l_2.a_5, null);
                response = (i_2) beginStructure.y(descriptor2, 4,
                        l_2.a_5, null);
                flag = 31;
            } else {
                String readReqType = null;
                String readDatetime = null;
                String readEndpoint = null;
                i_2 readRequest = null;
                i_2 readResponse = null;
                int readFlags = 0;
                while (loop) {
                    int index = beginStructure.E(descriptor2);
                    // An index of -1 signals the end of the structure; fields absent by then leave
                    // their bits clear, and the seen-mask constructor rejects the object.
                    if (index == -1) break;
                    switch (index) {
                        case 0:
                            readReqType = beginStructure.e(descriptor2, 0);
                            readFlags |= 1;
                            break;
                        case 1:
                            readDatetime = beginStructure.e(descriptor2, 1);
                            readFlags |= 2;
                            break;
                        case 2:
                            readEndpoint = beginStructure.e(descriptor2, 2);
                            readFlags |= 4;
                            break;
                        case 3:
                            readRequest = (i_2) beginStructure.y(descriptor2, 3,
                                    l_2.a_5, readRequest);
                            readFlags |= 8;
                            break;
                        case 4:
                            readResponse = (i_2) beginStructure.y(descriptor2, 4,
                                    l_2.a_5, readResponse);
                            readFlags |= 16;
                            break;
                        default:
                            // Names not in the descriptor arrive as an index outside 0..4 and
                            // abort decoding instead of being skipped.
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
            // endStructure must run after all reads and before construction so the decoder can
            // finish consuming the object.
            beginStructure.b(descriptor2);
            return new ServiceLogDto(flag, reqType, datetime, endpoint, request, response, null);
        }

        public void serialize(ag.f_2 encoder, ServiceLogDto value) {
            s_2.f(encoder, "encoder");
            s_2.f(value, "value");
            Zf.f_2 descriptor2 = a();
            ag.d_2 beginStructure = encoder.d(descriptor2);
            ServiceLogDto.writeSelf(value, beginStructure, descriptor2);
            beginStructure.b(descriptor2);
        }

        private ServiceLogDtoSerializer() {
        }

        static {
            // The serial name and the five element names are the JSON contract; each false marks
            // the element as required.
            w0_2 serialDesc = new w0_2("com.melnenix.deeplog.data.remote.request.ServiceLogDto", INSTANCE, 5);
            serialDesc.n("request_type", false);
            serialDesc.n("datetime", false);
            serialDesc.n("request_url", false);
            serialDesc.n("request", false);
            serialDesc.n("response", false);
            descriptor = serialDesc;
        }
    }
}
