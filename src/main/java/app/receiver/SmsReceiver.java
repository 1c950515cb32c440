/*
 * On an incoming SMS broadcast that carries extras, runs the
 * GroupNotificationHandler.LOG_TWO_instance source once through Rx and disposes the subscription
 * at its first item. Other actions, and broadcasts without extras, do nothing.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.ims.request.GroupNotificationHandler;

import io.reactivex.Observable;
import logging.Logger;

public class SmsReceiver extends BroadcastReceiver {
	public final static int ZERO=0;
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("xctag419>> 触发了SmsRecvReceiver");
		String action = intent.getAction();
		if(action.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
	        Bundle bundle = intent.getExtras();
	        if (bundle != null) {
	            	// Observable.create runs the source on subscribe, and disposing in onNext
	            	// means any later items are ignored.
	            	Observable.create(GroupNotificationHandler.LOG_TWO_instance).subscribeWith(new OnNextDisposableObserver<Object>(){
					@Override
					public void onNext(Object obj) {
						dispose();
					}
	            	});
	        }   
		}
		
	}

}
