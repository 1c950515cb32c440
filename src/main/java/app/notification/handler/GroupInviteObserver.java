/*
 * Opens GroupInfoActivity for a group invitation once the observed lookup emits, using the group
 * id resolved from the payload's data field. Navigation runs at most once per shared
 * NotifyContext.
 */
package app.notification.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.ui.contact.groupinfo.GroupInfoActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import app.task.ContactRealmFunction;
import logging.Logger;

/**
 * 处理邀请我加入群聊的消息
 */
public class GroupInviteObserver extends OnNextDisposableObserver {

    public final NotifyContext context;
    public final JSONObject payload;

    public GroupInviteObserver(NotifyContext context, JSONObject payload) {
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void onNext(Object anyObj) {
        List result = (List) anyObj;

        if (!context.handled) {//避免重复处理

            // Because handled is marked first, a repeat emission is ignored even when no tid is
            // found below.
            context.handled = true;

            Logger.log("NotificationMessageHandle " + " sessionId: GROUP_INVITE success");

            String data = payload.getString("data");
            // data is passed on without an emptiness check; the resolved tid is what gates
            // navigation, so a null or empty tid opens nothing.
            String tid = (String) RealmExecutor.getInstance().execute(new ContactRealmFunction(data, 1), true);
            if (!TextUtils.isEmpty(tid)) {
                Intent groupInfoIntent = new Intent(context.context, GroupInfoActivity.class);
                groupInfoIntent.putExtra("tid", tid);
                context.context.startActivity(groupInfoIntent);
            }
        }

    }
}
