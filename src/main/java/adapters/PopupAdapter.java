package adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PopupOption;

import java.util.ArrayList;

import app.media.ImageLoader;
import app.util.ImageUrls;

/**
 * Rows of a popup menu: for a PopupOption its title in its text colour between its left and right
 * icons, for any other item its text. With a background each row is drawn as a rounded cell.
 */
public class PopupAdapter extends ArrayAdapter<Object> {

    private final int layoutRes;
    /**
     * Passed with an icon address to ImageUrls.build when the icon is not a resource number.
     */
    private final String keyTitle;
    private final boolean hasBackground;

    public PopupAdapter(Context context, int layoutRes, ArrayList items, String keyTitle, boolean hasBackground) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.keyTitle = keyTitle;
        this.hasBackground = hasBackground;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        TextView title = view.findViewById(R.id.popup_title);
        ImageView leftIcon = view.findViewById(R.id.popup_left_icon);
        ImageView rightIcon = view.findViewById(R.id.popup_right_icon);

        if (hasBackground) {
            // Set both ways so a recycled row keeps no stale background.
            view.setBackgroundResource(R.drawable.common_rounded_cell);
        } else {
            view.setBackground(null);
        }

        Object item = getItem(position);
        if (item instanceof PopupOption) {
            PopupOption option = (PopupOption) item;
            title.setText(option.getTitle());
            // A text colour of 0 leaves the title's current colour.
            if (option.getTextColor() != 0) {
                title.setTextColor(option.getTextColor());
            }
            bindIcon(leftIcon, option.getLeftIcon(), option.getIconColor());
            bindIcon(rightIcon, option.getRightIcon(), option.getIconColor());
        } else {
            // Any other item shows its string form; a null item shows "null".
            title.setText(String.valueOf(item));
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A number is a drawable of the app, anything else the address of an image.
     */
    private void bindIcon(ImageView view, String icon, int color) {
        if (TextUtils.isEmpty(icon)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        try {
            // Digits only are taken as a drawable id; a failed parse means an image address.
            view.setImageResource(Integer.parseInt(icon));
        } catch (NumberFormatException e) {
            ImageLoader.getInstance(getContext()).forView(view).load(ImageUrls.build(icon, keyTitle));
        }
        if (color != 0) {
            // An icon colour of 0 clears the tint, so a recycled view keeps no previous one.
            view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.clearColorFilter();
        }
    }
}
