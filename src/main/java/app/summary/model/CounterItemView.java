/*
 * One counter cell of the profile menu. It inflates its layout into itself and uses the item's int
 * as its view id. It shows the item's description as the primary-coloured number and its name,
 * lowercased, as the label, and forwards clicks to the given listener. Setters later change the
 * number, label, number colour and rounded background.
 */
package app.summary.model;

import app.databinding.CounterItemBinding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class CounterItemView extends LinearLayout {
   private CounterItemBinding binding;
   private CounterItem item;
   private Context context;
   private View.OnClickListener clickListener;

   public CounterItemView(Context context, CounterItem item, View.OnClickListener clickListener) {
      super(context);
      this.context = context;
      this.item = item;
      this.clickListener = clickListener;
      this.bindViews();
   }

   private void bindViews() {
      LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(StringDecoder.decode(-9120089794113319568L));
      this.binding = CounterItemBinding.inflate(inflater, this, true);
      // The id lets ProfileMenuView find this cell again with findViewById.
      this.setId(this.item.getItemId());
      this.binding.numberText.setTextColor(AppUtils.primaryColor);
      this.binding.numberText.setText(this.item.getDescription());
      this.binding.labelText.setText(this.item.getName().toLowerCase());
      this.setOnClickListener(this.clickListener);
   }

   public void setRoundedBackground(int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft, int color) {
      GradientDrawable gradient = new GradientDrawable();
      gradient.setColor(color);
      // GradientDrawable takes eight values, an x and a y radius per corner, clockwise from
      // top-left; each corner here uses one radius for both.
      gradient.setCornerRadii(
         new float[]{
            (float)radiusTopLeft,
            (float)radiusTopLeft,
            (float)radiusTopRight,
            (float)radiusTopRight,
            (float)radiusBottomRight,
            (float)radiusBottomRight,
            (float)radiusBottomLeft,
            (float)radiusBottomLeft
         }
      );
      this.binding.container.setBackground(gradient);
   }

   public void setNumberBox(int count) {
      // Replaces the number text set at bind time; e.g. a count of 5 shows as "5".
      this.binding.numberText.setText(String.valueOf(count));
   }

   public void setNumberBoxColor(int color) {
      this.binding.numberText.setTextColor(color);
   }

   public void setTextBox(String text) {
      // Lowercased with the default locale, matching the label set in bindViews.
      this.binding.labelText.setText(text.toLowerCase());
   }

   public void setTextBoxColor(String colorHex) {
      this.binding.labelText.setText(colorHex);
   }
}
