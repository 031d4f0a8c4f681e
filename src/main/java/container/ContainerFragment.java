package container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;

/**
 * A screen that shows one child fragment inside itself. The main screen's back handling looks at
 * the child, so web content can step back through its own pages first.
 */
public class ContainerFragment extends BaseFragment {

    public Fragment childFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The replace transaction needs a container id. generateViewId gives one that does not
        // clash with the ids of the app's resources.
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // childFragment must be set before the view is created. isAdded stops a second add when
        // the view is recreated while the child is still attached.
        if (childFragment != null && !childFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), childFragment).commit();
        }
    }
}
