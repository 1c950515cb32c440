/*
 * Relays system network callbacks to EventBus as NetworkChangedEvent posts: available when a
 * network appears, unavailable when one is lost or none could be found. Only availability is set,
 * whereas NetworkSmsReceiver also sets the network type.
 */
package app.notify;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.torrirex.encchat.event.NetworkChangedEvent;
import com.torrirex.encchat.foreground.ForegroundService;

import org.greenrobot.eventbus.EventBus;

public class NetworkMonitor extends ConnectivityManager.NetworkCallback{
	
	public NetworkMonitor(ForegroundService helper) {
		super();
	}

	@Override
	public void onAvailable(@NonNull Network network) {
		super.onAvailable(network);
		EventBus.getDefault().post(new NetworkChangedEvent().setNetworkAvailable(true));
	}

	@Override
	public void onLost(@NonNull Network network) {
		super.onLost(network);
		EventBus.getDefault().post(new NetworkChangedEvent().setNetworkAvailable(false));
	}


	@Override
	public void onUnavailable() {
		super.onUnavailable();
		EventBus.getDefault().post(new NetworkChangedEvent().setNetworkAvailable(false));
	}
	
}
