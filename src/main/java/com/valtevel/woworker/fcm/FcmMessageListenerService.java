/*
 * Receives Firebase data messages, turns them into grouped system notifications, and keeps the
 * server-side push token current. onMessageReceived reads the data payload, reloads the list of
 * earlier notifications from SecurePrefs, and passes everything to showNotification.
 * showNotification clears the tray, reposts every stored entry plus one summary, and saves the
 * list back as JSON. The pendingNotifications list is the state shared between these steps.
 * onNewToken stores the rotated token, builds a push registration request and sends it with this
 * service as the callback, so successCall or failureCall records the outcome.
 */
package com.valtevel.woworker.fcm;

import strings.StringDecoder;

import app.api2.PushRequest;
import com.valtevel.woworker.customviews.story.actions.ActionBus;
import app.events.BusEventType;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.events2.ListenerRegistry;
import app.prefs.SecurePrefs;
import app.signature.data.SignatureInfo;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.LanguageManager;
import app.validation.ValidationHub;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public class FcmMessageListenerService extends FirebaseMessagingService implements PushRequest.PushCallback {
    private static final String TAG = StringDecoder.decode(-9120651258008056464L);
    /**
     * Used both as the group key for the summary and child notifications and, through
     * getChannelId's own values, separately from the channel a notification is posted to.
     */
    String channelId = StringDecoder.decode(-9120648702502515344L);
    /**
     * Holds SignatureInfo entries; onMessageReceived replaces it with the persisted list before
     * each display, so it grows across messages rather than per service instance.
     */
    private ArrayList pendingNotifications = new ArrayList<>();

    /**
     * Falls back to colorPrimaryDark when no colour is stored; a stored value is passed to
     * Color.parseColor, which throws IllegalArgumentException if it is not a valid colour string.
     */
    private int getNotificationColor() {
        String color = SecurePrefs.getString(getApplicationContext(), StringDecoder.decode(-9120649973812834960L));
        AppLogger.logInfo(StringDecoder.decode(-9120650029647409808L), StringDecoder.decode(-9120650141316559504L) + color);
        int notificationColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        if (color != null && !TextUtils.isEmpty(color)) {
            notificationColor = Color.parseColor(color);
        }
        AppLogger.logInfo(StringDecoder.decode(-9120650171381330576L), StringDecoder.decode(-9120650283050480272L) + notificationColor);
        return notificationColor;
    }

    /**
     * FLAG_UPDATE_CURRENT makes a later intent with the same request code replace the extras of
     * the earlier one instead of reusing stale ones.
     */
    private int getPendingIntentFlags() {
        return 1140850688 | PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Returns an empty list for an empty string; consecutive delimiters yield no empty tokens.
     */
    private ArrayList splitTokens(String stringTokens) {
        ArrayList<String> tokenList = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(stringTokens, StringDecoder.decode(-9120649033214997136L));
        while (tokenizer.hasMoreTokens()) {
            tokenList.add(tokenizer.nextToken());
        }
        return tokenList;
    }

    /**
     * The system notification is only posted when validation passes and, for type 22, no in-app
     * listener consumed the event through ActionBus.
     */
    private void showNotification(String messageType, String title, String body, String requestId, String origin, String authorName, String dateReceived, int isConfidential, String messageId, String messageContent) {
        // The tray is cleared first because the whole group is reposted below; without this,
        // entries dropped from the list would stay visible.
        cancelAllNotifications();

        boolean shouldShow = ValidationHub.validate(requestId, messageType, isConfidential);

        // Type 22 is first offered to ActionBus; when dispatch returns true the push is treated as
        // handled in-app and no system notification is shown.
        if (shouldShow && String.valueOf(22).equals(messageType)) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9120649531431203472L), requestId);
            if (ActionBus.dispatch(BusEventType.PUSH_RECEIVED, bundle)) {
                shouldShow = false;
            }
        }

        if (shouldShow) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(-9120649578675843728L));
            // On Android O and later the channel depends on whether dateReceived is null; older
            // versions always get the default value.
            String defaultChannelId = getChannelId(dateReceived);

            PendingIntent pendingIntent = createContentIntent(messageType, requestId, origin, authorName, isConfidential, messageId, messageContent);

            SignatureInfo signatureInfo = new SignatureInfo(messageType, title, body, requestId, origin, authorName, dateReceived, isConfidential, messageId, messageContent);
            // The new message is appended after the entries reloaded in onMessageReceived, so the
            // last element is always the newest.
            pendingNotifications.add(signatureInfo);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            int appColor = getNotificationColor();
            NotificationCompat.Builder summaryBuilder;

            // With several pending notifications each one is posted again and grouped under a summary
            if (pendingNotifications.size() > 1) {
                for (int i = 0; i < pendingNotifications.size(); i++) {
                    SignatureInfo info = (SignatureInfo) pendingNotifications.get(i);
                    Notification childNotification = buildSingleNotification(info, StringDecoder.decode(-9120649634510418576L), appColor);
                    // Children use ids 1..n so they never collide with the summary, which always
                    // uses id 0; with 3 pending entries the children get ids 1, 2 and 3.
                    notificationManager.notify(i + 1, childNotification);
                }

                // Only reached when the list has at least 2 entries, so size() - 2 is a valid
                // index.
                SignatureInfo lastInfo = (SignatureInfo) pendingNotifications.get(pendingNotifications.size() - 1);
                SignatureInfo secondLastInfo = (SignatureInfo) pendingNotifications.get(pendingNotifications.size() - 2);

                // The summary shows the pending count followed by a translated word, and an inbox
                // style listing the two newest entries.
                summaryBuilder = new NotificationCompat.Builder(this, defaultChannelId).setContentTitle(title)
                        .setContentText(pendingNotifications.size() + StringDecoder.decode(-9120649707524862608L) + LanguageManager.translate(StringDecoder.decode(-9120649716114797200L)).toLowerCase()).setSmallIcon(R.drawable.ic_push)
                        .setStyle(new NotificationCompat.InboxStyle().addLine(secondLastInfo.getGuid()).addLine(lastInfo.getGuid()).setSummaryText(pendingNotifications.size() + StringDecoder.decode(-9120649771949372048L) + LanguageManager.translate(StringDecoder.decode(-9120649780539306640L)).toLowerCase()).setBigContentTitle(LanguageManager.translate(StringDecoder.decode(-9120649836373881488L))))
                        .setGroup(channelId).setColor(appColor).setContentIntent(pendingIntent).setGroupSummary(true);
            } else {
                // A single message is shown directly with its full body and auto-cancel, without
                // grouping.
                summaryBuilder = new NotificationCompat.Builder(this, defaultChannelId).setContentTitle(title).setContentText(body).setSmallIcon(R.drawable.ic_push).setStyle(new NotificationCompat.BigTextStyle().bigText(body)).setAutoCancel(true).setColor(appColor).setContentIntent(pendingIntent);
            }

            // The sound follows the same null check as the channel choice, so a message without
            // dateReceived is posted silently.
            if (dateReceived != null) {
                summaryBuilder.setSound(soundUri);
            } else {
                summaryBuilder.setSound(null);
            }

            // Id 0 means the summary or the single notification always replaces the previous one.
            notificationManager.notify(0, summaryBuilder.build());

            // notifyFirst runs on the main thread because onMessageReceived is called on a worker
            // thread.
            new Handler(Looper.getMainLooper()).post(ListenerRegistry::notifyFirst);

            Gson gson = new Gson();
            // Persisting the grown list is what lets the next message rebuild the whole group
            // after cancelAllNotifications.
            SecurePrefs.putString(getApplicationContext(), StringDecoder.decode(-9120649913683292816L), gson.toJson(pendingNotifications));
        }
    }

    /**
     * A SecurityException from cancelAll is logged and swallowed, so display continues even if
     * clearing fails.
     */
    private void cancelAllNotifications() {
        try {
            NotificationManager notificationManager = (NotificationManager) this.getBaseContext().getSystemService(StringDecoder.decode(-9120650819921392272L));
            notificationManager.cancelAll();
        } catch (SecurityException exception) {
            AppLogger.logError(StringDecoder.decode(-9120650875755967120L), StringDecoder.decode(-9120650987425116816L), exception);
        }
    }

    /**
     * Builds the tap intent that opens SplashActivity with the message details as extras; optional
     * extras are added only when present.
     */
    private PendingIntent createContentIntent(String messageType, String requestId, String origin, String authorName, int isConfidential, String messageId, String messageContent) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra(StringDecoder.decode(-9120650506388779664L), requestId);
        intent.putExtra(StringDecoder.decode(-9120650553633419920L), messageType);
        intent.putExtra(StringDecoder.decode(-9120650575108256400L), origin);
        intent.putExtra(StringDecoder.decode(-9120650609467994768L), authorName);
        intent.putExtra(StringDecoder.decode(-9120650652417667728L), true);

        // The confidential extra is only set for value 1, so a receiver must treat its absence as
        // not confidential.
        if (isConfidential == 1) {
            intent.putExtra(StringDecoder.decode(-9120650703957275280L), isConfidential);
        }

        if (!TextUtils.isEmpty(messageId)) {
            intent.putExtra(StringDecoder.decode(-9120650742611980944L), messageId);
        }

        if (!TextUtils.isEmpty(messageContent)) {
            intent.putExtra(StringDecoder.decode(-9120650781266686608L), messageContent);
        }

        // SINGLE_TOP with CLEAR_TOP reuses an existing SplashActivity on top of the stack instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        // An empty request id is replaced by a fixed fallback string before parsing.
        String uniqueId = TextUtils.isEmpty(requestId) ? StringDecoder.decode(-9120650811331457680L) : requestId;

        // Falls back to the message type when the request id is not numeric
        int requestCode;
        // For requestId "42" the request code is 42; for "abc" with type "22" it is 22. If the
        // type is also non-numeric, the second parseInt throws NumberFormatException out of this
        // method.
        try {
            requestCode = Integer.parseInt(uniqueId);
        } catch (NumberFormatException e) {
            requestCode = Integer.parseInt(messageType);
        }

        return PendingIntent.getActivity(this, requestCode, intent, getPendingIntentFlags());
    }

    /**
     * Builds one silent child notification for a stored entry, with its own tap intent and the
     * shared group key.
     */
    private Notification buildSingleNotification(SignatureInfo info, String channelId, int color) {
        PendingIntent pendingIntent = createContentIntent(info.getTitle(), info.getStatus(), info.getName(), info.getType(), info.getConfidential(), info.getSecurityPin(), info.getOwner());
        return new NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.ic_push).setContentTitle(info.getUrl()).setContentText(info.getGuid()).setGroup(this.channelId).setContentIntent(pendingIntent).setColor(color).setSound(null).build();
    }

    /**
     * Returns a different channel id on Android O and later depending on whether dateReceived is
     * null, and a fixed default on earlier versions.
     */
    private String getChannelId(String dateReceived) {
        String defaultChannelId = StringDecoder.decode(-9120650313115251344L);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (dateReceived != null) {
                defaultChannelId = StringDecoder.decode(-9120650373244793488L);
            } else {
                defaultChannelId = StringDecoder.decode(-9120650433374335632L);
            }
        }
        return defaultChannelId;
    }

    /**
     * Called by PushRequest after a successful registration: stores the returned token under the
     * returned id's key and sets a boolean preference to true.
     */
    @Override
    public void successCall(Bundle bundleServerResponse) {
        CacheDatabase cacheDatabase = CacheDatabase.getInstance(getApplicationContext());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        cacheDatabase.storeValue(DiagnosticMessages.prefixE(bundleServerResponse.getString(StringDecoder.decode(-9120651069029495440L))), bundleServerResponse.getString(StringDecoder.decode(-9120651103389233808L)));
        prefs.edit().putBoolean(StringDecoder.decode(-9120651163518775952L), true).apply();
    }

    /**
     * Called by PushRequest on failure; sets a boolean preference to false so the state is
     * recorded.
     */
    @Override
    public void failureCall(HappyException error) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(StringDecoder.decode(-9120651210763416208L), false).apply();
    }

    /**
     * Entry point for each incoming FCM message; messages without a type are ignored.
     */
    @Override
    public void onMessageReceived(RemoteMessage firebaseMessage) {
        AppLogger.logInfo(StringDecoder.decode(-9120649041804931728L), StringDecoder.decode(-9120649153474081424L));

        Map data = firebaseMessage.getData();

        String messageType = (String) data.get(StringDecoder.decode(-9120649290913034896L));
        String origin = (String) data.get(StringDecoder.decode(-9120649243668394640L));
        String dateReceived = (String) data.get(StringDecoder.decode(-9120649312387871376L));
        String authorName = (String) data.get(StringDecoder.decode(-9120649346747609744L));
        String messageContent = (String) data.get(StringDecoder.decode(-9120649389697282704L));
        String messageId = (String) data.get(StringDecoder.decode(-9120649428351988368L));
        String title = (String) data.get(StringDecoder.decode(-9120649479891595920L));
        String bodyContent = (String) data.get(StringDecoder.decode(-9120649458416759440L));
        String iconUrl = (String) data.get(StringDecoder.decode(-9120649505661399696L));

        if (messageType != null) {
            int isConfidential = 0;
            // Integer.parseInt throws for a non-numeric type; type 8 is the only one marked
            // confidential.
            if (Integer.parseInt(messageType) == 8) {
                isConfidential = 1;
            }

            // If either body or title is empty in the data payload, all three fields are taken
            // from the notification payload when it exists, overwriting both.
            if (TextUtils.isEmpty(bodyContent) || TextUtils.isEmpty(title)) {
                if (firebaseMessage.getNotification() != null) {
                    bodyContent = firebaseMessage.getNotification().getBody();
                    title = firebaseMessage.getNotification().getTitle();
                    iconUrl = firebaseMessage.getNotification().getIcon();
                }
            }

            // Restores the list saved by showNotification so grouping spans messages and service
            // restarts.
            String existingToken = SecurePrefs.getToken(getApplicationContext());
            if (!TextUtils.isEmpty(existingToken)) {
                pendingNotifications = ResponseParser.parseList(existingToken);
            }

            showNotification(messageType, title, bodyContent, origin, dateReceived, authorName, iconUrl, isConfidential, messageContent, messageId);
        }
    }

    /**
     * Only acts when a value is stored in SecurePrefs for the current employee id; otherwise the
     * new token is not saved or sent.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        CacheDatabase cacheDatabase = CacheDatabase.getInstance(getApplicationContext());
        String employeeId = cacheDatabase.readValue(DiagnosticMessages.fixedLowerS());

        if (!TextUtils.isEmpty(SecurePrefs.getString(getApplicationContext(), StringDecoder.decode(-9120648835646501520L) + employeeId))) {
            String storedToken = cacheDatabase.readValue(DiagnosticMessages.prefixE(employeeId));
            String lastPushDate = cacheDatabase.readValue(DiagnosticMessages.prefixC0(employeeId));

            // First token for this employee: stored as is, and no previous token exists.
            if (storedToken == null) {
                cacheDatabase.storeValue(DiagnosticMessages.prefixE(employeeId), token);
                storedToken = token;
            } else {
                // On rotation the old token is moved to the prefixC0 slot and also sent in that
                // request argument; an unchanged token leaves both slots as they are.
                if (!storedToken.equals(token)) {
                    cacheDatabase.storeValue(DiagnosticMessages.prefixE(employeeId), token);
                    cacheDatabase.storeValue(DiagnosticMessages.prefixC0(employeeId), storedToken);
                    lastPushDate = storedToken;
                }
                storedToken = token;
            }

            // Without a previous value, a fixed default string is used so the request argument is
            // never null.
            if (lastPushDate == null) {
                lastPushDate = StringDecoder.decode(-9120648878596174480L);
            }

            ResponseLogin employeeInfo = ResponseLogin.getInstance(getApplicationContext());
            // No request is sent without a logged-in user instance.
            if (employeeInfo != null) {
                String receivedPushCountUuids = cacheDatabase.readValue(DiagnosticMessages.fixedS());
                String lastPushToken = cacheDatabase.readValue(StringDecoder.decode(-9120648882891141776L));

                String pushRequest = RequestBuilder.buildPushRequest(
                        employeeInfo.getId(), lastPushDate, storedToken,
                        (lastPushToken != null), splitTokens(receivedPushCountUuids),
                        AppUtils.getVersionCode(getApplicationContext()),
                        AppUtils.getSavedLocale(getBaseContext()));

                Bundle pushBundle = new Bundle();
                pushBundle.putString(StringDecoder.decode(-9120648938725716624L), token);
                pushBundle.putString(StringDecoder.decode(-9120648998855258768L), employeeId);

                // The bundle carries the new token and employee id, which successCall reads back
                // to store the token.
                PushRequest.send(pushRequest, pushBundle, this);
            }
        }
    }
}
