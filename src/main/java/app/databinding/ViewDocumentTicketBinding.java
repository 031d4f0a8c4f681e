package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout view_document_ticket.xml. */
public final class ViewDocumentTicketBinding {
    /**
     * The inflated root. bind casts it to LinearLayout, so the top element of
     * view_document_ticket.xml must stay a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView documentImage;
    public final TextView documentName;
    public final ImageView confidentialImage;

    private ViewDocumentTicketBinding(LinearLayout rootView, ImageView documentImage, TextView documentName, ImageView confidentialImage) {
        this.rootView = rootView;
        this.documentImage = documentImage;
        this.documentName = documentName;
        this.confidentialImage = confidentialImage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewDocumentTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewDocumentTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent still supplies the layout params, then
        // added by hand. Passing true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.view_document_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewDocumentTicketBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so after a break it names the first missing view
        // in the message below.
        missingId: {
            id = R.id.document_image;
            ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
            if (documentImage == null) {
                break missingId;
            }
            id = R.id.document_name;
            TextView documentName = ViewBindings.findChildViewById(rootView, id);
            if (documentName == null) {
                break missingId;
            }
            id = R.id.confidential_image;
            ImageView confidentialImage = ViewBindings.findChildViewById(rootView, id);
            if (confidentialImage == null) {
                break missingId;
            }
            return new ViewDocumentTicketBinding((LinearLayout) rootView, documentImage, documentName, confidentialImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
