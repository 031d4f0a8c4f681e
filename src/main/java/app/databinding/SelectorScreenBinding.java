/*
 * Binds an inflated layout whose root is a ConstraintLayout and exposes a confirm ButtonView, a
 * title TextView, a LinearLayout container and a Toolbar as final fields. inflate and
 * inflateWithParent inflate the layout resource and pass the result to bind. bind looks each child
 * up by id and throws if any is absent. getRoot returns the root view that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class SelectorScreenBinding {
    private final ConstraintLayout rootView;

    public final ButtonView confirmButton;
    public final LinearLayout container;
    public final Toolbar toolbar;
    public final TextView title;

    /**
     * Parameters come in a different order from the field declarations: root, button, title,
     * container, toolbar.
     */
    private SelectorScreenBinding(ConstraintLayout constraintLayout2, ButtonView buttonView, TextView textView, LinearLayout linearLayout, Toolbar toolbar2) {
        this.rootView = constraintLayout2;
        this.confirmButton = buttonView;
        this.title = textView;
        this.container = linearLayout;
        this.toolbar = toolbar2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SelectorScreenBinding bind(View view) {
        // i holds the id currently being looked up, so when a lookup returns null the exception
        // below names exactly that id; lookups stop at the first missing view.
        int i = 2131296472;
        ButtonView buttonView = (ButtonView) ViewBindings.findChildViewById(view, 2131296472);
        if (buttonView != null) {
            i = 2131296476;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296476);
            if (textView != null) {
                i = 2131296626;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296626);
                if (linearLayout != null) {
                    i = 2131297850;
                    Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, 2131297850);
                    if (toolbar2 != null) {
                        // The root itself is cast, so bind throws ClassCastException if the given
                        // view is not a ConstraintLayout.
                        return new SelectorScreenBinding((ConstraintLayout) view, buttonView, textView, linearLayout, toolbar2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SelectorScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static SelectorScreenBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the view is added
        // afterwards, which requires a non-null viewGroup.
        View _view = layoutInflater.inflate(2131492921, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(_view);
        }
        return bind(_view);
    }
}
