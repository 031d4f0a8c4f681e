/*
 * Describes one tab icon by position and title, either with a width and height or with a drawable.
 * The sized constructor leaves the icon null until setIcon, and the drawable one leaves width and
 * height at 0. An entry starts enabled.
 */
package app.tabs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class IconEntry {

    private int width;
    private int height;
    private int position;
    private String title;
    private Bitmap bitmap;
    private Drawable icon;
    private boolean enabled = true;

    public int getWidth() {
        return width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public IconEntry(int position, String title, int width, int height) {
        this.position = position;
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public IconEntry(int position, String title, Drawable icon) {
        this.position = position;
        this.title = title;
        this.icon = icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
