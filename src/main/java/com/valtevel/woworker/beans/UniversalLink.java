package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import android.net.Uri;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.app.Activity;

import java.io.Serializable;

public class UniversalLink implements Serializable {
    @SerializedName("generated_url")
    private String generatedUrl;
    @SerializedName("type")
    private String type;

    public String getGeneratedUrl() {
        return generatedUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * A link read from a url. An app link (one with the app's own scheme) gets its type from the
     * first path segment (or the host); any other link has no type. The source (where the link
     * came from) is not kept.
     */
    public UniversalLink(String source, String url) {
        this.generatedUrl = url;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            if (isUrlApp(uri)) {
                java.util.List<String> segments = uri.getPathSegments();
                this.type = segments.isEmpty() ? uri.getHost() : segments.get(0);
            }
        }
    }

    /**
     * Builds an app link from a base url, a section and a parameter (each added as a path segment
     * when not empty).
     */
    public UniversalLink(String baseUrl, String section, String parameter) {
        // appendPath encodes each segment, so a "/" inside section or parameter stays within one
        // segment.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (section != null && !section.isEmpty()) {
            builder.appendPath(section);
        }
        if (parameter != null && !parameter.isEmpty()) {
            builder.appendPath(parameter);
        }
        this.generatedUrl = builder.build().toString();
        this.type = section;
    }

    /**
     * True for a link with the app's own scheme (anything but a web or file address).
     */
    public static boolean isUrlApp(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        // Content links are also excluded. A string without a scheme is not an app link.
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")
                && !scheme.equalsIgnoreCase("file") && !scheme.equalsIgnoreCase("content");
    }

    /**
     * Opens the link: an app link is handed to this app's own link handlers, any other one to
     * whatever viewer the device has. Nothing happens when nothing can open it.
     */
    public void redirection(Activity activity) {
        if (activity == null || generatedUrl == null || generatedUrl.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(generatedUrl));
        if (type != null && !type.isEmpty()) {
            // A non-empty type restricts the intent to this app; if nothing here handles it, the
            // exception below swallows it.
            intent.setPackage(activity.getPackageName());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no handler for this link
        }
    }
}
