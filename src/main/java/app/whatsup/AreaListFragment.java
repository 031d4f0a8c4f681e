package app.whatsup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.comment.ItemListener;
import app.wall2.WallFragment;
import workstatus.ui.ActivityHost;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;

/**
 * The screen of one area, opened from the menu: WhatsupPresenter picks what it shows (a category's
 * wall, the list of sub-areas or the area's title), and the host activity gets the whatsup data.
 * The arguments are the state the presenter restores.
 */
public class AreaListFragment extends BaseFragment implements WhatsupView {

    private WhatsupPresenter presenter;
    private ActivityHost activityHost;
    private FrameLayout container;
    private ProgressBar progress;

    /**
     * The keys are the ones WhatsupPresenterImpl.restoreState reads; categoryId -1 means no stored
     * category.
     */
    public static AreaListFragment newInstance(CompanyArea area, boolean activeTab, boolean defaultChat,
                                               boolean defaultDocuments, int categoryId, ItemListener shareContent) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle args = new Bundle();
        // These keys must match the ones restoreState reads; renaming one here alone loses that
        // value.
        args.putSerializable("area", area);
        args.putBoolean("activeTab", activeTab);
        args.putBoolean("defaultChat", defaultChat);
        args.putBoolean("defaultDocuments", defaultDocuments);
        args.putInt("category_id", categoryId);
        // The listener travels in the arguments, so it is restored with the fragment's saved
        // state.
        args.putSerializable("share_content", shareContent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The area's conversations: as newInstance, with the chat category as the one opened. The
     * last flag has no use known from the callers.
     */
    public static AreaListFragment newConversationsInstance(CompanyArea area, boolean activeTab, boolean defaultChat,
                                                            boolean defaultDocuments, int categoryId, ItemListener shareContent,
                                                            boolean flag) {
        // defaultChat and flag are both ignored; the chat category is always the one opened.
        return newInstance(area, activeTab, true, defaultDocuments, categoryId, shareContent);
    }

    public void setActivityHost(ActivityHost activityHost) {
        this.activityHost = activityHost;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The container is built in code and gets a fresh id each time, which child transactions
        // then target.
        container = new FrameLayout(inflater.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        presenter = new WhatsupPresenterImpl(this);
        // restoreState has to run before load, so load sees the stored area and category. Without
        // arguments, null is passed on.
        presenter.restoreState(getArguments());
        presenter.load();
        return container;
    }

    /**
     * The content replaces the loading indicator that load put up.
     */
    private void showChild(Fragment fragment) {
        // The spinner goes even when the fragment is no longer added.
        finishLoading();
        // getChildFragmentManager throws once the fragment is detached. commitAllowingStateLoss
        // lets a late result land after the state is saved, but that change is not kept in it.
        if (isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The area's own content, as load picks it.
     */
    @Override
    public void showHome() {
        // This runs load again, which may put the spinner back up.
        presenter.load();
    }

    @Override
    public void showAreas() {
        // The full name is needed because that class shares this one's simple name.
        showChild(app.areas.AreaListFragment.newInstance(presenter.getArea()));
    }

    @Override
    public void showTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * A spinner in the screen itself, since load starts it and nothing ends it but the content.
     */
    @Override
    public void showLoading() {
        // There is at most one spinner; calling this again adds nothing.
        if (progress == null) {
            progress = new ProgressBar(container.getContext());
            container.addView(progress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public void finishLoading() {
        if (progress != null) {
            container.removeView(progress);
            progress = null;
        }
        // The base fragment's dialog is dismissed too, so either kind of loading ends here.
        dismissProgressDialog();
    }

    @Override
    public void openCategory(String categoryId, String areaId) {
        Category category = presenter.findCategory(categoryId);
        // An unknown category id does nothing.
        if (category != null) {
            showCategory(category);
        }
    }

    @Override
    public ActivityHost getWhatsupListener() {
        return activityHost;
    }

    @Override
    public void showWorkingHoursConfig() {
        // Nothing is started once the fragment is detached.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), WorkingHoursSettingsActivity.class));
        }
    }

    /**
     * A response counts as shared while a shared item waits to be posted in this area.
     */
    @Override
    public boolean isSharedWhatsup(ResponseWhatsup response) {
        // The response itself is not looked at; only the presenter's pending share content
        // decides.
        return presenter.getShareContent() != null;
    }

    @Override
    public void showCategory(Category category) {
        showChild(WallFragment.newInstance(category, presenter.getArea()));
    }

    @Override
    public void showWorkingHoursIntro() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), WorkingHoursIntroductionActivity.class));
        }
    }
}
