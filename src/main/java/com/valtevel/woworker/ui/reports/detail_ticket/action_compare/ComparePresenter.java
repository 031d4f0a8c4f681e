/*
 * Drives a comparison screen that shows comparative data either for one ticket or for a period
 * picked with month and year spinners. The constructor reads the intent, sets the header and
 * starts one fetch. Ticket mode calls fetchComparative with the ticket guid. Period mode calls
 * fetchCalendars, and the spinners are built only when onCalendarsLoaded runs. Results come back
 * through the contract callbacks, and loadData and refresh first show a cached response that
 * parses with status 1, then ask the data source for fresh data. Each response kept in the
 * comparative field is drawn by a new ComparativeRenderer over a date range chosen by sourceType.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.ResponseParser;

import strings.StringDecoder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

public class ComparePresenter implements CompareContract {
    private static final String TAG = StringDecoder.decode(-9120045259597427344L);

    private ResponseActiveCalendars activeCalendars;
    private ResponseComparative comparative;
    private final CompareView view;
    private final CompareDataSource repository;

    // 1 when opened for a ticket, 2 otherwise
    private int sourceType;
    private Ticket ticket;
    /**
     * guid and filter start from constant defaults. readIntent replaces guid in ticket mode and
     * filter in period mode, and loadData replaces filter on every call.
     */
    private String guid = StringDecoder.decode(-9120043670459527824L);
    private String filter = StringDecoder.decode(-9120043674754495120L);
    /**
     * Both are set only in period mode and stay null for a ticket. periodStart fills the header
     * placeholder, and periodEnd is passed as the first key to getPeriodCache and fetchVacations.
     */
    private String periodStart;
    private String periodEnd;
    /**
     * Intent color, or the light blue resource by default. It is read again each time a spinner
     * row is drawn.
     */
    private int color;

    public ComparePresenter(CompareView view, Intent intent) {
        this.view = view;
        // The data source is attached to this presenter so its results and errors come back
        // through the callbacks below.
        this.repository = new ComparativeDataSource(this.view.getContext());
        this.repository.attachView(this);

        // readIntent must run before any step that reads color, sourceType or ticket.
        readIntent(intent);

        this.view.setColor(color);
        if (sourceType == 1) {
            // A ticket that starts and finishes on the same date gets one formatted date.
            // Otherwise the header is the formatted start, a separator, then the formatted end.
            if (ticket.getLaborRequestStartDate().equals(ticket.getLaborRequestFinishDate())) {
                String date = DateUtils.formatDate(ticket.getLaborRequestStartDate(), StringDecoder.decode(-9120043679049462416L), StringDecoder.decode(-9120043726294102672L));
                this.view.setHeaderText(date, sourceType);
            } else {
                String startDate = DateUtils.formatDate(ticket.getLaborRequestStartDate(), StringDecoder.decode(-9120043760653841040L), StringDecoder.decode(-9120043807898481296L));
                String endDate = DateUtils.formatDate(ticket.getLaborRequestFinishDate(), StringDecoder.decode(-9120043855143121552L), StringDecoder.decode(-9120043902387761808L));
                String header = startDate + StringDecoder.decode(-9120043837963252368L) + endDate;
                this.view.setHeaderText(header, sourceType);
            }
            this.repository.fetchComparative(guid);
        } else {
            // In period mode the translated message gets periodStart put into its placeholder, and
            // data loads only after the calendar years arrive.
            String message = LanguageManager.translate(StringDecoder.decode(-9120043932452532880L));
            message = AppUtils.fillPlaceholder(message, periodStart);
            this.view.setHeaderText(message, sourceType);
            this.repository.fetchCalendars();
        }
    }

    @Override
    public void onCalendarsLoaded(ResponseActiveCalendars response) {
        this.activeCalendars = response;

        // An empty year list gives spinners holding only the current month and year. Otherwise all
        // months and the returned years are offered, with the current ones selected.
        if (response.getCalendarYears().size() > 0) {
            resetSpinners(false);
        } else {
            resetSpinners(true);
        }
        // Runs after the spinners are filled, because refresh reads their selections.
        refresh();
    }

    @Override
    public void loadData(String filter) {
        this.filter = filter;
        // The cache is keyed by guid and filter. A usable cached copy is drawn at once, and
        // fetchRequests is still called with that cache string, which may be empty.
        String cache = this.repository.getTicketCache(this.guid, filter);

        if (!TextUtils.isEmpty(cache)) {
            try {
                comparative = ResponseParser.parseComparative(cache);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120044834395665040L), StringDecoder.decode(-9120044946064814736L), e);
            }
            if (comparative != null && comparative.getStatus() == 1) {
                bindComparative(comparative);
            }
        }
        this.repository.fetchRequests(this.guid, this.filter, cache);
    }

    @Override
    public String getTitle() {
        if (sourceType == 1) {
            return LanguageManager.translate(StringDecoder.decode(-9120045152223244944L));
        } else {
            return LanguageManager.translate(StringDecoder.decode(-9120045186582983312L));
        }
    }

    /**
     * Ticket mode takes its range from the ticket dates. Period mode builds it from the spinners,
     * using the selected month (0-based) and the selected year text parsed as an int.
     */
    private void bindComparative(ResponseComparative comparative) {
        ComparativeRenderer renderer = new ComparativeRenderer(view, comparative, color, sourceType);
        String startDate;
        String endDate;
        if (sourceType == 1) {
            startDate = ticket.getLaborRequestStartDate();
            endDate = ticket.getLaborRequestFinishDate();
        } else {
            // The year spinner's selected text must parse as an int, or parseInt throws. The month
            // is the 0-based index from selectedMonth.
            startDate = DateUtils.getMonthStart(selectedMonth(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
            endDate = DateUtils.getMonthEnd(selectedMonth(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
        }
        renderer.load(startDate, endDate);
    }

    @Override
    public void refresh() {
        // Months are 0-based in the spinner and in Calendar but 1-based in the cache key. For
        // example, position 2 becomes "3".
        String cache = this.repository.getPeriodCache(periodEnd, filter, String.valueOf(selectedMonth() + 1), String.valueOf(view.getYearSpinner().getSelectedItem()));
        if (!TextUtils.isEmpty(cache)) {
            ResponseComparative response = null;
            try {
                response = ResponseParser.parseComparative(cache);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120044993309454992L), StringDecoder.decode(-9120045104978604688L), e);
            }
            // The parse goes into a local, so a failed or non-1 status cache leaves the stored
            // comparative as it was.
            if (response != null && response.getStatus() == 1) {
                this.comparative = response;
                bindComparative(this.comparative);
            }
        }
        // Fresh period data is requested every time, with the same keys and the cache string
        // passed along.
        this.repository.fetchVacations(this.periodEnd, this.filter, String.valueOf(selectedMonth() + 1), String.valueOf(view.getYearSpinner().getSelectedItem()), cache);
    }

    /**
     * A one-item month spinner holds only the current month, so its position 0 would wrongly mean
     * the first month. The real month from Calendar is used instead.
     */
    private int selectedMonth() {
        if (view.getMonthSpinner().getCount() == 1) {
            return Calendar.getInstance().get(Calendar.MONTH);
        }
        return view.getMonthSpinner().getSelectedItemPosition();
    }

    /**
     * Returns the index of the last equal entry, or 0 if no entry matches. The first year is then
     * selected.
     */
    private int indexOf(ArrayList<String> years, String year) {
        int idx = 0;
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).equals(year)) {
                idx = i;
            }
        }
        return idx;
    }

    private void resetSpinners(boolean current) {
        view.showSpinners();
        setupMonthSpinner(current);
        setupYearSpinner(current);
    }

    private void setupYearSpinner(boolean current) {
        final Calendar c = Calendar.getInstance();
        if (current) {
            ArrayList<String> items = new ArrayList<>();
            items.add(String.valueOf(c.get(Calendar.YEAR)));
            setSpinnerItems(items, view.getYearSpinner(), -1);
        } else {
            setSpinnerItems(activeCalendars.getCalendarYears(), view.getYearSpinner(), indexOf(activeCalendars.getCalendarYears(), String.valueOf(c.get(Calendar.YEAR))));
        }
    }

    private void setupMonthSpinner(boolean current) {
        ArrayList<String> items = new ArrayList<>();
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044203035472528L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044254575080080L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044306114687632L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044357654295184L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044409193902736L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044460733510288L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044512273117840L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044563812725392L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044615352332944L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044666891940496L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044722726515344L)));
        items.add(LanguageManager.translate(StringDecoder.decode(-9120044778561090192L)));
        final Calendar c = Calendar.getInstance();

        if (current) {
            ArrayList<String> currMonth = new ArrayList<>();
            // The twelve items are in Calendar.MONTH order (0 to 11), so the current month's label
            // is picked by that value.
            currMonth.add(items.get(c.get(Calendar.MONTH)));
            setSpinnerItems(currMonth, view.getMonthSpinner(), -1);
        } else {
            setSpinnerItems(items, view.getMonthSpinner(), c.get(Calendar.MONTH));
        }
    }

    /**
     * The adapter draws both the closed view and the drop-down rows from the captured list, at
     * text size 16 in the current color. An index of -1 skips setSelection and leaves the
     * spinner's default position.
     */
    private void setSpinnerItems(final ArrayList<String> items, Spinner spinner, int selectedIndex) {
        spinner.setAdapter(new ArrayAdapter<String>(view.getContext(), R.layout.simple_spinner_item_2, items) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setText(items.get(position));
                tv.setTextSize(16);
                tv.setTextColor(color);
                return v;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setText(items.get(position));
                tv.setTextSize(16);
                tv.setTextColor(color);
                tv.setGravity(Gravity.CENTER);
                return v;
            }
        });
        if (selectedIndex != -1)
            spinner.setSelection(selectedIndex);
    }

    private void readIntent(Intent intent) {
        // An intent without the ticket extra is treated as period mode, and filter and both period
        // bounds are read from extras instead.
        color = intent.getIntExtra(StringDecoder.decode(-9120043988287107728L), view.getContext().getResources().getColor(R.color.light_blue_0));
        if (intent.hasExtra(StringDecoder.decode(-9120044014056911504L))) {
            ticket = (Ticket) intent.getSerializableExtra(StringDecoder.decode(-9120044044121682576L));
            guid = ticket.getGuid();
            sourceType = 1;
        } else {
            sourceType = 2;
            filter = intent.getStringExtra(StringDecoder.decode(-9120044074186453648L));
            periodStart = intent.getStringExtra(StringDecoder.decode(-9120044108546192016L));
            periodEnd = intent.getStringExtra(StringDecoder.decode(-9120044151495864976L));
        }
    }

    @Override
    public void startLoading(String message, boolean requestFresh) {
        this.view.showMessage(message);
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void onComparativeReceived(ResponseComparative response) {
        // Replaces the stored response, redraws it and refreshes the menu so menu items reflect
        // the new data.
        this.comparative = response;
        bindComparative(this.comparative);
        this.view.refreshMenu();
    }

    @Override
    public ArrayList getLegendData() {
        ArrayList<BaseData> mLegends = new ArrayList<>();
        // comparative must already be set. Its options are cast to Legend, and each becomes a
        // BaseData holding the legend's color and name.
        for (Legend legend : (ArrayList<Legend>) comparative.getOptions()) {
            mLegends.add(new BaseData(legend.getColor(), legend.getName()));
        }
        return mLegends;
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void showList(ArrayList mLegends) {
        if (mLegends.size() > 0) {
            this.view.setLegends(mLegends);
            // With exactly one legend the progress controller is disabled. An empty list sets no
            // legends, but the menu is still refreshed.
            if(mLegends.size() == 1){
                this.view.getProgressController().setEnabled( false);
            }
        }
        view.refreshMenu();
    }

    @Override
    public ResponseComparative getComparative() {
        return this.comparative;
    }
}
