/*
 * Runs the three-choice mood picker inside a card's root view. The constructor finds the icon and
 * label views, adds a hidden result text and result icon to the mood container, loads the three
 * icons and tags each with its mood type. A tap loads the chosen icon into the result icon and
 * fades out the choices and the card through hideIcons. It then flies the result icon from the
 * tapped spot to the centre, and only when that animation ends does onMoodSelected reach the
 * callback. The owner then calls playResultAnimation on success, which ends with onDismissed one
 * second later, or showIcons on failure to restore the choices.
 */
package app.feed.adapter;

import app.media.ImageLoader;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MoodSettings;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import strings.StringDecoder;

public class MoodView {
    private final Activity activity;
    private final ImageLoader imageLoader;
    private final MoodSettings settings;
    /**
     * Found or created in bindViews; resultText and resultIcon are built there and added to this
     * container.
     */
    private RelativeLayout container;
    private ImageView happyIcon;
    private ImageView normalIcon;
    private ImageView sadIcon;
    private TextView happyLabel;
    private TextView normalLabel;
    private TextView sadLabel;
    private TextView resultText;
    private ImageView resultIcon;
    private final View rootView;
    private final MoodCardCallback callback;
    /**
     * Passed into every MoodTag as its mood id.
     */
    private final int cardId;

    public MoodView(Activity activity, View rootView, MoodSettings settings, int cardId, MoodCardCallback callback) {
        this.activity = activity;
        this.rootView = rootView;
        this.settings = settings;
        // Each MoodView gets its own ImageLoader built from the activity.
        this.imageLoader = new ImageLoader(activity);
        this.cardId = cardId;
        this.callback = callback;
        // setup() runs inside the constructor, so the views are bound and the icons are loading as
        // soon as the object exists.
        setup();
    }

    private void setup() {
        bindViews();
        populate();
    }

    private void bindViews() {
        container   = (RelativeLayout) rootView.findViewById(R.id.mood_container);
        happyIcon   = (ImageView) rootView.findViewById(R.id.happy_image_view);
        normalIcon  = (ImageView) rootView.findViewById(R.id.normal_image_view);
        sadIcon     = (ImageView) rootView.findViewById(R.id.sad_image_view);
        happyLabel  = (TextView) rootView.findViewById(R.id.happy_text_view);
        normalLabel = (TextView) rootView.findViewById(R.id.normal_text_view);
        sadLabel    = (TextView) rootView.findViewById(R.id.sad_text_view);

        // Create result placeholders
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Centred in the mood container, like the result icon below.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Result
        resultText = new TextView(activity);
        // The text comes from LanguageManager for a decoded key and stays INVISIBLE until
        // playResultAnimation shows it.
        resultText.setText(LanguageManager.translate(StringDecoder.decode(-9119868740736529040L)));
        resultText.setTypeface(resultText.getTypeface(), Typeface.BOLD_ITALIC);
        resultText.setLayoutParams(layoutParams);
        resultText.setTextAppearance(activity, R.style.TextStoryCaptionStyle);
        resultText.setVisibility(View.INVISIBLE);

        // Icon
        layoutParams = new RelativeLayout.LayoutParams(
                DeviceUtils.dpToPx(110),
                DeviceUtils.dpToPx(110)
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A 110 dp square, also centred, kept invisible until showResult loads an icon into it.
        resultIcon = new ImageView(activity);
        resultIcon.setLayoutParams(layoutParams);
        resultIcon.setVisibility(View.INVISIBLE);
        // Both placeholders are added after the existing children, so RelativeLayout draws them on
        // top of the icons.
        container.addView(resultText);
        container.addView(resultIcon);
    }

    private void loadIcon(String imageUrl, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        imageLoader
                .forView(imageView)
                .load(imageUrl, true, true);
    }

    /**
     * Fades icons and labels out over 200 ms and removes the icon click listeners, so further taps
     * do nothing until showIcons sets them again. callback.animateOut fades the card images at the
     * same time.
     */
    private void hideIcons() {
        Animation HIDE_ANIMATION = new AlphaAnimation(1f, 0f);
        HIDE_ANIMATION.setDuration(200);
        HIDE_ANIMATION.setFillAfter(true);
        callback.animateOut();

        happyIcon.startAnimation(HIDE_ANIMATION);
        happyIcon.setOnClickListener(null);
        normalIcon.startAnimation(HIDE_ANIMATION);
        normalIcon.setOnClickListener(null);
        sadIcon.startAnimation(HIDE_ANIMATION);
        sadIcon.setOnClickListener(null);

        happyLabel.startAnimation(HIDE_ANIMATION);
        normalLabel.startAnimation(HIDE_ANIMATION);
        sadLabel.startAnimation(HIDE_ANIMATION);
    }

    /**
     * Both locations are in screen pixels, and the translation runs from their difference to zero,
     * so the icon starts over the tapped view and settles in its own centred place. Example: a
     * sender at (100, 800) and the result icon at (300, 600) give deltaX = -200 and deltaY = 200,
     * so the icon starts 200 px left and 200 px lower.
     */
    private void animateResultFrom(final MoodTag tag, View sender) {
        int[] originLocation = new int[2]; // x, y
        sender.getLocationOnScreen(originLocation);
        int[] destinationLocation = new int[2]; // x, y
        resultIcon.getLocationOnScreen(destinationLocation);

        int deltaY = originLocation[1] - destinationLocation[1];
        int deltaX = originLocation[0] - destinationLocation[0];

        Animation translate = new TranslateAnimation(deltaX, 0, deltaY, 0);
        translate.setDuration(700);

        // Grows from half size; with no pivot given, it scales about the view's top-left corner.
        Animation scale = new ScaleAnimation(0.5f, 1, 0.5f, 1);
        scale.setDuration(700);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(translate);
        animationSet.setFillAfter(true);
        // The 200 ms offset lets the hide fade finish first; the shared overshoot interpolator
        // makes the icon pass its target slightly and settle back.
        animationSet.setStartOffset(200);
        animationSet.setInterpolator(new OvershootInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The vote is sent only after the flight ends, by way of the callback.
                callback.onMoodSelected(tag);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        resultIcon.startAnimation(animationSet);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when setup() attaches it in populate().
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The MoodTag set in populate().
            MoodTag tag = (MoodTag) v.getTag();
            // showResult runs first, so the result icon is made visible and has its image before
            // the flight animation starts.
            showResult(tag);
            playSelection(tag, v);
        }
    };

    private void showResult(MoodTag tag) {
        loadIcon(tag.getIconUrl(), resultIcon);
    }

    private void playSelection(MoodTag tag, View sender) {
        hideIcons();
        animateResultFrom(tag, sender);
    }

    /**
     * Undoes hideIcons after a failed vote. It fades icons and labels in over 100 ms, reattaches
     * the click listeners and tells the callback to fade the card in. It then fades the result
     * icon out and clears its image.
     */
    public void showIcons() {
        Animation SHOW_ANIMATION = new AlphaAnimation(0f, 1f);
        SHOW_ANIMATION.setDuration(100);
        SHOW_ANIMATION.setFillAfter(true);
        callback.animateIn();

        happyIcon.startAnimation(SHOW_ANIMATION);
        happyIcon.setOnClickListener(iconClickListener);
        normalIcon.startAnimation(SHOW_ANIMATION);
        normalIcon.setOnClickListener(iconClickListener);
        sadIcon.startAnimation(SHOW_ANIMATION);
        sadIcon.setOnClickListener(iconClickListener);

        happyLabel.startAnimation(SHOW_ANIMATION);
        normalLabel.startAnimation(SHOW_ANIMATION);
        sadLabel.startAnimation(SHOW_ANIMATION);

        // Animate result hide
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);

        resultIcon.startAnimation(animation);
        resultIcon.setImageDrawable(null);
    }

    public void playResultAnimation() {
        // The first time the text is shown since bindViews left it INVISIBLE.
        resultText.setVisibility(View.VISIBLE);

        // The result icon fades out over 200 ms while the text appears.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        resultIcon.startAnimation(alphaAnimation);

        // Alpha + rotate animation
        alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        // Rotates from -60 degrees to upright about the text's own centre, at 0.5 of its width and
        // height.
        Animation rotateAnimation = new RotateAnimation(-60.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(700);

        // Make set of the two previous animations
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(rotateAnimation);
        // The set's 700 ms duration is applied to both child animations.
        animationSet.setDuration(700);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Runnable mPendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        callback.onDismissed();
                    }
                };

                // Notifies the callback one second after the animation ends
                new Handler().postDelayed(mPendingRunnable, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        resultText.startAnimation(animationSet);
    }

    /**
     * Loads all three icons, wires the shared click listener and tags each icon.
     */
    public void populate() {
        loadIcon(settings.getHappyIcon(), happyIcon);
        loadIcon(settings.getNormalIcon(), normalIcon);
        loadIcon(settings.getSadIcon(), sadIcon);

        happyIcon.setOnClickListener(iconClickListener);
        normalIcon.setOnClickListener(iconClickListener);
        sadIcon.setOnClickListener(iconClickListener);

        // Labels are hidden only when all three titles are empty. If any title is set, all three
        // are filled, empty ones included.
        if (TextUtils.isEmpty(settings.getHappyTitle()) &&
                TextUtils.isEmpty(settings.getNormalTitle()) &&
                TextUtils.isEmpty(settings.getSadTitle())) {
            happyLabel.setVisibility(View.GONE);
            normalLabel.setVisibility(View.GONE);
            sadLabel.setVisibility(View.GONE);
        } else {
            happyLabel.setText(settings.getHappyTitle());
            normalLabel.setText(settings.getNormalTitle());
            sadLabel.setText(settings.getSadTitle());
        }

        // Mood type 1 is happy, 2 normal and 3 sad. Every tag uses the card id as its mood id and
        // the icon URL that showResult later loads.
        happyIcon.setTag(new MoodTag(cardId, settings.getHappyIcon(), 1));
        normalIcon.setTag(new MoodTag(cardId, settings.getNormalIcon(), 2));
        sadIcon.setTag(new MoodTag(cardId, settings.getSadIcon(), 3));
    }

    /**
     * Per-icon data read on tap: the card id, the icon URL shown as the result and the mood type
     * sent with the vote.
     */
    public class MoodTag {
        private int moodId;
        private int moodType;
        private String iconUrl;

        public MoodTag(int moodId, String iconUrl, int moodType) {
            this.moodId = moodId;
            this.iconUrl = iconUrl;
            this.moodType = moodType;
        }

        public int getMoodId() {
            return moodId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getMoodType() {
            return moodType;
        }
    }
}
