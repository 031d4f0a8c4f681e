/*
 * Stand-in for Merlin (com.novoda.merlin, network connectivity, served by no registry). It holds
 * only what the app calls, built on Android's ConnectivityManager: while bound it follows the
 * default network, tells the registered Connectables when a connection comes up and the
 * Disconnectables when the last one goes, and tells the Bindables the current status once after
 * bind(). Only the kinds of callback asked for on the Builder are delivered; all run on the main
 * thread.
 */
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class Merlin {

    private final ConnectivityManager connectivityManager;
    private final boolean connectableCallbacks;
    private final boolean disconnectableCallbacks;
    private final boolean bindableCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Connectable> connectables = new ArrayList<>();
    private final ArrayList<Disconnectable> disconnectables = new ArrayList<>();
    private final ArrayList<Bindable> bindables = new ArrayList<>();
    private ConnectivityManager.NetworkCallback networkCallback;
    private boolean lastAvailable;

    private Merlin(Context context, boolean connectableCallbacks, boolean disconnectableCallbacks, boolean bindableCallbacks) {
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectableCallbacks = connectableCallbacks;
        this.disconnectableCallbacks = disconnectableCallbacks;
        this.bindableCallbacks = bindableCallbacks;
    }

    public void registerConnectable(Connectable connectable) {
        if (!connectables.contains(connectable)) {
            connectables.add(connectable);
        }
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (!disconnectables.contains(disconnectable)) {
            disconnectables.add(disconnectable);
        }
    }

    public void registerBindable(Bindable bindable) {
        if (!bindables.contains(bindable)) {
            bindables.add(bindable);
        }
    }

    /**
     * Starts following the network. The Bindables hear the status after the caller's current
     * step, as they do once the real library's service is bound.
     */
    public void bind() {
        if (networkCallback != null) {
            return;
        }
        lastAvailable = isAvailable();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(Merlin.this::onNetworkChanged);
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(Merlin.this::onNetworkChanged);
            }
        };
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
        mainHandler.post(() -> {
            if (bindableCallbacks) {
                NetworkStatus status = isAvailable() ? NetworkStatus.newAvailableInstance() : NetworkStatus.newUnavailableInstance();
                for (Bindable bindable : new ArrayList<>(bindables)) {
                    bindable.onBind(status);
                }
            }
        });
    }

    public void unbind() {
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    private void onNetworkChanged() {
        if (networkCallback == null) {
            return;
        }
        boolean available = isAvailable();
        if (available == lastAvailable) {
            return;
        }
        lastAvailable = available;
        if (available && connectableCallbacks) {
            for (Connectable connectable : new ArrayList<>(connectables)) {
                connectable.onConnect();
            }
        } else if (!available && disconnectableCallbacks) {
            for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) {
                disconnectable.onDisconnect();
            }
        }
    }

    private boolean isAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        private boolean connectableCallbacks;
        private boolean disconnectableCallbacks;
        private boolean bindableCallbacks;

        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectableCallbacks = true;
            return this;
        }

        public Builder withBindableCallbacks() {
            bindableCallbacks = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectableCallbacks, disconnectableCallbacks, bindableCallbacks);
        }
    }
}
