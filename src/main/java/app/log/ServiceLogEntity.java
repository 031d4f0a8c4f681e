/*
 * Immutable record of one request/response exchange: request type, timestamp, endpoint, and the
 * request and response text, plus an optional id. The primary constructor rejects null strings,
 * the mask constructor forwards to it, and equals, hashCode and toString use all six fields.
 */
package app.log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceLogEntity {
    private final String endpoint;
    private final Integer logId;
    private final String reqType;
    private final String request;
    private final String response;
    private final long timestamp;

    /**
     * Checks run in parameter order, so with several nulls the one reported is the first of
     * reqType, endpoint, request, response; timestamp accepts any long.
     */
    public ServiceLogEntity(Integer logId, String reqType, long timestamp, String endpoint, String request, String response) {
        Intrinsics.checkNotNullParameter(reqType, "reqType");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        this.logId = logId;
        this.reqType = reqType;
        this.timestamp = timestamp;
        this.endpoint = endpoint;
        this.request = request;
        this.response = response;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getReqType() {
        return this.reqType;
    }

    public final String getRequest() {
        return this.request;
    }

    public final String getResponse() {
        return this.response;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceLogEntity)) {
            return false;
        }
        ServiceLogEntity serviceLogEntity = (ServiceLogEntity) obj;
        // timestamp is compared by value and the other fields with Intrinsics.areEqual, and logId may be null on
        // either side.
        if (!Intrinsics.areEqual(this.logId, serviceLogEntity.logId) || !Intrinsics.areEqual(this.reqType, serviceLogEntity.reqType) || this.timestamp != serviceLogEntity.timestamp || !Intrinsics.areEqual(this.endpoint, serviceLogEntity.endpoint) || !Intrinsics.areEqual(this.request, serviceLogEntity.request) || !Intrinsics.areEqual(this.response, serviceLogEntity.response)) {
            return false;
        }
        return true;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public int hashCode() {
        Integer num = this.logId;
        // Folds fields as h*31 + hash in constructor order, a null id giving 0; example null id,
        // reqType hash 1, timestamp 0, and endpoint, request and response hashes 0 gives 1*31^4 =
        // 923521.
        return ((((((((((num == null ? 0 : num.hashCode()) * 31) + this.reqType.hashCode()) * 31) + Long.hashCode(this.timestamp)) * 31) + this.endpoint.hashCode()) * 31) + this.request.hashCode()) * 31) + this.response.hashCode();
    }

    public String toString() {
        // The full request and response text is embedded, so the result grows with their length.
        return "ServiceLogEntity(id=" + this.logId + ", reqType=" + this.reqType + ", timestamp=" + this.timestamp + ", endpoint=" + this.endpoint + ", request=" + this.request + ", response=" + this.response + ")";
    }

    // Bit 0 of the mask leaves the id unset (null).
    public ServiceLogEntity(Integer logId, String reqType, long timestamp, String endpoint, String request, String response, int mask, DefaultConstructorMarker marker) {
        // Every argument except logId passes through unchanged, so the null checks still apply.
        this((mask & 1) != 0 ? null : logId, reqType, timestamp, endpoint, request, response);
    }
}
