/*
 * Extends the osmdroid MapView to report touches to the activity given through setView:
 * ACTION_DOWN calls animateMarkerUp and ACTION_UP calls animateMarkerDown. Other actions only
 * reach the map, and every event still passes to super for panning and zooming.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;

public class CustomMapView extends MapView {

    private AddEventLocationActivity activity;

    public CustomMapView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.animateMarkerUp();
                break;

            case MotionEvent.ACTION_UP:
                activity.animateMarkerDown();
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setView(AddEventLocationActivity activity) {
        this.activity = activity;
    }

}
