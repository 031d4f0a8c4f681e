/*
 * Supplies view pager pages, each a new GalleryFragment. Its arguments carry the selection limit,
 * the column count and one mode flag taken from the constructor values. The page count comes only
 * from the constructor. getItem builds fragments for positions 0 and 1 and returns null for any
 * other position.
 */
package gallery;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import strings.StringDecoder;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    int pageCount;
    int selectionLimit;
    int columnCount;

    private final boolean multiSelect;
    private final boolean videoMode;

    public MediaPagerAdapter(FragmentManager fm, int pageCount,
                             int selectionLimit, int columnCount, boolean multiSelect, boolean videoMode){
        super(fm);
        this.pageCount = pageCount;
        this.selectionLimit = selectionLimit;
        this.columnCount = columnCount;

        this.multiSelect = multiSelect;
        this.videoMode = videoMode;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                Fragment fragment_0 = new GalleryFragment();
                Bundle args_0 = new Bundle();

                args_0.putInt(StringDecoder.decode(-9120126511788733072L), selectionLimit);
                args_0.putInt(StringDecoder.decode(-9120126559033373328L), columnCount);
                // Page 0 stores exactly one boolean. videoMode goes under its own key only when
                // multiSelect is false and videoMode is true; otherwise multiSelect goes under a
                // different key. For example, multiSelect true and videoMode true stores true
                // under the second key.
                if (!multiSelect && videoMode) {
                    args_0.putBoolean(StringDecoder.decode(-9120126606278013584L), videoMode);
                } else {
                    args_0.putBoolean(StringDecoder.decode(-9120126657817621136L), multiSelect);
                }
                fragment_0.setArguments(args_0);

                return fragment_0;
            case 1:
                Fragment fragment_1 = new GalleryFragment();
                Bundle args_1 = new Bundle();

                args_1.putInt(StringDecoder.decode(-9120126709357228688L), selectionLimit);
                args_1.putInt(StringDecoder.decode(-9120126756601868944L), columnCount);
                // Page 1 always stores videoMode, whatever multiSelect is.
                args_1.putBoolean(StringDecoder.decode(-9120126803846509200L), videoMode);

                fragment_1.setArguments(args_1);

                return fragment_1;
            default:
                return null;
        }
    }
}
