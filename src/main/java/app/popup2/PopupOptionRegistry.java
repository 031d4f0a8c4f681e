/*
 * Maps each PopupOptionType to a provider and turns lookups into newly built PopupOption values.
 * The map is filled once in the constructor and only read afterwards, and each registry instance
 * holds its own provider objects. Callers pass a type to findOption and get a new PopupOption, or
 * null when no provider is registered.
 */
package app.popup2;

import com.valtevel.woworker.beans.PopupOption;

import java.util.HashMap;

public class PopupOptionRegistry {

    /**
     * Raw HashMap keyed by PopupOptionType with PopupOptionProvider values; the raw type is why
     * findOption has to cast on read.
     */
    private final HashMap options = new HashMap<>();

    public PopupOptionRegistry() {
        options.put(PopupOptionType.OPTION_EDIT, new EditOption());
        options.put(PopupOptionType.OPTION_DELETE, new DeleteOption());
        // Both delete types share DeleteOption, so a lookup by OPTION_DELETE_BY_OTHER_USER yields
        // an option whose type is OPTION_DELETE.
        options.put(PopupOptionType.OPTION_DELETE_BY_OTHER_USER, new DeleteOption());
        options.put(PopupOptionType.OPTION_UNBLOCK, new UnblockPopupOption());
        options.put(PopupOptionType.OPTION_SILENCE, new SilenceOption());
        options.put(PopupOptionType.OPTION_BLOCK, new BlockPopupOption());
        options.put(PopupOptionType.OPTION_REPORT, new ReportOption());
        options.put(PopupOptionType.OPTION_REPORT_USER, new ReportUserOption());
        options.put(PopupOptionType.OPTION_ANSWER, new AnswerOption());
        options.put(PopupOptionType.OPTION_DISABLE, new DisableOption());
        options.put(PopupOptionType.OPTION_ADD_SESSION, new AddSessionOption());
        options.put(PopupOptionType.OPTION_CHANGE_SESSION, new ChangeSessionOption());
        options.put(PopupOptionType.OPTION_CLOSE_SESSION, new CloseSessionOption());
        options.put(PopupOptionType.OPTION_EVENT_SHOW_QR, new ShowQrOption());
        options.put(PopupOptionType.OPTION_EVENT_READ_USER_CARD, new ReadUserCardOption());
        options.put(PopupOptionType.OPTION_EVENT_ADD_ASSISTANCE, new AddAssistanceOption());
        options.put(PopupOptionType.OPTION_MUTE, new MuteOption());
        options.put(PopupOptionType.OPTION_SUBSCRIBE, new SubscribeOption());
        options.put(PopupOptionType.OPTION_READ_QR, new ReadQrOption());
        options.put(PopupOptionType.OPTION_EVENT_CANCEL, new CancelEventOption());
        options.put(PopupOptionType.OPTION_EVENT_DATE_CANCEL, new CancelEventDateOption());
        options.put(PopupOptionType.OPTION_EVENT_DATE_DELETE, new DeleteEventDateOption());
        options.put(PopupOptionType.OPTION_UNMUTE, new UnmutePopupOption());
    }

    public PopupOption findOption(PopupOptionType option) {
        // An unregistered or null type gets null from HashMap.get, and the method then returns
        // null instead of throwing; create runs on every call, rebuilding the option each time.
        final PopupOptionProvider provider = (PopupOptionProvider) options.get(option);
        return provider != null ? provider.create() : null;
    }
}
