/*
 * Turns ConnectivityManager callbacks into NetworkChangedEvent calls on the controller. A network
 * counts as available when it appears or reports validated capability. It counts as unavailable
 * when the last tracked network is lost or no network can be found. The set of available networks
 * means losing one of several connections does not report the device offline.
 */
package app.login;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.HashSet;
import java.util.Set;

import com.torrirex.encchat.event.NetworkChangedEvent;

import logging.Logger;

/** 网络状态改变的监听类 */
public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkEventController controller;
    /**
     * Only accessed inside blocks synchronized on the set itself.
     */
    private final Set<Network> availableNetworks = new HashSet<>();

    public NetworkChangeCallback(NetworkEventController controller) {
        this.controller = controller;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        synchronized (availableNetworks) {
            availableNetworks.add(network);
        }
        Logger.log("xctag728>>network availableNetwork! ");
        controller.onNetworkChanged(new NetworkChangedEvent().setNetworkAvailable(true));
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only validated networks count; the transport checks only choose the log text, and each
        // validated change reports availability again, so the controller can receive repeated true
        // events.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Logger.debug("xctag728>>network wifi已经连接");
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Logger.debug("xctag728>>network 数据流量已经连接");
            } else {
                Logger.debug("xctag728>>network 其他网络");
            }
            controller.onNetworkChanged(new NetworkChangedEvent().setNetworkAvailable(true));
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Logger.log("xctag728>>network lostNetwork! ");
        synchronized (availableNetworks) {
            availableNetworks.remove(network);
            // For example, with Wi-Fi and cellular both added, losing Wi-Fi leaves one entry and
            // returns with no event; losing cellular next empties the set and reports unavailable.
            if (!availableNetworks.isEmpty()) {
                return;
            }
        }
        controller.onNetworkChanged(new NetworkChangedEvent().setNetworkAvailable(false));
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        Logger.log("xctag728>>network unavailableNetwork! ");
        // Reports unavailable without touching the set of tracked networks.
        controller.onNetworkChanged(new NetworkChangedEvent().setNetworkAvailable(false));
    }
}
