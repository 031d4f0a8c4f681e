/*
 * View operations the multimedia presenter needs: a context and activity, a message, comment-area
 * visibility, and installing the pager adapter at a starting page.
 */
package app.multimedia;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface MultimediaView {
    void setCommentViewVisible(boolean commentView);

    FragmentActivity getFragmentManager();

    void showMessage(String message);

    void setAdapter(MultimediaPagerAdapter pagerAdapter, int position, int size);

    Context getContext();
}
