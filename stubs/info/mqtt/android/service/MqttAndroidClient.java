/*
 * Stand-in for the Paho Android service's MqttAndroidClient (info.mqtt.android.service, served by
 * no registry). It holds only what the app calls and runs the served Paho client
 * (org.eclipse.paho.client.mqttv3.MqttAsyncClient, in-memory persistence) in the app's own
 * process instead of a bound service. As with the service, no call throws a checked exception:
 * a refused request reaches the given action listener's onFailure, and every callback and
 * listener runs on the main thread.
 */
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {

    private final MqttAsyncClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setCallback(final MqttCallback callback) {
        if (callback == null) {
            client.setCallback(null);
            return;
        }
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(final boolean reconnect, final String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    mainHandler.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(final Throwable cause) {
                mainHandler.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(final String topic, final MqttMessage message) {
                mainHandler.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception ignored) {
                        // the service drops a message its callback could not take
                    }
                });
            }

            @Override
            public void deliveryComplete(final IMqttDeliveryToken token) {
                mainHandler.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
        client.setBufferOpts(bufferOpts);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * Returns nothing in this stub, unlike the Paho Android client, where connect, subscribe and
     * disconnect each return an IMqttToken and publish returns an IMqttDeliveryToken.
     */
    public void connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) {
        try {
            client.connect(options, userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, userContext, e);
        }
    }

    public void subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) {
        try {
            client.subscribe(topic, qos, userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, userContext, e);
        }
    }

    public void subscribe(String topic, int qos, final IMqttMessageListener messageListener) {
        try {
            client.subscribe(topic, qos, (t, message) -> mainHandler.post(() -> {
                try {
                    messageListener.messageArrived(t, message);
                } catch (Exception ignored) {
                    // the service drops a message its listener could not take
                }
            }));
        } catch (MqttException ignored) {
            // no listener to report to: the subscription is simply not made
        }
    }

    public void unsubscribe(String topic) {
        try {
            client.unsubscribe(topic);
        } catch (MqttException ignored) {
            // not connected: there is nothing to unsubscribe from
        }
    }

    /**
     * Publishes at the message's own QoS; while disconnected the message goes to the disconnected
     * buffer when one was set, otherwise it is dropped.
     */
    public void publish(String topic, MqttMessage message) {
        try {
            client.publish(topic, message);
        } catch (MqttException ignored) {
            // not connected and no room in the buffer
        }
    }

    public void disconnect(Object userContext, IMqttActionListener callback) {
        try {
            client.disconnect(userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, userContext, e);
        }
    }

    public void close() {
        try {
            client.close();
        } catch (MqttException ignored) {
            // still connected: the client stays open
        }
    }

    private IMqttActionListener onMain(final IMqttActionListener callback) {
        if (callback == null) {
            return null;
        }
        return new IMqttActionListener() {
            @Override
            public void onSuccess(final IMqttToken asyncActionToken) {
                mainHandler.post(() -> callback.onSuccess(asyncActionToken));
            }

            @Override
            public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                mainHandler.post(() -> callback.onFailure(asyncActionToken, exception));
            }
        };
    }

    private void fail(final IMqttActionListener callback, Object userContext, final MqttException e) {
        if (callback != null) {
            final MqttToken token = new MqttToken(client.getClientId());
            token.setUserContext(userContext);
            mainHandler.post(() -> callback.onFailure(token, e));
        }
    }
}
