/*
 * Adapts a list of OptionItem objects for an Android dropdown. The collapsed view shows the chosen
 * item's label with no left padding and in the app's primary color, while dropdown rows show plain
 * labels. Every method reads the list given to the constructor directly, so each element must be
 * an OptionItem and the layout resource must produce a TextView, or the casts throw.
 */
package app.groupdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter {
    private ArrayList items;
    private Context context;

    public CategoryAdapter(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public OptionItem getItem(int position) {
        return (OptionItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(((OptionItem) items.get(position)).getLabel());
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setPadding(0,label.getPaddingTop(),label.getPaddingRight(),label.getPaddingBottom());
        label.setText(((OptionItem) items.get(position)).getLabel());
        label.setTextColor(AppUtils.primaryColor);
        return label;
    }
}
