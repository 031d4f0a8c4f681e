/*
 * Feeds a view pager from two parallel lists, one of page fragments and one of titles, where index
 * i in each belongs to page i. Pages exist only once added through addFragment, and the page count
 * is the size of the fragment list.
 */
package workinghours;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkingHoursPagerAdapter extends FragmentPagerAdapter {
    private final List fragmentList = new ArrayList();
    private final List titleList = new ArrayList();

    public WorkingHoursPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) this.fragmentList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return (CharSequence) this.titleList.get(i);
    }

    /**
     * Both lists grow together, which keeps each title aligned with its page.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragmentList.add(fragment);
        this.titleList.add(title);
    }

    public List getFragments() {
        return this.fragmentList;
    }
}
