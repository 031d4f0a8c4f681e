package request;

import com.google.gson.annotations.SerializedName;

/**
 * One view of a wall post, as the video list reports it while the metrics experiment is on: the
 * post's id and category type, and its event and event date where it has them (null otherwise).
 */
public class EventMetricRequest {
    /**
     * The serialized names, not the field names, are the keys sent, so the fields can be renamed.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("category_type")
    private final int categoryType;
    /**
     * eventId and idEventDate are boxed so that a post without an event can send null for both, as
     * update does.
     */
    @SerializedName("event_id")
    private final Integer eventId;
    @SerializedName("id_event_date")
    private final Integer idEventDate;

    public EventMetricRequest(int id, int categoryType, Integer eventId, Integer idEventDate) {
        this.id = id;
        this.categoryType = categoryType;
        this.eventId = eventId;
        this.idEventDate = idEventDate;
    }
}
