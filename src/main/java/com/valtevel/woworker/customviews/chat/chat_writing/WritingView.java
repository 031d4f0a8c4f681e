/*
 * Shows a line naming the chat users who are typing. onWritingChanged records or clears a user's
 * latest writing message in typingUsers, keyed by user id. updateView drops entries whose date is
 * over 30 seconds old, then either hides the view or renders the names and starts a one-second
 * CountDownTimer. That timer's finish calls updateView again, so the line refreshes every second
 * until every entry has expired. UI work goes through runOnUiThread, so the context must be an
 * Activity.
 */
package com.valtevel.woworker.customviews.chat.chat_writing;

import app.databinding.WritingViewBinding;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class WritingView extends LinearLayout {

    public static final String TAG = StringDecoder.decode(-9120093036813628048L);
    private WritingViewBinding binding;

    /**
     * Per-instance map of typing users, created in initViews.
     */
    private Map typingUsers;
    /**
     * The most recently started one-second timer. A new typing event cancels it before a new chain
     * begins.
     */
    private CountDownTimer timer;
    /**
     * Counts timer starts since the last typing event, which resets it to 0.
     */
    private int showCount = 0;

    public WritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Joins the names from every list under every key. The first name stands alone, middle names
     * follow a separator, and the last name follows a translated joining word between two
     * separators. A translated suffix is then added, with one form for exactly one user and
     * another for several. For example, names A, B, C become A, separator, B, joining word, C,
     * then the plural suffix.
     */
    private String getTextStatus() {
        List<String> users = new ArrayList<>();
        StringBuilder statusText = new StringBuilder();
        // The keys are copied so the loop does not walk the live key set while other threads
        // change the map.
        List<String> mapKeys = new ArrayList<>(typingUsers.keySet());
        for (String key : mapKeys) {
            List<MsgChat> aux = (List<MsgChat>) typingUsers.get(key);
            if(aux != null) {
                for (MsgChat chat : aux) {
                    // Each message must carry a non-null user.
                    users.add(chat.getUser().getName());
                }
            }
        }
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) {
                statusText.append(users.get(i));
            } else if (i == users.size() - 1) {

                statusText.append(StringDecoder.decode(-9120092753345786512L));
                statusText.append(LanguageManager.translate(StringDecoder.decode(-9120092761935721104L)));
                statusText.append(StringDecoder.decode(-9120092779115590288L));
                statusText.append(users.get(i));
            } else {
                statusText.append(StringDecoder.decode(-9120092787705524880L)).append(users.get(i));
            }
        }
        if (users.size() == 1) {
            statusText.append(StringDecoder.decode(-9120092800590426768L)).append(LanguageManager.translate(StringDecoder.decode(-9120092809180361360L)));
        } else {

            statusText.append(StringDecoder.decode(-9120092856425001616L)).append(LanguageManager.translate(StringDecoder.decode(-9120092865014936208L)));
        }

        return statusText.toString();
    }

    private void initViews() {
        binding = WritingViewBinding.inflate(
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120092684626309776L)),
                this, true
        );
        // Collections.synchronizedMap uses the wrapper itself as its lock. This lets
        // removeExpiredUsers block other map calls with synchronized (typingUsers).
        typingUsers = Collections.synchronizedMap(new ConcurrentHashMap<>());
    }

    private void hideView() {
        setVisibility(View.GONE);
    }

    private void removeExpiredUsers() {
        // Only the epoch milliseconds are used below, and setTimeZone does not change
        // getTimeInMillis.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(-9120092916554543760L)));
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(-9120092933734412944L));
        // Message date strings are read in this zone so they can be compared with the epoch time
        // above.
        dateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(-9120093019633758864L)));
        long todayMillis = cal.getTimeInMillis();

        synchronized (typingUsers) {
            List<String> mapKeys = new ArrayList<>(typingUsers.keySet());
            for (String key : mapKeys) {
                List<MsgChat> aux = (List<MsgChat>) typingUsers.get(key);
                if(aux != null) {
                    Iterator<MsgChat> it = aux.iterator();
                    while (it.hasNext()) {

                        MsgChat msg = it.next();
                        Date msgDate = null;

                        long msgDateMillis = 0;

                        // If parsing fails, msgDateMillis stays 0. The difference is then huge, so
                        // the message is treated as expired and removed.
                        try {
                            msgDate = dateFormat.parse(msg.getDate());
                            if (msgDate != null) {
                                msgDateMillis = msgDate.getTime();
                            }
                        } catch (ParseException e) {

                        }

                        // With now at 100000, a message at 75000 gives 25000 and is kept. One at
                        // 60000 gives 40000, which exceeds 30000, so it is removed. Exactly 30000
                        // is kept.
                        long diff = todayMillis - msgDateMillis;
                        long timeout = 30000; // miliseconds

                        if (diff > timeout) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException on the list being walked.
                            it.remove();
                        }
                    }

                    // Keys with empty lists are dropped so typingUsers.size() counts only users
                    // still typing, which updateView uses to decide whether to hide.
                    if (aux.size() == 0) {
                        typingUsers.remove(key);
                    }
                }
            }
        }
    }

    /**
     * A new event cancels any pending timer so only one refresh chain runs at a time. Timer-driven
     * calls pass false and leave the count running.
     */
    private void updateView(boolean fromNewMessage) {
        if (fromNewMessage) {
            if (timer != null) {
                timer.cancel();
            }
            showCount = 0;
        }
        removeExpiredUsers();

        // When no users remain, no timer is started, so the refresh loop stops until the next
        // onWritingChanged.
        if (typingUsers.size() == 0) {
            ((Activity) getContext()).runOnUiThread(this::hideView);
        } else {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String text = getTextStatus();
                    binding.writingText.setText(text);
                    binding.writingText.setTextColor(AppUtils.primaryColor);
                    setVisibility(View.VISIBLE);

                    // The timer is created from a post to the main looper, so its onFinish, and
                    // the updateView it calls, run on the main thread.
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            // The timer finishes once after 1000 ms. Its onTick does nothing.
                            timer = new CountDownTimer(1000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    updateView(false);
                                }
                            };
                            showCount++;
                            timer.start();
                        }
                    });
                }
            });
        }
    }

    public void onWritingChanged(MsgChat msg) {
        // Any existing entry for the user is removed first. A writing status of 0 stores a list
        // holding only this message, while any other status leaves the user removed.
        typingUsers.remove(msg.getUser().getId());
        if (msg.getWritingStatus() == 0) {
            List<MsgChat> newMsgList = new ArrayList<>();
            newMsgList.add(msg);
            typingUsers.put(msg.getUser().getId(), newMsgList);
        }
        updateView(true);
    }
}
