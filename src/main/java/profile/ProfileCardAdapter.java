/*
 * Pages a profile's cards in a ViewPager, inflating one card layout per page and filling it with
 * the card image, profile image, card name, a user info line and today's date. Each new page
 * replaces the shared binding field, and every layout and binding helper writes into that binding,
 * so they act only on the page being built. The card style picks a left, centered or right
 * arrangement, and each arrangement first sizes the card, background and shadow from the
 * configured card width. Pages are removed from the container on destroy and matched to their
 * views by identity.
 */
package profile;

import com.valtevel.woworker.R;
import app.databinding.ItemProfileCardBinding;

import app.util.AppUtils;
import app.util.DateUtils;
import app.media.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.Calendar;

/**
 * Displays a list of ProfileCard objects in a view pager.
 */
public class ProfileCardAdapter extends PagerAdapter {

    private final Context context;

    private ResponseProfile profile;

    /**
     * Points at the page most recently inflated by instantiateItem; every private helper and
     * layout method writes into it, so they must run only after it has been assigned.
     */
    private ItemProfileCardBinding binding;

    /**
     * Base width from which every card, logo and info-box size below is derived.
     */
    private int cardWidth;
    /**
     * Divisor for the info-box width; a card 900 wide gets a box 600 wide.
     */
    private final double ratio = 1.5;
    private final int titleGap = 10;
    private final int bottomGap = 20;
    private final int thumbSize = 4;
    private final int thumbMargin = 4;
    private final int paddingSide = 20;
    private final int paddingTop = 10;
    private final int barDivisor = 6;

    /**
     * Initial constructor of the adapter.
     * @param context The context used to inflate the cards and load their images.
     * @param cards The profile whose cards are shown.
     * @param cardWidth The width of each card.
     */
    public ProfileCardAdapter(Context context, ResponseProfile cards, int cardWidth) {
        this.context = context;
        this.profile = cards;
        this.cardWidth = cardWidth;

    }

    /**
     * Inflates a fresh card without attaching it, binds it through the shared binding field, then
     * adds and returns the root view, which also serves as the page key compared in
     * isViewFromObject.
     */
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ItemProfileCardBinding.inflate(inflater, collection, false);
        bindCard(position);
        collection.addView(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Gives the card container and background the card width and a height derived from it by
     * proportionalValue with 856 and 540, then sizes and places the shadow and container.
     */
    private void applyDimensions() {
        int cardHeight = com.valtevel.woworker.utils.AppUtils.proportionalValue(this.cardWidth, 856, 540);
        binding.cardContainer.getLayoutParams().width = this.cardWidth;
        binding.cardContainer.getLayoutParams().height = cardHeight;
        binding.cardBackground.getLayoutParams().width = this.cardWidth;
        binding.cardBackground.getLayoutParams().height = cardHeight;
        applyMargins(cardHeight);
    }

    /**
     * Makes the shadow 50 dp wider and 55 dp taller than the card with a -15 bottom margin, and
     * moves the container 18 dp down; the casts require both views to have RelativeLayout
     * parameters.
     */
    private void applyMargins(int cardHeight) {
        binding.cardShadow.getLayoutParams().width = this.cardWidth + AppUtils.dpToPx(50);
        binding.cardShadow.getLayoutParams().height= cardHeight + AppUtils.dpToPx(50 + 5);
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) binding.cardShadow.getLayoutParams();
        params.setMargins(0, 0, 0, -15);
        binding.cardShadow.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) binding.cardContainer.getLayoutParams();
        params.setMargins(0, AppUtils.dpToPx(18), 0, 0);
        binding.cardContainer.setLayoutParams(params);
    }

    /**
     * Removes the page view that instantiateItem returned as its key.
     */
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    /**
     * The page count is the card count of the profile given to the constructor.
     */
    @Override
    public int getCount() {
        return profile.getCards().size();
    }

    /**
     * Identity is enough because the key returned by instantiateItem is the view itself.
     */
    @Override
    public boolean isViewFromObject(View view, Object object)

    {
        return view == object;
    }

    /**
     * Style 0 is left, 1 centered and 2 right; any other value applies no layout, so neither the
     * card sizing nor the logo and info positions are set.
     */
    private void applyStyle(int style) {
        switch (style) {
            case 0:
                layoutLeft();
                break;
            case 1:
                layoutCenter();
                break;
            case 2:
                layoutRight();
                break;
        }
    }

    /**
     * Fills the current binding from the card at this position, applying its style first so sizes
     * and positions are in place before images and text are loaded.
     */
    private void bindCard(int position) {
        ProfileCard card = profile.getCards().get(position);
        applyStyle(card.getStyle());
        ImageLoader.with(context).load(card.getImageUrl()).into(binding.cardImage);

        ImageLoader.with(context).load(profile.getImage()).into(binding.profileImage);

        binding.cardName.setText(card.getName());
        // Only a value of exactly 1 changes the info text color; each page is a fresh inflation,
        // so other cards keep the layout's default color.
        if (card.getWhiteText() == 1) {
            binding.userInfo.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.category_counter_selected));
        }
        // The info line is the profile name, then the last name after a separator when it is
        // present, then the card codes when they are visible.
        StringBuilder text = new StringBuilder();
        text.append(profile.getName());
        if (!TextUtils.isEmpty(profile.getLastName())) {
            text.append(strings.StringDecoder.decode(-9119829987246617232L));
            text.append(profile.getLastName());
        }
        // Codes are shown only when visibility is 1 and at least one code exists; a single code is
        // used as is, while several are joined with a separator appended after each value.
        if (card.getCodeContentVisible() == 1 && card.getCodeContents().size() > 0) {
            String codes;
            if (card.getCodeContents().size() == 1) {
                codes = card.getCodeContents().get(0).getValue();
            } else {
                codes = strings.StringDecoder.decode(-9119829995836551824L);
                for (DefaultContent content : card.getCodeContents()) {
                    codes += content.getValue() + strings.StringDecoder.decode(-9119830000131519120L);
                }
                // Cuts the last three characters off the joined string, which all come after the
                // final value.
                if (!TextUtils.isEmpty(codes)) {
                    codes = codes.substring(0, codes.length() - 3);
                }
            }
            text.append(strings.StringDecoder.decode(-9119830017311388304L));
            text.append(codes);
        }
        binding.userInfo.setText(text);
        // Shows the device's current date in the decoded pattern, not a date taken from the card.
        binding.date.setText(DateUtils.formatDate(Calendar.getInstance().getTime(), strings.StringDecoder.decode(-9119830025901322896L)));

    }

    /**
     * Left style: the logo is a quarter of the width square, inset width/20 from the left and
     * width/10 from the top; a card 900 wide gets a 225 by 225 logo at 45, 90.
     */
    public void layoutLeft() {
        applyDimensions();
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(this.cardWidth / 4, this.cardWidth / 4);
        logoParams.setMargins(this.cardWidth / paddingSide, this.cardWidth / titleGap, 0, 0);
        binding.profileImage.setLayoutParams(logoParams);

        int width = (int) (this.cardWidth / ratio);
        // The info box is width/1.5 by width/6 at the bottom, inset width/20 from the left and
        // width/10 from the bottom: 600 by 150 with insets 45 and 90 for a width of 900.
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(width, this.cardWidth / barDivisor);
        backgroundParams.setMargins(this.cardWidth / paddingSide, 0, 0, this.cardWidth / 10);
        backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        binding.infoContainer.setLayoutParams(backgroundParams);
    }

    /**
     * Centered style: the same logo and info-box sizes as the left style, centered horizontally,
     * with the box content and text centered too.
     */
    public void layoutCenter() {
        applyDimensions();
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(this.cardWidth / 4, this.cardWidth / 4);
        logoParams.setMargins(0, this.cardWidth / 10, 0, 0);
        logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.profileImage.setLayoutParams(logoParams);

        int width = (int) (this.cardWidth / ratio);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(width, this.cardWidth / 6);
        backgroundParams.setMargins(0, 0, 0, this.cardWidth / 10);
        backgroundParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        binding.infoContainer.setLayoutParams(backgroundParams);

        binding.infoContainer.setGravity(Gravity.CENTER);
        binding.userInfo.setGravity(Gravity.CENTER);
    }

    /**
     * Right style mirrors the left style, anchoring logo and info box to the parent's end edge
     * with a width/20 end inset and end-aligned text.
     */
    public void layoutRight() {
        applyDimensions();
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(this.cardWidth / 4, this.cardWidth / 4);
        logoParams.setMargins(0, this.cardWidth / 10, this.cardWidth / paddingSide, 0);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        binding.profileImage.setLayoutParams(logoParams);

        int width = (int) (this.cardWidth / ratio);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(width, this.cardWidth / 6);
        backgroundParams.setMargins(0, 0, this.cardWidth / paddingSide, this.cardWidth / 10);
        backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        binding.infoContainer.setLayoutParams(backgroundParams);

        binding.infoContainer.setGravity(Gravity.END);
        binding.userInfo.setGravity(Gravity.END);
    }
}
