/*
 * Fills one banner row of the feed from a Banner: the big and small images, the HTML title text,
 * an optional dismiss icon and a tinted background. bind() does all the work, and loadImage picks
 * one of three image paths for each URL. The dismiss icon stores a flag under the banner id in
 * SecurePrefs and then asks the MoodActions callback to dismiss the card.
 */
package app.feed.adapter;

import app.media.ImageLoader;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.SecurePrefs;
import app.util.DeviceUtils;
import app.util.HtmlTagHandler;
import app.util.ImageRequests;
import app.util.ImageUrls;
import strings.StringDecoder;

public class BannerViewBinder {
    /**
     * Supplies resources, the package name and the context for image requests and preferences;
     * loadImage checks it for null, but bind() uses it directly for colours.
     */
    private final Activity activity;
    private final Banner banner;
    private final FeedAdapter.BannerViewHolder binding;
    private final ImageLoader imageLoader;
    private final MoodActions callback;

    public BannerViewBinder(Activity activity, Banner banner, FeedAdapter.BannerViewHolder binding, ImageLoader imageLoader, MoodActions callback) {
        this.activity = activity;
        this.banner = banner;
        this.imageLoader = imageLoader;
        this.binding = binding;
        this.callback = callback;
    }

    /**
     * Picks one of three paths: document-type URLs load as they are through ImageRequests, custom
     * banners treat the URL as a resource name, and any other URL goes through the shared
     * ImageLoader. The view is made visible first, whichever path runs.
     */
    private void loadImage(String url, ImageView imageView, String prefix) {
        imageView.setVisibility(View.VISIBLE);
        if (AppUtils.isDocumentType(url)) {
            if (activity != null) {
                ImageRequests.with(activity.getApplicationContext()).load(url).into(imageView);
            }
        } else if (banner.isCustomBanner()) {
            // Custom banners name a bundled drawable resource instead of a remote image
            final com.bumptech.glide.request.target.DrawableImageViewTarget viewTarget = new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView);
            if (activity != null) {
                // getIdentifier returns 0 when the app package has no resource with this name and
                // type.
                int id = activity.getResources().getIdentifier(url, StringDecoder.decode(-9119869002729534096L), activity.getPackageName());
                ImageRequests.with(activity.getApplicationContext()).load(id).into(viewTarget);
            }
        } else {
            // Only this path applies the prefix through ImageUrls.build; the two paths above
            // ignore it.
            imageLoader
                    .forView(imageView)
                    .load(ImageUrls.build(url, prefix), true, true);
        }
    }

    public void bind() {
        // Each image view is shown only when its URL is non-empty and is set GONE otherwise, so it
        // takes no layout space; the visibility set here is read again further down.
        if (!TextUtils.isEmpty(banner.getImageBig())) {
            binding.bannerImage.setVisibility(View.VISIBLE);
            loadImage(banner.getImageBig(), binding.bannerImage, StringDecoder.decode(-9119868934010057360L));
        } else {
            binding.bannerImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(banner.getImageSmall())) {
            binding.overlayImage.setVisibility(View.VISIBLE);
            loadImage(banner.getImageSmall(), binding.overlayImage, StringDecoder.decode(-9119868968369795728L));
        } else {
            binding.overlayImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(banner.getText())) {
            binding.bannerTitle.setVisibility(View.VISIBLE);
            // The raw text goes through two AppUtils helpers, Html.fromHtml then parses it with
            // HtmlTagHandler for extra tags, and AppUtils.trimEnd is applied to the Spanned before
            // display.
            final String uncoded = AppUtils.stripHtml(AppUtils.trimTrailingBreaks(banner.getText()));
            final Spanned spanned = Html.fromHtml(uncoded, null, new HtmlTagHandler());
            binding.bannerTitle.setText(AppUtils.trimEnd(spanned));
        } else {
            binding.bannerTitle.setVisibility(View.GONE);
        }

        // The dismiss icon is shown and wired only for dismissable banners.
        if (banner.isDismissable()) {
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records a flag under this banner's id, then asks the host to dismiss the
                    // card.
                    SecurePrefs.putFlag(activity, banner.getId());
                    callback.dismiss();
                }
            });
        } else {
            binding.iconImage.setVisibility(View.GONE);
        }

        // Relies on the visibility set above. With no overlay image and no title, the info area is
        // hidden and all four corner radii are 4 dp; otherwise only the first two corners are
        // rounded.
        if (binding.overlayImage.getVisibility() == View.GONE && binding.bannerTitle.getVisibility() == View.GONE) {
            binding.infoLayout.setVisibility(View.GONE);
            binding.bannerImage.setCornerRadii(DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4));
        } else {
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.bannerImage.setCornerRadii(DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4), 0, 0);
        }

        // An empty colour falls back to white; a non-empty value that is not a valid colour also
        // falls back to white.
        int color = androidx.core.content.ContextCompat.getColor(activity, R.color.white);
        if (!TextUtils.isEmpty(banner.getColor())) {
            try {
                // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000"
                // gives opaque red, while an unparsable string throws and leaves the white
                // fallback.
                color = Color.parseColor(banner.getColor());
            } catch (IllegalArgumentException e) {
                // keep the white fallback
            }
        }

        // SRC_ATOP tints the drawable where it is opaque, so its shape is kept. The background
        // drawable is mutated first, as it may share state with other views using the same resource.
        binding.container.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Custom banners always get white title text and the rest use the ct1 colour resource,
        // whatever the background tint.
        if (banner.isCustomBanner()) {
            binding.bannerTitle.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
        } else {
            binding.bannerTitle.setTextColor(activity.getResources().getColor(R.color.ct1));
        }
    }
}
