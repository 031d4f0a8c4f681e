/*
 * Presents one ticket on a detail screen, sitting between a TicketDetailView and an interactor it
 * creates and registers itself with, so loaded data comes back through the show… callbacks. Each
 * load replaces ticketItem, settles the current level and ends in bindTicket, which sets action
 * and comment visibility and creates or updates a single TicketItemAdapter. User actions start in
 * onViewClicked, which turns the ticket's action ids into popup entries; each entry opens a prompt
 * whose confirmation sends the ticket to the interactor under the same numeric action code. The
 * mode field, set in restoreState, picks the loading path in onRefresh and gates the permission
 * checks, and onRefresh must set login before any bind.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import com.valtevel.woworker.R;
import static app.util.LanguageManager.translate;
import static strings.StringDecoder.decode;

import app.tickets.TicketLevelListener;
import app.tickets.TicketDetailInteractorContract;

import app.util.AppLogger;
import app.util.DateUtils;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.permission.DialogBuilder;
import app.permission.PermissionCallback;
import app.popup.PopupDialogScreen;
import app.popup.PopupEntry;
import app.popup2.PopupOptionType;
import app.share.popup.TextSubmitListener;
import app.ticket.category.TicketCategoryLoader;
import ticketitem.TicketItem;
import com.valtevel.woworker.customviews.OptionItem;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TicketDetailPresenter implements app.tickets.TicketDetailPresenterContract, CommentView.CommentViewCallback, TextSubmitListener, TicketLevelListener {

    private static final String TAG = decode(-9120049576039559824L);

    private final TicketDetailView detailView;
    private final TicketDetailInteractorContract interactor;
    /**
     * GUID restored from state; interactor calls keyed by ticket (loading, attaching documents,
     * assigning, verification, flags) use it rather than the loaded ticket's own GUID.
     */
    private String ticketGuid;
    /**
     * Level to load; -1 until restoreState supplies one, and it stays -1 when the list state has
     * no level key or an empty value.
     */
    private int levelId;
    /**
     * 1001 or 1002 when restored from list extras, otherwise the int saved in the state, 0 when
     * absent. Most branches compare it with 1001, and getStepCount exposes it unchanged.
     */
    private int mode;
    /**
     * Tint handed to dialogs, popups and the adapter; starts as AppUtils.primaryColor and is
     * replaced in restoreState. getActionCount returns it.
     */
    private int color;

    /**
     * Built on the first bindTicket and only updated afterwards, so the view receives showItem
     * once.
     */
    private TicketItemAdapter itemAdapter;
    private ResponseTicketItem ticketItem;
    /**
     * Currently selected level; bindTicket reads it only in mode 1002, and onSend reads it outside
     * mode 1001.
     */
    private LevelTicket level;
    /**
     * Last non-empty field response from showActionForm; an empty response keeps the previous one.
     */
    private ResponseGenericFields genericFields;

    /**
     * Refreshed at the start of onRefresh. bindTicket dereferences it without a null check, while
     * requestAction skips its work when it is null.
     */
    private ResponseLogin login;
    /**
     * Step last sent by requestAction; getSignText returns it as text for category type 10.
     */
    private int step;

    /**
     * True only when restoreState found the list key; it chooses the lookup in selectLevel and is
     * the answer of canComment.
     */
    private boolean fromList;
    /**
     * Set when a summary or header response arrives, even one with an empty GUID; isRefreshed
     * reports it.
     */
    private boolean refreshed;
    /**
     * Follows the last showActionForm response, but checkFieldValues clears it when a field
     * already carries values.
     */
    private boolean hasFields;
    /**
     * Only ever set to true after construction, so once a field response had values isEditable
     * stays true in mode 1001.
     */
    private boolean hasValues;
    /**
     * Ticket object whose newest message has already been split off; the identity check in
     * bindTicket uses it so rebinding the same object does not strip a second message.
     */
    private Ticket splitTicket;

    /**
     * Sets defaults that restoreState later overrides, then creates the interactor for the host
     * activity and registers this presenter as its callback target; release() clears that
     * registration.
     */
    public TicketDetailPresenter(TicketDetailView detailView) {
        fromList = false;
        levelId = -1;
        refreshed = false;
        hasFields = false;
        color = AppUtils.primaryColor;
        hasValues = false;
        this.detailView = detailView;
        interactor = new TicketDetailInteractor(detailView.getActivity());
        interactor.setDetailView(this);
    }

    private void reopenTicket(DialogInterface dialog, int which) {
        // Action code 4 is the key under which buildPopupOptions registers the reopen entry. It is
        // sent with fixed strings and -1 for the id argument, which only assignTicket fills with a
        // real id.
        interactor.loadNextPage(wrapTicket(), 4, decode(-9120048957564269200L), -1, decode(-9120048961859236496L));
    }

    public void promptReopenTicket(String title) {
        // The listener passed here is what issues the reopen request; the dialog arguments are not
        // used.
        detailView.showAlertDialog(
                title,
                translate(decode(-9120047840872772240L)),
                (dialog, which) -> {
                    reopenTicket(dialog, which);
                });
    }

    private void sendSolvedFile(AlertDialog dialog, AssignableTicket assignableTicket, View view) {
        // The file picker is closed first, then action 2 goes out with the typed text and the
        // chosen file's name as the last argument; a view that is not an EditText sends nothing.
        dialog.dismiss();

        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            interactor.loadNextPage(wrapTicket(), 2, value, -1, assignableTicket.getName());
        }
    }

    private void promptSolvedFile(String title, Object objectAt, AlertDialog dialog) {
        // The picker is filled from the ticket's filenames, and the picked object is cast to
        // AssignableTicket, so that list must hold that type. The message is a translated text
        // with the name filled in, a separator and a second translated text.
        AssignableTicket assignableTicket = (AssignableTicket) objectAt;

        detailView.showOptionsDialog(
                title,
                AppUtils.fillPlaceholder(translate(decode(-9120048970449171088L)), assignableTicket.getName()) + decode(-9120049086413288080L) + translate(decode(-9120049099298189968L)),
                color,
                false,
                view -> {
                    sendSolvedFile(dialog, assignableTicket, view);
                });
    }

    private void sendSolvedText(View view) {
        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            // Same action code 2 as the per-file path, but with a fixed last argument because no
            // file was chosen.
            interactor.loadNextPage(wrapTicket(), 2, value, -1, decode(-9120048966154203792L));
        }
    }

    /**
     * Chooses between two close-as-solved flows. Example: category type 4 with filenames [a.pdf,
     * b.pdf] opens picker mode 2, and the chosen file goes on to promptSolvedFile; a single file,
     * or any other category type, opens the text dialog directly.
     */
    public void closeSolvedDialog(String title) {

        if(ticketItem.getTicket().getFilenames().size() > 1
                && ticketItem.getTicket().getTicketCategoryTypeId() == 4) {

            detailView.showPicker(2, translate(decode(-9120047660484145808L)), ticketItem.getTicket().getFilenames(), color, (objectAt, dialog) -> {
                promptSolvedFile(title, objectAt, dialog);
            });
        } else {
            detailView.showOptionsDialog(
                    title,
                    translate(decode(-9120047742088524432L)),
                    color,
                    false,
                    view -> {
                        sendSolvedText(view);
                    });
        }
    }

    private void sendTransferAction(View view) {

        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            // Action code 5 with the typed text as the value.
            interactor.loadNextPage(wrapTicket(), 5, value, -1, decode(-9120048953269301904L));
        }
    }

    public void transferDialog(String title) {
        detailView.showOptionsDialog(
                title,
                translate(decode(-9120047939657020048L)),
                color,
                true,
                view -> {
                    sendTransferAction(view);
                });
    }

    private void sendSendUpAction(View view) {

        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            // Action code 6 with the typed text.
            interactor.loadNextPage(wrapTicket(), 6, value, -1, decode(-9120048948974334608L));
        }
    }

    public void sendUpDialog(String title) {
        detailView.showOptionsDialog(
                title,
                translate(decode(-9120048038441267856L)),
                color,
                false,
                view -> {
                    sendSendUpAction(view);
                });
    }

    private void sendSendToAction(DialogInterface dialog, int which) {

        // Mode 1001 sends action 14 through loadFirstPage, every other mode through loadNextPage;
        // the dialog arguments are unused.
        if(mode == 1001) {
            interactor.loadFirstPage(wrapTicket(), 14, decode(-9120048850190086800L), -1, decode(-9120048854485054096L));
        } else {
            interactor.loadNextPage(wrapTicket(), 14, decode(-9120048858780021392L), -1, decode(-9120048863074988688L));
        }
    }

    public void sendToDialog(String title) {
        // A plain confirm dialog, so no text is collected and the request carries fixed strings.
        detailView.showConfirmDialog(
                title,
                translate(decode(-9120048334794011280L)),
                (dialog, which) -> {
                    sendSendToAction(dialog, which);
                });
    }

    private void sendSendDownAction(View view) {

        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            interactor.loadNextPage(wrapTicket(), 7, value, -1, decode(-9120048944679367312L));
        }
    }

    public void sendDownDialog(String title) {
        detailView.showOptionsDialog(
                title,
                translate(decode(-9120048137225515664L)),
                color,
                false,
                view -> {
                    sendSendDownAction(view);
                });
    }

    private void sendSendWarningAction(View view) {

        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            interactor.loadNextPage(wrapTicket(), 8, value, -1, decode(-9120048940384400016L));
        }
    }

    public void sendWarningDialog(String title) {
        detailView.showOptionsDialog(
                title,
                translate(decode(-9120048236009763472L)),
                color,
                false,
                view -> {
                    sendSendWarningAction(view);
                });
    }

    private void assignTicketDialog(String title , Object item, AlertDialog dialog) {
        // Second stage of assignment: the picked item is cast to AssignableTicket and its username
        // is filled into the confirmation text. The picker stays open until the user confirms,
        // when assignTicket dismisses it.
        AssignableTicket assignableTicket = (AssignableTicket) item;

        detailView.showConfirmDialog(
                title,
                AppUtils.fillPlaceholder(translate(decode(-9120048867369955984L)), assignableTicket.getUsername()),
                (confirmDialog, which) -> {
                    assignTicket(dialog, assignableTicket, confirmDialog, which);
                });
    }

    public void assignTicketDialog(String title) {
        // Picker mode 1 lists the ticket's assignable users; a selection leads to the confirmation
        // overload above.
        detailView.showPicker(1, title, ticketItem.getTicket().getAssignableUsers(), color, (item, dialog) -> {
            assignTicketDialog(title, item, dialog);
        });
    }

    /**
     * Applies ticketItem after it was fetched from the interactor. In mode 1002 it only selects a
     * level; in other modes it requests the action form with step 2 and no action. The level has
     * to be chosen before bindTicket, which reads level.getCanCreate() in mode 1002. It returns
     * whether a ticket was present, and does nothing else when it is null.
     */
    private boolean applyTicket() {

        if(ticketItem.getTicket() != null) {
            detailView.showMessage(ticketItem.getTicket().getGuid());

            if(mode == 1002) {
                selectLevel();
            } else {
                requestAction(ticketItem.getTicket(), null, 2, false);
            }

            bindTicket(ticketItem.getTicket());
        }

        return ticketItem.getTicket() != null;
    }

    private void selectLevel() {

        // From the list, the ticket's own level id is looked up, with a fallback to the first
        // level; otherwise the first level is taken. Both paths need at least one level.
        if(fromList){
            level = findLevelById(ticketItem.getTicket().getLevelId());
        } else {
            level = ticketItem.getTicket().getLevels().get(0);
        }
    }

    private boolean isOtherMode() {
        // True for 1002 and for any other value except 1001, including 0; it is given to the
        // adapter when the adapter is created.
        return mode != 1001;
    }

    public void promptDeleteComments(String title) {
        detailView.showAlertDialog(
                title,
                translate(decode(-9120047462915650192L)),
                (dialog, which) -> {
                    sendDeleteAction(dialog, which);
                });
    }

    private void sendDeleteAction(DialogInterface dialog, int which) {

        // Action code 0 with fixed strings.
        interactor.loadNextPage(
                wrapTicket(),
                0,
                decode(-9120049202377405072L),
                -1,
                decode(-9120049206672372368L));
    }

    private void sendPinAction(View view) {
        // Action code 3, reached only from the QR dialog, whose title comes from the action found
        // by getActionByType(3).
        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            interactor.loadNextPage(wrapTicket(), 3, value, -1, decode(-9120049210967339664L));
        }
    }

    /**
     * Every load and level change ends here. Outside mode 1001 the action bar shows and the button
     * is enabled whatever canInteract says. Example: mode 1001, interactive config on, status 2,
     * hidden-comments flag 0 and canInteractive 1 make canInteract true, so comments show and the
     * button is enabled; status 3 instead hides comments and disables the button.
     */
    private void bindTicket(Ticket ticket) {

        boolean available = true;

        if(mode == 1001) {
            detailView.setActionVisible(false);
            available = false;
        } else {
            detailView.setActionVisible(true);
        }

        boolean enabled = true;

        // Common to all modes: comments not hidden, interactive config on, and status neither 3
        // nor 4. requestAction checks the same config and statuses.
        boolean baseCondition = ticket.getHideBlockComments() != 1
                && login.getConfig().isInteractiveEnabled()
                && ticket.getIdStatus() != 3
                && ticket.getIdStatus() != 4;

        // Each extra condition applies in one mode only: the canInteractive flag in mode 1001, the
        // level's canCreate in mode 1002. Short-circuiting means level may be null in the other
        // modes.
        boolean statusCondition = mode != 1001 || ticketItem.getTicket().getCanInteractive() != 0;
        boolean assignedCondition = mode != 1002 || level.getCanCreate() != 0;

        boolean canInteract = baseCondition && statusCondition && assignedCondition;

        if(canInteract) {
            detailView.setCommentViewVisible(true);
        } else {
            enabled = false;
            detailView.setCommentViewVisible(false);
        }

        // available is false only in mode 1001, so this OR leaves canInteract in control there and
        // forces true in other modes.
        enabled = available || enabled;

        detailView.setButtonEnabled(enabled);

        // The newest message is shown apart from the rest of the list
        if(ticket != splitTicket && ticket.getMessages().size() > 0) {
            // Index 0 is moved into lastMessage and removed, so the message list changes in place.
            // Recording the object first means a second bind of the same ticket, as from
            // onLevelSelected, leaves the list alone, while a fresh response object is split
            // again.
            splitTicket = ticket;
            ticket.setLastMessage(ticket.getMessages().get(0));
            ticket.getMessages().remove(0);
        }

        // Recomputed on each bind so the adapter gets the current link flag when the actions
        // change.
        boolean hasLinks = hasLinkAction(ticket);
        TicketItem adapter = new TicketItem(ticket);

        // The first bind builds the adapter, passes this presenter for both listener parameters
        // and hands the adapter to the view; later binds push the new ticket, level and flags into
        // the same adapter.
        if(itemAdapter == null) {

            itemAdapter = new TicketItemAdapter(
                    adapter,
                    this,
                    detailView.getActivity(),
                    isOtherMode(),
                    level,
                    this,
                    color,
                    hasFields,
                    hasLinks);

            detailView.showItem(itemAdapter);

        } else {
            itemAdapter.update(adapter, level, hasFields, hasLinks);
        }
    }

    /**
     * Summary response: an empty GUID shows the empty state and keeps the previous ticketItem.
     * Unlike showTicketHeader it selects a level and does not request the action form.
     */
    @Override
    public void showTicketSummary(ResponseTicketItem item) {

        detailView.finishLoading();
        refreshed = true;

        if(!TextUtils.isEmpty(item.getTicket().getGuid())) {
            ticketItem = item;
            detailView.showMessage(item.getTicket().getGuid());
            selectLevel();
            detailView.showContent();
            bindTicket(ticketItem.getTicket());
        } else {
            detailView.showEmpty();
        }
    }

    /**
     * Header response: same empty-GUID rule, but it keeps the current level and requests the
     * action form with step 2.
     */
    @Override
    public void showTicketHeader(ResponseTicketItem item) {
        detailView.finishLoading();
        refreshed = true;

        if(!TextUtils.isEmpty(item.getTicket().getGuid())) {
            ticketItem = item;
            detailView.showMessage(item.getTicket().getGuid());
            detailView.showContent();
            requestAction(ticketItem.getTicket(), null, 2, false);
            bindTicket(ticketItem.getTicket());
        } else {
            detailView.showEmpty();
        }
    }

    /**
     * Typing and photo callbacks from the comment view are accepted and do nothing here.
     */
    @Override
    public void onTextTyping() {

    }

    @Override
    public void onTextEmpty() {

    }

    @Override
    public void onAddPhotoRequested() {

    }

    @Override
    public void onPhotoPicked(Uri uri) {

    }

    @Override
    public void onCameraRequested() {

    }

    @Override
    public void onGalleryRequested() {

    }

    /**
     * onRefresh path outside mode 1001: the ticket for ticketGuid and levelId is read from the
     * interactor and applied, then its status is requested. The flag passed on is applyTicket's
     * result, whether a ticket was present, not hasLinkAction.
     */
    @Override
    public void showSending() {

        ticketItem = interactor.getTicketItemAt(ticketGuid, levelId);
        boolean hasLinks = applyTicket();
        interactor.showTicketStatus(ticketGuid, levelId, hasLinks);
    }

    /**
     * Mode 1001 counterpart of showSending: the ticket is fetched by GUID alone, and whether it
     * was present is stored through setTicketFlag.
     */
    @Override
    public void showSignDone() {

        ticketItem = interactor.getTicketItem(ticketGuid);
        boolean loaded = applyTicket();
        interactor.setTicketFlag(ticketGuid, loaded);
    }

    /**
     * True when any action has id 18, the same id onCancel looks up for a link. buildPopupOptions
     * has no entry for 18, so that action never appears in the menu.
     */
    private boolean hasLinkAction(Ticket ticket) {

        boolean hasLink = false;

        for(ActionTicket action : ticket.getActions()) {
            if(action.getId() == 18) {
                hasLink = true;
                break;
            }
        }

        return hasLink;
    }

    /**
     * Rebuilt on every click, so each PopupOption carries the current color. Keys are action ids
     * and match the codes the send methods pass to the interactor; id 18 and ids outside 0 to 20
     * have no entry.
     */
    private HashMap buildPopupOptions() {
        HashMap popupEntryHashMap = new HashMap();


        popupEntryHashMap.put(0, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_DELETE,
                        decode(-9120045809353241232L),
                        decode(-9120045813648208528L),
                        decode(-9120045817943175824L),
                        color),
                PopupOptionType.OPTION_DELETE,
                null,
                bundle -> onDelete(bundle)));

        popupEntryHashMap.put(1, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_CLOSE_REJECTED,
                        decode(-9120045822238143120L),
                        decode(-9120045826533110416L),
                        decode(-9120045830828077712L),
                        color),
                PopupOptionType.OPTION_CLOSE_REJECTED,
                null,
                bundle -> onCloseRejected(bundle)));

        popupEntryHashMap.put(2, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_CLOSE_SOLVED,
                        decode(-9120045835123045008L),
                        decode(-9120045839418012304L),
                        decode(-9120045843712979600L),
                        color),
                PopupOptionType.OPTION_CLOSE_SOLVED,
                null,
                bundle -> onCloseSolved(bundle)));

        popupEntryHashMap.put(3, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_CLOSE_SOLVED_READ,
                        decode(-9120045848007946896L),
                        decode(-9120045852302914192L),
                        decode(-9120045856597881488L),
                        color),
                PopupOptionType.OPTION_CLOSE_SOLVED_READ,
                null,
                bundle -> onCloseSolvedRead(bundle)));

        popupEntryHashMap.put(4, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_REOPEN,
                        decode(-9120045860892848784L),
                        decode(-9120045865187816080L),
                        decode(-9120045869482783376L),
                        color),
                PopupOptionType.OPTION_REOPEN,
                null,
                bundle -> onReopen(bundle)));

        popupEntryHashMap.put(5, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_TRANSFER,
                        decode(-9120045873777750672L),
                        decode(-9120045878072717968L),
                        decode(-9120045882367685264L),
                        color),
                PopupOptionType.OPTION_TRANSFER,
                null,
                bundle -> onTransfer(bundle)));

        popupEntryHashMap.put(6, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_SEND_UP,
                        decode(-9120045886662652560L),
                        decode(-9120045890957619856L),
                        decode(-9120045895252587152L),
                        color),
                PopupOptionType.OPTION_SEND_UP,
                null,
                bundle -> onSendUp(bundle)));

        popupEntryHashMap.put(7, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_SEND_DOWN,
                        decode(-9120045899547554448L),
                        decode(-9120045903842521744L),
                        decode(-9120045908137489040L),
                        color),
                PopupOptionType.OPTION_SEND_DOWN,
                null,
                bundle -> onSendDown(bundle)));

        popupEntryHashMap.put(8, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_SEND_WARNING,
                        decode(-9120045912432456336L),
                        decode(-9120045916727423632L),
                        decode(-9120045921022390928L),
                        color),
                PopupOptionType.OPTION_SEND_WARNING,
                null,
                bundle -> onSendWarning(bundle)));

        popupEntryHashMap.put(9, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_ASSIGN,
                        decode(-9120045925317358224L),
                        decode(-9120045929612325520L),
                        decode(-9120045933907292816L),
                        color),
                PopupOptionType.OPTION_ASSIGN,
                null,
                bundle -> onAssign(bundle)));

        popupEntryHashMap.put(10, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_CALENDAR,
                        decode(-9120045938202260112L),
                        decode(-9120045942497227408L),
                        decode(-9120045946792194704L),
                        color),
                PopupOptionType.OPTION_CALENDAR,
                null,
                bundle -> onCalendar(bundle)));

        popupEntryHashMap.put(11, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_COMPARE,
                        decode(-9120045951087162000L),
                        decode(-9120045955382129296L),
                        decode(-9120045959677096592L),
                        color),
                PopupOptionType.OPTION_COMPARE,
                null,
                bundle -> onCompare(bundle)));

        popupEntryHashMap.put(12, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_EDIT_DOCS,
                        decode(-9120045963972063888L),
                        decode(-9120045968267031184L),
                        decode(-9120045972561998480L),
                        color),
                PopupOptionType.OPTION_EDIT_DOCS,
                null,
                bundle -> onEditDocs(bundle)));

        popupEntryHashMap.put(13, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_EDIT_USER_DOCS,
                        decode(-9120045976856965776L),
                        decode(-9120045981151933072L),
                        decode(-9120045985446900368L),
                        color),
                PopupOptionType.OPTION_EDIT_USER_DOCS,
                null,
                bundle -> onEditUserDocs(bundle)));

        popupEntryHashMap.put(14, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_SEND_TO,
                        decode(-9120045989741867664L),
                        decode(-9120045994036834960L),
                        decode(-9120045998331802256L),
                        color),
                PopupOptionType.OPTION_SEND_TO,
                null,
                bundle -> onSendTo(bundle)));

        popupEntryHashMap.put(15, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_RETURN,
                        decode(-9120046002626769552L),
                        decode(-9120046006921736848L),
                        decode(-9120046011216704144L),
                        color),
                PopupOptionType.OPTION_RETURN,
                null,
                bundle -> onReturn(bundle)));

        popupEntryHashMap.put(16, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_CANCEL,
                        decode(-9120046015511671440L),
                        decode(-9120046019806638736L),
                        decode(-9120046024101606032L),
                        color),
                PopupOptionType.OPTION_CANCEL,
                null,
                bundle -> onCancelAction(bundle)));

        popupEntryHashMap.put(17, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_DEFAULT,
                        decode(-9120046028396573328L),
                        decode(-9120046032691540624L),
                        decode(-9120046036986507920L),
                        color),
                PopupOptionType.OPTION_DEFAULT,
                null,
                bundle -> onDefault(bundle)));

        popupEntryHashMap.put(19, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_CLOSE_TICKET,
                        decode(-9120046041281475216L),
                        decode(-9120046045576442512L),
                        decode(-9120046049871409808L),
                        color),
                PopupOptionType.OPTION_CLOSE_TICKET,
                null,
                bundle -> onCloseTicket(bundle)));

        popupEntryHashMap.put(20, new PopupEntry(
                new PopupOption(
                        PopupOptionType.OPTION_RETURN_MANAGER,
                        decode(-9120046054166377104L),
                        decode(-9120046058461344400L),
                        decode(-9120046062756311696L),
                        color),
                PopupOptionType.OPTION_RETURN_MANAGER,
                null,
                bundle -> onReturnManager(bundle)));

        return popupEntryHashMap;
    }

    /**
     * Linear scan returning the first action with this id, or null; onCancel depends on that null.
     */
    private ActionTicket findActionById(int id) {

        ActionTicket res = null;

        for(ActionTicket action : ticketItem.getTicket().getActions()) {
            if(action.getId() == id) {
                res = action;
                break;
            }
        }

        return res;
    }

    /**
     * The ticket's actions minus ids 13, 14 and 16; a missing ticket gives an empty list. canSign
     * uses it in mode 1001.
     */
    private ArrayList getSelectableActions() {

        ArrayList res = new ArrayList();

        if(ticketItem.getTicket() != null) {

            for(ActionTicket action : ticketItem.getTicket().getActions()) {

                if(action.getId() == 13
                        || action.getId() == 14
                        || action.getId() ==16) {
                    continue;
                }

                res.add(action);
            }
        }

        return res;
    }

    /**
     * For each ticket action with a map entry, the entry's title becomes the action label and the
     * label is stored in a Bundle that the handlers read back as their dialog title. popupVector
     * keeps the ticket's action order. If two actions share an id, the same entry object is added
     * twice and both carry the later label.
     */
    @Override
    public void onViewClicked(View view) {

        // ticketItem itself must already be set; only a missing ticket inside it is handled.
        if(ticketItem.getTicket() == null) {
            return;
        }

        ArrayList popupVector = new ArrayList();
        HashMap popupEntryHashMap = buildPopupOptions();

        for(ActionTicket action : ticketItem.getTicket().getActions()) {
            PopupEntry popupEntry= (PopupEntry) popupEntryHashMap.get(action.getId());

            if(popupEntry != null) {
                popupEntry.getPopupOption().setTitle(action.getLabel());

                Bundle bundle = new Bundle();
                bundle.putString(decode(-9120045783583437456L), action.getLabel());
                popupEntry.setBundle(bundle);

                popupVector.add(popupEntry);
            }
        }

        PopupDialogScreen dialog = new PopupDialogScreen(detailView.getActivity(), view);
        dialog.refreshOptions(popupVector);
    }

    @Override
    public ResponseGenericFields getGenericFields() {
        return genericFields;
    }

    @Override
    public CommentView.CommentViewCallback getCommentListener() {
        return this;
    }

    /**
     * Wraps each UserInfo in an OptionItem labelled by its value and keeping the user as payload.
     * The cast is unchecked, so any other element type fails inside the loop.
     */
    private ArrayList toOptionItems(ArrayList list) {

        ArrayList res = new ArrayList();

        for(UserInfo user : (ArrayList<UserInfo>) list) {
            OptionItem optionItem = new OptionItem(user.getValue(), user);
            res.add(optionItem);
        }

        return res;
    }

    @Override
    public void showVerifier(ResponseVerifierInfoUser item) {

        // An empty verifier list gives an alert; otherwise the users go to the view as option
        // items.
        if(item.getUserInfoList().isEmpty()) {
            detailView.showAlert(translate(decode(-9120046616807092880L)), translate(decode(-9120046651166831248L)));
        } else {
            ArrayList adapter = toOptionItems(item.getUserInfoList());
            detailView.showList(adapter);
        }
    }

    @Override
    public void finishLoading() {
        detailView.finishLoading();
    }

    @Override
    public void hideLoading() {
        detailView.hideProgress();
    }

    @Override
    public void errorService(HappyException error) {
        detailView.errorService(error);
    }

    /**
     * A non-empty field list is stored and sets hasFields, which checkFieldValues may clear again.
     * Example: field A without values and field B with two values leave hasFields false and
     * hasValues true, so updateFields receives false. An empty list only clears hasFields.
     * itemAdapter must exist, so a bind has to come first.
     */
    @Override
    public void showActionForm(ResponseGenericFields item, ActionTicket action, boolean showAction) {

        if (item.getGenericFields().size() > 0) {
            genericFields = item;
            hasFields = true;
            checkFieldValues(item);
            detailView.showContent();

            if(showAction) {
                detailView.showAction(action);
            }
        } else {
            hasFields = false;
        }

        itemAdapter.updateFields(hasFields);
    }

    /**
     * While the interactor is refreshing, the view only shows that state. Otherwise, with user
     * data present, a ticket category is loaded with the session id and the result goes to
     * handleTypeTicket; without user data nothing happens.
     */
    @Override
    public void errorFields() {

        if(interactor.isRefreshing()) {
            detailView.showRefreshing();
        } else {
            ResponseLogin userData = interactor.getUserData();

            if(userData != null) {
                TicketCategoryLoader ticketCategoryLoader = new TicketCategoryLoader(this::handleTypeTicket, detailView);
                ticketCategoryLoader.loadCategory(2, 2, userData.getSessionId());
            }
        }
    }

    /**
     * A null category shows an alert instead of opening the add-ticket screen.
     */
    private void handleTypeTicket(TypeTicket item) {

        if(item != null) {
            detailView.openAddTicket(item);
        } else {
            detailView.showAlert(translate(decode(-9120046810080621200L)), translate(decode(-9120046844440359568L)));
        }
    }

    /**
     * Ticket and level arrive together from the interactor, then the ticket is rebound.
     */
    @Override
    public void showLevel(ResponseTicketItem item, LevelTicket levelItem) {
        ticketItem = item;
        level = levelItem;
        bindTicket(item.getTicket());
    }

    /**
     * Rebinding the same ticket object keeps its messages as already split.
     */
    @Override
    public void onLevelSelected(LevelTicket levelItem) {
        level = levelItem;
        bindTicket(ticketItem.getTicket());
    }

    @Override
    public void showLevelError() {
    }

    @Override
    public void onRefresh() {
        login = interactor.getUserData();
        detailView.clearState();
        detailView.showDetailLayout();
        detailView.hideActions();
        detailView.resetScroll();

        if(mode == 1001) {
            showSignDone();
        } else {
            showSending();
        }
    }

    /**
     * isSimple is ignored; the view shows the message in every case.
     */
    @Override
    public void startLoading(String message, boolean isSimple) {
        detailView.showLoadingMessage(message);
    }

    /**
     * Clears the reference the constructor registered on the interactor.
     */
    @Override
    public void release() {
        interactor.setDetailView(null);
    }

    @Override
    public void showEmptyComments() {
        detailView.showAlert(translate(decode(-9120046505137943184L)), translate(decode(-9120046530907746960L)));
    }

    @Override
    public void onDocumentSelected(DocumentTicket item) {

        // A confidential flag of 1 sends the document through the view's confidential flow along
        // with the ticket's PIN state; any other value opens it directly.
        if(item.getConfidential() == 1) {
            detailView.showConfidentialDocument(item, ticketItem.getTicket().hasSecurityPin());
        } else {
            detailView.openDocument(item);
        }
    }

    @Override
    public void showDocument(DocumentTicket item) {
        detailView.showSignedDocument(item);
    }

    /**
     * The level is looked up again by id in the new ticket, because the old object belongs to the
     * previous response; an id no longer present falls back to the first level. level must already
     * be set.
     */
    @Override
    public void showTicketComments(ResponseTicketItem item) {

        detailView.finishLoading();
        ticketItem = item;
        level = findLevelById(level.getId());
        bindTicket(ticketItem.getTicket());
    }

    private void checkFieldValues(ResponseGenericFields item) {

        // Stops at the first field that already has values, clearing hasFields and setting
        // hasValues; without such a field both flags stay as they were.
        for (GenericField field : (ArrayList<GenericField>) item.getGenericFields()) {
            if (field.getValues().size() > 0) {
                hasFields = false;
                hasValues = true;
                break;
            }
        }
    }

    private LevelTicket findLevelById(int id) {

        LevelTicket res = null;

        // The loop does not break, so with duplicate ids the last match wins; no match returns the
        // first level, which needs a non-empty list.
        for(LevelTicket level : ticketItem.getTicket().getLevels()) {

            if(level.getId() == id) {
                res = level;
            }
        }

        return res != null ? res : ticketItem.getTicket().getLevels().get(0);
    }

    /**
     * Interactor requests take a list of tickets; this wraps the single current ticket.
     */
    private ArrayList wrapTicket() {

        ArrayList res = new ArrayList();
        res.add(ticketItem.getTicket());

        return res;
    }

    private void sendCancelAction(DialogInterface dialog, int which) {
        // Action 16 goes through loadFirstPage, as 19, 20 and the mode 1001 form of 14 do.
        interactor.loadFirstPage(wrapTicket(), 16, decode(-9120048833010217616L), -1, decode(-9120048837305184912L));
    }

    public void promptCancelDialog(String title) {

        detailView.showConfirmDialog(
                title,
                translate(decode(-9120048532362506896L)),
                (dialog, which) -> {
                    sendCancelAction(dialog, which);
                });
    }

    /**
     * Also the handler of menu key 10.
     */
    public void openTicketCode() {
        detailView.openTicketCode(ticketItem.getTicket());
    }

    /**
     * Handles action 18: with no link it loads verifier info, otherwise it opens the link as web
     * content. If the ticket has no such action, nothing happens.
     */
    @Override
    public void onCancel() {

        ActionTicket action = findActionById(18);

        if(action != null) {

            if(TextUtils.isEmpty(action.getLink())) {
                interactor.loadVerifierInfo();
            } else {
                detailView.openWebContent(action.getLink());
            }
        }
    }

    @Override
    public boolean canEdit() {
        // Mode 1001 with a loaded ticket that contains action 14; canApprove runs the same checks
        // for action 16.
        return getStepCount() == 1001
                && ticketItem.getTicket() != null
                && ticketItem.getTicket().containsAction(14);
    }

    @Override
    public boolean canApprove() {
        return getStepCount() == 1001
                && ticketItem.getTicket() != null
                && ticketItem.getTicket().containsAction(16);
    }

    @Override
    public void showDocumentAdded(DocumentTicket item) {
        detailView.showDocumentAdded(item);
    }

    @Override
    public void showDocumentError(DocumentTicket item) {
        detailView.showDocumentError(item);
    }

    /**
     * Category type 10 returns the last requested step as text, for example "1" after
     * startEditDocs; other categories return a fixed string.
     */
    @Override
    public String getSignText() {

        if(ticketItem.getTicket().getTicketCategoryTypeId() == 10) {
            return String.valueOf(step);
        }

        return decode(-9120045779288470160L);
    }

    @Override
    public boolean isSignRequired() {
        // Mode 1001 with a loaded ticket whose showQr() is true.
        return getStepCount() == 1001
                && ticketItem.getTicket() != null
                && ticketItem.getTicket().showQr();
    }

    private void onCloseRejected(Bundle bundle) {
        // The bundle key holds the action label stored in onViewClicked.
        promptCloseRejectedAction(bundle.getString(decode(-9120049524499952272L)));
    }

    private void sendCloseRejectedAction(View view) {
        if(view instanceof EditText) {
            String value = ((EditText) view).getText().toString();
            // Action code 1 with the typed text.
            interactor.loadNextPage(wrapTicket(), 1, value, -1, decode(-9120049198082437776L));
        }
    }

    public void promptCloseRejectedAction(String title) {
        // The fourth dialog flag is true only for category type 7.
        detailView.showOptionsDialog(
                title,
                translate(decode(-9120047561699898000L)),
                color,
                ticketItem.getTicket().getTicketCategoryTypeId() == 7,
                view -> {
                    sendCloseRejectedAction(view);
                });
    }

    /**
     * Closes the user picker once confirmed and sends action 9. This is the only request here that
     * passes a real id, the chosen item's, instead of -1.
     */
    private void assignTicket(AlertDialog dialog, AssignableTicket item, DialogInterface confirmDialog, int which) {
        dialog.dismiss();

        interactor.loadNextPage(
                wrapTicket(),
                9,
                decode(-9120048931794465424L),
                item.getId(),
                decode(-9120048936089432720L));
    }

    private void sendReturnManagerAction(DialogInterface dialog, int which) {
        // Action 20 through loadFirstPage with fixed strings.
        interactor.loadFirstPage(wrapTicket(), 20, decode(-9120048824420283024L), -1, decode(-9120048828715250320L));
    }

    private void sendReturnAction(DialogInterface dialog, int which) {
        // Action 15 through loadNextPage with fixed strings.
        interactor.loadNextPage(wrapTicket(), 15, decode(-9120048841600152208L), -1, decode(-9120048845895119504L));
    }

    public void promptReturnDialog(String title) {
        detailView.showConfirmDialog(
                title,
                translate(decode(-9120048433578259088L)),
                (dialog, which) -> {
                    sendReturnAction(dialog, which);
                });
    }

    private void promptReturnManagerDialog(String title) {
        detailView.showConfirmDialog(
                title,
                translate(decode(-9120048631146754704L)),
                (dialog, which) -> {
                    sendReturnManagerAction(dialog, which);
                });
    }

    /**
     * The status response is not read; the ticket flag is set back to false.
     */
    @Override
    public void showSignStatus(ResponseCheckSignStatus statusSign) {
        interactor.setTicketFlag(ticketGuid, false);
    }

    @Override
    public void showSignInit(ResponseInitDigitalSign item) {

        // The signing link is opened only when the response contains one.
        if(!TextUtils.isEmpty(item.getLink())) {
            detailView.openWebContent(item.getLink());
        }
    }

    /**
     * A JSON payload gives a timestamp and a hash. A parse failure is logged and leaves timestamp
     * 0 and the default hash, and the check still runs on those values. Because && binds tighter
     * than ||, the alert shows when the time lies outside both one-minute windows or when the hash
     * differs. The expected hash covers timestamp, GUID and user id joined as text: 1234, g1 and 7
     * give hashHex("1234g17").
     */
    @Override
    public void onQrCodeRead(String content) {
        String hash = decode(-9120046067051278992L);
        long timestamp = 0L;

        try {
            JSONObject object = new JSONObject(content);
            timestamp = ((Number) object.get(decode(-9120046071346246288L))).longValue();
            hash = (String) object.get(decode(-9120046114295919248L));
        } catch (JSONException e) {
            AppLogger.logError(decode(-9120046157245592208L), decode(-9120046251734872720L), e);
        }

        // The code is accepted only when its timestamp is current and its hash matches this ticket
        if(!DateUtils.isWithinLastMinutes(1, DateUtils.fromTimestamp(timestamp)) && !DateUtils.isWithinNextMinutes(1, DateUtils.fromTimestamp(timestamp))
                || !hash.equals(AppUtils.hashHex(timestamp + ticketItem.getTicket().getGuid() + ticketItem.getTicket().getIdUser()))) {
            detailView.showAlert(translate(decode(-9120046397763760784L)), translate(decode(-9120046423533564560L)));
        } else {
            // A valid code opens a text dialog titled by the action of type 3, which must exist;
            // sendPinAction sends the typed PIN.
            ActionTicket action = ticketItem.getTicket().getActionByType(3);

            detailView.showOptionsDialog(
                    action.getLabel(),
                    translate(decode(-9120046298979512976L)),
                    color,
                    false,
                    view -> {
                        sendPinAction(view);
                    });
        }
    }

    @Override
    public void onSecurityPinValidated(DocumentTicket item) {
        // Records the validated PIN on the ticket with value 1, then saves the document.
        ticketItem.getTicket().setSecurityPin(1);
        saveDocument(item);
    }

    /**
     * Same steps as showTicketSummary, but with no empty-GUID check and without setting refreshed.
     */
    @Override
    public void showTicketBody(ResponseTicketItem item) {

        detailView.finishLoading();
        ticketItem = item;
        detailView.showMessage(ticketItem.getTicket().getGuid());
        selectLevel();
        detailView.showContent();
        bindTicket(ticketItem.getTicket());
    }

    /**
     * Same steps as showTicketHeader, but with no empty-GUID check and without setting refreshed.
     */
    @Override
    public void showTicketAction(ResponseTicketItem item) {

        detailView.finishLoading();
        ticketItem = item;
        detailView.showMessage(ticketItem.getTicket().getGuid());
        detailView.showContent();
        requestAction(ticketItem.getTicket(), null, 2, false);
        bindTicket(ticketItem.getTicket());
    }

    @Override
    public void showDocumentState(DocumentTicket item, boolean locked) {

        // Locked documents go out with a hashed PIN; unlocked ones are saved to storage.
        if(locked) {
            updateDocumentWithPin(item);
        } else {
            saveDocument(item);
        }
    }

    /**
     * Below 100 MB of free storage only an alert shows. From TIRAMISU on the document is attached
     * directly; older versions first show the permission dialog and attach only when permission is
     * granted, while a denial does nothing.
     */
    private void saveDocument(DocumentTicket document) {

        if(AppUtils.availableStorageMb() < 100.0F) {
            detailView.showAlert(translate(decode(-9120046986174280336L)), translate(decode(-9120047020534018704L)));
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            interactor.attachDocument(ticketGuid, document);
        } else {

            DialogBuilder.create()
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            interactor.attachDocument(ticketGuid, document);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                        }
                    })
                    .setTitle(translate(decode(-9120047102138397328L)))
                    .setMessage(translate(decode(-9120047213807547024L)))
                    .setPositiveButton(translate(decode(-9120047239577350800L)))
                    .setNegativeButton(decode(-9120047278232056464L))
                    .show();
        }
    }

    private void updateDocumentWithPin(DocumentTicket item) {
        // The document's PIN is hashed with the same hashHex used for QR codes before it reaches
        // the interactor.
        interactor.updateDocument(decode(-9120047458620682896L), AppUtils.hashHex(item.getSecurityPin()), item);
    }

    private void sendCloseTicketAction(DialogInterface dialog, int which) {
        // Action 19 through loadFirstPage with fixed strings.
        interactor.loadFirstPage(wrapTicket(), 19, decode(-9120048815830348432L), -1, decode(-9120048820125315728L));
    }

    private void promptCloseTicketDialog(String title) {
        detailView.showConfirmDialog(
                title,
                translate(decode(-9120048725636035216L)),
                (dialog, which) -> {
                    sendCloseTicketAction(dialog, which);
                });
    }

    @Override
    public void showUser(UserInfo item) {
        // Assigns the picked verifier's id to ticketGuid.
        interactor.assignUser(item.getUserInfoId(), ticketGuid);
    }

    @Override
    public void loadVerifiers() {
        interactor.requestVerification(ticketGuid);
    }

    @Override
    public void submit(String codePin, String idUser) {
        // Passes the PIN and user id straight to the interactor.
        interactor.storeValue(codePin, idUser);
    }

    /**
     * These three getters return the raw mode, color and levelId fields.
     */
    @Override
    public int getStepCount() {
        return mode;
    }

    @Override
    public int getActionCount() {
        return color;
    }

    @Override
    public int getLevelCount() {
        return levelId;
    }

    @Override
    public ResponsePreview getPreviewFor(String item) {
        return interactor.getPreview(item);
    }

    /**
     * Mode 1001 sends the message through rejectTicket. Other modes post it with the ticket's
     * level id and the selected level's id, so level must be set there. In both cases the view
     * refreshes comments right after the request is issued.
     */
    @Override
    public void onSend(Reaction reactionsSection, String message) {

        if(mode == 1001) {
            interactor.rejectTicket(ticketGuid, message);
        } else {
            interactor.loadTicketList(ticketGuid, message, ticketItem.getTicket().getLevelId(), level.getId(), false);
        }

        detailView.refreshComments();
    }

    @Override
    public void onConfirm() {
        detailView.showAction(null);
    }

    @Override
    public void onClose() {
        detailView.closeScreen();
    }

    @Override
    public void showMessage(String message) {
        // Sends the text as action 17, the key of the default menu entry, with -1 for the id.
        interactor.loadNextPage(wrapTicket(), 17, message, -1, decode(-9120046612512125584L));
    }

    /**
     * Handlers that prompt read the label back from the bundle as the dialog title; the rest
     * ignore the bundle.
     */
    private void onDelete(Bundle bundle) {
        promptDeleteComments(bundle.getString(decode(-9120049550269756048L)));
    }

    private void onCloseSolved(Bundle bundle) {
        closeSolvedDialog(bundle.getString(decode(-9120049498730148496L)));
    }

    private void onCloseSolvedRead(Bundle bundle) {
        openSolvedRead();
    }

    private void onReopen(Bundle bundle) {
        promptReopenTicket(bundle.getString(decode(-9120049472960344720L)));
    }

    private void onTransfer(Bundle bundle) {
        transferDialog(bundle.getString(decode(-9120049447190540944L)));
    }

    private void onSendUp(Bundle bundle) {
        sendUpDialog(bundle.getString(decode(-9120049421420737168L)));
    }

    private void onSendDown(Bundle bundle) {
        sendDownDialog(bundle.getString(decode(-9120049395650933392L)));
    }

    private void onSendWarning(Bundle bundle) {
        sendWarningDialog(bundle.getString(decode(-9120049369881129616L)));
    }

    private void onAssign(Bundle bundle) {
        assignTicketDialog(bundle.getString(decode(-9120049344111325840L)));
    }

    private void onSendTo(Bundle bundle) {
        sendToDialog(bundle.getString(decode(-9120049318341522064L)));
    }

    private void onReturn(Bundle bundle) {
        promptReturnDialog(bundle.getString(decode(-9120049292571718288L)));
    }

    private void onCancelAction(Bundle bundle) {
        promptCancelDialog(bundle.getString(decode(-9120049266801914512L)));
    }

    private void onReturnManager(Bundle bundle) {
        promptReturnManagerDialog(bundle.getString(decode(-9120049215262306960L)));
    }

    private void onCompare(Bundle bundle) {
        openCompare();
    }

    private void onEditDocs(Bundle bundle) {
        startEditDocs();
    }

    private void onEditUserDocs(Bundle bundle) {
        startEditUserDocs();
    }

    /**
     * Key 17's handler opens the date picker, while key 10's handler opens the ticket code.
     */
    private void onDefault(Bundle bundle) {
        openDatePicker();
    }

    private void onCalendar(Bundle bundle) {
        openTicketCode();
    }

    private void onCloseTicket(Bundle bundle) {
        promptCloseTicketDialog(bundle.getString(decode(-9120049241032110736L)));
    }

    public void openCompare() {
        detailView.openCompare(ticketItem.getTicket(), color);
    }

    public void openDatePicker() {

        // An empty start date leaves the calendar null, and the view receives that null.
        Calendar calendar = null;
        String date = ticketItem.getTicket().getCalendarStartDate();

        if(!TextUtils.isEmpty(date)) {
            calendar = DateUtils.parseCalendar(date);
        }

        detailView.showDatePicker(calendar);
    }

    public void startEditDocs() {
        // Uses the action of type 12 with step 1, while user documents use type 13 with step 2;
        // both are sent as sign actions and still pass through requestAction's checks.
        ActionTicket action = ticketItem.getTicket().getActionByType(12);
        requestAction(ticketItem.getTicket(), action, 1, true);
    }

    public void startEditUserDocs() {
        ActionTicket action = ticketItem.getTicket().getActionByType(13);
        requestAction(ticketItem.getTicket(), action, 2, true);
    }

    /**
     * Two kinds of state. With the list key, a numeric string decides the mode: 10 gives 1001,
     * anything else gives 1002 and a level id when that value is present and non-empty. Example:
     * "10" gives 1001 with levelId untouched; "3" with level "42" gives 1002 and 42. Without the
     * key, a serialized Ticket supplies GUID and level, and mode is an int defaulting to 0.
     * Non-numeric strings throw NumberFormatException.
     */
    @Override
    public void restoreState(Bundle state) {
        // The saved color wins; the resource color is only the fallback.
        color = state.getInt(decode(-9120045474345792144L), detailView.getContext().getResources().getColor(R.color.tickets_default_color));

        if(state.containsKey(decode(-9120045500115595920L))) {
            ticketGuid = state.getString(decode(-9120045547360236176L));

            if(Integer.parseInt(state.getString(decode(-9120045594604876432L))) == 10) {
                mode = 1001;
            } else {
                mode = 1002;

                if(state.containsKey(decode(-9120045616079712912L))) {
                    if(!TextUtils.isEmpty(state.getString(decode(-9120045646144483984L)))) {
                        levelId = Integer.parseInt(state.getString(decode(-9120045676209255056L)));
                    }
                } else {
                    levelId = -1;
                }
            }

            fromList = true;
        } else {
            Ticket ticket = (Ticket) state.getSerializable(decode(-9120045706274026128L));
            ticketGuid = ticket.getGuid();
            levelId = ticket.getLevelId();
            mode = state.getInt(decode(-9120045736338797200L), 0);
        }
    }

    /**
     * Runs only with login present, interactive config on and status not 3 or 4; otherwise step
     * keeps its old value. The local mode maps 1001 to 0 and every other mode to 1 for the
     * interactor, and step goes out as text.
     */
    private void requestAction(Ticket ticket, ActionTicket action, int step, boolean signAction) {

        if(login != null
                && login.getConfig().isInteractiveEnabled()
                && ticket.getIdStatus() != 3
                && ticket.getIdStatus() != 4) {

            this.step = step;
            int mode = this.mode == 1001 ? 0 : 1;

            interactor.sendAction(
                    ticketItem.getTicket().getIdTicketCategory(),
                    ticketItem.getTicket().getGuid(),
                    action,
                    String.valueOf(step),
                    mode,
                    signAction);
        }
    }

    @Override
    public boolean isEditable() {
        // True in mode 1001 once any field response has carried values.
        return getStepCount() == 1001 && hasValues;
    }

    @Override
    public boolean isRefreshed() {
        return refreshed;
    }

    public void openSolvedRead() {
        detailView.showSolvedRead();
    }

    /**
     * Mode 1001 counts only selectable actions. Example: actions [14, 16] give false there, but
     * true in other modes, where any action counts.
     */
    @Override
    public boolean canSign() {

        if(getStepCount() == 1001) {
            return !getSelectableActions().isEmpty();
        }

        return ticketItem.getTicket() != null
                && ticketItem.getTicket().getActions().size() > 0;
    }

    @Override
    public boolean canComment() {
        return fromList;
    }

    @Override
    public LevelTicket getLevel() {
        return level;
    }

    @Override
    public ResponseTicketItem getTicketItem() {
        return ticketItem;
    }

    @Override
    public TextSubmitListener getSignStatus() {
        return this;
    }

    @Override
    public void showRefreshed() {
        // The action of type 16 must be present, because its label is read directly;
        // onSendToClicked has the same need for type 14.
        promptCancelDialog(ticketItem.getTicket().getActionByType(16).getLabel());
    }

    @Override
    public void onSendToClicked() {
        sendToDialog(ticketItem.getTicket().getActionByType(14).getLabel());
    }
}
