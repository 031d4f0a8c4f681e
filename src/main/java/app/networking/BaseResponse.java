package app.networking;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * What every server answer carries: the status code and its message. Subclasses put their own
 * elements after these two, which are element 0 (status) and element 1 (msg) of their descriptor.
 * Both are optional: a missing status reads as 0 and a missing msg as "".
 */
@Serializable
public abstract class BaseResponse {

    private final int status;

    private final String msg;

    /**
     * Used by the subclasses' generated serializers; bit 1 of seen marks status as read, bit 2 msg.
     */
    public BaseResponse(int seen, int status, String msg, SerializationConstructorMarker marker) {
        // An unread field takes its default whatever value was passed. For example, seen = 2 gives
        // status 0 and msg as passed; seen = 3 keeps both.
        this.status = (seen & 1) == 0 ? 0 : status;
        this.msg = (seen & 2) == 0 ? "" : msg;
    }

    /**
     * Writes status and msg as elements 0 and 1; values equal to their defaults are left out unless
     * the encoder is set to encode defaults.
     */
    public static final void write(BaseResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // A status of 0 is left out, so it reads back as 0 anyway.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.status != 0) {
            output.encodeIntElement(serialDesc, 0, self.status);
        }
        // An empty msg is left out and reads back as "". areEqual also accepts a null msg.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.msg, "")) {
            output.encodeStringElement(serialDesc, 1, self.msg);
        }
    }
}
