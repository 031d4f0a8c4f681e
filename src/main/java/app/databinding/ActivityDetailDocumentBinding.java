package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.R;

/**
 * View binding for activity_detail_document: the box the loaded document's view goes into.
 */
public final class ActivityDetailDocumentBinding {
    private final LinearLayout rootView;

    public final FrameLayout documentContainer;

    /**
     * Built only by bind(), once documentContainer is known to be non-null.
     */
    private ActivityDetailDocumentBinding(LinearLayout rootView, FrameLayout documentContainer) {
        this.rootView = rootView;
        this.documentContainer = documentContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailDocumentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching, then added manually when asked. A null parent with
     * attachToParent set to true throws NullPointerException.
     */
    public static ActivityDetailDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_detail_document, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The only required child. Its absence throws inline with the resource name, and a root other
     * than LinearLayout fails at the cast.
     */
    public static ActivityDetailDocumentBinding bind(View view) {
        FrameLayout documentContainer = ViewBindings.findChildViewById(view, R.id.document_container);
        if (documentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.document_container)));
        }
        return new ActivityDetailDocumentBinding((LinearLayout) view, documentContainer);
    }
}
