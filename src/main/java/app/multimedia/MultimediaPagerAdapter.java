package app.multimedia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.multimedia.view.MediaViewerFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

/**
 * Pager adapter that builds one MediaViewerFragment per entry in files and keeps each built
 * fragment so a page can later be updated in place.
 */
public class MultimediaPagerAdapter extends FragmentStateAdapter {
    private final ArrayList fragments;
    private final ArrayList multimedias;
    private final Category category;
    private ArrayList files;

    public MultimediaPagerAdapter(FragmentActivity fm, ArrayList files, ArrayList multimedias, Category category) {
        super(fm);
        this.files = files;
        this.multimedias = multimedias;
        this.category = category;
        fragments = new ArrayList();
    }

    @Override
    public int getItemCount() {
        // Page count follows files only; multimedias may be empty or shorter, and is read by
        // position only when non-empty.
        return files.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Multimedia multimedia = null;

        // An empty multimedias list means the pages carry no Multimedia; when non-empty it must
        // have an entry at every file position.
        if (!multimedias.isEmpty()) {
            multimedia = (Multimedia) multimedias.get(position);
        }

        Fragment fragment = MediaViewerFragment.newInstance((MultimediaFile) files.get(position), multimedia, category);
        // Fragments are stored at their page position, so this list's index matches the page position
        // whatever order pages are built in.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, (MediaViewerFragment) fragment);

        return fragment;
    }

    public void notifyPageSelected(int position) {
        // Intentionally empty: nothing to do when a page is selected.
    }

    public void updateFileAt(MultimediaFile file, int position) {
        // Updates the fragment for this position only if it has already been built.
        if (position < 0 || position >= fragments.size() || fragments.get(position) == null) {
            return;
        }
        MediaViewerFragment fragment = (MediaViewerFragment) fragments.get(position);
        fragment.showFile(file);
    }
}
