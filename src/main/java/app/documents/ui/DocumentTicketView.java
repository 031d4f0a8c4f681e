/*
 * LinearLayout card for one document. Its constructor stores the document and listener, then
 * initView inflates the binding into this view, loads an extension-based icon with a fallback
 * drawable, shows the name and confidential marker, and forwards clicks to the listener.
 */
package app.documents.ui;

import app.tickets.TicketLevelListener;

import app.databinding.ViewDocumentTicketBinding;

import app.media.ImageLoader;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.AppUtils;

public class DocumentTicketView extends LinearLayout {

    ViewHolder holder;
    private DocumentTicket document;
    private TicketLevelListener listener;


    public DocumentTicketView(Context context, DocumentTicket document, TicketLevelListener listener) {
        super(context);
        this.document = document;
        this.listener = listener;
        initView();
    }


    private void initView() {
        // The service name is decoded at runtime; the result is cast to LayoutInflater, and the
        // binding attaches its layout to this view.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120140354468328080L));
        ViewDocumentTicketBinding binding = ViewDocumentTicketBinding.inflate(inflater, this, true);

        holder = new ViewHolder(binding);

        if (getContext() != null) {
            // File extension of the document, used to pick its icon
            String extension = document.getUrl().substring(document.getUrl().lastIndexOf(StringDecoder.decode(-9120140423187804816L)) + 1).toLowerCase();
            String placeholder = StringDecoder.decode(-9120140431777739408L);
            // The decoded template is filled with the extension, and the resulting string is what
            // the loader fetches; on failure the generic file drawable is shown.
            placeholder = AppUtils.fillPlaceholder(placeholder, extension);
            ((RequestBuilder) ImageLoader.with(getContext().getApplicationContext()).load(placeholder)
                    .error(getContext().getResources().getDrawable(R.drawable.graved_ic_file))).into(holder.thumbnail);

        }

        holder.nameView.setText(document.getName());

        // Only the value 1 shows the tinted icon; any other value hides it and frees its space.
        if (document.getConfidential() == 1) {
            holder.confidentialIcon.setVisibility(View.VISIBLE);
            holder.confidentialIcon.setColorFilter(getResources().getColor(R.color.colorPrimaryGraved), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.confidentialIcon.setVisibility(View.GONE);
        }

        // The whole view is clickable and passes the stored document to the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDocumentSelected(document);
            }
        });

    }

    /**
     * Holds the three bound views that initView fills.
     */
    public static class ViewHolder {
        ImageView thumbnail;
        TextView nameView;
        ImageView confidentialIcon;

        public ViewHolder(ViewDocumentTicketBinding binding) {
            this.thumbnail = binding.documentImage;
            this.nameView = binding.documentName;
            this.confidentialIcon = binding.confidentialImage;
        }
    }


}
