/*
 * Three shared Consumer actions, chosen by id. Id 0 deletes a local contact and its number from
 * Realm. Id 1 invokes an ActionItem callback and drops its result. Any other id disposes a WebRTC
 * VideoSource.
 */
package app.chat3;

import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.common.ActionItem;

import java.util.function.Consumer;

import org.webrtc.VideoSource;

public final class ObjectActionConsumer implements Consumer {
    public static final ObjectActionConsumer DELETE_CONTACT = new ObjectActionConsumer(0);
    public static final ObjectActionConsumer RUN_ACTION = new ObjectActionConsumer(1);
    public static final ObjectActionConsumer DISPOSE_RESOURCE = new ObjectActionConsumer(2);
    public final int id;

    public ObjectActionConsumer(int id) {
        this.id = id;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object object) {
        switch (this.id) {
            case 0:
                {
                    SysLocalContacts contacts = (SysLocalContacts) object;
                    // The number is deleted first because a Realm object can't be read once it is
                    // deleted, so getNumber would fail after the contact is gone. Both deletions
                    // need an open Realm write transaction.
                    contacts.getNumber().deleteFromRealm();
                    contacts.deleteFromRealm();
                    return;
                }
            case 1:
                {
                    ActionItem.ActionCallback callback = (ActionItem.ActionCallback) object;
                    int theme = DialogActivity.NO_CODE;
                    callback.invoke();
                    return;
                }
            default:
                ((VideoSource) object).dispose();
                return;
        }
    }
}
