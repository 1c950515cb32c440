/*
 * Searches stored chat conversations for the filter text and turns each hit into a
 * ContactSearchItem row; tapping a row opens ImsChatActivity. loadMessages hands the query to
 * ChatRealmFunction variant 8 through RealmExecutor, which fills the list it is given, and
 * buildConversationItem maps one conversation to a row. The row fields hold other data than their
 * names: subtitle holds the conversation id, name the last message id, avatarUrl the time text and
 * phone the image URI. bindItem reads subtitle and name back as the tid and chatTid extras.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import realmutil.RealmQueryHelper;
import app.bytes.MiscUtils;
import app.chat.ActionPresenter;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import app.task.ChatRealmFunction;
import app.model4.ContactSearchItem;
import app.model4.ListItemModel;
import app.databinding.SearchBindingBase;

public class ConversationSearchPresenter extends BaseMessageListPresenter {
    public ConversationSearchPresenter(ActionPresenter.ActionListener host, SearchBindingBase binding, ListItemModel viewModel, Context context) {
        super(host, binding, viewModel, context);
    }

    @Override
    public void bindItem(View view, int i, ContactSearchItem item) {
        String str = item.subtitle;
        String str2 = item.name;
        Intent intent = new Intent(this.context, ImsChatActivity.class);
        intent.putExtra("tid", str);
        intent.putExtra("chatTid", str2);
        // searchFilter passes the current titleFilter, so the chat screen receives the search text
        // as well.
        intent.putExtra("searchFilter", this.titleFilter);
        ActionPresenter.ActionListener listener = this.listener;
        if (listener != null) {
            listener.startActivity(intent);
        }
    }

    @Override
    public List<ContactSearchItem> loadMessages(String str) {
        // A null or empty query returns an empty list without running any database query.
        if (str == null || str.length() == 0) {
            return new ArrayList();
        }
        ArrayList<ContactSearchItem> arrayList = new ArrayList<>();
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ChatRealmFunction(this, str, arrayList, 8), false);
        return arrayList;
    }

    public final ContactSearchItem buildConversationItem(ImsConversation conversation) {
        String title = null;
        if (conversation == null) {
            return null;
        }
        // Conversations with session id "0" yield null, as does null input, so callers receive
        // null for both.
        if ("0".equals(conversation.getSessionId())) {
            return null;
        }
        AtomicReference reference = new AtomicReference<>();
        String imgLocalUri;
        if (conversation.isGroup()) {
            imgLocalUri = conversation.getGroupInfo().getImgLocalUri();
            if (imgLocalUri == null) {
                // A group without a local image falls back to the shared group avatar.
                imgLocalUri = MiscUtils.getGroupAvatarUri(context);
            }
            title = conversation.getGroupInfo().getGroupName();
            if (title == null) {
                // Unnamed group: join the member names
                StringBuilder builder = new StringBuilder();
                RealmList<ImsConversationMember> members = conversation.getMembers();
                boolean showNickname = conversation.getGroupInfo().getShowNickname() == 1;
                // Names are joined with the ideographic comma U+3001; for example, members Ann, Bo
                // and Cy give Ann、Bo、Cy.
                builder.append(ConversationListPresenter.displayName(showNickname, members.get(0)));
                for (int i = 1; i < members.size(); i++) {
                    builder.append("\u3001");
                    builder.append(ConversationListPresenter.displayName(showNickname, members.get(i)));
                }
                title = builder.toString();
            }
        } else {
            // A null member list counts as zero members, so the loop is skipped and both image and
            // title stay null.
            int memberCount = Optional.ofNullable(conversation.getMembers())
                    .map(com.alibaba.fastjson2.reader.RealmUpdates.MEMBER_COUNT).orElse(0);
            imgLocalUri = null;
            for (int i = 0; i < memberCount; i++) {
                ImsConversationMember member = conversation.getMembers().get(i);
                // Only members whose mine flag is 0 are used. If several match, the last one in
                // the list sets the image and title.
                if (RealmQueryHelper.mineFlagOf(member) == 0) {
                    imgLocalUri = ConversationListPresenter.contactAvatar(member.getLinkedMan(), context);
                    title = member.getLinkedMan().getName();
                }
            }
        }
        conversation.getUnread();
        // ActionConsumer variant 0 stores text from the last message in reference. When nothing is
        // stored, the highlighted second line falls back to an empty string.
        Optional.ofNullable(conversation.getLastMessage()).ifPresent(new ActionConsumer(reference, 0));
        ContactSearchItem item = new ContactSearchItem();
        item.subtitle = conversation.get_id().toString();
        if (conversation.getLastMessage() != null) {
            // With a last message, the chatTid extra later carries that message's id; otherwise it
            // carries the conversation id itself.
            item.name = conversation.getLastMessage().get_id().toString();
        } else {
            item.name = conversation.get_id().toString();
        }
        item.setAvatarUrl(Optional.ofNullable(conversation.getLastTime())
                .map(com.alibaba.fastjson2.reader.RealmQueries.CONVERSATION_TIME_TEXT).orElse(""));
        item.highlightName(context, titleFilter, title);
        item.highlightPhone(context, titleFilter, Optional.ofNullable((String) reference.get()).orElse(""));
        item.setPhone(imgLocalUri);
        return item;
    }
}
