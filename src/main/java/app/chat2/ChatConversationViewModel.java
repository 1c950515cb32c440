/*
 * Holds the observable state of one chat conversation screen for data binding. Public fields carry
 * the data. Each setter stores its value, calls notifyPropertyChanged with that property's binding
 * id so bound views refresh, and returns this so calls can be chained. setConversationStatus also
 * sets the hint through setHint. setEnabled reaches into the chatManager adapter, updates every
 * message it lists, then redraws the list.
 */
package app.chat2;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.chat.ChatPannelAdapter;

import java.util.List;

import app.chat.ui.ChatConversationAdapter;
import app.chat.ui.EmojiAdapter;
import app.chat.ui.MediaType;

public class ChatConversationViewModel extends BaseObservable {
    public String chatId;
    public String notice;
    public List<ChatMessage> messages;
    public ChatConversationAdapter chatManager;
    public EmojiAdapter inputManager;
    public ChatPannelAdapter messageAdapter;
    public Boolean loaded = false;
    public Boolean refreshing = false;
    public RecyclerView.Adapter adapter;
    public Boolean loading = false;
    public Uri avatarUri;
    public Integer status;
    public List<MediaType> participants;
    public Boolean enabled = false;
    public Boolean muted = false;
    public String hint;
    public String title;
    public String subtitle;
    public int unreadCount;
    public String footer;
    public String emptyText = "";
    public int scrollOffset = 0;
    public int listType;
    public int position = 0;
    /** The input the bar shows: 0 the keyboard, 1 the hold-to-talk button (binding id 80). */
    public int mediaType = 0;

    /**
     * Stores the input mode and returns this for chaining, e.g. setInputType(1).setHint(null).
     */
    public ChatConversationViewModel setInputType(int mediaType) {
        this.mediaType = mediaType;
        notifyPropertyChanged(80);
        return this;
    }

    public ChatConversationViewModel setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(19);
        return this;
    }

    /**
     * Notifies property 43 first, and the hint change then fires property 19 on its own. Status is
     * unboxed for the comparisons, so a null status throws. Status 0 clears the hint, 1 shows the
     * destroyed text, and any other value, e.g. 2, shows the exit text.
     */
    public ChatConversationViewModel setConversationStatus(Context ctx, Integer status) {
        this.status = status;
        notifyPropertyChanged(43);
        if(status == 0) setHint(null);
        else if(status == 1) setHint(ctx.getString(R.string.conversation_has_destroyed));
        else setHint(ctx.getString(R.string.conversation_has_exit));
        return this;
    }

    public ChatConversationViewModel setLoading(Boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(109);
        return this;
    }

    public ChatConversationViewModel setEnabled(Boolean enabled) {
        this.enabled = enabled;

        ChatConversationAdapter adapter = chatManager;
        boolean isEnabled = enabled;
        List<ChatMessage> list = adapter.getItems();

        // Each listed message gets playing equal to the new flag and its own property 111 notice.
        // Disabling also resets read to false, which fires property 112 on that message.
        for(int i = 0; i < list.size(); i++) {
            ChatMessage message = list.get(i);
            if(!isEnabled) message.setRead(false);
            message.playing = isEnabled;
            message.notifyPropertyChanged(111);
        }
        // Redraws every row after the loop, then announces the view model's own property 111.
        adapter.notifyDataSetChanged();
        notifyPropertyChanged(111);
        return this;
    }

    public ChatConversationViewModel setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        notifyPropertyChanged(122);
        return this;
    }

    public ChatConversationViewModel setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(158);
        return this;
    }

    public ChatConversationViewModel setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(169);
        return this;
    }
}
