package chat2;

import app.util.AppUtils;
import app.util.RequestBuilder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.cache.CacheDatabase;
import app.network.ChatEventHandler;
import app.network.ChatEventSender;

import strings.StringDecoder;

/**
 * Esta clase actualiza los mensajes perdidos o enviados por el usuario
 */
public class MessageSender implements ChatEventHandler.DirectHandler {

    private final Activity activity;
    private final CacheDatabase dataManager;
    private final ChatDB chatDb;
    private final ResponseLogin login;

    public MessageSender(Activity activity, ResponseLogin login) {
        this.login = login;
        this.activity = activity;
        this.dataManager = CacheDatabase.getInstance(activity);
        this.chatDb = dataManager.getChatDb();
    }

    /**
     * Actualiza el estado del mensaje a como fue enviado en la base de datos del chat
     *
     * @param chatMessage mensaje enviado
     */
    private void saveChat(final MsgChat chatMessage) {
        // The sent message leaves the unsent list and the database is saved at once, so it is not
        // sent again after a restart.
        chatDb.removeUnsentMessage(chatMessage);
        dataManager.saveChatDb(chatDb);
    }

    /**
     * Retorna si se envio el mensaje correctamente, para actualizarlo en la base de datos
     *
     * @param bundle resultado con el mensaje
     */
    @Override
    public void directSuccess(Bundle bundle) {

        MsgChat chatMessage = (MsgChat) bundle.getSerializable(StringDecoder.decode(-9119862951120614032L));

        if (chatMessage != null) {

            saveChat(chatMessage);

            // The next pending message is sent only after this one is confirmed, so messages go
            // out one at a time and in order.
            sendPendingMessages();
        }
    }

    /**
     * Los errores del envío se ignoran.
     *
     * @param e exception que devuelve el error
     */
    @Override
    public void failureCall(HappyException e) {

    }

    /**
     * Envia los mensajes pendientes a enviar para actualizarlo con el directSuccess
     */
    public void sendPendingMessages() {
        // The thread only posts to the UI thread, where the unsent list is read and sendMessage
        // runs.
        new Thread() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /*Verifica si en el ChatDB existen mensajes sin enviar, de ser el caso
                         * se obtiene el mensaje y se envia */
                        if (chatDb.getUnsentMessages().size() > 0) {
                            // Only the first pending message is sent; directSuccess moves on to the
                            // next one.
                            sendMessage(chatDb.getUnsentMessages().get(0));
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Envía un mensaje pendiente al servidor
     *
     * @param chat mensaje a enviar
     */
    public void sendMessage(final MsgChat chat) {
        String url = null;
        int audioDuration = 0;

        if (!TextUtils.isEmpty(chat.getAudioDuration())) {
            // A duration that is not a number throws NumberFormatException here; an empty one
            // becomes 0.
            audioDuration = Integer.parseInt(chat.getAudioDuration());
        }

        // Messages pending removal are sent with deleted set to 1 through ChatEventSender, and all
        // others through ChatEventHandler.
        int deleted= (chat.getPendingRemove())?1:0;

        chat.setAudioDuration(String.valueOf(audioDuration));
        chat.setDeleted(deleted);

        url = RequestBuilder.buildSendChatUrl(login.getSessionId(), chat,
                AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));

        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(-9119862912465908368L), chat);

        if (deleted==0) {
            ChatEventHandler.dispatch(url, data, true, this);
        }else {
            ChatEventSender.send(url, data, true, this);
        }
    }

    @Override
    public void directFailure(Bundle data) {

    }


}
