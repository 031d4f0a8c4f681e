/*
 * Shows a folder's multimedia as a three-column grid with date header rows and loads further pages
 * on demand. The constructor picks the folder from the intent, shows any cached response for it at
 * once, then asks MultimediaRepository for page 0. The repository answers through the
 * MultimediaListener methods here. Each loaded page is regrouped under date headers and either
 * creates the adapter and grid layout or updates the existing adapter. The shared page field grows
 * on load-more clicks and on empty pages.
 */
package multimedia;

import app.util.ResponseParser;
import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.DateUtils;

import app.gallery.MultimediaAdapter;

import strings.StringDecoder;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class MultimediaPresenter implements MultimediaListener {
  private static final String tag = StringDecoder.decode(-9119980989706810000L);

  private MultimediaAdapter adapter;
  private final MultimediaModel model;
  private final MultimediaScreen screen;
  private final String cachedList;
  private CompanyArea area;
  /**
   * readIntent replaces this in both of its branches before any request, so the initial decoded
   * value is never sent.
   */
  private String folderId = StringDecoder.decode(-9119980242382500496L);

  /**
   * Index of the last requested page. It starts at 0 and only grows, and showMultimedia uses it to
   * choose how the adapter is updated.
   */
  private int page = 0;
  private int pageSize = 51;
  /**
   * 0 when the intent has the checked extra, 1 when a CompanyArea is read instead; onEmpty builds
   * the title from it.
   */
  private int listMode;
  private boolean hideLoading;

  public MultimediaPresenter(MultimediaScreen screen, Intent extras) {
    this.screen = screen;
    model = new MultimediaRepository(screen.getContext());
    model.setListener(this);

    readIntent(extras);

    // Cached response for this folder, shown before the request below
    cachedList = model.readCachedList(folderId);
    // When a cached body exists it is shown at once; hideLoading=true makes the following network
    // request run with no loading indicator.
    if (cachedList != null) {
      hideLoading = true;

      try {
        showMultimedia(ResponseParser.parseMultimedia(cachedList));
      } catch (HappyException e) {
        AppLogger.logError(StringDecoder.decode(-9119980246677467792L), StringDecoder.decode(-9119980332576813712L), e);
      }
    }

    loadPage(folderId, page, pageSize);
    // Cleared right after the first request, so later loadPage calls from the load-more click or
    // from onMultimediaLoaded show the loading indicator.
    hideLoading = false;
  }

  private Multimedia createHeader(String date) {
    Multimedia header = new Multimedia();
    header.setDate(date);
    header.setHeader(true);

    return header;
  }

  private void showMultimedia(ResponseMultimedia responseMultimedia) {
    ArrayList items = new ArrayList();

    // Header rows group the items by date
    for (int i = 0; i < responseMultimedia.getMultimedia().size(); i++) {
      Multimedia multimedia = (Multimedia) responseMultimedia.getMultimedia().get(i);

      if (i == 0) {
        items.add(createHeader(multimedia.getDate()));
      } else {
        String previousDate = DateUtils.formatDate(((Multimedia) responseMultimedia.getMultimedia().get(i - 1)).getDate(), StringDecoder.decode(-9119980474310734480L), StringDecoder.decode(-9119980521555374736L));
        String currentDate = DateUtils.formatDate(multimedia.getDate(), StringDecoder.decode(-9119980607454720656L), StringDecoder.decode(-9119980654699360912L));

        if (DateUtils.datesDiffer(previousDate, currentDate)) {
          items.add(createHeader(multimedia.getDate()));
        }
      }

      items.add(multimedia);
    }

    // An empty page only shows the empty message and leaves the adapter as it was.
    if (responseMultimedia.getMultimedia().isEmpty()) {
      screen.showEmptyMessage(LanguageManager.translate(StringDecoder.decode(-9119980740598706832L)));
    } else {
      screen.showContent();

      if (adapter == null) {
        // On the first non-empty page the adapter gets the grouped rows, the raw list, the current
        // page, the total page count and a load-more listener that advances page and requests it.
        adapter = new MultimediaAdapter(screen.getActivity(), items, responseMultimedia.getMultimedia(), page, responseMultimedia.getTotalPages(), new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            page++;
            loadPage(folderId, page, pageSize);
          }
        });

        GridLayoutManager manager = new GridLayoutManager(screen.getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            // View types 1 and 3 take the whole three-column row
            int itemViewType = adapter.getItemViewType(position);
            return itemViewType == 1 || itemViewType == 3 ? 3 : 1;
          }
        });
        screen.getRecyclerView().setLayoutManager(manager);

        screen.getRecyclerView().setAdapter(adapter);
      } else {
        if (page == 0) {
          // The last argument is true only for page 0, as when the network response follows the
          // cached page; later pages pass false.
          adapter.updateItems(items, responseMultimedia.getMultimedia(), page, responseMultimedia.getTotalPages(), true);
        } else {
          adapter.updateItems(items, responseMultimedia.getMultimedia(), page, responseMultimedia.getTotalPages(), false);
        }
      }
    }
  }

  private void readIntent(Intent extras) {
    if (extras.hasExtra(StringDecoder.decode(-9119980379821453968L))) {
      folderId = StringDecoder.decode(-9119980448540930704L);
      listMode = 0;
    } else {
      String key = StringDecoder.decode(-9119980452835898000L);
      // area is set only in mode 1, and onEmpty reads its name only in that mode.
      area = (CompanyArea) extras.getSerializableExtra(key);
      folderId = area.getId();
      listMode = 1;
    }
  }

  @Override
  public void onEmpty() {
    if (listMode == 0) {
      screen.setTitle(listMode, LanguageManager.translate(StringDecoder.decode(-9119980817908118160L)));
    } else {
      screen.setTitle(listMode, LanguageManager.translate(StringDecoder.decode(-9119980899512496784L)) + StringDecoder.decode(-9119980981116875408L) + area.getName());
    }
  }

  @Override
  public void onMultimediaLoaded(ResponseMultimedia responseMultimedia) {
    showMultimedia(responseMultimedia);

    // If a loaded page brought no items while more pages remain, the next page is requested. The
    // cached page shown by the constructor asks for nothing: the constructor's request follows it.
    if (responseMultimedia.getMultimedia().isEmpty() && page + 1 < responseMultimedia.getTotalPages()) {
      // Example: if page 0 is empty and there are 3 total pages, page moves to 1 and is requested.
      // If page 2 is also empty, 3 < 3 fails and loading stops.
      page++;
      loadPage(folderId, page, pageSize);
    }
  }

  @Override
  public void errorService(HappyException exception) {
    screen.errorService(exception);
  }

  @Override
  public void finishLoading() {
    screen.finishLoading();
  }

  public void loadPage(String folderId, int page, int pageSize) {
    model.loadMultimedia(hideLoading, folderId, page, pageSize, false);
  }

  @Override
  public void startLoading(String message, boolean noBlockRequest) {
    // noBlockRequest is ignored.
    screen.showProgress(message);
  }
}
