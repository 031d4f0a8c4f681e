package app.header;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Header of the survey row: the closing date, the survey's document links and the button that
 * starts (or continues) answering. Each link view carries its URL as its tag, so one listener
 * serves them all.
 */
public class SurveyHeaderView extends LinearLayout {

    /**
     * @param sent          the survey was already sent from this device; the document of the
     *                      user's iteration is offered only then
     * @param startListener starts answering the survey
     * @param linkListener  opens the URL held in the clicked view's tag
     */
    public SurveyHeaderView(Activity activity, ResponseSurvey survey, boolean sent,
                            View.OnClickListener startListener, View.OnClickListener linkListener) {
        // Rows are stacked top to bottom in the order they are added: date, links, then the start
        // button.
        super(activity);
        setOrientation(VERTICAL);

        // Without a closing date no date row is added. The stored value is read as UTC before
        // formatting.
        if (!TextUtils.isEmpty(survey.getDateEnd())) {
            TextView dateEnd = new TextView(activity);
            dateEnd.setText(DateUtils.formatUtcDate(survey.getDateEnd()));
            addView(dateEnd);
        }

        // The survey's own document is offered whether or not it was sent; addLink drops it when
        // its URL is empty.
        addLink(activity, survey.getDocumentTitle(), survey.getDocumentUrl(), linkListener);
        if (sent) {
            addLink(activity, survey.getIterationDocumentTitle(), survey.getIterationDocumentUrl(), linkListener);
        }

        // A finished survey gets no start button, so startListener is never attached then.
        if (!survey.isFinished()) {
            Button start = new Button(activity);
            start.setText(LanguageManager.translate(activity.getString(R.string.survey_header_start)));
            start.setTextColor(AppUtils.primaryColor);
            start.setOnClickListener(startListener);
            addView(start);
        }
    }

    /**
     * A link row shows the title, or the URL itself when there is no title; an empty URL adds
     * nothing.
     */
    private void addLink(Activity activity, String title, String url, View.OnClickListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TextView link = new TextView(activity);
        link.setText(TextUtils.isEmpty(title) ? url : title);
        link.setTextColor(AppUtils.primaryColor);
        // linkListener reads the URL from the clicked view's tag, so the tag must stay the URL and
        // not the shown title.
        link.setTag(url);
        link.setOnClickListener(listener);
        addView(link);
    }
}
