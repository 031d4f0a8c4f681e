package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.R;

/** View binding for layout stories.xml. */
public final class StoriesBinding {
    /**
     * Unlike most bindings here, the root is a RelativeLayout, and bind casts to that type.
     */
    private final RelativeLayout rootView;

    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;
    public final FABRevealMenu revealMenu;

    private StoriesBinding(RelativeLayout rootView, RecyclerView recyclerView, FloatingActionButton fab, FABRevealMenu revealMenu) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.revealMenu = revealMenu;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static StoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done separately so parent's layout params still apply. attachToParent with a
     * null parent throws.
     */
    public static StoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The recycler view, fab and reveal menu are all required, checked in that order. A wrong
     * class under one of these ids throws ClassCastException rather than the missing-view
     * exception.
     */
    public static StoriesBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break reports the right resource.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.reveal_menu;
            FABRevealMenu revealMenu = ViewBindings.findChildViewById(rootView, id);
            if (revealMenu == null) {
                break missingId;
            }
            return new StoriesBinding((RelativeLayout) rootView, recyclerView, fab, revealMenu);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
