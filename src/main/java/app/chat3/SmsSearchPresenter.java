/*
 * Searches SMS conversations by a text filter and opens the chosen result in SmsChatActivity.
 * loadMessages hands the filter and a result list to a RealmExecutor query, and toItem turns each
 * SmsConversation into a ContactSearchItem whose subtitle and name fields carry ids that bindItem
 * reads back when an item is chosen.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import app.chat.ActionPresenter;
import app.databinding.SearchBindingBase;
import app.model4.ContactSearchItem;
import app.model4.ListItemModel;

public class SmsSearchPresenter extends BaseMessageListPresenter {

    public SmsSearchPresenter(ActionPresenter.ActionListener listener, SearchBindingBase binding, ListItemModel model, Context context) {
        super(listener, binding, model, context);

    }

    /**
     * Uses subtitle as the conversation id for tid and name as the message id for chatTid,
     * matching how toItem fills them, and passes the current titleFilter along.
     */
    @Override
    public void bindItem(View view, int flags, ContactSearchItem source) {
        String subtitle = source.subtitle;// chatId
        String name = source.name; // to lastmessageId
        Intent intent = new Intent(context, SmsChatActivity.class);
        intent.putExtra("tid", subtitle);
        intent.putExtra("chatTid", name);
        intent.putExtra("searchFilter", titleFilter);
        if (listener != null) {
            listener.startActivity(intent);
        }
    }

    @Override
    public List<ContactSearchItem> loadMessages(String filter) {
        // A null or empty filter returns an empty list without running a query.
        if (filter == null || filter.length() == 0) {
            return new ArrayList<>();
        }
        List<ContactSearchItem> results = new ArrayList<>();
     com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmQueryFunction(this, filter, results, 3), false);

        return results;
    }

    /**
     * Returns null for null data. Among recipients with a linked friend, each whose number reports
     * getMine() of 0 sets icon and name, so the last such recipient wins and both stay null when
     * there is none. item.name is the last message id, or the conversation id when there is no
     * last message; the last-update text goes to the avatar URL and the icon to the phone field.
     */
    public final ContactSearchItem toItem(SmsConversation data) {
        if (data == null) {
            return null;
        }
        AtomicReference<String> rdIdentity = new AtomicReference<>();

        Optional<Integer> recipientsSize = Optional.ofNullable(data.getRecipients()).map(List::size);
        ContactSearchItem item = null;
        String icon = null;
        String name = null;
        for (int i = 0; i < recipientsSize.orElse(0); i++) {

            SmsRecipients r = data.getRecipients().get(i);
            if (r.getLinkedFriend() != null) {
                int x = r.getLinkedFriend().getLinkedMan().getNumber().getMine();
                if (x == 0) {
                    icon = ConversationListPresenter.contactAvatar(r.getLinkedFriend().getLinkedMan(), context);
                    name = r.getLinkedFriend().getLinkedMan().getName();
                }
            }
        }
        // MessagePreviewConsumer receives rdIdentity; whatever it holds afterwards is highlighted
        // in the phone line, or an empty string when nothing was set.
        Optional.ofNullable(data.getLastMessage()).ifPresent(new MessagePreviewConsumer(rdIdentity, 1));
        item = new ContactSearchItem();
        item.subtitle = data.get_id().toString();

        if (data.getLastMessage() != null) {
            item.name = data.getLastMessage().get_id().toString();
        } else {
            item.name = data.get_id().toString();
        }

        item.setAvatarUrl(Optional.ofNullable(data.getLastUpdate()).map(com.alibaba.fastjson2.reader.RealmQueries.CONVERSATION_TIME_TEXT).orElse(""));

        item.highlightName(context, titleFilter, name);
        item.highlightPhone(context, titleFilter, Optional.ofNullable(rdIdentity.get()).orElse(""));
        item.setPhone(icon);

        return item;
    }
}
