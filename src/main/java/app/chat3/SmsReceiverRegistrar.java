/*
 * Registers receivers for SMS send/delivery reports and incoming SMS on the owning presenter's
 * context. This happens when an event arrives while the owner's model is mounted. Registration is
 * skipped when a manifest receiver already resolves the send action, or when the owner already
 * holds a receiver. The created receivers are stored on the owner.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import logging.Logger;
import app.receiver.NetworkSmsReceiver;
import app.receiver.SmsReceiver;

public class SmsReceiverRegistrar extends OnNextDisposableObserver {
    public final MultiSelectPresenter owner;

    public SmsReceiverRegistrar(MultiSelectPresenter multiSelectPresenter) {
        this.owner = multiSelectPresenter;
    }

    @Override
    public void onNext(Object obj) {
        Integer integer = (Integer) obj;
        // Nothing happens unless the owner's model is mounted; the emitted integer itself is not
        // used.
        if (this.owner.model.mounted) {
            Intent intent = new Intent("TORRIREX_SMS_SEND");
            PackageManager packageManager = this.owner.context.getPackageManager();
            // API 33 and later require the ResolveInfoFlags overload.
            List<ResolveInfo> queryBroadcastReceivers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? packageManager.queryBroadcastReceivers(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY)) : packageManager.queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // queryBroadcastReceivers finds only receivers declared in manifests, so the owner's
            // field is what detects an earlier runtime registration.
            if (queryBroadcastReceivers != null && !queryBroadcastReceivers.isEmpty()) {
                Logger.info("devtag418, 广播已注册！");
            } else if (this.owner.connectivityReceiver != null) {
                Logger.info("devtag420> receiver已存在，已注册？");
            } else {
                Logger.info("devtag418, 注册短信发送和接收广播！");
                this.owner.connectivityReceiver = new NetworkSmsReceiver(1);
                IntentFilter intentFilter = new IntentFilter("TORRIREX_SMS_SEND");
                intentFilter.addAction("TORRIREX_SMS_DELIVERY");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the send/delivery receiver is registered as not exported, so
                    // only this app's broadcasts reach it.
                    this.owner.context.registerReceiver(this.owner.connectivityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    this.owner.context.registerReceiver(this.owner.connectivityReceiver, intentFilter);
                }
                this.owner.networkReceiver = new SmsReceiver();
                IntentFilter intentFilter2 = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                this.owner.context.registerReceiver(this.owner.networkReceiver, intentFilter2);
            }
        }
    }
}
