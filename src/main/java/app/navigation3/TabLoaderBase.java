/*
 * Builds a map of tab positions to TabItems for the current login. Keys 0 to 4 always hold the
 * home, conversations, chat, alerts and settings tabs, and key -7 is added only when a CompanyArea
 * is passed. Each TabItem gets icon resources, a constant label and an event object built around
 * the ResponseLogin read once from the context.
 */
package app.navigation3;

import com.valtevel.woworker.R;
import android.content.Context;

import app.navigation2.AlertsTabItem;
import app.navigation2.AreaEvent;
import app.navigation2.ChatEvent;
import app.navigation2.LoginTabsUpdate;
import app.navigation2.UnreadEvent;
import app.ui.tabs.TabItem;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.util.HashMap;

import strings.StringDecoder;

public abstract class TabLoaderBase {
    /**
     * The ResponseLogin instance is read once and shared by every tab's event. Its config must be
     * non-null, because the conversations tab calls getMenuType on it.
     */
    public HashMap<Integer, TabItem> buildMenu(CompanyArea companyArea, Context context) {
        HashMap<Integer, TabItem> map = new HashMap<>();
        ResponseLogin login = ResponseLogin.getInstance(context);

        // The home, chat and settings tabs pass 0 for the third and fourth drawables, while the
        // conversations and alerts tabs pass selected icons there.
        TabItem homeTab = new TabItem(R.drawable.tab_home, R.drawable.tab_home_tinted, 0, 0, StringDecoder.decode(-9120057921161015952L),
                new AreaEvent(AppUtils.createAreaMinus5(), login));
        map.put(0, homeTab);

        // Menu type 3 uses a different event for this tab
        TabItem conversationsTab = new TabItem(R.drawable.tab_conversations, R.drawable.tab_conversations_tinted, R.drawable.tab_conversations_selected, R.drawable.tab_conversations_selected_tinted,
                StringDecoder.decode(-9120057951225787024L),
                login.getConfig().getMenuType() == 3
                        ? new UnreadEvent(AppUtils.createCategoryAreaMinus8(), login)
                        : new AreaEvent(AppUtils.createCategoryAreaMinus8(), login));
        map.put(1, conversationsTab);

        TabItem chatTab = new TabItem(R.drawable.tab_chat, R.drawable.tab_chat_tinted, 0, 0, StringDecoder.decode(-9120057976995590800L),
                new ChatEvent(login));
        map.put(2, chatTab);

        TabItem alertsTab = new TabItem(R.drawable.tab_alerts, R.drawable.tab_alerts_tinted, R.drawable.tab_alerts_selected, R.drawable.tab_alerts_selected_tinted,
                StringDecoder.decode(-9120058024240231056L), new AlertsTabItem(login));
        map.put(3, alertsTab);

        TabItem settingsTab = new TabItem(R.drawable.tab_settings, R.drawable.tab_settings_tinted, 0, 0, StringDecoder.decode(-9120058084369773200L),
                new LoginTabsUpdate(login));
        map.put(4, settingsTab);

        // Extra tab only when an area is given
        if (companyArea != null) {
            TabItem customTab = new TabItem(R.drawable.tab_settings, R.drawable.tab_settings_tinted, 0, 0, StringDecoder.decode(-9120058105844609680L), new AreaEvent(companyArea, login));
            // Key -7 lies outside 0 to 4, so it never replaces a fixed tab, and it reuses the
            // settings icons with its own label and area event.
            map.put(-7, customTab);
        }

        // A new map is returned on each call: a null area gives five entries under keys 0 to 4,
        // and a non-null area gives six.
        return map;
    }
}
