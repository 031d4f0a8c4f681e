/*
 * Converts FormEvents to FormRecord and back, copying id, title, description, start time, end time
 * and location in the same order. Kotlin's parameter check makes each direction throw on a null
 * argument.
 */
package app.mapping;

import kotlin.jvm.internal.Intrinsics;

import local.FormRecord;

import model.FormEvents;

public abstract class ModelMappersKt {
    public static final FormRecord toRecord(FormEvents formEvents) {
        Intrinsics.checkNotNullParameter(formEvents, "<this>");
        return new FormRecord(formEvents.getId(), formEvents.getTitle(), formEvents.getDescription(), formEvents.getStartTime(), formEvents.getEndTime(), formEvents.getLocation());
    }

    public static final FormEvents fromRecord(FormRecord formRecord) {
        Intrinsics.checkNotNullParameter(formRecord, "<this>");
        // The three trailing arguments are fixed values, so no record data reaches them.
        return new FormEvents(formRecord.getId(), formRecord.getTitle(), formRecord.getDescription(), formRecord.getStartTime(), formRecord.getEndTime(), formRecord.getLocation(), false, 64, null);
    }
}
