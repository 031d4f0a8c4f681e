/*
 * Shows a RecyclerView list of skills followed by one footer row, where each skill row has a name,
 * a validation count label, an action icon and a horizontal bar whose fill follows the number of
 * validations. Binding builds the bar fill fresh for each row. onViewAttachedToWindow then hides
 * that fill and, for rows further down than any seen before, grows its layout weight from zero
 * with an ObjectAnimator through the weight wrapper. Clicks on the row go to listenerValidations
 * and clicks on the icon go to listenerAction, and both can read the bound Skill back from the
 * clicked view's tag.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import app.databinding.FooterSkillBinding;
import app.databinding.ItemSkillBinding;

import app.util.LanguageManager;
import app.util.RandomNameProvider;
import strings.StringDecoder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public class ProfileSkillsAdapter extends RecyclerView.Adapter {
  /**
   * The list passed in is stored as given, not copied, and position data.size() is always the
   * footer.
   */
  private ArrayList<Skill> data;
  private RandomNameProvider colorExtractor;
  private static final int TYPE_ITEM = 1;
  private static final int TYPE_FOOTER = 2;
  private final LayoutInflater mInflater;
  /**
   * Highest adapter position whose bar has been animated. It starts at -1 so that a row at
   * position 0 animates too.
   */
  private int lastPosition = -1;
  private View.OnClickListener listenerAction;
  private View.OnClickListener listenerValidations;
  private Context context;
  private boolean myProfile;
  private ResponseLogin userData;

  public ProfileSkillsAdapter(Context context, ResponseLogin userData, ArrayList<Skill> data, View.OnClickListener listenerAction, View.OnClickListener listenerValidations, boolean myProfile) {
    mInflater = LayoutInflater.from(context);
    this.context = context;
    this.userData = userData;
    this.data = data;
    this.listenerAction = listenerAction;
    this.listenerValidations = listenerValidations;
    colorExtractor = new RandomNameProvider();
    this.myProfile = myProfile;
  }

  /**
   * Builds the coloured fill with width 0 and a layout weight equal to percentage, so the weight
   * sets its width inside the LinearLayout container. Radii pairs run top-left, top-right,
   * bottom-right, bottom-left. Below 1 only the left corners are rounded, so the fill ends square;
   * at exactly 1 all four corners are rounded.
   */
  private LinearLayout createPercentageLayoutColor(Skill skill, float percentage) {
    float radius;

    LinearLayout layout = new LinearLayout(context);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, percentage);
    layout.setLayoutParams(params);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    GradientDrawable shape = new GradientDrawable();

    String color = getRandomColor(skill.getName());
    shape.setColor(Color.parseColor(color));

    if (percentage < 1f) {
      radius = 50.0f;
      shape.setCornerRadii(new float[] { radius, radius, 0, 0, 0, 0, radius, radius });
    } else {
      radius = 50.0f;
      shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
    }
    layout.setBackground(shape);
    return layout;
  }

  private String getRandomColor(String seed) {
    return colorExtractor.pickName(context, seed);
  }

  @Override
  public int getItemCount() {
    // One extra row is added for the footer, so an empty list shows only the footer at position 0.
    return data.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    //FOOTER
    if (data.size() == position) {
      return TYPE_FOOTER;
    }
    return TYPE_ITEM;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof AppViewHolder) {
      AppViewHolder currentVH = (AppViewHolder) holder;
      Skill skill = data.get(position);
      // The skill is tagged on both the row root and the icon so the shared listeners can tell
      // which skill was clicked.
      currentVH.setTag(skill);
      currentVH.actionSkill.setTag(skill);
      currentVH.skillName.setText(skill.getName());
      // Null or empty validations fall through to a single translated label instead of the count.
      if (skill.getValidations() != null && skill.getValidations().size() > 0) {
        ArrayList validations = skill.getValidations();
        currentVH.skillValidations.setText(LanguageManager.translate(StringDecoder.decode(-9119820491073925776L)) + StringDecoder.decode(-9119820546908500624L) + validations.size() + StringDecoder.decode(-9119820555498435216L) + LanguageManager.translate(StringDecoder.decode(-9119820564088369808L)));
      } else {
        currentVH.skillValidations.setText(LanguageManager.translate(StringDecoder.decode(-9119820649987715728L)));
      }

      // When the config turns interaction off, the icon is made INVISIBLE rather than GONE, so the
      // row keeps its space.
      if (userData.getConfig().isInteractiveEnabled()) {
        currentVH.actionSkill.setVisibility(View.VISIBLE);
        if (!myProfile) {
          // On another user's profile the icon shows as selected when getValidated() is 1; on the
          // user's own profile it is a delete icon. Both cases use listenerAction, so that
          // listener has to work out which case applies.
          if (skill.getValidated() == 1) {
            currentVH.actionSkill.setImageResource(R.drawable.ico_market_fav_selected);
          } else {
            currentVH.actionSkill.setImageResource(R.drawable.ico_market_fav);
          }
          currentVH.actionSkill.setOnClickListener(listenerAction);
        } else {
          currentVH.actionSkill.setImageResource(R.drawable.ico_resource_menu_delete);
          currentVH.actionSkill.setOnClickListener(listenerAction);
        }
      } else {
        currentVH.actionSkill.setVisibility(View.INVISIBLE);
      }
      int validationCount = skill.getValidations() != null ? skill.getValidations().size() : 0;
      // Ten validations fill the bar: 3 gives 0.3, and 14 gives 1.4, which is then capped to 1.
      float percentage = (float) validationCount / 10;
      percentage = percentage > 1f ? 1f : percentage;
      // Holders are reused, so the old fill is removed before the new one is added.
      // onViewAttachedToWindow expects the fill to be child 0.
      currentVH.percentageContainer.removeAllViews();
      currentVH.percentageContainer.addView(createPercentageLayoutColor(skill, percentage));
      GradientDrawable shape = new GradientDrawable();
      int color = Color.parseColor(getRandomColor(skill.getName()));
      // The track behind the fill gets the colour picked for the same skill name with alpha 25 of
      // 255, a faint tint, and all four corners rounded.
      shape.setColor(ColorUtils.setAlphaComponent(color, 25));
      shape.setCornerRadii(new float[]{50.0f, 50.0f, 50.0f, 50.0f, 50.0f, 50.0f, 50.0f, 50.0f});
      currentVH.percentageContainer.setBackground(shape);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == TYPE_ITEM) {
      ItemSkillBinding binding = ItemSkillBinding.inflate(mInflater, parent, false);
      // The listener is set once per created holder, not on every bind; the tag set at bind time
      // tells it which skill was clicked.
      binding.getRoot().setOnClickListener(listenerValidations);
      return new AppViewHolder(binding);
    } else {
      FooterSkillBinding binding = FooterSkillBinding.inflate(mInflater, parent, false);
      return new FooterHolder(binding);
    }
  }

  // Clase auxiliar para hacer la animación suavemente
  public class ViewWeightAnimationWrapper {
    private View view;

    /**
     * Only LinearLayout.LayoutParams carry a weight, so other params are rejected up front and the
     * casts in the accessors cannot fail.
     */
    public ViewWeightAnimationWrapper(View view) {
      if (!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
        throw new IllegalArgumentException(StringDecoder.decode(-9119819859713733264L));
      }
      this.view = view;
    }

    public float getWeight() {
      return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    public void setWeight(float weight) {
      // A detached view is skipped. Calling requestLayout on the parent makes the new weight get
      // measured.
      if (view.getParent() != null) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = weight;
        view.getParent().requestLayout();
      }
    }
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    if (holder instanceof AppViewHolder) {
      final AppViewHolder currentHolder = (AppViewHolder) holder;
      final LinearLayout layout = (LinearLayout) currentHolder.percentageContainer.getChildAt(0);
      // The fill is hidden first so it does not flash at full width before the delayed animation
      // starts.
      layout.setVisibility(View.INVISIBLE);
      // Only rows at a higher position than any animated before get the animation; rows scrolled
      // back into view show at once.
      if (currentHolder.getPosition() > lastPosition) {
        // Delay para la animación
        layout.getHandler().postDelayed(new Runnable() {
          @Override
          public void run() {
            layout.setVisibility(View.VISIBLE);
            // Animates the wrapper's named property from 0 up to the weight set at bind time over
            // 400 ms. It starts 200 ms after attach and slows toward the end.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(new ViewWeightAnimationWrapper(layout), StringDecoder.decode(-9119820048692294288L), 0f, ((LinearLayout.LayoutParams) layout.getLayoutParams()).weight);
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
          }
        }, 200);
        lastPosition = currentHolder.getPosition();
      } else {
        layout.setVisibility(View.VISIBLE);
      }
    }
  }

  public static class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(FooterSkillBinding binding) {
      super(binding.getRoot());
    }
  }

  public static class AppViewHolder extends RecyclerView.ViewHolder {
    private final View view;
    TextViewCF skillName;
    TextViewCF skillValidations;
    ImageView actionSkill;
    LinearLayout percentageContainer;

    public AppViewHolder(ItemSkillBinding binding) {
      super(binding.getRoot());
      this.view = binding.getRoot();
      skillName = binding.skillName;
      skillValidations = binding.skillValidations;
      actionSkill = binding.actionSkill;
      percentageContainer = binding.percentageContainer;
    }

    public Object getTag() {
      return view.getTag();
    }

    public void setTag(Object tag) {
      view.setTag(tag);
    }
  }

  /**
   * Replaces the list and rebinds every row. lastPosition keeps its value, so rows at or below it
   * show their bars without animating again.
   */
  public void setData(ArrayList<Skill> data) {
    this.data = data;
    notifyDataSetChanged();
  }
}
