/*
 * Shows a grid of images or videos from MediaStore for one folder named in the launching intent
 * and returns the chosen items as a list of content Uris in a result extra. The result code is 126
 * in image mode and 133 in video mode. A plain tap returns one item at once. A long press or the
 * menu item turns on selection mode, where taps check and uncheck items up to selectionLimit and
 * the done button returns them. Grid listeners, menu, back key and action bar all share
 * selectionMode, selectedPaths and longPressActive, so those three must change together.
 */
package com.valtevel.woworker.customviews.attach.gallery.selector;

import app.base.BaseActivity;

import app.databinding.GallerySelectorBinding;

import app.util.LanguageManager;
import app.util.AppLogger;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ImagePath;
import app.util.DeviceUtils;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GallerySelectorActivity extends BaseActivity {

    private GallerySelectorBinding binding;

    private static final String TAG = strings.StringDecoder.decode(-9120126116651741840L);

    private int imageLimit;
    private int videoLimit;
    /**
     * Copied from imageLimit or videoLimit in onCreate, depending on imagesMode, and compared with
     * selectedPaths.size() whenever an item is added.
     */
    private int selectionLimit;
    private boolean imagesMode;
    private boolean multiSelectEnabled;
    /**
     * Folder name from the intent. It is the selection argument of the MediaStore query, the title
     * outside selection mode, and the title restored when back leaves selection mode.
     */
    private String title;

    private gallery2.GalleryImageAdapter galleryAdapter;

    /**
     * When true, grid taps toggle items instead of returning a single item.
     */
    private boolean selectionMode = false;

    /**
     * Kept in step with each ImagePath's own checked flag, which updateSelection toggles every
     * time an item is added or removed here.
     */
    private List<ImagePath> selectedPaths = new ArrayList<>();

    /**
     * Assigned only in onPrepareOptionsMenu; the long-press handler, onOptionsItemSelected and
     * updateMenuVisibility dereference it, so they need the menu to have been prepared first.
     */
    private MenuItem selectMenuItem;

    // Set by a long press so that the click which follows it is ignored.
    private boolean longPressActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GallerySelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both limits default to 0 when the extra is missing. With a limit of 0, toggleSelection
        // finds size() == limit on the first add and returns, so nothing can be checked.
        imageLimit = getIntent().getIntExtra(strings.StringDecoder.decode(-9120124647772926608L), 0);
        videoLimit = getIntent().getIntExtra(strings.StringDecoder.decode(-9120124695017566864L), 0);

        imagesMode = getIntent().getBooleanExtra(strings.StringDecoder.decode(-9120124742262207120L), false);
        multiSelectEnabled = getIntent().getBooleanExtra(strings.StringDecoder.decode(-9120124793801814672L), false);
        title = getIntent().getStringExtra(strings.StringDecoder.decode(-9120124845341422224L));

        setStatusBarColor(AppUtils.primaryColor);
        // Called with selectionMode still false, so the bar gets the normal-mode colours.
        setActionBarTitleForMode(title);

        if (imagesMode) {
            selectionLimit = imageLimit;
        } else {
            selectionLimit = videoLimit;
        }

        binding.content.doneButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));

        binding.content.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts every selected ImagePath string into a Uri, in the order the items were
                // picked.
                ArrayList<Uri> uris = new ArrayList<>();
                for (ImagePath path : selectedPaths) {
                    uris.add(Uri.parse(path.getPath()));
                }
                final Intent intent = new Intent();
                intent.putExtra(strings.StringDecoder.decode(-9120124626298090128L), uris);
                if (imagesMode) {
                    setResult(126, intent);
                }else{
                    setResult(133, intent);
                }
                finish();
            }
        });

        // The MediaStore query runs here, before the grid is shown; the adapter gets the whole
        // list at once.
        if (imagesMode) {
            galleryAdapter = new gallery2.GalleryImageAdapter(this, loadImages(title));
        } else {
            galleryAdapter = new gallery2.GalleryImageAdapter(this, loadVideos(title));
        }
        binding.content.gridView.setNumColumns(4);
        binding.content.gridView.setHorizontalSpacing(DeviceUtils.dpToPx(5));
        binding.content.gridView.setVerticalSpacing(DeviceUtils.dpToPx(5));
        binding.content.gridView.setAdapter(galleryAdapter);

        binding.content.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // onItemLongClick returns false, so the same touch also produces a click; the flag
                // swallows that click. Without it, the item just checked by the long press would
                // be unchecked again at once.
                if (longPressActive) {
                    longPressActive = false;
                    return;
                }

                if (selectionMode) {
                    toggleSelection((ImagePath) binding.content.gridView.getItemAtPosition(i));
                } else {
                    // Outside selection mode a tap returns a one-element list, using the same
                    // extra and result codes as the done button.
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(Uri.parse(((ImagePath) binding.content.gridView.getItemAtPosition(i)).getPath()));
                    final Intent intent = new Intent();
                    intent.putExtra(strings.StringDecoder.decode(-9120124604823253648L), uris);
                    if (imagesMode) {
                        setResult(126, intent);
                    }else{
                        setResult(133, intent);
                    }

                    finish();
                }
            }
        });

        binding.content.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                longPressActive = true;
                selectionMode = true;
                // Selection mode is already on, so the menu entry that turns it on is hidden.
                selectMenuItem.setVisible(false);
                toggleSelection((ImagePath) binding.content.gridView.getItemAtPosition(i));
                // Not consuming the event is why longPressActive is needed in the click listener.
                return false;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        boolean v = super.onPrepareOptionsMenu(menu);

        // Runs each time the menu is prepared, so the icon tint and visibility are reapplied from
        // the current selectionLimit.
        selectMenuItem = menu.findItem(R.id.menu_gallery);
        selectMenuItem.getIcon().setColorFilter(androidx.core.content.ContextCompat.getColor
                (this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);

        updateMenuVisibility();

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_gallery) {
            // selectionMode must be set before the title call, because setActionBarTitleForMode
            // chooses its colours from the field.
            selectionMode = true;
            setActionBarTitleForMode(LanguageManager.translate(strings.StringDecoder.decode(-9120126047932265104L)));
            selectMenuItem.setVisible(false);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu entry appears only when more than one item may be picked. For example, a limit of 1
     * hides it and leaves only single-tap return.
     */
    private void updateMenuVisibility() {
        if (selectionLimit > 1) {
            selectMenuItem.setVisible(true);
        } else {
            selectMenuItem.setVisible(false);
        }
    }

    /**
     * The caller has already changed selectedPaths, so the count shows the new size. For example,
     * with a limit of 5, adding a third item puts 3 and 5 into the title. The checked flag is
     * flipped afterwards and the grid is redrawn to show it.
     */
    private void updateSelection(ImagePath path) {
        String title = LanguageManager.translate(strings.StringDecoder.decode(-9120125081564623504L));
        title += strings.StringDecoder.decode(-9120125120219329168L) + selectedPaths.size() + strings.StringDecoder.decode(-9120125128809263760L) + selectionLimit;
        setActionBarTitleForMode(title);
        path.toggleChecked();
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Removing is always allowed, but adding stops at the limit. For example, with a limit of 3
     * and 3 items checked, tapping a fourth returns early, and the done button is left as it is.
     * The done button is shown while at least one item is checked.
     */
    private void toggleSelection(ImagePath path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
            updateSelection(path);
        } else {
            if (selectedPaths.size() == selectionLimit) {
                return;
            }
            selectedPaths.add(path);
            updateSelection(path);
        }

        if (selectedPaths.size() > 0) {
            binding.content.doneButton.show();
        } else {
            binding.content.doneButton.hide();
        }
    }

    /**
     * In selection mode, back clears the selection and stays on the screen: it unchecks every
     * item, empties the list, hides the done button, restores the menu entry and the folder title,
     * then redraws. selectionMode is reset before the title call so the normal colours apply.
     */
    @Override
    public void onBackPressed() {
        if (selectionMode) {
            for (ImagePath selectedPath : selectedPaths) {
                selectedPath.setChecked(false);
            }
            selectedPaths.clear();
            selectionMode = false;
            updateMenuVisibility();
            binding.content.doneButton.hide();
            setActionBarTitleForMode(title);
            galleryAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Linear scan comparing path strings, so removing duplicates from n rows costs up to n squared
     * comparisons.
     */
    private boolean containsPath(List<ImagePath> imagePaths, String path) {
        for (ImagePath img : imagePaths) {
            if (img.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the external image collection, passing the folder as the single selection argument.
     * Each row becomes a content Uri string: the collection Uri, a fixed separator and the second
     * projected column. A null cursor yields an empty list, and a row that throws is logged and
     * skipped.
     */
    public List loadImages(String dir) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {strings.StringDecoder.decode(-9120125137399198352L), strings.StringDecoder.decode(-9120125223298544272L)};
        String selection = strings.StringDecoder.decode(-9120125240478413456L);
        String sort = strings.StringDecoder.decode(-9120125339262661264L);

        List<ImagePath> result = new ArrayList<>();

        Cursor cursor = getContentResolver().query(uri, projection, selection, new String[]{dir}, sort);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    String path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + strings.StringDecoder.decode(-9120125407982138000L) + cursor.getString(1);
                    // The same string can come back from more than one row, so only its first
                    // occurrence is kept.
                    if (!containsPath(result, path)) result.add(new ImagePath(path)); // skip duplicates
                } catch (Exception e) {
                    AppLogger.logError(strings.StringDecoder.decode(-9120125416572072592L), strings.StringDecoder.decode(-9120125519651287696L), e);
                }
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Same as loadImages, but against the external video collection, whose Uri is also used as the
     * prefix of each item string.
     */
    public List loadVideos(String dir) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {strings.StringDecoder.decode(-9120125592665731728L), strings.StringDecoder.decode(-9120125678565077648L)};
        String selection = strings.StringDecoder.decode(-9120125695744946832L);
        String sort = strings.StringDecoder.decode(-9120125794529194640L);

        List<ImagePath> result = new ArrayList<>();

        Cursor cursor = getContentResolver().query(uri, projection, selection, new String[]{dir}, sort);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    String path = uri + strings.StringDecoder.decode(-9120125863248671376L) + cursor.getString(1);
                    if (!containsPath(result, path)) result.add(new ImagePath(path)); // skip duplicates
                } catch (Exception e) {
                    AppLogger.logError(strings.StringDecoder.decode(-9120125871838605968L), strings.StringDecoder.decode(-9120125974917821072L), e);
                }
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Calls setSupportActionBar on every call, then styles the bar from the selectionMode field
     * rather than from the argument. Selection mode gives a white bar with the title and back
     * arrow in the primary colour. Normal mode gives a primary-colour bar with a white title and
     * arrow. The title is joined between fixed strings with a colour value and rendered through
     * Html.fromHtml.
     */
    public void setActionBarTitleForMode(String title) {

        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // A fresh drawable is loaded on every call and tinted below with the colour of the
            // current mode.
            Drawable upArrowInverted = getResources()
                    .getDrawable(R.drawable.ic_arrow_back_white_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            if (this.selectionMode) {

                actionBar.setTitle(
                        Html.fromHtml(
                                strings.StringDecoder.decode(-9120124866816258704L) + AppUtils.primaryColor + strings.StringDecoder.decode(-9120124926945800848L)
                                        + title + strings.StringDecoder.decode(-9120124939830702736L)
                        )
                );

                upArrowInverted.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

                actionBar.setHomeAsUpIndicator(upArrowInverted);

                actionBar.setBackgroundDrawable(new
                        ColorDrawable(androidx.core.content.ContextCompat.getColor(this, R.color.color_white)));
            } else {

                actionBar.setTitle(
                        Html.fromHtml(
                                strings.StringDecoder.decode(-9120124974190441104L) + AppUtils.colorToHex(this, R.color.color_white) + strings.StringDecoder.decode(-9120125034319983248L) + title + strings.StringDecoder.decode(-9120125047204885136L)
                        )
                );

                upArrowInverted.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);

                actionBar.setHomeAsUpIndicator(upArrowInverted);


                actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));
            }
        }

    }
}
