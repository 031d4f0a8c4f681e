/*
 * Binds a mood card and drives its vote. bind() shows the big and small images and the HTML title,
 * then creates a MoodView over the card's root view with this object as its callback. When the
 * user picks a mood, MoodView calls onMoodSelected, which sends a vote through DtoRequest with
 * this object receiving the reply. onDto then plays MoodView's result animation, and failureCall
 * brings the icons back. animateIn and animateOut fade the card's own images and title alongside
 * the icons, and onDismissed hands closing to the MoodActions listener.
 */
package app.feed.adapter;

import app.media.ImageLoader;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DtoRequest;
import app.util.DeviceUtils;
import app.util.ImageRequests;
import app.util.ImageUrls;
import app.util.RequestBuilder;
import strings.StringDecoder;

public class MoodCardPresenter implements MoodCardCallback, DtoRequest.DtoCallback {
    private final Mood mood;
    private final Activity activity;
    private final ResponseLogin login;
    private final FeedAdapter.MoodViewHolder binding;
    private final ImageLoader imageLoader;
    private final MoodActions listener;
    /**
     * Created in bind(). onDto and failureCall dereference it, and a vote can only start from a
     * MoodView built there.
     */
    private MoodView moodView;

    public MoodCardPresenter(Activity activity, Mood mood, ResponseLogin login, FeedAdapter.MoodViewHolder binding, ImageLoader imageLoader, MoodActions listener) {
        this.activity = activity;
        this.login = login;
        this.binding = binding;
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.mood = mood;
    }

    /**
     * Unlike the banner version, both paths apply the prefix through ImageUrls.build.
     * Document-type URLs go into a Glide DrawableImageViewTarget through ImageRequests, and only
     * when an activity is present.
     */
    private void loadImage(String url, ImageView imageView, String prefix) {
        imageView.setVisibility(View.VISIBLE);
        if (AppUtils.isDocumentType(url)) {
            final com.bumptech.glide.request.target.DrawableImageViewTarget viewTarget = new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView);
            if (activity != null) {
                ImageRequests.with(activity.getApplicationContext())
                        .load(ImageUrls.build(url, prefix))
                        .into(viewTarget);
            }
        } else {
            imageLoader
                    .forView(imageView)
                    .load(ImageUrls.build(url, prefix), true, true);
        }
    }

    /**
     * The vote carries the login session id, the card id, and the mood type (1 happy, 2 normal, 3
     * sad, as set by MoodView). It also carries the app version code and saved locale. The reply
     * arrives at onDto or failureCall.
     */
    private void submitVote(MoodView.MoodTag tag) {
        final String sessionId = login.getSessionId();

        DtoRequest.fetchDto(RequestBuilder.buildMoodVote(
                sessionId,
                tag.getMoodId(),
                tag.getMoodType(),
                DeviceUtils.getVersionCode(activity),
                DeviceUtils.getSavedLocale(activity)
        ), this);
    }

    @Override
    public void animateIn() {
        // A 100 ms fade from transparent to opaque; fillAfter keeps the final alpha after it ends.
        // One Animation instance is shared by all targets.
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(100);
        animation.setFillAfter(true);

        // Only images that bind() showed are animated, matching its non-empty checks; animateOut
        // uses the same checks.
        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            binding.imageView.startAnimation(animation);
        }
        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            binding.secondaryImage.startAnimation(animation);
        }
        binding.titleText.startAnimation(animation);
    }

    @Override
    public void onDismissed() {
        listener.onClosed();
    }

    @Override
    public void onMoodSelected(MoodView.MoodTag tag) {
        submitVote(tag);
    }

    @Override
    public void animateOut() {
        // A 200 ms fade out, the same length as the icon fade in MoodView.hideIcons, which calls
        // this.
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);

        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            binding.imageView.startAnimation(animation);
        }
        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            binding.secondaryImage.startAnimation(animation);
        }
        binding.titleText.startAnimation(animation);
    }

    public void bind() {
        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            binding.imageView.setVisibility(View.VISIBLE);
            String imageUrl = mood.getCard().getImageBig();
            loadImage(imageUrl, binding.imageView, StringDecoder.decode(-9119869981982077584L));
        } else {
            binding.imageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            binding.secondaryImage.setVisibility(View.VISIBLE);
            String imageUrl = mood.getCard().getImageSmall();
            loadImage(imageUrl, binding.secondaryImage, StringDecoder.decode(-9119870016341815952L));
        } else {
            binding.secondaryImage.setVisibility(View.GONE);
        }

        // Set title
        binding.titleText.setText(AppUtils.trimEnd(Html.fromHtml(mood.getCard().getText())));

        // Hide container if there is no text or secondary image
        if (TextUtils.isEmpty(mood.getCard().getImageSmall()) && TextUtils.isEmpty(mood.getCard().getText())) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        // Each call builds a new MoodView. It looks up its views in the root view, adds its result
        // views to the mood container and loads the three icons straight away.
        moodView = new MoodView(
                activity,
                binding.getRootView(),
                mood.getSettings(),
                mood.getCard().getIdMood(),
                this
        );
    }

    @Override
    public void failureCall(HappyException ex) {
        // On a failed vote, the icons fade back in with their click listeners restored, so the
        // user can pick again.
        moodView.showIcons();
    }

    @Override
    public void onDto(BaseDto dto) {
        // Any successful reply plays the result animation; the DTO's content is not inspected.
        moodView.playResultAnimation();
    }
}
