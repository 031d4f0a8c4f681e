/*
 * Presenter for a ticket list screen. It runs in one of two modes: mode 1001 shows the user's own
 * tickets in a SimpleTicketsAdapter where a tap only opens the detail; any other mode shows
 * managed tickets in a TicketsAdapter that supports multi-selection, paging and bulk actions. The
 * constructor creates a TicketsPresenterImpl as the model and attaches itself as its TicketsView,
 * so the model's results come back through the overridden callbacks. Each load first parses the
 * string the model holds for categoryId and shows it, then asks the model for fresh data. For bulk
 * actions, a long press starts selection and the add button asks the model for actions; showDays
 * turns the returned action ids into a popup through buildActionMap. Each action's process method
 * opens a dialog and passes an action code to model.updateTicket.
 */
package app.tickets2;

import com.valtevel.woworker.R;
import app.base.BaseActivity;
import app.popup.PopupDialogScreen;
import app.popup.PopupEntry;
import app.popup2.PopupOptionType;
import app.tabs.IconEntry;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.ResponseParser;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Selection and bulk-action methods cast the shared adapter field to TicketsAdapter, so they are
 * only usable while the managed-mode adapter is in place.
 */
class TicketListPresenter implements TicketsView {

    private static final String tag = StringDecoder.decode(-9120057830966702736L);

    private final TicketsListView view;

    private final TicketsPresenter model;

    /**
     * List from the screen arguments, replaced by setTickets; it is passed to model.submitTicket
     * and returned by getSelectedTicketTypes. The constructor and setTickets call size() on it, so
     * it must not be null.
     */
    private ArrayList tickets;
    /**
     * 1001 selects the user-ticket path everywhere. reloadTickets only acts on 1002, and any other
     * value takes the managed path. getStatusId reports it to the model.
     */
    private int mode;
    /**
     * May be null when the arguments carry no category. reloadTickets reads its name without a
     * check, so managed mode depends on it being set.
     */
    private TypeTicket category;
    /**
     * Current bulk selection. toggleSelection keeps its membership in step with each ticket's
     * checked flag, and the process methods pass it to model.updateTicket as the target list.
     */
    private ArrayList<Ticket> selectedTickets;

    /**
     * Holds a TicketsAdapter or a SimpleTicketsAdapter, depending on mode. It is created on the
     * first non-empty result and only refreshed after that.
     */
    private Object adapter;
    /**
     * Zero-based page index. setTickets sets it back to 0 and the next-page listener increases it.
     * showList reads it to choose the refresh flag.
     */
    private int page;
    private int pageSize;
    /**
     * Last string read from model.getRequestParam or getFilterParam; it is parsed as a response
     * and handed back to the model with each request.
     */
    private String query;
    /**
     * Taken from response.isShowQr() and used only to show or hide the add button, including when
     * selection mode ends.
     */
    private boolean hasMorePages;
    /**
     * Total from the last managed response, passed to TicketsAdapter so it can size its paging.
     */
    private int totalCount;
    /**
     * String form of the category id, used as the key for every model call. It stays at its
     * initial value when no category is given.
     */
    private String categoryId;

    /**
     * The view tapped in onAddClick; showDays anchors the action popup to it.
     */
    private View anchorView;
    /**
     * Blocks repeat taps in onAddClick. Only resetLoading clears it, and showDays posts that 300
     * ms after it runs.
     */
    private boolean isLoading;
    /**
     * Set by a long press and cleared by reloadTickets. While it is true, a tap toggles selection
     * instead of opening the ticket.
     */
    private boolean isSelectionMode;
    private int color;
    /**
     * Read from the model after the arguments are parsed; it can be null, which updateCreateButton
     * checks.
     */
    private final ResponseLogin loginData;

    /**
     * Order matters here: the view is stored before readArguments, which needs its context for the
     * default color. loginData is read before updateCreateButton uses it. setupRecycler runs
     * before any load can call setAdapter.
     */
    public TicketListPresenter(TicketsListView view, Bundle arguments) {
        this.page = 0;
        this.categoryId = StringDecoder.decode(-9120054313388487312L);
        this.pageSize = 50;
        this.totalCount = 0;
        this.tickets = new ArrayList<>();
        this.isLoading = false;
        this.selectedTickets = new ArrayList<>();
        this.isSelectionMode = false;

        this.view = view;
        this.model = new TicketsPresenterImpl(view.getContext());
        // Attached before any request, so the model's callbacks already reach this presenter when
        // the first response arrives.
        this.model.attachView(this);

        // Overwrites the list created above with the serialized list from the arguments.
        readArguments(arguments);

        loginData = model.getUserData();

        this.view.setThemeColor(color);
        this.view.setupRecycler();
        // User-ticket mode hides the filter and add buttons. With a category, it also sets the
        // create state and fills the subcategory menu.
        if (mode == 1001) {
            this.view.setFilterButtonVisible(false);
            this.view.setAddButtonVisible(false);
            if (category != null) {
                categoryId = String.valueOf(category.getIdTicketCategory());
                updateCreateButton();
                buildCategoryList();
            }

            // The stored response is shown first; only then is the model called with the same
            // categoryId and the query just read.
            loadUserTickets();
            this.model.saveTicketNote(categoryId, query);
        } else {
            this.view.setFilterButtonVisible(true);
            // The sort button is enabled only when the argument list has at least one ticket.
            this.view.setSortButtonState(tickets.size() > 0);
            if (category != null) {
                categoryId = String.valueOf(category.getIdTicketCategory());
                view.setLoading(false);
            }
            // Same order as the user-ticket branch: stored data first, then a request for page 0
            // with a page size of 50.
            loadManagedTickets();
            this.model.submitTicket(categoryId, page, pageSize, tickets, query);
        }
    }

    // Métodos de manejo de acciones (handleXxx)
    private void handleWarning(Bundle bundle) { processWarning(bundle.getString(StringDecoder.decode(-9120057599038468752L))); }
    /**
     * Like handleWarning above, each handler reads one string from the chosen PopupEntry's bundle
     * and passes it to its process method, which uses it as the dialog text.
     */
    private void handleAssign(Bundle bundle) { processAssign(bundle.getString(StringDecoder.decode(-9120057573268664976L))); }
    private void handleCalendar(Bundle bundle) { processCalendar(bundle.getString(StringDecoder.decode(-9120057547498861200L))); }
    private void handleCompare(Bundle bundle) { processCompare(bundle.getString(StringDecoder.decode(-9120057521729057424L))); }
    private void handleEditDocs(Bundle bundle) { processEditDocs(bundle.getString(StringDecoder.decode(-9120057495959253648L))); }
    private void handleEditUserDocs(Bundle bundle) { processEditUserDocs(bundle.getString(StringDecoder.decode(-9120057470189449872L))); }
    private void handleReview(Bundle bundle) { processReview(bundle.getString(StringDecoder.decode(-9120057444419646096L))); }
    private void handleReturn(Bundle bundle) { processReturn(bundle.getString(StringDecoder.decode(-9120057418649842320L))); }
    private void handleCancel(Bundle bundle) { processCancel(bundle.getString(StringDecoder.decode(-9120057392880038544L))); }
    private void handleDefault(Bundle bundle) { processDefault(bundle.getString(StringDecoder.decode(-9120057367110234768L))); }
    private void handleDelete(Bundle bundle) { processDelete(bundle.getString(StringDecoder.decode(-9120057805196898960L))); }
    private void handleCloseRejected(Bundle bundle) { processCloseRejected(bundle.getString(StringDecoder.decode(-9120057779427095184L))); }
    private void handleCloseSolved(Bundle bundle) { processCloseSolved(bundle.getString(StringDecoder.decode(-9120057753657291408L))); }
    private void handleCloseSolvedRead(Bundle bundle) { processCloseSolvedRead(bundle.getString(StringDecoder.decode(-9120057727887487632L))); }
    private void handleReopen(Bundle bundle) { processReopen(bundle.getString(StringDecoder.decode(-9120057702117683856L))); }
    private void handleTransfer(Bundle bundle) { processTransfer(bundle.getString(StringDecoder.decode(-9120057676347880080L))); }
    private void handleSendUp(Bundle bundle) { processSendUp(bundle.getString(StringDecoder.decode(-9120057650578076304L))); }
    private void handleSendDown(Bundle bundle) { processSendDown(bundle.getString(StringDecoder.decode(-9120057624808272528L))); }
    /**
     * The select-all and deselect-all handlers ignore the bundle; showDays adds them without
     * setting one.
     */
    private void handleDeselectAll(Bundle bundle) { deselectAll(); }
    private void handleSelectAll(Bundle bundle) { selectAll(); }

    /**
     * Posted from showDays so the add button accepts taps again.
     */
    private void resetLoading() {
        this.isLoading = false;
    }

    /**
     * The subtitle uses the first label pair when exactly one ticket is selected and the second
     * otherwise. For example, a count of 1 uses the first pair, and a count of 0 or 3 uses the
     * second.
     */
    private void updateSelectionUi(Ticket ticket) {
        if (selectedTickets.size() == 1) {
            view.getTabsActivity().setSubtitle(selectedTickets.size() + StringDecoder.decode(-9120054803014759056L) + LanguageManager.translate(StringDecoder.decode(-9120054811604693648L)));
        } else {
            view.getTabsActivity().setSubtitle(selectedTickets.size() + StringDecoder.decode(-9120054850259399312L) + LanguageManager.translate(StringDecoder.decode(-9120054858849333904L)));
        }

        // The flag is flipped after the membership change, so a ticket's checked state matches its
        // presence in selectedTickets only while the two started in step.
        ticket.toggleChecked();
        ((TicketsAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * Membership is tested with contains, so it follows Ticket's equals. Either way, the subtitle
     * and the row's checked flag are updated.
     */
    private void toggleSelection(Ticket ticket) {
        if (selectedTickets.contains(ticket)) {
            selectedTickets.remove(ticket);
            updateSelectionUi(ticket);
        } else {
            selectedTickets.add(ticket);
            updateSelectionUi(ticket);
        }
    }

    private void readArguments(Bundle arguments) {
        // Falls back to the tickets default color resource when the arguments carry no color.
        color = arguments.getInt(StringDecoder.decode(-9120054317683454608L), view.getContext().getResources().getColor(R.color.tickets_default_color));
        mode = arguments.getInt(StringDecoder.decode(-9120054343453258384L), 0);
        // Either read may yield null when the key is absent; category is checked later, tickets is
        // not.
        category = (TypeTicket) arguments.getSerializable(StringDecoder.decode(-9120054386402931344L));
        tickets = (ArrayList) arguments.getSerializable(StringDecoder.decode(-9120054437942538896L));
    }

    /**
     * Builds the subcategory menu. The first entry has id -1 and shows the category name in the
     * theme color; each later entry's id is its index in categoryList, so a menu id maps straight
     * to a list position.
     */
    private void buildCategoryList() {
        ArrayList<IconEntry> subcategories = new ArrayList<>();
        ArrayList<TypeTicket> categoryList = new ArrayList<>();
        subcategories.add(new IconEntry(-1, category.getName(), 0, color));

        // Only children with canInteractive == 1 are listed. For example, children A(1), B(0),
        // C(1) give ids -1, 0 for A and 1 for C, with categoryList [A, C].
        if (category.getChildren().size() > 0) {
            for (int i = 0; i < category.getChildren().size(); i++) {
                TypeTicket type = category.getChildren().get(i);
                if (type.getCanInteractive() == 1) {
                    subcategories.add(new IconEntry(categoryList.size(), type.getName(), 0, 0));
                    categoryList.add(type);
                }
            }
        } else {
            // A category without children is listed itself under id 0, but only if it is
            // interactive.
            if (category.getCanInteractive() == 1) {
                subcategories.add(new IconEntry(0, category.getName(), 0, 0));
                categoryList.add(category);
            }
        }

        // Only the header entry means nothing is selectable.
        if (subcategories.size() == 1) {
            view.setLoading(false);
        }

        view.showMenuItems(categoryList, subcategories);
    }

    /**
     * The result is true only when the user's config has interactive mode on and either the
     * category's category-level or its own create flag equals 1. It assumes category is non-null,
     * which the constructor ensures before calling.
     */
    private void updateCreateButton() {
        if (loginData != null) {
            TicketsListView ticketsListView = view;
            boolean isEnabled = false;
            if (loginData.getConfig().isInteractiveEnabled()) {
                if (category.getCategoryCanCreate() == 1 || category.getCanCreate() == 1) {
                    isEnabled = true;
                }
            }
            ticketsListView.setLoading(isEnabled);
        }
    }

    /**
     * Maps server action ids 0 to 17 to popup entries. The key matches the code that the process
     * method later sends to model.updateTicket: delete 0, close rejected 1, close solved 2, reopen
     * 4, transfer 5, send up 6, send down 7, warning 8. A new map is built per call because
     * showDays changes each entry's title and bundle.
     */
    private HashMap<Integer, PopupEntry> buildActionMap() {
        HashMap<Integer, PopupEntry> entries = new HashMap<>();

        entries.put(0, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_DELETE, StringDecoder.decode(-9120055073597698704L), StringDecoder.decode(-9120055077892666000L), StringDecoder.decode(-9120055082187633296L), color),
                PopupOptionType.OPTION_DELETE, null, this::handleDelete
        ));

        entries.put(1, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_CLOSE_REJECTED, StringDecoder.decode(-9120055086482600592L), StringDecoder.decode(-9120055090777567888L), StringDecoder.decode(-9120055095072535184L), color),
                PopupOptionType.OPTION_CLOSE_REJECTED, null, this::handleCloseRejected
        ));

        entries.put(2, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_CLOSE_SOLVED, StringDecoder.decode(-9120055099367502480L), StringDecoder.decode(-9120055103662469776L), StringDecoder.decode(-9120055107957437072L), color),
                PopupOptionType.OPTION_CLOSE_SOLVED, null, this::handleCloseSolved
        ));

        entries.put(3, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_CLOSE_SOLVED_READ, StringDecoder.decode(-9120055112252404368L), StringDecoder.decode(-9120055116547371664L), StringDecoder.decode(-9120055120842338960L), color),
                PopupOptionType.OPTION_CLOSE_SOLVED_READ, null, this::handleCloseSolvedRead
        ));

        entries.put(4, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_REOPEN, StringDecoder.decode(-9120055125137306256L), StringDecoder.decode(-9120055129432273552L), StringDecoder.decode(-9120055133727240848L), color),
                PopupOptionType.OPTION_REOPEN, null, this::handleReopen
        ));

        entries.put(5, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_TRANSFER, StringDecoder.decode(-9120055138022208144L), StringDecoder.decode(-9120055142317175440L), StringDecoder.decode(-9120055146612142736L), color),
                PopupOptionType.OPTION_TRANSFER, null, this::handleTransfer
        ));

        entries.put(6, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_SEND_UP, StringDecoder.decode(-9120055150907110032L), StringDecoder.decode(-9120055155202077328L), StringDecoder.decode(-9120055159497044624L), color),
                PopupOptionType.OPTION_SEND_UP, null, this::handleSendUp
        ));

        entries.put(7, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_SEND_DOWN, StringDecoder.decode(-9120055163792011920L), StringDecoder.decode(-9120055168086979216L), StringDecoder.decode(-9120055172381946512L), color),
                PopupOptionType.OPTION_SEND_DOWN, null, this::handleSendDown
        ));

        entries.put(8, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_SEND_WARNING, StringDecoder.decode(-9120055176676913808L), StringDecoder.decode(-9120055180971881104L), StringDecoder.decode(-9120055185266848400L), color),
                PopupOptionType.OPTION_SEND_WARNING, null, this::handleWarning
        ));

        entries.put(9, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_ASSIGN, StringDecoder.decode(-9120055189561815696L), StringDecoder.decode(-9120055193856782992L), StringDecoder.decode(-9120055198151750288L), color),
                PopupOptionType.OPTION_ASSIGN, null, this::handleAssign
        ));

        entries.put(10, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_CALENDAR, StringDecoder.decode(-9120055202446717584L), StringDecoder.decode(-9120055206741684880L), StringDecoder.decode(-9120055211036652176L), color),
                PopupOptionType.OPTION_CALENDAR, null, this::handleCalendar
        ));

        entries.put(11, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_COMPARE, StringDecoder.decode(-9120055215331619472L), StringDecoder.decode(-9120055219626586768L), StringDecoder.decode(-9120055223921554064L), color),
                PopupOptionType.OPTION_COMPARE, null, this::handleCompare
        ));

        entries.put(12, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_EDIT_DOCS, StringDecoder.decode(-9120055228216521360L), StringDecoder.decode(-9120055232511488656L), StringDecoder.decode(-9120055236806455952L), color),
                PopupOptionType.OPTION_EDIT_DOCS, null, this::handleEditDocs
        ));

        entries.put(13, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_EDIT_USER_DOCS, StringDecoder.decode(-9120055241101423248L), StringDecoder.decode(-9120055245396390544L), StringDecoder.decode(-9120055249691357840L), color),
                PopupOptionType.OPTION_EDIT_USER_DOCS, null, this::handleEditUserDocs
        ));

        entries.put(14, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_REVIEW, StringDecoder.decode(-9120055253986325136L), StringDecoder.decode(-9120055258281292432L), StringDecoder.decode(-9120055262576259728L), color),
                PopupOptionType.OPTION_REVIEW, null, this::handleReview
        ));

        entries.put(15, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_RETURN, StringDecoder.decode(-9120055266871227024L), StringDecoder.decode(-9120055271166194320L), StringDecoder.decode(-9120055275461161616L), color),
                PopupOptionType.OPTION_RETURN, null, this::handleReturn
        ));

        entries.put(16, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_CANCEL, StringDecoder.decode(-9120055279756128912L), StringDecoder.decode(-9120055284051096208L), StringDecoder.decode(-9120055288346063504L), color),
                PopupOptionType.OPTION_CANCEL, null, this::handleCancel
        ));

        entries.put(17, new PopupEntry(
                new PopupOption(PopupOptionType.OPTION_DEFAULT, StringDecoder.decode(-9120055292641030800L), StringDecoder.decode(-9120055296935998096L), StringDecoder.decode(-9120055301230965392L), color),
                PopupOptionType.OPTION_DEFAULT, null, this::handleDefault
        ));

        return entries;
    }

    /**
     * Routes by mode, not by the kind of response that arrived.
     */
    private void handleTickets(ArrayList<Ticket> ticketList) {
        if (mode == 1001) {
            showSimpleList(ticketList);
        } else {
            showList(ticketList);
        }
    }

    /**
     * Each call makes a new listener; a click requests the next page with the same category, list
     * and query. The result comes back through showManagedTickets with page above 0.
     */
    private View.OnClickListener createPageNextListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = page + 1;
                model.submitTicket(categoryId, page, pageSize, tickets, query);
            }
        };
        return listener;
    }

    /**
     * A non-empty result creates the adapter once or refreshes it; an empty one shows the empty
     * state. The adapter receives the raw list, while emptiness is judged on sections.getItems().
     */
    private void showList(ArrayList<Ticket> ticketList) {
        TicketSections sections = new TicketSections(ticketList);
        ArrayList<Ticket> calendarEntries = new ArrayList<>();

        if (sections.getItems().size() > 0) {
            // Calendar entries are built only when the sections report any; otherwise an empty
            // list is passed.
            if (sections.hasCalendarEntries()) {
                calendarEntries = sections.buildCalendarDays();
            }

            view.showTickets();
            if (adapter == null) {
                adapter = new TicketsAdapter(
                        view.getActivity(),
                        ticketList,
                        calendarEntries,
                        totalCount,
                        color,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Ticket ticket = (Ticket) v.getTag();
                                // In selection mode a tap adds or removes the ticket; otherwise it
                                // opens the detail.
                                if (isSelectionMode) {
                                    toggleSelection(ticket);
                                } else {
                                    view.openDetail(ticket);
                                }
                            }
                        },
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                Ticket ticket = (Ticket) v.getTag();
                                // A long press enters selection mode, shows the tabs filter and
                                // hides the filter and add buttons; reloadTickets undoes each of
                                // these steps.
                                isSelectionMode = true;
                                view.getTabsActivity().setFilterVisible(true);
                                view.setFilterButtonVisible(false);
                                view.setAddButtonVisible(false);
                                toggleSelection(ticket);
                                return true;
                            }
                        },
                        createPageNextListener(),
                        this
                );
                view.setAdapter((TicketsAdapter) adapter);
            } else if (adapter instanceof TicketsAdapter) {
                // Page 0 means a new first page, so refresh gets true; later pages from the
                // next-page listener get false.
                if (page == 0) {
                    ((TicketsAdapter) adapter).refresh(ticketList, calendarEntries, totalCount, createPageNextListener(), true);
                } else {
                    ((TicketsAdapter) adapter).refresh(ticketList, calendarEntries, totalCount, createPageNextListener(), false);
                }
            }
        } else {
            view.showEmpty();
        }
    }

    /**
     * Nothing happens when the model has no stored string for this category.
     */
    private void loadManagedTickets() {
        query = model.getRequestParam(categoryId);
        if (!TextUtils.isEmpty(query)) {
            ResponseManagedTickets response = new ResponseManagedTickets();
            try {
                response = ResponseParser.parseManagedTickets(query);
            } catch (HappyException exception) {
                // After a parse failure, the default-constructed response is kept, and the list is
                // shown only if its status is 1.
                AppLogger.logError(StringDecoder.decode(-9120054665575805584L), StringDecoder.decode(-9120054755770118800L), exception);
            }

            if (response.getStatus() == 1) {
                // This success path matches showManagedTickets, so stored and fresh data set the
                // same fields.
                hasMorePages = response.isShowQr();
                totalCount = response.getTotalTickets();
                view.setAddButtonVisible(hasMorePages);
                handleTickets(response.getTickets());
            }
        }
    }

    /**
     * Unlike showList, the adapter gets sections.getItems(), and a tap always opens the ticket
     * because this mode has no selection.
     */
    private void showSimpleList(ArrayList<Ticket> ticketList) {
        TicketSections sections = new TicketSections(ticketList);
        ArrayList<Ticket> calendarEntries = new ArrayList<>();

        if (sections.getItems().size() > 0) {
            if (sections.hasCalendarEntries()) {
                calendarEntries = sections.buildCalendarDays();
            }
            view.showTickets();
            if (adapter == null) {
                adapter = new SimpleTicketsAdapter(
                        view.getActivity(),
                        calendarEntries,
                        sections.getItems(),
                        color,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Ticket ticket = (Ticket) v.getTag();
                                view.openDetail(ticket);
                            }
                        },
                        TicketListPresenter.this
                );
                view.setAdapter((SimpleTicketsAdapter) adapter);
            } else if (adapter instanceof SimpleTicketsAdapter) {
                ((SimpleTicketsAdapter) adapter).refresh(calendarEntries, sections.getItems());
            }
        } else {
            view.showEmpty();
        }
    }

    /**
     * User-ticket counterpart of loadManagedTickets. It reads getFilterParam, and a parse failure
     * is logged with the default response kept.
     */
    private void loadUserTickets() {
        query = model.getFilterParam(categoryId);
        if (!TextUtils.isEmpty(query)) {
            ResponseUserTickets response = new ResponseUserTickets();
            try {
                response = ResponseParser.parseUserTickets(query);
            } catch (HappyException exception) {
                AppLogger.logError(StringDecoder.decode(-9120054528136852112L), StringDecoder.decode(-9120054618331165328L), exception);
            }

            if (response.getStatus() == 1) {
                handleTickets(response.getTickets());
            }
        }
    }

    @Override
    public void showMessage(String jsonData) {
        long sentAt = 0L;
        String ticketId = StringDecoder.decode(-9120055816627040912L);
        String userId = StringDecoder.decode(-9120055820922008208L);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            sentAt = ((Number) jsonObject.get(StringDecoder.decode(-9120055825216975504L))).longValue();
            ticketId = (String) jsonObject.get(StringDecoder.decode(-9120055868166648464L));
            userId = (String) jsonObject.get(StringDecoder.decode(-9120055911116321424L));
        } catch (JSONException exception) {
            AppLogger.logError(StringDecoder.decode(-9120055932591157904L), StringDecoder.decode(-9120056022785471120L), exception);
        }

        // The message is accepted only if its time is within one minute of now on either side. For
        // example, sent 30 seconds ago passes through isWithinLastMinutes(1); sent 5 minutes ago
        // shows the message dialog instead.
        boolean dateValid = DateUtils.isWithinNextMinutes(1, DateUtils.fromTimestamp(sentAt));
        if (dateValid || DateUtils.isWithinLastMinutes(1, DateUtils.fromTimestamp(sentAt))) {
            model.requestTicketDetail(userId, sentAt, ticketId);
        } else {
            view.showMessageDialog(LanguageManager.translate(StringDecoder.decode(-9120056070030111376L)), LanguageManager.translate(StringDecoder.decode(-9120056095799915152L)));
        }
    }

    public void processAssign(String ticketId) {
    }

    public void processCalendar(String ticketId) {
    }

    public void processCancel(String ticketId) {
    }

    /**
     * canImprove is true only when the category's first child has type id 7; it is passed as a
     * dialog flag, and the entered text is sent with action code 1.
     */
    public void processCloseRejected(String question) {
        boolean canImprove = false;
        if (category != null && category.getChildren().size() > 0
                && category.getChildren().get(0).getTicketCategoryTypeId() == 7) {
            canImprove = true;
        }

        DialogUtils.showMultilineWithClick((BaseActivity) view.getActivity(), question, LanguageManager.translate(StringDecoder.decode(-9120056555361415824L)), LanguageManager.translate(StringDecoder.decode(-9120056654145663632L)), color, canImprove, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's listener is given the view that was clicked; only an EditText
                // carries the text to send, so other clicks do nothing.
                if (view instanceof EditText) {
                    String message = ((EditText) view).getText().toString();
                    TicketListPresenter.this.model.updateTicket(selectedTickets, 1, message, -1);
                }
            }
        });
    }

    /**
     * Same dialog flow as close rejected, with the flag fixed at false and action code 2.
     */
    public void processCloseSolved(String question) {
        DialogUtils.showMultilineWithClick((BaseActivity) view.getActivity(), question, LanguageManager.translate(StringDecoder.decode(-9120056671325532816L)), LanguageManager.translate(StringDecoder.decode(-9120056770109780624L)), color, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String message = ((EditText) view).getText().toString();
                    TicketListPresenter.this.model.updateTicket(selectedTickets, 2, message, -1);
                }
            }
        });
    }

    public void processCloseSolvedRead(String ticketId) {
    }

    public void processCompare(String ticketId) {
    }

    /**
     * A confirmation dialog with no text entry; confirming sends action code 0 for the whole
     * selection with a fixed message string.
     */
    public void processDelete(String question) {
        DialogUtils.showOneButtonDialog((BaseActivity) view.getActivity(), question, LanguageManager.translate(StringDecoder.decode(-9120056439397298832L)), LanguageManager.translate(StringDecoder.decode(-9120056538181546640L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TicketListPresenter.this.model.updateTicket(selectedTickets, 0, StringDecoder.decode(-9120053364200714896L), -1);
            }
        });
    }

    @Override
    public int getStatusId() {
        return mode;
    }

    /**
     * Reruns setTickets with the current list, which resets paging to page 0.
     */
    @Override
    public void reload() {
        setTickets(tickets);
    }

    public void processEditDocs(String ticketId) {

    }

    @Override
    public TypeTicket getTicketType() {
        return category;
    }

    public void processEditUserDocs(String ticketId) {

    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void showUserTickets(ResponseUserTickets response) {
        handleTickets(response.getTickets());
    }

    public void processDefault(String ticketId) {
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showDays(ArrayList<ActionTicket> availableActions) {
        if (availableActions != null && availableActions.size() > 0) {
            ArrayList<PopupEntry> actions = new ArrayList<>();
            HashMap<Integer, PopupEntry> map = buildActionMap();
            for (ActionTicket ticketAction : availableActions) {
                PopupEntry entry = map.get(ticketAction.getId());
                if (entry != null) {
                    entry.getPopupOption().setTitle(ticketAction.getLabel());
                    Bundle parameters = new Bundle();
                    parameters.putString(StringDecoder.decode(-9120054927568810640L), ticketAction.getLabel());
                    entry.setBundle(parameters);
                    actions.add(entry);
                }
            }

            // If every ticket in the adapter is selected, a deselect-all entry is added; otherwise
            // a select-all entry is added. For example, 3 of 3 selected gives deselect, and 2 of 3
            // gives select.
            if (selectedTickets.size() == ((TicketsAdapter) adapter).getAllTickets().size()) {
                actions.add(new PopupEntry(
                        new PopupOption(PopupOptionType.OPTION_DEFAULT, LanguageManager.translate(StringDecoder.decode(-9120054953338614416L)), StringDecoder.decode(-9120055009173189264L), StringDecoder.decode(-9120055013468156560L), color),
                        PopupOptionType.OPTION_DEFAULT, null, this::handleDeselectAll
                ));
            } else {
                actions.add(new PopupEntry(
                        new PopupOption(PopupOptionType.OPTION_SELECT, LanguageManager.translate(StringDecoder.decode(-9120055017763123856L)), StringDecoder.decode(-9120055065007764112L), StringDecoder.decode(-9120055069302731408L), color),
                        PopupOptionType.OPTION_SELECT, null, this::handleSelectAll
                ));
            }

            new PopupDialogScreen(view.getActivity(), anchorView).refreshOptions(actions);
        }

        // Runs even when no actions arrive, so the add button unlocks after 300 ms in every case.
        // Handler() binds to the calling thread's looper.
        new Handler().postDelayed(this::resetLoading, 300L);
    }

    /**
     * Confirmation only: accepting sends action code 4 with a fixed message string.
     */
    public void processReopen(String question) {
        DialogUtils.showOneButtonDialog((BaseActivity) view.getActivity(), question, LanguageManager.translate(StringDecoder.decode(-9120056787289649808L)), LanguageManager.translate(StringDecoder.decode(-9120056886073897616L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TicketListPresenter.this.model.updateTicket(selectedTickets, 4, StringDecoder.decode(-9120052853099606672L), -1);
            }
        });
    }

    @Override
    public void setTickets(ArrayList ticketList) {
        page = 0;
        tickets = ticketList;
        view.setSortButtonState(ticketList.size() > 0);
        if (mode == 1001) {
            model.saveTicketNote(categoryId, query);
        } else {
            loadManagedTickets();
            model.submitTicket(categoryId, page, pageSize, tickets, query);
        }
    }

    public void processReturn(String question) {
    }

    @Override
    public void reloadTickets() {
        // Only mode 1002 with an adapter in place is reset. It clears every checked flag and the
        // selection, leaves selection mode and restores the subtitle, the filter button and the
        // add button.
        if (mode == 1002) {
            if (adapter != null) {
                for (Ticket ticket : selectedTickets) {
                    ticket.setChecked(false);
                }
                selectedTickets.clear();
                isSelectionMode = false;

                view.getTabsActivity().setFilterVisible(false);
                view.getTabsActivity().setSubtitle(category.getName());
                view.setFilterButtonVisible(true);
                view.setAddButtonVisible(hasMorePages);

                ((TicketsAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    public void selectAll() {
        // Clearing first makes each toggle below an add. With 2 of 5 already selected, toggling
        // without it would remove those 2 and leave only 3.
        deselectAll();
        ArrayList<Ticket> visibleTickets = ((TicketsAdapter) adapter).getAllTickets();
        for (Ticket ticket : visibleTickets) {
            toggleSelection(ticket);
        }
    }

    @Override
    public void onAddClick(View view) {
        // The tapped view is kept as the popup anchor; the selection is sent to the model, and
        // isLoading stays set until showDays posts its reset.
        if (!isLoading) {
            isLoading = true;
            anchorView = view;
            model.onTicketsLoaded(selectedTickets);
        }
    }

    /**
     * The entered text is sent with action code 7 for the whole selection.
     */
    public void processSendDown(String question) {
        DialogUtils.showMultilineWithClick((BaseActivity) view.getActivity(), question, LanguageManager.translate(StringDecoder.decode(-9120057135182000784L)), LanguageManager.translate(StringDecoder.decode(-9120057233966248592L)), color, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String message = ((EditText) view).getText().toString();
                    model.updateTicket(selectedTickets, 7, message, -1);
                }
            }
        });
    }

    @Override
    public void showTicketDetail(ResponseTicketItem response, long timestamp, String signature, String userId) {
        view.finishLoading();
        // Only a ticket that offers action 3 can go on; otherwise a different message dialog is
        // shown.
        if (response.getTicket().containsAction(3)) {
            // The received signature must match the one built from the ticket data
            String generatedSignature = AppUtils.hashHex(timestamp + response.getTicket().getGuid() + response.getTicket().getIdUser());
            if (generatedSignature.equals(signature)) {
                // The question joins the translated prefix with the ticket's guid, category name
                // and user name.
                String question = LanguageManager.translate(StringDecoder.decode(-9120055305525932688L)) + StringDecoder.decode(-9120055335590703760L) + response.getTicket().getGuid() + StringDecoder.decode(-9120055344180638352L) + response.getTicket().getCategoryName() + StringDecoder.decode(-9120055361360507536L) + response.getTicket().getUserName();
                DialogUtils.showMultilineWithClick((BaseActivity) view.getActivity(), question, AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120055378540376720L)), response.getTicket().getGuid()), LanguageManager.translate(StringDecoder.decode(-9120055503094428304L)), color, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String message = ((EditText) v).getText().toString();
                            // A new one-element list holds just this ticket, so the update does
                            // not touch selectedTickets; the local name hides the field.
                            ArrayList<Ticket> tickets = new ArrayList<>();
                            tickets.add(response.getTicket());
                            model.updateTicket(tickets, 3, message, -1);
                        }
                    }
                });
            } else {
                view.showMessageDialog(LanguageManager.translate(StringDecoder.decode(-9120055563223970448L)), LanguageManager.translate(StringDecoder.decode(-9120055588993774224L)));
            }
        } else {
            view.showMessageDialog(LanguageManager.translate(StringDecoder.decode(-9120055670598152848L)), LanguageManager.translate(StringDecoder.decode(-9120055696367956624L)));
        }
    }

    /**
     * The entered text is sent with action code 8 for the whole selection.
     */
    public void processWarning(String message) {
        DialogUtils.showMultilineWithClick((BaseActivity) view.getActivity(), message, LanguageManager.translate(StringDecoder.decode(-9120057251146117776L)), LanguageManager.translate(StringDecoder.decode(-9120057349930365584L)), color, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String message = ((EditText) view).getText().toString();
                    TicketListPresenter.this.model.updateTicket(selectedTickets, 8, message, -1);
                }
            }
        });
    }

    @Override
    public ArrayList getSelectedTicketTypes() {
        return tickets;
    }

    public void processReview(String ticketId) {
    }

    @Override
    public void showManagedTickets(ResponseManagedTickets response) {
        hasMorePages = response.isShowQr();
        totalCount = response.getTotalTickets();
        view.setAddButtonVisible(hasMorePages);
        handleTickets(response.getTickets());
    }

    @Override
    public void showTicketItem(ResponseTicketItem response) {
        view.finishLoading();
        reloadTickets();
        setTickets(tickets);
    }

    @Override
    public void onTicketItemClick(ResponseTicketItem loadedTicket) {
        // The dialog is titled with the ticket's guid, and its listener calls view.openAttachment.
        DialogUtils.showTwoColorButtons((BaseActivity) view.getActivity(), loadedTicket.getTicket().getGuid(), LanguageManager.translate(StringDecoder.decode(-9120056177404293776L)), LanguageManager.translate(StringDecoder.decode(-9120056297663378064L)), LanguageManager.translate(StringDecoder.decode(-9120056332023116432L)), color, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.openAttachment();
            }
        });
    }

    /**
     * The entered text is sent with action code 6 for the whole selection.
     */
    public void processSendUp(String question) {
        DialogUtils.showMultilineWithClick((BaseActivity) view.getActivity(), question, LanguageManager.translate(StringDecoder.decode(-9120057019217883792L)), LanguageManager.translate(StringDecoder.decode(-9120057118002131600L)), color, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof EditText) {
                    String message = ((EditText) v).getText().toString();
                    model.updateTicket(selectedTickets, 6, message, -1);
                }
            }
        });
    }

    /**
     * Unlike most actions, the dialog flag is passed as true; the text is sent with action code 5.
     */
    public void processTransfer(String question) {
        DialogUtils.showMultilineWithClick((BaseActivity) view.getActivity(), question, LanguageManager.translate(StringDecoder.decode(-9120056903253766800L)), LanguageManager.translate(StringDecoder.decode(-9120057002038014608L)), color, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String message = ((EditText) view).getText().toString();
                    model.updateTicket(selectedTickets, 5, message, -1);
                }
            }
        });
    }

    /**
     * Unchecks every selected ticket before clearing the list, so no row stays marked. The
     * subtitle then shows a count of 0.
     */
    public void deselectAll() {
        for (Ticket ticket : selectedTickets) {
            ticket.setChecked(false);
        }
        selectedTickets.clear();
        view.getTabsActivity().setSubtitle(selectedTickets.size() + StringDecoder.decode(-9120056362087887504L) + LanguageManager.translate(StringDecoder.decode(-9120056370677822096L)));
        ((TicketsAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void startLoading(String message, boolean cancelTouch) {
        view.showLoading(message);
    }

    @Override
    public void showPage(ArrayList<Ticket> tickets, int actionType, int actionParam) {
        view.showConfirmDialog(tickets, actionType, actionParam);
    }
}
