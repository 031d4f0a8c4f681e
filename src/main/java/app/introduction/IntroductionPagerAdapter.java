/*
 * Shows a list of working-hour cards in a ViewPager, with one inflated card view per page.
 * instantiateItem binds the card's image and text and adds the root view to the container. It
 * returns that same view as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it. Tapping a card's image opens it full screen as a one-item gallery.
 */
package app.introduction;

import com.valtevel.woworker.R;
import app.databinding.WorkingHourItemBinding;

import app.media.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class IntroductionPagerAdapter extends PagerAdapter {

  private final Context context;

  /**
   * Untyped list whose elements are cast to WorkingHourCard in instantiateItem; getCount is its
   * size.
   */
  private final ArrayList cards;

  public IntroductionPagerAdapter(Context context, ArrayList cards) {
    this.context = context;

    this.cards = cards;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    WorkingHourItemBinding binding = WorkingHourItemBinding.inflate(LayoutInflater.from(container.getContext()), null, false);
    WorkingHourCard card = (WorkingHourCard) cards.get(position);

    // Image loading is skipped without a context; a failed load shows the introduction placeholder
    // drawable instead.
    if (context != null) {
      ImageLoader.with(context.getApplicationContext()).load(card.getImageUrl()).apply(new RequestOptions().error(R.drawable.introduction_placeholder)).into(binding.image);
    }

    binding.image.setOnClickListener(view -> openFullScreen(card, binding, view));
    binding.text.setText(card.getText());

    // The page view must be added to the container before it is returned, as PagerAdapter requires
    // of instantiateItem.
    container.addView(binding.getRoot(), 0);
    return binding.getRoot();
  }

  private void openFullScreen(WorkingHourCard card, WorkingHourItemBinding binding, View view) {
    ArrayList images = new ArrayList<MultimediaFile>();
    images.add( new MultimediaFile( card.getImageUrl(), AppUtils.getFileNameWithoutExtension( card.getImageUrl()),true));
    // The stored context is cast to Activity, so the adapter must be built with an Activity for
    // taps to work.
    FullScreenImageGalleryActivity.start( (Activity) context, images,binding.image, false,0,0);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return cards.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
