/*
 * Declares the typed view references and the ChatMessage variable for a chat row that can show a
 * text, voice or notification message. ItemChatVoiceBinding extends it: that class finds the views
 * in the inflated layout, passes them to this constructor and recomputes their state from the
 * message in executeBindings. The static inflate method goes through DataBindingUtil, which
 * returns the binding for chat1_recycler_view_voice cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.chat2.ChatMessage;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemChatVoiceBase extends ViewDataBinding {
    public static final int bindingLayoutId;
    /**
     * Not final: ItemChatVoiceBinding.setMessage replaces it and executeBindings reads it on each
     * pass, so it may be null before the first message is set.
     */
    public ChatMessage message;
    public final CircleImageView avatar;
    public final View contentContainer;
    public final TextView contentText;
    public final TextView notifyText;
    public final TextView durationText;
    public final ImageView unreadIcon;
    public final ConstraintLayout messageContainer;
    public final ConstraintLayout rowLayout;
    public final MaterialCheckBox selectCheckBox;
    public final TextView senderName;
    public final ImageView sendStatusIcon;
    public final ProgressBar sendProgress;
    public final ImageView voiceIcon;
    public final ConstraintLayout voiceBubble;

    static {
        bindingLayoutId = 0;
    }

    /**
     * The view parameters follow the order in which ItemChatVoiceBinding reads its mapped array.
     * Fields are assigned by name, so if the parameters are reordered, that call must change too.
     */
    public ItemChatVoiceBase(Object bindingComponent, View root, int localFieldCount, CircleImageView avatar,
            Barrier barrier, View contentContainer, ConstraintLayout rowLayout, ConstraintLayout voiceBubble,
            TextView contentText, ImageView sendStatusIcon, ProgressBar sendProgress, Guideline guideline,
            ConstraintLayout messageContainer, MaterialCheckBox selectCheckBox, TextView senderName,
            TextView notifyText, ImageView unreadIcon, ImageView voiceIcon, TextView durationText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.contentContainer = contentContainer;
        this.rowLayout = rowLayout;
        this.voiceBubble = voiceBubble;
        this.contentText = contentText;
        this.sendStatusIcon = sendStatusIcon;
        this.sendProgress = sendProgress;
        this.messageContainer = messageContainer;
        this.selectCheckBox = selectCheckBox;
        this.senderName = senderName;
        this.notifyText = notifyText;
        this.unreadIcon = unreadIcon;
        this.voiceIcon = voiceIcon;
        this.durationText = durationText;
    }

    /**
     * ItemChatVoiceBinding implements this by registering the message for change events, storing
     * it and requesting a rebind.
     */
    public abstract void setMessage(ChatMessage requestBuilder);

    /** Inflates the chat row layout this binding's generated class reads (chat1_recycler_view_voice). */
    public static ItemChatVoiceBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.chat1_recycler_view_voice, parent, attachToParent);
    }
}
