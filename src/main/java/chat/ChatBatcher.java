/*
 * Batches message IDs for chat fetches so that a new ChatSendTask starts only when none is marked
 * as sending. IDs enqueued during a send collect in pendingIds, and when the task calls
 * onSendFinished, everything collected goes out in one new task.
 */
package chat;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

public class ChatBatcher {

    private final Context context;
    private boolean running = false;
    private boolean sending = false;
    private ArrayList pendingIds;
    private final String chatId;
    private final String conversationId;

    public ChatBatcher(Context context, String chatId, String conversationId) {
        this.context = context;
        this.chatId = chatId;
        pendingIds = new ArrayList<>();
        this.conversationId = conversationId;
    }

    private void addPending(ArrayList ids) {
        // Duplicates are dropped only against IDs still pending; with nothing pending, ids is
        // added as is. For example, pending [a] plus [a, b, b] gives [a, b].
        if(pendingIds.isEmpty()){
            pendingIds.addAll(ids);
        }else{
            for(Object id: ids){
                boolean add = true;
                    for(Object pendingId: pendingIds){
                        if (id.equals(pendingId)){
                            add = false;
                        }
                    }
                    if(add){
                        pendingIds.add(id);
                    }
            }
        }
    }

    private void flushPending() {
        // The task gets a copy, so IDs enqueued while it runs collect in the emptied list for the
        // next batch.
        ArrayList ids = (ArrayList) pendingIds.clone();
        pendingIds.clear();
        ChatSendTask task = new ChatSendTask(context, this, ids, chatId, conversationId);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        sending = true;
    }

    public void onSendFinished() {
        sending = false;
        // With nothing pending, no task starts and the next enqueue sends at once.
        if(!pendingIds.isEmpty()){
            flushPending();
        }
    }

    public void enqueue(ArrayList ids) {
        addPending(ids);
        if(!sending){
            flushPending();
        }
    }
}
