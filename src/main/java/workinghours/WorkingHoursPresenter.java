/*
 * Drives the working-hours tab screen. On construction it builds the repository, registers itself
 * for its callbacks and starts the status load. When a status arrives it stores the config, adds
 * the daily and weekly tabs unless the config hides them, and builds one detail page per visible
 * tab. The status object is shared with every detail page, and refresh pushes the latest stored
 * config into it and hands it back to each page. Loading and error callbacks go straight through
 * to the owning fragment.
 */
package workinghours;

import app.workhours.dialog.WorkingHoursListener;

import app.prefs.SecurePrefs;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.util.ServiceModule;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailFragment;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.List;

public class WorkingHoursPresenter implements WorkingHoursPresenterContract, WorkingHoursUpdateListener {
    private final WorkingHoursDataSource model;
    private final WorkingHoursTabsFragment owner;
    private WorkingHoursPagerAdapter pagerAdapter;
    private ResponseWorkingHoursStatus status;
    private final String tag = WorkingHoursPresenter.class.getSimpleName();
    private WorkingHoursConfig config;
    private WorkingHoursListener helper;

    public WorkingHoursPresenter(WorkingHoursTabsFragment workingHoursTabsFragment, WorkingHoursListener workingHoursListener) {
        this.owner = workingHoursTabsFragment;
        this.helper = workingHoursListener;
        this.model=new WorkingHoursRepository(workingHoursTabsFragment.getContext());
        // Attaching before loadData lets the repository show the loading dialog and deliver its
        // result to this presenter.
        this.model.attach(this);
        this.model.loadData();
        // Tab 0 is requested up front as the selected tab, before any status is known, so the
        // fragment can select it right after construction.
        workingHoursTabsFragment.addTab(0, LanguageManager.translate(StringDecoder.decode(-9119999376461804176L)), true);
    }

    private void createPages() {
        // Getting the child fragment manager requires the owner to be attached, so pages are not
        // built while it is detached.
        if (this.owner.isAdded()) {
            this.pagerAdapter = new WorkingHoursPagerAdapter(this.owner.getChildFragmentManager());
            ServiceModule.initSession(tag, StringDecoder.decode(-9119999393641673360L));
            // The first page gets index 0 and true, and this presenter as its update listener.
            this.pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(
                    LanguageManager.translate(StringDecoder.decode(-9119999475246051984L)),
                    0, true, this.status, this.helper, this),
                    LanguageManager.translate(StringDecoder.decode(-9119999492425921168L)));
            ServiceModule.initSession(tag, StringDecoder.decode(-9119999509605790352L));
            // Pages 1 and 2 follow the same pattern, and each is added only when the config does
            // not hide it, so the adapter holds one to three pages.
            if (!this.status.getWorkingHoursConfig().isHideDaily()) {
                ServiceModule.initSession(tag, StringDecoder.decode(-9119999591210168976L));
                this.pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(
                        LanguageManager.translate(StringDecoder.decode(-9119999681404482192L)),
                        1, false, this.status, this.helper, this),
                        LanguageManager.translate(StringDecoder.decode(-9119999707174285968L)));
                ServiceModule.initSession(tag, StringDecoder.decode(-9119999732944089744L));
            }
            if (!this.status.getWorkingHoursConfig().isHideWeekly()) {
                ServiceModule.initSession(tag, StringDecoder.decode(-9119999823138402960L));
                this.pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(
                        LanguageManager.translate(StringDecoder.decode(-9119999917627683472L)),
                        2, false, this.status, this.helper, this),
                        LanguageManager.translate(StringDecoder.decode(-9119999947692454544L)));
                ServiceModule.initSession(tag, StringDecoder.decode(-9119999977757225616L));
            }
            this.owner.setupPager(this.pagerAdapter);
        }
    }

    private void setupTabs() {
        // Tabs are added before the pages are built. The owner ignores a tab whose position is
        // already filled, so repeated statuses do not duplicate tabs.
        if (!this.status.getWorkingHoursConfig().isHideDaily()) {
            this.owner.addTab(1, LanguageManager.translate(StringDecoder.decode(-9120000308469707408L)), false);
        }
        if (!this.status.getWorkingHoursConfig().isHideWeekly()) {
            this.owner.addTab(2, LanguageManager.translate(StringDecoder.decode(-9120000334239511184L)), false);
        }
        // Pages are built only once. A later status only notifies the existing adapter and adds no
        // pages, even if the config now shows more tabs.
        if (this.pagerAdapter == null) {
            createPages();
        } else {
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        // Does nothing until pages exist. After that it overwrites the shared status's config with
        // the one the repository last persisted, which is null when no login is stored, and passes
        // the status to every page. The cast holds because createPages adds only detail fragments.
        if (this.pagerAdapter != null) {
            this.status.setWorkingHoursConfig(this.model.getConfig());
            for (Fragment fragment : (List<Fragment>) this.pagerAdapter.getFragments()) {
                ((WorkingHoursDetailFragment) fragment).updateStatus(this.status);
            }
        }
    }

    @Override
    public void setStatus(ResponseWorkingHoursStatus responseWorkingHoursStatus) {
        this.status = responseWorkingHoursStatus;
    }

    @Override
    public void showStatus(ResponseWorkingHoursStatus responseWorkingHoursStatus) {
        if (responseWorkingHoursStatus != null) {
            this.status = responseWorkingHoursStatus;
            this.owner.setHideReminder(responseWorkingHoursStatus.getWorkingHoursConfig().isHideReminderWorkingHours());
            // The flag is stored as true only when the introduction value is exactly 1.
            SecurePrefs.putBoolean(this.owner.getActivity(), StringDecoder.decode(-9120000188210623120L), responseWorkingHoursStatus.getIntroduction() == 1);
            this.config = responseWorkingHoursStatus.getWorkingHoursConfig();
            // The config is persisted before the tabs are set up, so a later refresh reads back
            // this same config.
            this.model.setConfig(responseWorkingHoursStatus.getWorkingHoursConfig());
            setupTabs();
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        this.owner.errorService(happyException);
    }

    @Override
    public void finishLoading() {
        this.owner.finishLoading();
        ServiceModule.initSession(tag, StringDecoder.decode(-9120000128081080976L));
    }

    @Override
    public void startLoading(String message, boolean cancellable) {
        this.owner.showLoading(message);
        ServiceModule.initSession(tag, StringDecoder.decode(-9120000072246506128L));
    }
}
