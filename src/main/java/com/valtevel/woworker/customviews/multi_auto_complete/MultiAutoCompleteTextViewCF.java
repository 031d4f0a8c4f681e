package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/**
 * Comment input that completes hashtags and mentions; it also keeps the group the comment belongs
 * to, whose members are the ones that can be mentioned.
 */
public class MultiAutoCompleteTextViewCF extends AppCompatMultiAutoCompleteTextView {

    private String group;

    public MultiAutoCompleteTextViewCF(Context context) {
        super(context);
    }

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }
}
