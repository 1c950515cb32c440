/*
 * Logs out the current user session when it receives the account broadcast sent by the foreground
 * notification's exit button, and ignores other actions.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.session.ViewFinder.UserSession;

public class AccountExitReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.torrirex.notification.account".equals(intent.getAction())) {
			String action=intent.getStringExtra("action");
			UserSession.current().logout();
		}
    
	}

}
