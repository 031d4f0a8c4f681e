/*
 * Holds the multimedia viewer's state and drives its view. restoreState must run first, filling
 * the file list, category, start page, message, comment flag and download flag from the saved
 * bundle. showView then shows the message and builds the pager adapter around the same file and
 * multimedia lists. replaceFile and selectPage use that adapter, so they need showView to have
 * run.
 */
package app.multimedia;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class MultimediaPresenterImpl implements MultimediaPresenter {
    private ArrayList files = new ArrayList();
    private ArrayList multimedias = new ArrayList();
    private Category category;
    /**
     * This stays 0 when the bundle lacks the key, and isDownloadEnabled reads 0 as enabled; any
     * other stored value, such as 1, disables downloads.
     */
    private int downloadDisabled;
    private String message;
    private int position;
    private MultimediaPagerAdapter adapter;
    private boolean commentView;
    private final MultimediaView view;
    private final CategoryFileSource loader;

    public MultimediaPresenterImpl(MultimediaView view) {
        this.view = view;
        loader = new MultimediaFileLoader(view.getContext());
    }

    private void initPager() {
        adapter = new MultimediaPagerAdapter(view.getFragmentManager(), files, multimedias, category);
        view.setAdapter(adapter, position, files.size());
    }

    @Override
    public void showView() {
        // A message left null by restoreState, or a bundle with no "message" key, shows
        // nothing, as does the empty string.
        if (message != null && message.length() > 0) {
            view.showMessage(message);
        }
        view.setCommentViewVisible(commentView);
        initPager();
    }

    @Override
    public boolean isDownloadEnabled() {
        return downloadDisabled == 0;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Files come either straight from a saved list or, failing that, as one per saved
            // Multimedia. In the second case files and multimedias share indexes, and the adapter
            // relies on that to pair each page with its Multimedia.
            if (savedInstanceState.containsKey("KEY_IMAGES")) {
                files = (ArrayList) savedInstanceState.getSerializable("KEY_IMAGES");
            } else {
                multimedias = (ArrayList) savedInstanceState.getSerializable("KEY_MULTIMEDIA");
                if (multimedias == null) {
                    multimedias = new ArrayList();
                }
                for (Multimedia m : (ArrayList<Multimedia>) multimedias) {
                    files.add(new MultimediaFile(m.getUrl(), AppUtils.getFileNameWithoutExtension(m.getUrl()), true));
                }
            }

            // A saved category overrides both branches above: the file list is replaced by what
            // the loader reads from the cache. That list is empty when no one is logged in or
            // parsing fails.
            if (savedInstanceState.containsKey("category_id")) {
                category = (Category) savedInstanceState.getSerializable("category_id");
                files = loader.loadFiles(category);
            }

            commentView = savedInstanceState.getBoolean("KEY_COMMENTVIEW", false);
            position = savedInstanceState.getInt("KEY_POSITION");
            message = savedInstanceState.getString("message");
            downloadDisabled = savedInstanceState.getInt("isDownloadDisabled");
        }
    }

    @Override
    public void replaceFile(Uri fileUri, int position) {
        if (fileUri != null) {
            String filePath = fileUri.getPath();
            if (filePath != null) {
                // ArrayList.set throws for a position outside the list; updateFileAt then
                // refreshes the page only if its fragment has already been built.
                files.set(position, new MultimediaFile(fileUri.toString(), AppUtils.getFileNameWithoutExtension(filePath), true));
                adapter.updateFileAt((MultimediaFile) files.get(position), position);
            }
        }
    }

    @Override
    public void selectPage(int position) {
        adapter.notifyPageSelected(position);
    }

    @Override
    public ArrayList getUrls() {
        ArrayList result = new ArrayList();
        for (MultimediaFile file : (ArrayList<MultimediaFile>) files) {
            result.add(file.getUrl());
        }
        return result;
    }

    @Override
    public MultimediaFile getFile(int position) {
        return (MultimediaFile) files.get(position);
    }
}
