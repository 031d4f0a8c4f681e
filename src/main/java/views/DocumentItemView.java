package views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding.ViewDocumentTicketBinding;
import app.media.ImageLoader;

import com.valtevel.woworker.R;

/**
 * One attached document in a list row: its file-type icon, its title and, for a confidential
 * document, the lock icon. A tap opens the document's address in a viewer app.
 */
public class DocumentItemView extends LinearLayout {

    private final ViewDocumentTicketBinding binding;
    private String url;

    public DocumentItemView(Context context) {
        super(context);
        binding = ViewDocumentTicketBinding.inflate(LayoutInflater.from(context), this, true);
        // The address is read at tap time, so a later setData changes what a tap opens without a
        // new listener.
        setOnClickListener(this::onDocumentClick);
    }

    /**
     * @param url          the document's address
     * @param iconUrl      the image of its file type
     * @param title        the name shown
     * @param confidential whether the lock icon shows
     */
    public void setData(String url, String iconUrl, String title, boolean confidential) {
        this.url = url;
        ImageLoader.with(getContext().getApplicationContext()).load(iconUrl)
                .error(R.drawable.graved_ic_file).into(binding.documentImage);
        binding.documentName.setText(title);
        if (confidential) {
            binding.confidentialImage.setVisibility(View.VISIBLE);
            // SRC_ATOP tints only the icon's opaque pixels, so its shape is kept.
            binding.confidentialImage.setColorFilter(getResources().getColor(R.color.colorPrimaryGraved), PorterDuff.Mode.SRC_ATOP);
        } else {
            // GONE rather than INVISIBLE, so no space is kept for the lock.
            binding.confidentialImage.setVisibility(View.GONE);
        }
    }

    private void onDocumentClick(View view) {
        // Before setData, a tap does nothing.
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity throws without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app on the device opens this kind of document.
        }
    }
}
