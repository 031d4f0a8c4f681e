/*
 * Background task that, for each message ID in its batch, builds a chat messages URL for the
 * conversation and sends it through ChatRequestSender with this task as the callback. A parsed
 * response with at least one message is stored as raw JSON in CacheDatabase, under a key built
 * from that message ID and the chat ID. When doInBackground returns, onPostExecute tells the
 * ChatBatcher, which may then start the next batch.
 */
package chat;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import chatapi.ChatRequestSender;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

public class ChatSendTask extends AsyncTask implements ChatRequestSender.Callback {

    private static final String logTag = StringDecoder.decode(-9120643711750517392L);
    private final Context context;
    private final CacheDatabase repository;
    private final ChatBatcher batcher;
    private final ArrayList pendingIds;
    private final String chatId;
    private final String conversationId;

    public ChatSendTask(Context context, ChatBatcher batcher, ArrayList ids, String chatId, String conversationId) {
        this.context = context;
        repository = CacheDatabase.getInstance(context);

        this.batcher = batcher;
        this.pendingIds = ids;

        this.chatId = chatId;
        this.conversationId = conversationId;
    }

    /**
     * Nothing is cached when parsing fails (the error is logged) or when the response holds no
     * messages.
     */
    private void saveChat(String jsonResponse, String lastMessageId) {
        ResponseChat responseChat = null;
        try {
            responseChat = ResponseParser.parseChat(jsonResponse);
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120643539951825552L), StringDecoder.decode(-9120643630146138768L), e);
        }
        if(responseChat != null && responseChat.getMessages().size() > 0){
            String key = DiagnosticMessages.formatLowerK(lastMessageId, chatId);
            repository.storeValue(key, jsonResponse);
        }
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        Iterator it = pendingIds.iterator();
        while (it.hasNext()) {
            // Each ID must be a String, because the raw list is cast element by element.
            String lastMessageId = (String) it.next();
            String url = RequestBuilder.getChatMessagesUrl(conversationId, lastMessageId, 0, 50, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // The ID travels in the request extras, so onChatResponse can tell which request a
            // response answers and use the ID in the cache key.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-9120643505592087184L), lastMessageId);
            ChatRequestSender.send(url, extras, this);
        }
        return null;
    }

    @Override
    public void onChatResponse(ResponseChat response, Bundle extras, String jsonResponse ) {
        String lastMessageId = extras.getString(StringDecoder.decode(-9120643677390779024L));
        saveChat(jsonResponse, lastMessageId);
    }

    @Override
    public void failureCall(HappyException e) {

    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs on the main thread after doInBackground returns, so the batcher clears its sending
        // flag and flushes any pending IDs.
        batcher.onSendFinished();
    }
}
