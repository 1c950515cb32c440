/*
 * Serves two roles, chosen by the constructor's type. Type 0 reads the active network's state and
 * posts it on EventBus. Any other type handles the result broadcasts for sent and delivered SMS
 * and passes each outcome to the current UserSession. Failed sends also push an error label into
 * the session's state hub.
 */
package app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.SmsManager;

import com.torrirex.encchat.event.NetworkChangedEvent;
import com.torrirex.encchat.fisecencchatjava.R;

import app.ims.request.ImsStateHub;
import model.IdLabel;
import app.session.ViewFinder.UserSession;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

public class NetworkSmsReceiver extends BroadcastReceiver {
	public final int type;
	public NetworkSmsReceiver(int type) {
		super();
		this.type = type;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (type) {
		case 0:
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean isConnected=false;
			// With no active network the capabilities are null, which leaves type 0 and not
			// connected.
			NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
			// 0: none, 1: wifi, 2: cellular
			int networkType=0;
			if (capabilities != null) {
				// Wi-Fi is checked first, so a network that reports both transports counts as 1.
				if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
					networkType=1;
				} else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
					networkType=2;
				}
				// VALIDATED means the system confirmed working internet access, so a network that
				// has the internet capability but no validation counts as unavailable.
				if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
						capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
					isConnected=true;
				} 
			}
			else {
				isConnected=false;
			}
			EventBus.getDefault().post(new NetworkChangedEvent().setNetworkType(networkType).setNetworkAvailable(isConnected));
			break;
		default:{
			String action = intent.getAction();
			if(action.equals("TORRIREX_SMS_SEND")){
				String tid=intent.getStringExtra("tid");
				// This is the result code set when the sent PendingIntent fired, such as
				// Activity.RESULT_OK or one of the SmsManager error codes.
				int code=getResultCode();
				Logger.log("xctag418>>> 短信已发送, %s， %d", tid,code);
				String err=null;
				boolean success=false;
				switch (code) {
				case Activity.RESULT_OK:
						success=true;
						break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
						err=context.getString(R.string.sms_radio_off);
						break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
						err=context.getString(R.string.sms_null_pdu);
						break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
						err=context.getString(R.string.sms_no_service);
						break;
				case SmsManager.RESULT_ERROR_LIMIT_EXCEEDED:
						err=context.getString(R.string.sms_limit_exceeded);
						break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						err=context.getString(R.string.sms_center_number);
						break;
				default:
						err=context.getString(R.string.sms_err_code,code);
						break;
				}
				// The send outcome is recorded under the tid extra before any error is reported.
				UserSession.current().updateSmsSent(tid, success);
				if(!success&&err!=null) {
						ImsStateHub stateHub=UserSession.current().getStateHub();
						// Every non-OK branch above sets err, so each failed send produces a label
						// with id 1.
						IdLabel label=new IdLabel(1,err);
						try {
							stateHub.notificationSubject.onNext(label);
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
		    		
			}else if(action.equals("TORRIREX_SMS_DELIVERY")){
				String tid=intent.getStringExtra("tid");
				Logger.log("xctag418>>> 短信已送达: %s", tid);
				int code=getResultCode();
				switch (code) {
				case Activity.RESULT_OK:
						UserSession.current().updateSmsDelivered(tid, true);
						break;
				case Activity.RESULT_CANCELED:
						UserSession.current().updateSmsDelivered(tid, false);
						break;
				// Other delivery codes leave the message's delivered state unchanged.
				default:
						break;
				}
			}
		}break;
		}
    
	}

}
