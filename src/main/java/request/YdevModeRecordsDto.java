package request;

import Af.j_2;
import Af.s_2;

import bg.G0_2;
import bg.K_2;
import bg.v0_2;
import bg.w0_2;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Xf.g_2
public final class YdevModeRecordsDto {

    public static final Companion Companion = new Companion(null);

    /**
     * Only the two list slots need prebuilt serializers; slots 0..2 are null because writeSelf and
     * e() use the nested DTO serializers directly.
     */
    private static final Xf.b_2[] childSerializers = {
            null,
            null,
            null,
            new bg.f_2(ServiceLogDto.ServiceLogDtoSerializer.INSTANCE),
            new bg.f_2(ManualLogDto.ManualLogDtoSerializer.INSTANCE)
    };

    private final ApplicationDto application;

    private final DeviceDto device;

    private final NetworkDto network;

    private final List servicesHistory;

    private final List manualLogs;

    // Used by the generated serializer; the bitmask marks which fields were read.
    public YdevModeRecordsDto(int seen,
                              ApplicationDto application,
                              DeviceDto device,
                              NetworkDto network,
                              List servicesHistory,
                              List manualLogs,
                              G0_2 marker) {

        // All five elements must be present (mask 31) even though application, device and network
        // may hold null.
        if (31 != (seen & 31)) {
            v0_2.a(seen, 31, YdevModeRecordsDto.YdevModeRecordsDtoSerializer.INSTANCE.a());
        }
        this.application = application;
        this.device = device;
        this.network = network;
        this.servicesHistory = servicesHistory;
        this.manualLogs = manualLogs;
    }

    public static final Xf.b_2[] access$get$childSerializers$cp() {
        return childSerializers;
    }

    public static final void writeSelf(YdevModeRecordsDto self, ag.d_2 output, Zf.f_2 serialDesc) {
        Xf.b_2[] serializers = childSerializers;
        // The three nested DTOs go through output.e with their serializers, matching the nullable
        // wrappers declared in e(); the lists use output.j and must be non-null.
        output.e(serialDesc, 0, ApplicationDto.ApplicationDtoSerializer.INSTANCE, self.application);
        output.e(serialDesc, 1, DeviceDto.DeviceDtoSerializer.INSTANCE, self.device);
        output.e(serialDesc, 2, NetworkDto.NetworkDtoSerializer.INSTANCE, self.network);
        output.j(serialDesc, 3, serializers[3], self.servicesHistory);
        output.j(serialDesc, 4, serializers[4], self.manualLogs);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YdevModeRecordsDto)) {
            return false;
        }
        if (!s_2.a(this.application, ((YdevModeRecordsDto) obj).application)) {
            return false;
        }
        if (!s_2.a(this.device, ((YdevModeRecordsDto) obj).device)) {
            return false;
        }
        if (!s_2.a(this.network, ((YdevModeRecordsDto) obj).network)) {
            return false;
        }
        if (!s_2.a(this.servicesHistory, ((YdevModeRecordsDto) obj).servicesHistory)) {
            return false;
        }
        if (!s_2.a(this.manualLogs, ((YdevModeRecordsDto) obj).manualLogs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ApplicationDto applicationDto = this.application;
        // application, device and network may be null and contribute 0; the lists are assumed
        // non-null and are hashed directly.
        int hashCode = (applicationDto == null ? 0 : applicationDto.hashCode()) * 31;
        DeviceDto deviceDto = this.device;
        int hashCode2 = (hashCode + (deviceDto == null ? 0 : deviceDto.hashCode())) * 31;
        NetworkDto networkDto = this.network;
        return ((((hashCode2 + (networkDto != null ? networkDto.hashCode() : 0)) * 31) + this.servicesHistory.hashCode()) * 31) + this.manualLogs.hashCode();
    }

    @Override
    public String toString() {
        return "YdevModeRecordsDto(application=" + this.application + ", device=" + this.device + ", network=" + this.network + ", servicesHistory=" + this.servicesHistory + ", manualLogs=" + this.manualLogs + ")";
    }

    public YdevModeRecordsDto(ApplicationDto applicationDto,
                              DeviceDto deviceDto,
                              NetworkDto networkDto,
                              List servicesHistory,
                              List manualLogs) {

        // Only the lists are null-checked; the three DTO arguments may be null.
        s_2.f(servicesHistory, "servicesHistory");
        s_2.f(manualLogs, "manualLogs");
        this.application = applicationDto;
        this.device = deviceDto;
        this.network = networkDto;
        this.servicesHistory = servicesHistory;
        this.manualLogs = manualLogs;
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        private Companion() {
        }

        public final Xf.b_2 serializer() {
            return YdevModeRecordsDto.YdevModeRecordsDtoSerializer.INSTANCE;
        }
    }

    public static final class YdevModeRecordsDtoSerializer implements K_2 {
        public static final YdevModeRecordsDto.YdevModeRecordsDtoSerializer INSTANCE;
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
            serialize(encoder, (YdevModeRecordsDto) value);
        }

        @Override
        public Xf.b_2[] e() {
            // The lists reuse the shared childSerializers array, so indices 3 and 4 here must stay
            // aligned with that array.
            Xf.b_2[] serializers = YdevModeRecordsDto.access$get$childSerializers$cp();

            return new Xf.b_2[]{
                    Yf.a_2.u(ApplicationDto.ApplicationDtoSerializer.INSTANCE),
                    Yf.a_2.u(DeviceDto.DeviceDtoSerializer.INSTANCE),
                    Yf.a_2.u(NetworkDto.NetworkDtoSerializer.INSTANCE),
                    serializers[3],
                    serializers[4]
            };
        }

        @Override
        public YdevModeRecordsDto b(ag.e_2 decoder) {
            ApplicationDto applicationDto;
            s_2.f(decoder, "decoder");
            Zf.f_2 descriptor2 = a();

            ag.c_2 beginStructure = decoder.d(descriptor2);
            Xf.b_2[] serializers = YdevModeRecordsDto.access$get$childSerializers$cp();

            boolean decodeSequentially = beginStructure.l();
            applicationDto = null;
            DeviceDto deviceDto = null;
            NetworkDto networkDto = null;
            List servicesHistory = null;
            List manualLogs = null;
            int flags = 0;

            if (decodeSequentially) {
                // The nested DTOs are decoded as nullable, so an explicit null is accepted for
                // indices 0..2.
                applicationDto = (ApplicationDto) beginStructure.A(descriptor2, 0, ApplicationDto.ApplicationDtoSerializer.INSTANCE, null);
                deviceDto = (DeviceDto) beginStructure.A(descriptor2, 1, DeviceDto.DeviceDtoSerializer.INSTANCE, null);
                networkDto = (NetworkDto) beginStructure.A(descriptor2, 2, NetworkDto.NetworkDtoSerializer.INSTANCE, null);
                servicesHistory = (List) beginStructure.y(descriptor2, 3, serializers[3], null);
                manualLogs = (List) beginStructure.y(descriptor2, 4, serializers[4], null);
                flags = 31;
            } else {
                boolean reading = true;
                while (reading) {
                    int index = beginStructure.E(descriptor2);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            applicationDto = ((ApplicationDto) beginStructure.A(descriptor2, 0, ApplicationDto.ApplicationDtoSerializer.INSTANCE, applicationDto));
                            flags |= 1;
                            break;
                        case 1:
                            deviceDto = ((DeviceDto) beginStructure.A(descriptor2, 1, DeviceDto.DeviceDtoSerializer.INSTANCE, deviceDto));
                            flags |= 2;
                            break;
                        case 2:
                            networkDto = ((NetworkDto) beginStructure.A(descriptor2, 2, NetworkDto.NetworkDtoSerializer.INSTANCE, networkDto));
                            flags |= 4;
                            break;
                        case 3:
                            servicesHistory = (List) beginStructure.y(descriptor2, 3, serializers[3], servicesHistory);
                            flags |= 8;
                            break;
                        case 4:
                            manualLogs = (List) beginStructure.y(descriptor2, 4, serializers[4], manualLogs);
                            flags |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            beginStructure.b(descriptor2);
            // Bits are collected only for elements seen; the constructor fails unless all five
            // appeared, null values included.
            return new YdevModeRecordsDto(flags, applicationDto, deviceDto, networkDto, servicesHistory, manualLogs, null);

        }

        public void serialize(ag.f_2 encoder, YdevModeRecordsDto ydevModeRecordsDto) {

            s_2.f(encoder, "encoder");
            s_2.f(ydevModeRecordsDto, "value");
            Zf.f_2 descriptor2 = a();

            ag.d_2 beginStructure = encoder.d(descriptor2);
            YdevModeRecordsDto.writeSelf(ydevModeRecordsDto, beginStructure, descriptor2);
            beginStructure.b(descriptor2);
        }

        private YdevModeRecordsDtoSerializer() {
        }

        static {
            YdevModeRecordsDtoSerializer obj = new YdevModeRecordsDtoSerializer();
            INSTANCE = obj;
            w0_2 serialDesc = new w0_2("com.melnenix.deeplog.data.remote.request.YdevModeRecordsDto", obj, 5);
            serialDesc.n("application", false);
            serialDesc.n("device", false);
            serialDesc.n("network", false);
            // Wire names use snake case: servicesHistory is "services_history" and manualLogs is
            // "manual_logs".
            serialDesc.n("services_history", false);
            serialDesc.n("manual_logs", false);
            descriptor = serialDesc;
        }
    }
}
