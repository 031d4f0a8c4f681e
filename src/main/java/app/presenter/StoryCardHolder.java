package app.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

/**
 * Holder of a story shown as the single highlighted card: the views the story binders fill in
 * their highlighted form (full title and text, votes, additional info and the important badge).
 */
public class StoryCardHolder extends RecyclerView.ViewHolder {
    public RelativeLayout headerLayout;
    public LinearLayout footerLayout;
    public TextViewEllipsable bodyText;
    public TextViewEllipsable summaryText;
    public GroupStory groupStory;
    public TextViewCF titleText;
    public TextViewCF subtitleText;
    public TextViewCF dateText;
    public TextViewCF counterText;
    public TextViewCF importantButton;
    public ImageView avatarImage;
    public ImageView badgeImage;
    public ImageView lockIcon;
    public ActionsView actionsView;
    public LinearLayout reactionsLayout;
    public LinearLayout additionalInfoView;

    /**
     * Every view field starts null; the creator must assign them before binding, as
     * WallAdapter.createPostHolder does, taking two of them from outside the content binding.
     */
    public StoryCardHolder(View itemView) {
        super(itemView);
    }
}
