/*
 * Loads a filtered, paged media list and turns each page into adapter rows, putting a date header
 * before the first item of each day. The constructor reads the filter from the launching intent,
 * shows any cached list for that filter at once, then requests page 0 from MultimediaRepository.
 * Responses come back through the listener methods into showMedia. The adapter is created on the
 * first non-empty page and reused after that: page 0 replaces the rows and later pages append. Row
 * taps open a screen chosen by the media's destination type.
 */
package app.media.list;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.ResponseParser;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import multimedia.MultimediaListener;
import multimedia.MultimediaScreen;
import multimedia.MultimediaRepository;
import multimedia.NavigationIntents;

public class MediaPresenter implements MultimediaListener {

    // Config
    private final int pageSize = 51;
    // Adapters
    private MediaAdapter adapter;
    // Screen
    private final MultimediaScreen view;
    private final MultimediaRepository repository;
    // Data
    private int currentPage = 0;
    private String filterId;
    private int filterType;
    /**
     * Sent with each request; it is true only during the constructor's first request, and only
     * when a cached list was found.
     */
    private boolean loading;
    private CompanyArea companyArea;

    /**
     * Order matters here. The listener is set before any request so callbacks reach this
     * presenter, and the filter is read before the cache lookup and the request that use it. A
     * cache that fails to parse is only logged, and the network request still runs.
     */
    public MediaPresenter(MultimediaScreen view, Intent intent) {
        this.view = view;
        this.repository = new MultimediaRepository(view.getContext());
        this.repository.setListener(this);
        readIntentExtras(intent);
        String cache = repository.readCachedList(filterId);
        if (cache != null) {
            loading = true;
            try {
                showMedia(ResponseParser.parseMultimedia(cache));
            } catch (HappyException e) {
                e.printStackTrace();
            }
        }
        requestPage(filterId, currentPage, pageSize);
        loading = false;
    }

    /**
     * A header row is a bare Multimedia with only the date and the header flag; the adapter's
     * getItemViewType reads that flag.
     */
    private Multimedia createDateHeader(String date) {
        Multimedia content = new Multimedia();
        content.setDate(date);
        content.setHeader(true);
        return content;
    }

    private void onItemClick(View v) {
        Multimedia media = (Multimedia) v.getTag();
        openMedia(media);
    }

    private void onLoadMoreClick(View v) {
        loadNextPage();
    }

    /**
     * The first item always gets a header; each later item gets one when its day differs from the
     * previous item's day, with both dates passed through the same formatting. For example, dates
     * A, A, B give header A, A, A, header B, B. Headers are built per page, so every page starts
     * with a header.
     */
    private void showMedia(ResponseMultimedia response) {
        ArrayList items = new ArrayList();
        for (int i = 0; i < response.getMultimedia().size(); i++) {
            Multimedia content = (Multimedia) response.getMultimedia().get(i);
            if (i == 0) {
                items.add(createDateHeader(content.getDate()));
            } else if (DateUtils.areDifferentDays(DateUtils.formatDate(((Multimedia) response.getMultimedia().get(i - 1)).getDate(), StringDecoder.decode(-9119981170095436432L), StringDecoder.decode(-9119981217340076688L)), DateUtils.formatDate(content.getDate(), StringDecoder.decode(-9119981303239422608L), StringDecoder.decode(-9119981350484062864L)))) {
                items.add(createDateHeader(content.getDate()));
            }
            items.add(content);
        }
        if (response.getMultimedia().isEmpty()) {
            view.showEmptyMessage(LanguageManager.translate(StringDecoder.decode(-9119981436383408784L)));
        } else {
            view.showContent();
            // The adapter is created only once; passing currentPage == 0 as the clear flag makes a
            // first page that arrives again, such as the network page after the cached one,
            // replace the rows.
            if (adapter == null) {
                adapter = new MediaAdapter(view.getActivity(), items, response.getMultimedia(), currentPage, response.getTotalPages(), this::onItemClick, this::onLoadMoreClick);
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getActivity());
                view.getRecyclerView().setLayoutManager(layoutManager);
                view.getRecyclerView().setAdapter(adapter);
            } else {
                adapter.setItems(items, response.getMultimedia(), currentPage, response.getTotalPages(), currentPage == 0);
            }
        }
        // Requests the next page when a page produced no rows and more pages exist.
        if (items.size() == 0 && currentPage + 1 < response.getTotalPages()) {
            loadNextPage();
        }
    }

    /**
     * The area extra must be present whenever the first extra is absent; filterType 0 uses a fixed
     * filter id, while 1 uses the area's id and keeps the area for the title.
     */
    private void readIntentExtras(Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(-9119981075606155920L))) {
            filterId = StringDecoder.decode(-9119981144325632656L);
            filterType = 0;
        } else {
            companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-9119981148620599952L));
            filterId = companyArea.getId();
            filterType = 1;
        }
    }

    /**
     * NavigationIntents picks the target screen by destination type. The destination id always
     * goes in as a string, and the user id only when login data exists. Each type from 0 to 4 then
     * adds its own fixed value, types 1 and 3 add further extras, and any other type gets the
     * default value.
     */
    private void openMedia(Multimedia media) {
        NavigationIntents intents = new NavigationIntents(view.getContext());
        Intent intent = intents.getIntentFor(String.valueOf(media.getDestinationType()));
        intent.putExtra(StringDecoder.decode(-9119981517987787408L), String.valueOf(media.getDestinationId()));
        ResponseLogin loginResponse = repository.getUserData();
        if (loginResponse != null) {
            intent.putExtra(StringDecoder.decode(-9119981565232427664L), loginResponse.getId());
        }
        switch (media.getDestinationType()) {
            case 0:
                intent.putExtra(StringDecoder.decode(-9119981599592166032L), String.valueOf(1));
                break;
            case 1:
                intent.putExtra(StringDecoder.decode(-9119981621067002512L), String.valueOf(8));
                intent.putExtra(StringDecoder.decode(-9119981642541838992L), 1);
                break;
            case 2:
                intent.putExtra(StringDecoder.decode(-9119981681196544656L), String.valueOf(2));
                break;
            case 3:
                intent.putExtra(StringDecoder.decode(-9119981702671381136L), String.valueOf(9));
                intent.putExtra(StringDecoder.decode(-9119981724146217616L), media.getDestinationId());
                intent.putExtra(StringDecoder.decode(-9119981771390857872L), String.valueOf(media.getAreaId()));
                break;
            case 4:
                intent.putExtra(StringDecoder.decode(-9119981818635498128L), String.valueOf(4));
                break;
            default:
                intent.putExtra(StringDecoder.decode(-9119981840110334608L), String.valueOf(0));
                break;
        }
        view.openIntent(intent);
    }

    /**
     * For example, after page 0, currentPage becomes 1 and page 1 is requested; its response is
     * appended because currentPage is no longer 0.
     */
    private void loadNextPage() {
        requestPage(filterId, ++currentPage, pageSize);
    }

    @Override
    public void onEmpty() {
        // The filterType 1 title appends the area name, so it relies on companyArea having been
        // set in readIntentExtras.
        if (filterType == 0)
            view.setTitle(filterType, LanguageManager.translate(StringDecoder.decode(-9119981861585171088L)));
        else
            view.setTitle(filterType, LanguageManager.translate(StringDecoder.decode(-9119981904534844048L)) + StringDecoder.decode(-9119981947484517008L) + companyArea.getName());
    }

    @Override
    public void onMultimediaLoaded(ResponseMultimedia response) {
        showMedia(response);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }


    @Override
    public void startLoading(String title, boolean showContent) {
        view.showProgress(title);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Public, so the screen can also request a page; each call sends the current loading flag.
     */
    public void requestPage(String filterId, int currentPage, int pageSize) {
        repository.loadMultimedia(loading, filterId, currentPage, pageSize, true);
    }

}
