/*
 * Maps numeric row type ids to RowHandler instances so a list can turn each row type into a
 * fragment. The category-and-area constructor fills the SparseArray once. bindRow then looks up
 * the handler by id and asks it to build a fragment wired to the given WallActionListener.
 * getTypeIds returns a fixed list that does not depend on what is registered.
 */
package app.category;

import app.base.BaseFragment;

import rowhandlers.ActionRowHandler;
import rowhandlers.AttachRowHandler;
import rowhandlers.ButtonRowHandler;
import rowhandlers.ContentRowHandler;
import rowhandlers.DateRowHandler;
import rowhandlers.GroupRowHandler;
import rowhandlers.ImageRowHandler;
import rowhandlers.LinkRowHandler;
import rowhandlers.ListRowHandler;
import rowhandlers.PollRowHandler;
import rowhandlers.RowHandler;
import rowhandlers.SpacerRowHandler;
import rowhandlers.TagRowHandler;
import rowhandlers.TextRowHandler;
import rowhandlers.UserRowHandler;
import rowhandlers.VoteRowHandler;

import android.util.SparseArray;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;
import java.util.Arrays;

import app.wall2.WallActionListener;

abstract public class RowHandlerRegistry {

    /**
     * Keyed by row type id and holding RowHandler objects, which bindRow reads back with a cast.
     */
    protected SparseArray handlers = new SparseArray();

    /**
     * Registers nothing, so bindRow finds no handler unless a subclass fills handlers itself.
     */
    public RowHandlerRegistry() {
    }

    /**
     * An id with no entry makes get return null, and the createFragment call then throws
     * NullPointerException.
     */
    public BaseFragment bindRow(int i, WallActionListener listener) {
        return ((RowHandler) this.handlers.get(i)).createFragment(listener);
    }

    /**
     * Builds a new mutable list on each call, so callers may change it. 14 comes before 13, and
     * the negative ids registered by the constructor are absent.
     */
    public ArrayList getTypeIds() {
        return new ArrayList(Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24}));
    }

    public RowHandlerRegistry(Category category, CompanyArea parentArea) {
        // One ActionRowHandler is shared by ids 3 to 7, 13 and -2. Every other id gets its own
        // object, even where two ids use the same class, such as 2 and 12 or 18 and 19.
        ActionRowHandler actionRowHandler = new ActionRowHandler(parentArea, category);
        this.handlers.put(11, new ContentRowHandler( parentArea, category));
        this.handlers.put(2, new LinkRowHandler(parentArea, category));
        this.handlers.put(12, new LinkRowHandler(parentArea, category));
        this.handlers.put(1, new AttachRowHandler(parentArea, category));
        this.handlers.put(14, new AttachRowHandler(parentArea, category));
        this.handlers.put(13, actionRowHandler);
        this.handlers.put(3, actionRowHandler);
        this.handlers.put(4, actionRowHandler);
        this.handlers.put(5, actionRowHandler);
        this.handlers.put(6, actionRowHandler);
        this.handlers.put(7, actionRowHandler);
        this.handlers.put(8, new TextRowHandler(parentArea, category));
        this.handlers.put(9, new ImageRowHandler(parentArea, category));
        this.handlers.put(10, new GroupRowHandler(parentArea, category));
        this.handlers.put(15, new TagRowHandler(parentArea, category));
        this.handlers.put(16, new PollRowHandler(parentArea, category));
        this.handlers.put(17, new DateRowHandler(parentArea, category));
        this.handlers.put(-9, new GroupRowHandler(parentArea, category));
        this.handlers.put(-2, actionRowHandler);
        this.handlers.put(-5, new UserRowHandler(parentArea, category));
        this.handlers.put(-8, new UserRowHandler(parentArea, category));
        this.handlers.put(-6, new SpacerRowHandler(parentArea, category));
        this.handlers.put(-10, new ButtonRowHandler(parentArea, category));
        this.handlers.put(18, new VoteRowHandler(parentArea, category));
        this.handlers.put(19, new VoteRowHandler(parentArea, category));
        this.handlers.put(20, new ListRowHandler(parentArea, category));
        this.handlers.put(23, new TagRowHandler(parentArea, category));
    }
}
