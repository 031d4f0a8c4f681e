/*
 * A LinearLayout that inflates its icon-and-text layout into itself and styles it with the app's
 * primary color: a tinted icon and a rounded, outlined, translucent background. Construction runs
 * initViews, which fills the ViewHolder that setIcon, setText and subclasses then use.
 */
package app.story2;

import app.databinding.IconTextButtonBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class IconTextButton extends LinearLayout {

  /**
   * Assigned in initViews during construction, so it is null only while the superclass constructor
   * runs; every setter dereferences it.
   */
  protected ViewHolder views;

  public IconTextButton(Context context) {
    super(context);
    // Runs inside the constructor, so an override in a subclass executes before that subclass's
    // own field initializers and constructor body.
    initViews();
  }

  protected void initViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120101223021294224L));
    // With attachToParent true, the inflated views become children of this LinearLayout instead of
    // being returned detached.
    IconTextButtonBinding inflated = IconTextButtonBinding.inflate(inflater, this, true);
    views = new ViewHolder(inflated);
    views.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    // Each button gets a new drawable: the fill is the primary color at 0.1 alpha, with 4dp
    // corners and a 1dp outline in the full color.
    GradientDrawable background = new GradientDrawable();
    background.setColor(AppUtils.withAlpha(AppUtils.primaryColor, 0.1f));
    background.setCornerRadius(app.util.AppUtils.dpToPx(4));
    background.setStroke(app.util.AppUtils.dpToPx(1), AppUtils.primaryColor);
    views.root.setBackground(background);
  }

  public void setIcon(final @DrawableRes int icon) {
    views.icon.setImageDrawable(getContext().getResources().getDrawable(icon));
  }

  public void setText(final String text) {
    views.text.setText(text);
  }

  /**
   * Overload that keeps any spans on the text, unlike the String version.
   */
  public void setText(final Spannable text) {
    views.text.setText(text);
  }

  /**
   * Copies the three binding views into plain fields, so subclasses reach them without the
   * generated binding class.
   */
  public static class ViewHolder {
    public LinearLayout root;
    public ImageView icon;
    public TextViewCF text;

    public ViewHolder(IconTextButtonBinding binding) {
      // The container is the view that receives the rounded background in initViews.
      root = binding.container;
      icon = binding.icon;
      text = binding.text;
    }
  }
}
