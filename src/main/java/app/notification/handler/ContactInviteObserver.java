/*
 * Handles the result of a contact-invite lookup by opening ContactInfoActivity for an id resolved
 * from the notification payload. This happens at most once per shared NotifyContext.
 */
package app.notification.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import app.task.RealmCallback;

public class ContactInviteObserver extends OnNextDisposableObserver {

    public final NotifyContext context;
    public final JSONObject payload;

    public ContactInviteObserver(NotifyContext context, JSONObject payload) {
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void onNext(Object anyObj) {
        List result = (List) anyObj;
        // The flag is set before any work, so later emissions, or other observers sharing this
        // NotifyContext, skip navigation even when data turns out to be empty.
        if (!context.handled) {//避免多次处理
            context.handled = true;

            String data = payload.getString("data");
            if (!TextUtils.isEmpty(data)) {
                // The value RealmExecutor returns for a RealmCallback over the data string is cast
                // to String and passed on as the tid extra, with from set to 1.
                String sid = (String) RealmExecutor.getInstance().execute(new RealmCallback(data, 3), true);

                Intent personalChatIntent = new Intent(context.context, ContactInfoActivity.class);
                personalChatIntent.putExtra("tid", sid);
                personalChatIntent.putExtra("from", 1);
                context.context.startActivity(personalChatIntent);
            }
        }
    }
}
