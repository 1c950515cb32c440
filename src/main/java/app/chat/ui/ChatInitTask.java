/*
 * Serves ImsChatActivity in two roles: as the message list's long-click listener, which opens the
 * message menu for the pressed row, and as an Observable source that waits two seconds and then
 * signals whether the application has not yet started.
 */
package app.chat.ui;

import android.view.View;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import java.util.Objects;

import app.chat2.ChatMessage;
import app.ChatApplication;
import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import logging.Logger;

public final class ChatInitTask implements BaseQuickAdapter.OnItemLongClickListener, ObservableOnSubscribe {
    public final ImsChatActivity activity;

    public ChatInitTask(ImsChatActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(BaseQuickAdapter adapter, View view, int i) {
        ImsChatActivity chatActivity = this.activity;
        int value = ImsChatActivity.DEFAULT_STATE;
        Objects.requireNonNull(chatActivity);
        // The adapter must be a ChatConversationAdapter and the item at position i non-null,
        // otherwise ClassCastException or NullPointerException is thrown.
        BaseQuickAdapter chatMessageAdapter = (ChatConversationAdapter) adapter;
        Logger.log("xctag821>>> onChilcLongClick! ");
        Objects.requireNonNull((ChatMessage) chatMessageAdapter.getItem(i));
        // The menu call's result is returned, so it decides whether the long click is consumed.
        return chatActivity.showMessageMenu(view, i);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws InterruptedException {
        ImsChatActivity chatActivity = this.activity;
        int i = ImsChatActivity.DEFAULT_STATE;
        Objects.requireNonNull(chatActivity);
        // The sleep blocks whichever thread subscribes; an interrupt ends it with
        // InterruptedException, which reaches the subscriber as an error.
        Thread.sleep(2000L);
        ChatApplication application = (ChatApplication) chatActivity.getApplication();
        // Subscribers get one empty string only while application.started is false, and completion
        // in both cases.
        if ((!application.started)) {
            emitter.onNext("");
        }
        emitter.onComplete();
    }
}
