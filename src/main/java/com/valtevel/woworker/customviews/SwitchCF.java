package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The app's switch, inflated from layouts; AppUtils.tintSwitch colours its thumb and track.
 */
public class SwitchCF extends Switch {

    public SwitchCF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
