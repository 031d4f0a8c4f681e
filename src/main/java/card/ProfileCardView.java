package card;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;

import app.util.LanguageManager;
import app.wall.StoryViewBinder;

/**
 * The card of options on the user's own profile: one row per section the profile gives access to
 * (cards, documents, private posts, awards, expenses, vacations and requests, evaluations,
 * signatures, processes and the external contents). A tap on a row hands the row to the
 * listener, which opens that section from it.
 */
public class ProfileCardView extends LinearLayout {
    private final Activity activity;
    private final StoryViewBinder listener;

    public ProfileCardView(Context context, Activity activity, ResponseProfile profile, ResponseLogin login,
                           StoryViewBinder listener) {
        super(context);
        this.activity = activity;
        this.listener = listener;
        setOrientation(VERTICAL);
        // Rows are built in the constructor, so profile must not be null.
        updateData(profile, login);
    }

    /**
     * Rebuilds the rows for the profile.
     */
    public void updateData(ResponseProfile profile, ResponseLogin login) {
        // Starting from no rows lets updateData be called again without duplicating rows.
        removeAllViews();
        // A null or empty card list hides the row, the same as for documents below.
        if (profile.getCards() != null && !profile.getCards().isEmpty()) {
            // Each row opens through the StoryViewBinder method given here. The method names do
            // not follow the sections, so keep each pairing exactly as it stands.
            addRow("PROFILE_CARDS", listener::bindLikes);
        }
        if (profile.getDocuments() != null && !profile.getDocuments().isEmpty()) {
            addRow("PROFILE_DOCUMENTS", listener::bindAuthor);
        }
        if (profile.isPrivatePostEnable()) {
            addRow("PRIVATE_POSTS", listener::bindImage);
        }
        // Either assigned awards or enabled convertibles is enough to show the awards row.
        if (profile.isHasAssignedAwards() || profile.isConvertiblesEnabled()) {
            addRow("AWARDS", listener::bindDate);
        }
        if (profile.isExpenses()) {
            addRow("EXPENSES", listener::bindTags);
        }
        // Labour access adds two rows together: vacations, then requests.
        if (profile.isLaborEnable()) {
            addRow("VACATIONS", listener::bindLocation);
            addRow("REQUESTS", listener::bindFooter);
        }
        if (profile.isEvaluatedEnable()) {
            addRow("MY_EVALUATIONS", listener::bindComments);
        }
        if (profile.isEvaluatorEnable()) {
            addRow("EVALUATIONS_TO_DO", listener::bindLink);
        }
        if (profile.isReviewerEnable()) {
            addRow("EVALUATIONS_TO_REVIEW", listener::bindShare);
        }
        if (profile.getNumSign() > 0) {
            addRow("DIGITAL_SIGN", listener::bindPoll);
        }
        // The processes row appears for every profile.
        addRow("PROCESSES", listener::setupHeader);
        ArrayList contents = profile.getExternalContents();
        if (contents != null) {
            for (Object item : contents) {
                final ExternalContent content = (ExternalContent) item;
                // External content names are shown untranslated. Each lambda holds its own
                // content, so a row opens the right one.
                addRow(content.getName(), false, row -> listener.bindExternal(row, content));
            }
        }
    }

    private interface RowAction {
        void open(RelativeLayout row);
    }

    private void addRow(String titleKey, RowAction action) {
        addRow(titleKey, true, action);
    }

    private void addRow(String title, boolean translate, RowAction action) {
        // A row with an empty title is skipped, for example an external content with no name.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        RelativeLayout row = new RelativeLayout(getContext());
        int padding = ViewUtils.dpToPx(12);
        row.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(getContext());
        // The generated id is needed because the text is placed with END_OF this icon.
        icon.setId(View.generateViewId());
        icon.setImageResource(R.drawable.ic_profile_option);
        // SRC_ATOP tints the drawable's visible pixels with the primary colour and leaves its
        // shape as it is.
        icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        int size = ViewUtils.dpToPx(24);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(icon, iconParams);

        TextView text = new TextView(getContext());
        text.setText(translate ? LanguageManager.translate(title) : title);
        text.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.END_OF, icon.getId());
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.setMarginStart(padding);
        row.addView(text, textParams);

        // The action gets the row that was tapped, which external contents pass on with their
        // content.
        row.setOnClickListener(v -> action.open(row));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
