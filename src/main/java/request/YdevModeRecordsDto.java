/*
 * Bundles application, device and network details with two lists (a history of service calls and
 * manual log entries) and converts the bundle with kotlinx.serialization. The static
 * childSerializers array holds list serializers for indices 3 and 4, built from the ServiceLogDto
 * and ManualLogDto serializers. writeSelf, the serializer's childSerializers and deserialize all
 * read the lists through that array, while the three nullable detail objects use their own
 * serializers directly. deserialize records which of the five elements appeared in a bit mask, and
 * the seen-mask constructor throws unless all five were present, even though the first three may
 * be null.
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
import kotlinx.serialization.internal.ArrayListSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class YdevModeRecordsDto {

    public static final Companion Companion = new Companion(null);

    /**
     * Only indices 3 and 4 need a stored serializer, because they wrap element serializers in a
     * list. The first three slots are null and are not read, since writeSelf, childSerializers and
     * deserialize name those serializers inline.
     */
    private static final KSerializer[] childSerializers = {
            null,
            null,
            null,
            new ArrayListSerializer(ServiceLogDto.ServiceLogDtoSerializer.INSTANCE),
            new ArrayListSerializer(ManualLogDto.ManualLogDtoSerializer.INSTANCE)
    };

    /**
     * May be null; encoded as a nullable element at index 0.
     */
    private final ApplicationDto application;

    private final DeviceDto device;

    private final NetworkDto network;

    /**
     * List of ServiceLogDto entries, decoded through ArrayListSerializer; the public constructor
     * rejects null for it.
     */
    private final List servicesHistory;

    private final List manualLogs;

    // Used by the generated serializer; the bitmask marks which fields were read.
    public YdevModeRecordsDto(int seen,
                              ApplicationDto application,
                              DeviceDto device,
                              NetworkDto network,
                              List servicesHistory,
                              List manualLogs,
                              SerializationConstructorMarker marker) {

        // Requires all five bits (31), so each element must appear in the input. For the first
        // three, an explicit null satisfies the check, because the bit is set whenever the index
        // is read.
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, YdevModeRecordsDto.YdevModeRecordsDtoSerializer.INSTANCE.getDescriptor());
        }
        this.application = application;
        this.device = device;
        this.network = network;
        this.servicesHistory = servicesHistory;
        this.manualLogs = manualLogs;
    }

    /**
     * Static accessor that lets the nested serializer reach the private array; it returns the
     * array reference itself.
     */
    public static final KSerializer[] access$get$childSerializers$cp() {
        return childSerializers;
    }

    /**
     * The three detail objects go through nullable encoding, so a null is written as an explicit
     * null. The lists go through the stored list serializers at indices 3 and 4.
     */
    public static final void writeSelf(YdevModeRecordsDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        output.encodeNullableSerializableElement(serialDesc, 0, ApplicationDto.ApplicationDtoSerializer.INSTANCE, self.application);
        output.encodeNullableSerializableElement(serialDesc, 1, DeviceDto.DeviceDtoSerializer.INSTANCE, self.device);
        output.encodeNullableSerializableElement(serialDesc, 2, NetworkDto.NetworkDtoSerializer.INSTANCE, self.network);
        output.encodeSerializableElement(serialDesc, 3, serializers[3], self.servicesHistory);
        output.encodeSerializableElement(serialDesc, 4, serializers[4], self.manualLogs);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YdevModeRecordsDto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.application, ((YdevModeRecordsDto) obj).application)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device, ((YdevModeRecordsDto) obj).device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, ((YdevModeRecordsDto) obj).network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.servicesHistory, ((YdevModeRecordsDto) obj).servicesHistory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manualLogs, ((YdevModeRecordsDto) obj).manualLogs)) {
            return false;
        }
        return true;
    }

    /**
     * Null detail objects contribute 0, and the lists are hashed directly. With all three details
     * null and both list hashes equal to 1, the result is ((0*31+1)*31)+1 = 32.
     */
    @Override
    public int hashCode() {
        ApplicationDto applicationDto = this.application;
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

    /**
     * The detail objects may be null; only the two lists are null-checked.
     */
    public YdevModeRecordsDto(ApplicationDto applicationDto,
                              DeviceDto deviceDto,
                              NetworkDto networkDto,
                              List servicesHistory,
                              List manualLogs) {

        Intrinsics.checkNotNullParameter(servicesHistory, "servicesHistory");
        Intrinsics.checkNotNullParameter(manualLogs, "manualLogs");
        this.application = applicationDto;
        this.device = deviceDto;
        this.network = networkDto;
        this.servicesHistory = servicesHistory;
        this.manualLogs = manualLogs;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return YdevModeRecordsDto.YdevModeRecordsDtoSerializer.INSTANCE;
        }
    }

    public static final class YdevModeRecordsDtoSerializer implements GeneratedSerializer {
        public static final YdevModeRecordsDto.YdevModeRecordsDtoSerializer INSTANCE;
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
            serialize(encoder, (YdevModeRecordsDto) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Wraps the three detail serializers as nullable and reuses the stored list
            // serializers, so the array lines up with descriptor indices 0 to 4.
            KSerializer[] serializers = YdevModeRecordsDto.access$get$childSerializers$cp();

            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(ApplicationDto.ApplicationDtoSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(DeviceDto.DeviceDtoSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(NetworkDto.NetworkDtoSerializer.INSTANCE),
                    serializers[3],
                    serializers[4]
            };
        }

        @Override
        public YdevModeRecordsDto deserialize(Decoder decoder) {
            ApplicationDto applicationDto;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();

            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            KSerializer[] serializers = YdevModeRecordsDto.access$get$childSerializers$cp();

            boolean decodeSequentially = beginStructure.decodeSequentially();
            applicationDto = null;
            DeviceDto deviceDto = null;
            NetworkDto networkDto = null;
            List servicesHistory = null;
            List manualLogs = null;
            int flags = 0;

            // Sequential formats read all five elements in index order, so the mask is set to 31
            // directly.
            if (decodeSequentially) {
                applicationDto = (ApplicationDto) beginStructure.decodeNullableSerializableElement(descriptor2, 0, ApplicationDto.ApplicationDtoSerializer.INSTANCE, null);
                deviceDto = (DeviceDto) beginStructure.decodeNullableSerializableElement(descriptor2, 1, DeviceDto.DeviceDtoSerializer.INSTANCE, null);
                networkDto = (NetworkDto) beginStructure.decodeNullableSerializableElement(descriptor2, 2, NetworkDto.NetworkDtoSerializer.INSTANCE, null);
                servicesHistory = (List) beginStructure.decodeSerializableElement(descriptor2, 3, serializers[3], null);
                manualLogs = (List) beginStructure.decodeSerializableElement(descriptor2, 4, serializers[4], null);
                flags = 31;
            } else {
                boolean reading = true;
                // For other formats, each returned index decodes one element and sets its bit. For
                // example, input with only application, device and services_history yields 1+2+8 =
                // 11, and the constructor rejects it.
                while (reading) {
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            applicationDto = ((ApplicationDto) beginStructure.decodeNullableSerializableElement(descriptor2, 0, ApplicationDto.ApplicationDtoSerializer.INSTANCE, applicationDto));
                            flags |= 1;
                            break;
                        case 1:
                            deviceDto = ((DeviceDto) beginStructure.decodeNullableSerializableElement(descriptor2, 1, DeviceDto.DeviceDtoSerializer.INSTANCE, deviceDto));
                            flags |= 2;
                            break;
                        case 2:
                            networkDto = ((NetworkDto) beginStructure.decodeNullableSerializableElement(descriptor2, 2, NetworkDto.NetworkDtoSerializer.INSTANCE, networkDto));
                            flags |= 4;
                            break;
                        case 3:
                            // The list read so far is passed as the old value, so a repeated
                            // services_history key is decoded with the earlier list available.
                            servicesHistory = (List) beginStructure.decodeSerializableElement(descriptor2, 3, serializers[3], servicesHistory);
                            flags |= 8;
                            break;
                        case 4:
                            manualLogs = (List) beginStructure.decodeSerializableElement(descriptor2, 4, serializers[4], manualLogs);
                            flags |= 16;
                            break;
                        // An index outside 0 to 4 is not declared by the descriptor and ends
                        // decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            return new YdevModeRecordsDto(flags, applicationDto, deviceDto, networkDto, servicesHistory, manualLogs, null);

        }

        public void serialize(Encoder encoder, YdevModeRecordsDto ydevModeRecordsDto) {

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ydevModeRecordsDto, "value");
            SerialDescriptor descriptor2 = getDescriptor();

            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            YdevModeRecordsDto.writeSelf(ydevModeRecordsDto, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        private YdevModeRecordsDtoSerializer() {
        }

        static {
            // The instance must exist before the descriptor, which takes it as its owner. All five
            // elements are then added as required, in the order writeSelf and deserialize index
            // them.
            YdevModeRecordsDtoSerializer obj = new YdevModeRecordsDtoSerializer();
            INSTANCE = obj;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.melnenix.deeplog.data.remote.request.YdevModeRecordsDto", obj, 5);
            serialDesc.addElement("application", false);
            serialDesc.addElement("device", false);
            serialDesc.addElement("network", false);
            serialDesc.addElement("services_history", false);
            serialDesc.addElement("manual_logs", false);
            descriptor = serialDesc;
        }
    }
}
