/*
 * Drives the profile option detail screen. It reads the profile, list, option type and document
 * from the launching intent, sets the header title and gradient for that type, and builds the
 * sub-presenters. Document downloads go through a DocumentSender that reports loading, errors and
 * the result back here, and each of these is passed on to the view.
 */
package app.profile.options;

import com.valtevel.woworker.R;
import app.util.LanguageManager;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.graphics.ColorUtils;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

public class ProfileDetailPresenter implements DetailPresenter {

    private final DocumentSender documentSender;
    private ArrayList list = new ArrayList<>();
    private ObvoNix document;
    private ResponseProfile profile;
    private int optionType;
    private final ProfileDetailView view;
    private PresenterMap presenters;

    /**
     * The order matters: the sender is attached before any send, and readIntent must run before
     * the header and PresenterMap, which both use the option type and the values read.
     */
    public ProfileDetailPresenter(ProfileDetailView view, Intent intent) {
        this.view = view;
        this.documentSender = new DocumentSenderImpl(view.getContext());
        this.documentSender.attachView(this);
        readIntent(intent);
        applyHeaderColors();
        this.presenters = new PresenterMap((ProfileOptionDetailActivity) view.getActivity(), view.getRecyclerView(), this.profile, this.list, this.document, this.optionType);
    }

    /**
     * Types 1 and 2 fade the primary colour to a copy with alpha 150 of 255; 202, 203 and 205 use
     * their own colour resource pairs; any other type, 0 included, leaves the header unset.
     */
    private void applyHeaderColors() {
        switch (optionType) {
            case 1:
                this.view.setHeaderGradient(LanguageManager.translate(StringDecoder.decode(-9119828685871526544L)), new int[]{com.valtevel.woworker.utils.AppUtils.primaryColor, ColorUtils.setAlphaComponent(com.valtevel.woworker.utils.AppUtils.primaryColor, 150)});
                return;
            case 2:
                this.view.setHeaderGradient(LanguageManager.translate(StringDecoder.decode(-9119828715936297616L)), new int[]{com.valtevel.woworker.utils.AppUtils.primaryColor, ColorUtils.setAlphaComponent(com.valtevel.woworker.utils.AppUtils.primaryColor, 150)});
                return;
            case 202:
                this.view.setHeaderGradient(LanguageManager.translate(StringDecoder.decode(-9119828767475905168L)), new int[]{this.view.getContext().getResources().getColor(R.color.documents_gradient_start), this.view.getContext().getResources().getColor(R.color.documents_gradient_end)});
                return;
            case 203:
                this.view.setHeaderGradient(LanguageManager.translate(StringDecoder.decode(-9119828823310480016L)), new int[]{this.view.getContext().getResources().getColor(R.color.personal_documents_gradient_start), this.view.getContext().getResources().getColor(R.color.personal_documents_gradient_end)});
                return;
            case 205:
                this.view.setHeaderGradient(LanguageManager.translate(StringDecoder.decode(-9119828849080283792L)), new int[]{this.view.getContext().getResources().getColor(R.color.vacations_gradient_start), this.view.getContext().getResources().getColor(R.color.vacations_gradient_end)});
                return;
            default:
                return;
        }
    }

    /**
     * Without extras the fields keep their defaults: an empty list, option type 0, and null
     * profile and document. With extras each read overwrites its field, so an absent extra leaves
     * null, or 0 for the type.
     */
    private void readIntent(Intent intent) {
        if (intent.getExtras() != null) {
            this.profile = (ResponseProfile) intent.getSerializableExtra(StringDecoder.decode(-9119828359454012048L));
            this.list = (ArrayList) intent.getSerializableExtra(StringDecoder.decode(-9119828415288586896L));
            this.optionType = intent.getIntExtra(StringDecoder.decode(-9119828492597998224L), 0);
            this.document = (ObvoNix) intent.getSerializableExtra(StringDecoder.decode(-9119828544137605776L));
            // This extra opens one document directly: the type is forced to 202 and a document of
            // type 0 is built from the container string, replacing any document read above.
            if (intent.hasExtra(StringDecoder.decode(-9119828582792311440L))) {
                String container = intent.getStringExtra(StringDecoder.decode(-9119828630036951696L));
                this.optionType = 202;
                ObvoNix cv = new ObvoNix();
                cv.setType(0);
                cv.setContainer(container);
                // String.split takes a regular expression and the last piece becomes the file
                // name, so pieces [a, b, c.pdf] give c.pdf and a container without the separator
                // keeps its whole text.
                String[] split = container.split(StringDecoder.decode(-9119828677281591952L));
                cv.setFileName(split[split.length - 1]);
                this.document = cv;
            }
        }
    }

    @Override
    public void downloadDocument(ObvoNix document, String type, String subType) {
        // The document supplies the container and file name; the reply arrives later through
        // onResult or errorService.
        this.documentSender.send(document.getContainer(), document.getFileName(), type, subType);
    }

    @Override
    public void onResult(Bundle tag) {
        // Reads the two values from the tag bundle that DocumentSenderImpl returns on success.
        String filePath = tag.getString(StringDecoder.decode(-9119828913504793232L));
        String fileName = tag.getString(StringDecoder.decode(-9119828939274597008L));
        this.view.showResult(filePath, fileName);
    }

    @Override
    public PresenterMap getPresenters() {
        return this.presenters;
    }

    @Override
    public int getOptionType() {
        return optionType;
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String string, boolean cancelable) {
        // The cancelable flag is not passed on to the view.
        this.view.showLoading(string);
    }
}
