package chat2;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.prefs.SecurePrefs;
import chat.ChatBatcher;

import app.events.BusEventType;
import app.network.ConfigRequester;

import com.valtevel.woworker.customviews.story.actions.ActionBus;

import commands.CommandHandler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseConfigChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import info.mqtt.android.service.MqttAndroidClient;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Maneja la conexión MQTT para el chat.
 * Provee suscripción, envío y persistencia de mensajes.
 */
public class ChatConnection implements CommandHandler,ConfigRequester.ConfigCallback {

    private static final String TAG = StringDecoder.decode(-9119857217339273872L);



    private static ChatConnection instance;

    private ResponseConfigChat config;
    private String clientId;
    private final String appName;
    private final String clientIdPrefix;

    private ChatBatcher persistence;

    private MqttAndroidClient mqttClient;
    private boolean connected = false;
    private boolean recreateClient = false;
    private final ArrayList<MessageActions> listeners = new ArrayList<>();

    private String groupId;
    private String userId;
    private final Activity activity;
    private boolean connecting = false;
    private int serverIndex = 0;
    private boolean configPending=false;


    /**
     * Callback principal que conecta todos los eventos del cliente MQTT.
     */
    MqttCallbackExtended callback = new MqttCallbackExtended() {

        /**
         * Se ejecuta cada vez que la conexión se completa, ya sea inicial o por reintento automático.
         * Si reconnect == true, significa que se perdió la conexión y fue restaurada por el sistema.
         */
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Reached both for the first connect and for automatic reconnects, so connected is set
            // here as well as in connectListener.
            connected = true;

            if (reconnect) {
                AppLogger.logInfo(StringDecoder.decode(-9119849426268598928L), StringDecoder.decode(-9119849494988075664L));

                // After an automatic reconnect the topics are subscribed again, which also
                // re-attaches the per-topic message listeners.
                subscribeAll(); // Reintenta suscripción
            } else {
                AppLogger.logInfo(StringDecoder.decode(-9119849542232715920L), StringDecoder.decode(-9119849610952192656L));
            }

            notifyConnectionChanged(connected);

            if (config != null) {
                // The port of the server that just accepted the connection is stored so it can be
                // used again later.
                SecurePrefs.putPort(activity,config.getPortChat(serverIndex).getPort());
            }

        }

        /**
         * Se ejecuta cuando la conexión se pierde por cualquier razón (red, timeout, etc.).
         * Marca la conexión como caída.
         */
        @Override
        public void connectionLost(Throwable cause) {
            // connecting is cleared too, so getInstance can start a new connect while the
            // automatic reconnect runs.
            connected = false;
            connecting = false;
            AppLogger.logInfo(StringDecoder.decode(-9119849653901865616L), StringDecoder.decode(-9119849722621342352L));
        }


        /**
         * Indica que un mensaje fue entregado con éxito al broker.
         */
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

            AppLogger.logInfo(StringDecoder.decode(-9119849971729445520L), StringDecoder.decode(-9119850040448922256L));
        }

        /**
         * Solo registra la llegada de un mensaje; el procesamiento se hace
         * en los callbacks de cada suscripción.
         */
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Payloads are handled by the listeners passed to subscribe, so this only logs.
            AppLogger.logInfo(StringDecoder.decode(-9119849829995524752L), StringDecoder.decode(-9119849898715001488L));
        }
    };

    /**
     * Listener que se ejecuta cuando se completa el intento de conexión inicial o manual.
     * Aquí se configura el comportamiento del cliente MQTT luego de conectarse.
     */
    IMqttActionListener connectListener = new IMqttActionListener() {

        /**
         * Se ejecuta si el intento de conexión fue exitoso.
         * Se marca como conectado y se configuran los buffers. También se intenta suscribir a los tópicos necesarios.
         */
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            AppLogger.logInfo(StringDecoder.decode(-9119857286058750608L), StringDecoder.decode(-9119857354778227344L));

            connected = true;
            connecting = false;

            // Configuración del buffer para mensajes durante desconexión
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            // Up to 100 messages published while offline are kept in memory only, so they are lost
            // if the process ends; when the buffer is full, new publishes are rejected instead of
            // dropping the oldest.
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(100);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(false);

            try {
                // mqttClient can be set to null by closeClient between the connect call and this
                // callback.
                if(mqttClient!=null) {
                    mqttClient.setBufferOpts(disconnectedBufferOptions);
                    subscribeAll();
                }
            } catch (NullPointerException e) {
                AppLogger.logError(StringDecoder.decode(-9119857389137965712L), StringDecoder.decode(-9119857457857442448L), e);
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable e) {
            connecting=false;
            try {
                // Already connected or a connect already in progress means a session exists or is
                // coming, so the state is reported as connected instead of moving to another server.
                if((((MqttException) e).getReasonCode() == MqttException.REASON_CODE_CLIENT_CONNECTED) || ((MqttException) e).getReasonCode() == MqttException.REASON_CODE_CONNECT_IN_PROGRESS) {

                    connected = true;

                    notifyConnectionChanged(connected);
                }else if((((MqttException) e).getReasonCode() == MqttException.REASON_CODE_CLIENT_EXCEPTION)&&(e.getCause()!=null)&&
                        ((e.getCause().getMessage()!=null)&&!e.getCause().getMessage().contains(StringDecoder.decode(-9119857530871886480L)))||(((MqttException) e).getReasonCode() == MqttException.REASON_CODE_CONNECTION_LOST)) {

                    // A client exception whose cause message lacks the decoded marker, or
                    // a lost connection, moves to the next configured server; closeClient
                    // then reconnects while serverIndex is still below getPortChatCount().
                    serverIndex = serverIndex + 1;

                    connected = false;
                    notifyConnectionChanged(connected);

                    closeClient();
                }
            }catch (ClassCastException ex){

                // A failure that is not an MqttException cannot be classified, so it is treated
                // like a server failure and the next server is tried.
                serverIndex = serverIndex + 1;

                connected = false;
                notifyConnectionChanged(connected);
                closeClient();
            }


        }
    };

    /**
     * Constructor privado que inicializa la conexión MQTT.
     *
     * @param activity contexto para acceder a preferencias, logs y configuración.
     * @param appName nombre usado para pedir la configuración del chat.
     * @param clientIdPrefix prefijo del identificador del cliente.
     */
    private ChatConnection(Activity activity, String appName, String clientIdPrefix) {
        this.activity = activity;
        this.appName = appName;
        this.clientIdPrefix = clientIdPrefix;
        // Each instance starts with a random client id under the given prefix, so two devices
        // never share a session.
        this.clientId = clientIdPrefix + UUID.randomUUID().toString();

        // Registro en el ActionBus para recibir eventos.
        ActionBus.register(this);


        // The first batcher is keyed by clientIdPrefix; resetClientId later keys it by the full
        // clientId.
        this.persistence = new ChatBatcher(activity, clientIdPrefix, appName);

        // Constructing the singleton starts fetching the config; connect runs once onConfigLoaded
        // receives it.
        requestConfig();
    }

    /**
     * Despacha mensajes recibidos por el tópico general de cada usuario.
     *
     * @param topic tópico recibido.
     * @param message mensaje recibido.
     */
    private void dispatchChatMessage(String topic, MqttMessage message) {

        for (Iterator<MessageActions> i = listeners.iterator(); i.hasNext();) {
            MessageActions action = i.next();
            if(action!=null) {
                // The payload is parsed again for each listener, so every listener gets its own
                // MsgChat object.
                MsgChat newMessage = ResponseParser.parseMsgChat(new String(message.getPayload()));

                if(newMessage!=null) {
                    action.onWritingStatus(newMessage);
                }
            }

        }
    }

    /**
     * Maneja un mensaje entrante, lo convierte a un objeto MsgChat
     * y lo despacha a los listeners según su tipo.
     */
    private void handleIncomingMessage(String topic, MqttMessage message) {

        AppLogger.logInfo(StringDecoder.decode(-9119857079900320400L), new String(message.getPayload()));

        MsgChat newMessage = ResponseParser.parseMsgChat(new String(message.getPayload()));

        if (newMessage != null) {
            // Type 0 is offered to every listener; only the result of the last non-null listener
            // decides whether a notification is shown.
            if(newMessage.getType()== 0) {

                boolean executed = false;

                for (Iterator<MessageActions> i = listeners.iterator(); i.hasNext(); ) {
                    MessageActions action = i.next();
                    if (action != null) {
                        // Each result overwrites the previous one, so an earlier listener that
                        // handled the message does not stop the notification.
                        executed = action.onMessageUpdated(newMessage, false);
                    }
                }
                if (!executed) {

                    Bundle data= new Bundle();
                    data.putSerializable(StringDecoder.decode(-9119857148619797136L), newMessage);

                    // Muestra una noti si no fue manejado por los listeners
                    ActionBus.dispatch(BusEventType.CHAT_NOTIFICATION, data);
                }
            }else if(newMessage.getType()== 3){
                // Type 3 goes through onNewMessage, and only the last listener's result counts, just
                // as for type 0.
                boolean executed=false;

                for (Iterator<MessageActions> i = listeners.iterator(); i.hasNext(); ) {
                    MessageActions action = i.next();

                    if (action != null) {
                        executed=action.onNewMessage(newMessage);
                    }
                }


                // Si no fue manejado por los listeners y es un anuncio con tipo 10
                // entonces se envía una notificación como si fuera una notificación normal.
                if (!executed && newMessage.getAnnouncement() != null) {
                    // An unhandled type 3 message raises a notification only when its announcement
                    // type is 10.
                    if (newMessage.getAnnouncement().getType() == 10) {

                        Bundle data= new Bundle();
                        data.putSerializable(StringDecoder.decode(-9119857182979535504L), newMessage);

                        // Muestra una noti si no fue manejado por los listeners
                        ActionBus.dispatch(BusEventType.CHAT_NOTIFICATION, data);
                    }
                }

            }
        }
    }

    /**
     * Notifica a los listeners que se debe reintentar una acción.
     */
    private void notifyListeners() {
        if(!listeners.isEmpty()) {
            for (Iterator<MessageActions> i = listeners.iterator(); i.hasNext();) {
                MessageActions action = i.next();
                if(action!=null) {
                    action.onRetry();
                }

            }
        }
    }

    /**
     * Regenera el clientId y reinicia la persistencia con un nuevo ID único.
     */
    private void resetClientId() {
        this.clientId = clientIdPrefix + UUID.randomUUID().toString();
        // The new batcher is keyed by the new clientId, so items queued under the previous id are
        // not carried over.
        this.persistence = new ChatBatcher(activity, this.clientId, appName);

        final ArrayList<String> usersId = new ArrayList<>();
        usersId.add(userId);

        // The current user is queued again in the new batcher; userId may still be null if
        // subscribeChat has not run.
        persistence.enqueue(usersId);
        notifyListeners();
    }

    /**
     * Ejecuta cuando se modifica la conexión para notificar a los listeners
     *
     * @param selection estado de la conexión
     */
    private void notifyConnectionChanged(boolean selection) {
        for (Iterator<MessageActions> i = listeners.iterator(); i.hasNext();) {
            MessageActions action = i.next();
            if(action!=null) {
                action.onConnectionChanged(selection);
            }
        }
    }

    /**
     * Suscribe al usuario actual a su tópico general y al tópico asociado a su ID personal.
     * Si falla, marca el cliente para recrearse y vuelve a pedir la configuración.
     */
    private void subscribeAll() {
        try {

            // This subscription only reports the result through notifyConnectionChanged; the call
            // after it attaches the message listener to the same topic.
            mqttClient.subscribe(config.getTopic(), 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                     AppLogger.logInfo(StringDecoder.decode(-9119862186616435344L), StringDecoder.decode(-9119862255335912080L));
                    connected = true;
                     notifyConnectionChanged(connected);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                     AppLogger.logInfo(StringDecoder.decode(-9119862306875519632L), StringDecoder.decode(-9119862375594996368L));
                    connected = false;
                     notifyConnectionChanged(connected);
                }
            });

            // Subscribing to the same topic again with a listener routes its payloads to
            // handleIncomingMessage.
            mqttClient.subscribe(config.getTopic(), 0, (topic, message) -> handleIncomingMessage(topic, message));

            // The chat topic is restored only after subscribeChat has stored both ids.
            if (groupId != null && userId != null) {
                subscribeChat(groupId, userId);
            }
        } catch (NullPointerException | IllegalArgumentException e) {

            System.err.println(StringDecoder.decode(-9119855980388692624L));

            AppLogger.logError(StringDecoder.decode(-9119856104942744208L), StringDecoder.decode(-9119856173662220944L), e);

            // A null client or config, or a rejected topic, marks the client to be rebuilt and
            // requests the config again.
            recreateClient = true;
            requestConfig();
        }

    }

    public static void resetInstance() {
        if (instance != null) {
            disconnectInstance();
            // The config is cleared so that the next connect request fetches it again; connected
            // and listeners are left as they are.
            instance.config=null;
        }

    }


    /**
     * Desconecta y elimina el cliente MQTT si es necesario.
     * Si hay varios puertos configurados, intenta reconectar usando el siguiente.
     * Si ya probó todos, reinicia el contador y se queda sin cliente.
     */
    private void closeClient() {
        if (mqttClient != null) {
            // Another server remains while serverIndex is below the port count, so the client is
            // closed and connect builds one for that server.
            if(config!=null && config.getPortChatCount()>serverIndex) {
                mqttClient.close();
                mqttClient = null;

                //Client need to be recreated
                connect();
            }else {
                mqttClient.close();
                mqttClient = null;
                //Client not need to be recreated
                serverIndex=0;
            }
        }
    }

    /**
     * Si ya tiene la configuración de MQTT, conecta.
     * Si no, la pide desde el backend.
     */
    private void connectIfReady() {
        if (config != null) {
            connect();
        } else {
            requestConfig();
        }
    }

    /**
     * Crea la conexión MQTT si no existe.
     * Pone usuario, clave, y opciones como reconexión.
     * Luego se intenta conectar.
     */
    private void connect() {
        // Nothing happens without both a user name and a password; config must not be null here.
        if (!TextUtils.isEmpty(config.getPassword()) && !TextUtils.isEmpty(config.getUserName())) {

            if (mqttClient == null||recreateClient) {

                // serverIndex is reset only once it exceeds getPortChatCount(), so an index equal
                // to the count still reaches getServerUrl; closeClient resets it to 0 at that
                // point before connect runs.
                if(serverIndex>config.getPortChatCount()){
                    serverIndex=0;
                }

                final String serverUrl = config.getServerUrl(serverIndex);

                // The client is built with the current clientId; after resetClientId and
                // recreateClient a new id and a new client are used together.
                if (mqttClient != null) {
                    mqttClient.close();
                }
                mqttClient = new MqttAndroidClient(activity.getApplicationContext(), serverUrl, clientId);
                recreateClient = false;
            }

            mqttClient.setCallback(callback);

            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(config.getUserName());
            options.setPassword(config.getPassword().toCharArray());
            options.setAutomaticReconnect(true);
            // A persistent session (cleanSession false) keeps broker subscriptions across
            // reconnects; connectComplete also subscribes again after an automatic reconnect.
            options.setCleanSession(false);
            // A 10 second keep-alive detects a lost link quickly, which then triggers
            // connectionLost and the automatic reconnect.
            options.setKeepAliveInterval(10);

            try {
                // The connecting flag stops a second connect call while one is still pending; it
                // is cleared in connectListener and in connectionLost.
                if(!connecting) {
                    mqttClient.connect(options, null, connectListener);
                    connecting = true;
                }
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9119855877309477520L), StringDecoder.decode(-9119855946028954256L), e);
                // Any exception from connect marks the client to be rebuilt on the next connect
                // request instead of retrying at once.
                recreateClient = true;
            }
        }
    }

    /**
     * Desconecta al usuario del servicio MQTT.
     */
    public static void disconnectInstance() {
        if (instance != null) {
            instance.disconnect();
        }
    }

    /**
     * Hace un request para obtener la clave de acceso al servicio de chats
     * y así poder generar la conexión MQTT
     */
    private void requestConfig() {

        // The config is requested only while the stored flag is true, and configPending allows one
        // request at a time.
        if (SecurePrefs.getBoolean(activity, StringDecoder.decode(-9119855838654771856L))) {

            if(!configPending) {
                String url = RequestBuilder.buildChatConfigUrl(this.appName, AppUtils.getVersionCode(activity),
                        AppUtils.getSavedLocale(activity));

                // The flag is set before the request so a callback that runs at once still clears
                // it in onConfigLoaded or failureCall.
                configPending = true;
                ConfigRequester.request(url,this);
            }
        }
    }

    /**
     * Obtiene la instancia única del cliente chat MQTT.
     *
     * @param activity  actividad actual.
     * @param appName nombre usado para pedir la configuración del chat.
     * @param clientIdPrefix prefijo del identificador del cliente.
     * @return instancia existente o nueva de ChatConnection.
     */
    public static ChatConnection getInstance(Activity activity, String appName, String clientIdPrefix) {

        if (instance == null) {

            // The first call fixes activity, appName and clientIdPrefix; later calls ignore these
            // arguments.
            instance = new ChatConnection(activity, appName, clientIdPrefix);
        } else if (!instance.isConnected()) {

            // A disconnected instance is reconnected here unless a connect is already pending.
            if (!instance.isConnecting()) {

                // Si todavía no tiene configuración, la pide.
                // Si ya la tiene, intenta conectarse directamente.
                instance.connectIfReady();
            }
        }


        return instance;
    }

    /**
     * Verifica si la conexión está en proceso.
     *
     * @return true si está conectando.
     */
    private boolean isConnecting() {
        return connecting;
    }

    /**
     * Reinicia completamente la sesión del cliente MQTT generando un nuevo clientId,
     * descartando la configuración actual y pidiéndola de nuevo.
     */
    private void resetSession() {
        // Marking the client for rebuilding makes the next connect use the new clientId from
        // resetClientId.
        recreateClient = true;

        resetClientId();

        this.connecting = false;
        // Clearing the config forces connect to wait for new credentials through requestConfig.
        this.config = null;

        // Pide de nuevo la configuración
         requestConfig();
    }


    /**
     * Maneja eventos del sistema.
     * Actualmente solo responde a SESSION_READY.
     *
     * @param event tipo de evento.
     * @param data datos asociados.
     * @return true si el evento fue manejado.
     */
    @Override
    public boolean onPanelCreated(BusEventType event, Bundle data) {

        if (event == BusEventType.SESSION_READY) {
            // The config is requested once a session exists, and only if none is loaded yet.
            if(config==null)
            requestConfig();
            return true;
        }
        return false;
    }

    /**
     * Publica un mensaje MQTT en el tópico del chat del usuario.
     *
     * @param chat contenido del mensaje.
     */
    public void publishMessage(String chat) {

        // The topic uses hashes of groupId and userId, so subscribeChat must have run first; a
        // null mqttClient is caught and only logged.
        String topicToPublish = StringDecoder.decode(-9119856826497249936L) + com.valtevel.woworker.utils.AppUtils.hashHex(groupId) + StringDecoder.decode(-9119856847972086416L) + com.valtevel.woworker.utils.AppUtils.hashHex(userId);
        try {

            mqttClient.publish(topicToPublish, new MqttMessage(chat.getBytes()));

        } catch (Exception e) {

            AppLogger.logError(StringDecoder.decode(-9119856856562021008L), StringDecoder.decode(-9119856925281497744L), e);

        }
    }

    /**
     * Elimina un callback registrado.
     *
     * @param callback implementación MessageActions.
     */
    public void removeListener(MessageActions callback) {

        listeners.remove(callback);
    }

    /**
     * Se suscribe al tópico general del grupo para recibir eventos de edición o mensajes compartidos.
     *
     * @param groupId identificador del grupo.
     * @param userId identificador del usuario.
     */
    public void subscribeChat(String groupId, String userId) {

        this.groupId = groupId;
        this.userId = userId;

        // The topic is built from hashes of both ids, so the plain ids never appear in it; the ids
        // are stored first so subscribeAll can restore the subscription later.
        final String topic = StringDecoder.decode(-9119856242381697680L) + com.valtevel.woworker.utils.AppUtils.hashHex(groupId) + StringDecoder.decode(-9119856263856534160L) + com.valtevel.woworker.utils.AppUtils.hashHex(userId);
        try {

            mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    AppLogger.logInfo(StringDecoder.decode(-9119857659720905360L), StringDecoder.decode(-9119857728440382096L));
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    AppLogger.logInfo(StringDecoder.decode(-9119857801454826128L), StringDecoder.decode(-9119857870174302864L));
                }

            });

            // Payloads on this topic go to dispatchChatMessage, which calls onWritingStatus on every
            // listener.
            mqttClient.subscribe(topic, 0, (messageTopic, message) -> dispatchChatMessage(messageTopic, message));


        } catch (NullPointerException | IllegalArgumentException e) {
            System.err.println(StringDecoder.decode(-9119856272446468752L));

            AppLogger.logError(StringDecoder.decode(-9119856397000520336L), StringDecoder.decode(-9119856465719997072L), e);

            // On failure the whole session is rebuilt with a new clientId and a new config.
            resetSession();
        }
    }

    @Override
    public void onConfigLoaded(ResponseConfigChat config) {
        if(config!=null){
            this.config= config;
            // The port and protocol list is set up for the stored user before connect picks a
            // server by serverIndex.
            this.config.initPortsProtocol(SecurePrefs.getUserName(this.activity));
            connect();
        }
        // configPending is cleared even for a null config, so another request can be made.
        configPending=false;
    }

    @Override
    public void failureCall(HappyException e) {
        AppLogger.logError(StringDecoder.decode(-9119856976821105296L), StringDecoder.decode(-9119857045540582032L), e);
        configPending=false;
    }

    /**
     * Agrega un nuevo callback si no está ya registrado.
     *
     * @param callback implementación MessageActions.
     */
    public void addListener(MessageActions callback) {

        //Posteriormente se agrega a la lista de listeners y ya se podrán recibir mensajes entrantes.
        if (listeners.contains(callback)) {
            return;
        }

        listeners.add(callback);
    }

    /**
     * Desconecta al cliente MQTT si estaba conectado.
     */
    public void disconnect() {

        // The connecting flag is set while the disconnect is pending, which stops getInstance from
        // reconnecting during it; both callbacks clear it again.
        if (mqttClient != null && !connecting && mqttClient.isConnected()) {

            mqttClient.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    connecting=false;
                    connected=false;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                    connecting=false;
                }
            });
            //CLOSE THE CHAT, NO NEED TO RECONNECT
            connecting=true;
        }
    }


    /**
     * Se desuscribe al tópico general del grupo para recibir eventos de edición o mensajes compartidos.
     *
     * @param groupId identificador del grupo.
     * @param userId identificador del usuario.
     */
    public void unsubscribeChat(String groupId, String userId) {
        // The topic must be built the same way as in subscribeChat or the unsubscribe does not
        // match.
        final String topic = StringDecoder.decode(-9119856534439473808L) + com.valtevel.woworker.utils.AppUtils.hashHex(groupId) + StringDecoder.decode(-9119856555914310288L) + com.valtevel.woworker.utils.AppUtils.hashHex(userId);
        if (TextUtils.equals(groupId, this.groupId) && TextUtils.equals(userId, this.userId)) {
            this.groupId = null;
        }
        try {
            mqttClient.unsubscribe(topic);
        } catch (Exception e) {
            System.err.println(StringDecoder.decode(-9119856564504244880L));
            AppLogger.logError(StringDecoder.decode(-9119856697648231056L), StringDecoder.decode(-9119856766367707792L), e);
        }
    }

    /**
     * Indica si la conexión MQTT está activa.
     *
     * @return true si está conectado.
     */
    public boolean isConnected() {
        return connected;
    }
}
