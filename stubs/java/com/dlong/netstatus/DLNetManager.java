// Stand-in for NetStatusManager's com.dlong.netstatus.DLNetManager (calls registered objects' @DLNet methods when the network changes).
package com.dlong.netstatus;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.dlong.netstatus.annotation.DLNet;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Callbacks come on a system thread, not the main thread. */
public class DLNetManager {
    private static DLNetManager instance;
    private final ConnectivityManager connectivity;
    private final List<Object> receivers = new ArrayList<>();

    private DLNetManager(Application application) {
        connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                dispatch(typeOf(connectivity.getNetworkCapabilities(network)));
            }

            @Override
            public void onLost(Network network) {
                Network active = connectivity.getActiveNetwork();
                dispatch(active == null ? "NONE" : typeOf(connectivity.getNetworkCapabilities(active)));
            }
        });
    }

    public static synchronized DLNetManager getInstance(Application application) {
        if (instance == null) {
            instance = new DLNetManager(application);
        }
        return instance;
    }

    public synchronized void register(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized void unRegister(Object receiver) {
        receivers.remove(receiver);
    }

    private static String typeOf(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return "NONE";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        return "OTHER";
    }

    private void dispatch(String status) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(receivers);
        }
        for (Object receiver : targets) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(DLNet.class)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver, status);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
