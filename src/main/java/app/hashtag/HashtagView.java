/*
 * Button that shows a hashtag icon and a label built from a Hashtag, and routes taps to a
 * StoryCallback. Clicks are wired only when the company area exists and has interactive mode
 * enabled. setHashtag decides whether a tap calls onHashtagClick directly or first shows a
 * two-option dialog. setIHashtagEvent supplies the callback used by both paths.
 */
package app.hashtag;

import app.base.BaseActivity;

import app.dialogs.DialogUtils;

import app.presenter.StoryCallback;

import androidx.core.content.ContextCompat;

import app.story2.IconTextButton;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Hashtag;

public class HashtagView  extends IconTextButton {

    private   Hashtag hashtag;
    private   CompanyArea companyArea;
    /**
     * Set by setHashtag: true only when the hashtag has no positive total and the area does not
     * disable interaction.
     */
    private boolean interactive = true;
    private StoryCallback listener;

    public HashtagView(Context context, CompanyArea area) {
        super(context);
        this.companyArea = area;
        initView();
    }


    /**
     * Runs from the constructor after companyArea is assigned; with a null area or interaction
     * disabled, no click listener is attached at all.
     */
    protected void initView() {
        views.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_hashtag));
        if (companyArea != null && companyArea.isInteractiveEnabled()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before setHashtag do nothing; the callback used here comes from
                    // setIHashtagEvent.
                    if (hashtag != null) {
                        if (interactive) {
                            listener.onHashtagClick(hashtag);
                        } else {
                            String[] options = new String[]{LanguageManager.translate(StringDecoder.decode(-9120101291740770960L)),
                                    LanguageManager.translate(StringDecoder.decode(-9120101334690443920L))};

                            DialogUtils.showSingleChoiceDialog((BaseActivity)getContext(), options, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Choice index 0 goes to onHashtagOptionClick; any other index
                                    // goes to onHashtagClick.
                                    if(which == 0)
                                        listener.onHashtagOptionClick(hashtag);
                                    else
                                        listener.onHashtagClick(hashtag);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    public void setHashtag(Hashtag hashtag){
        this.hashtag = hashtag;
        String textLabel = hashtag.getHashtag() + StringDecoder.decode(-9120101386230051472L);
        // A positive total, or an existing area with interaction disabled, makes the view
        // non-interactive. For example, total 3 appends extra text plus "3" to the label, while
        // total 0 in an interactive area appends the other suffix.
        if (hashtag.getTotal() > 0 || (this.companyArea != null && !companyArea.isInteractiveEnabled())) {
            interactive = false;
            textLabel += LanguageManager.translate(StringDecoder.decode(-9120101394819986064L)) + StringDecoder.decode(-9120101476424364688L) + hashtag.getTotal();
        }else{
            interactive = true;
            textLabel += LanguageManager.translate(StringDecoder.decode(-9120101489309266576L));
        }

        views.text.setText(textLabel);
    }

    public void setIHashtagEvent(StoryCallback listener) {
        this.listener = listener;
    }
}
