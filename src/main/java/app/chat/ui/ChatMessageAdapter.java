/*
 * Renders chat messages in a diff-based list, each row a MessageViewHolder over a ChatItemBinding.
 * A full bind sets the message on the binding and adjusts the image transition name, the file icon
 * and the sending progress. A partial bind reads the first payload string and updates only the
 * voice level icon or the tint background.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter4.BaseDifferAdapter;

import java.util.List;

import logging.Logger;

import app.databinding.ChatItemBinding;
import app.chat2.ChatMessage;
import app.chat2.MessageType;

public class ChatMessageAdapter extends BaseDifferAdapter {


    public ChatMessageAdapter(DiffUtil.ItemCallback layoutManager, List list) {
        super(layoutManager, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ChatItemBinding binding = ChatItemBinding.inflate(inflater, parent, false);
        return new MessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,  Object payload) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;

        // The payload argument is the row's ChatMessage; any other type throws ClassCastException.
        ChatMessage message = (ChatMessage) payload;
        viewHolder.binding.setItem(message);

        // Image rows use the message name as the thumbnail's shared-element transition name, so a
        // transition can match it by that name.
        if (message.type == MessageType.TYPE_IMG) {
            RoundedImageView thumbnail = viewHolder.binding.thumbnail;
            String name = message.name;
            ViewCompat.setTransitionName(thumbnail, name);
        } else if (message.type == MessageType.TYPE_FILE) {
            viewHolder.binding.attachmentIcon.setImageDrawable(message.icon);
        }
        // Statuses 1 and 2 show an indeterminate sending indicator; every other status turns it
        // off.
        if (message.status == 2 || message.status == 1) {
            viewHolder.binding.sendingProgress.setIndeterminate(true);
        } else {
            viewHolder.binding.sendingProgress.setIndeterminate(false);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                                int position,
                                                Object payload, List payloads) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        ChatMessage message = (ChatMessage) payload;

        // With no payloads the base class performs a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payload, payloads);
        } else {
            // Only the first payload is read and it must be a String; later payloads in the same
            // batch are ignored.
            String flag = (String) payloads.get(0);
            if (flag.startsWith("voice_icon_level_")) {
                // The icon is made visible before its image is changed.
                if (viewHolder.binding.lockIcon.getVisibility() != View.VISIBLE)
                    viewHolder.binding.lockIcon.setVisibility(View.VISIBLE);
                // "voice_icon_level_2" yields suffix "2" and the level-2 wave drawable; levels
                // outside 0–3 leave the image as it is, and a non-numeric suffix throws
                // NumberFormatException.
                int level = Integer.valueOf(flag.substring("voice_icon_level_".length()));
                if (level == 0) {
                    viewHolder.binding.lockIcon.setImageResource(R.drawable.ic_voice_file);
                } else if (level == 1) {
                    viewHolder.binding.lockIcon.setImageResource(R.drawable.ic_voice_sound_wave_level_1);
                } else if (level == 2) {
                    viewHolder.binding.lockIcon.setImageResource(R.drawable.ic_voice_sound_wave_level_2);
                } else if (level == 3) {
                    viewHolder.binding.lockIcon.setImageResource(R.drawable.ic_voice_sound_wave_level_3);
                }
            }
            else if (flag.startsWith("selected_tint_mode")) {
                Logger.log("xctag516>>> received tint mode! %s", flag);
                // Only the last character decides: "selected_tint_mode1" tints the container,
                // while "selected_tint_mode0" or any other ending clears it.
                if (flag.endsWith("1")) {
                    viewHolder.binding.messageContainer.setBackgroundResource(R.color.bg_chatview_tintmode);
                    Logger.log("xctag516>>> tintMode 1");
                } else {
                    viewHolder.binding.messageContainer.setBackgroundResource(R.color.bg_chatview_clear);
                    Logger.log("xctag516>>> tintMode 0");
                }
            }

            // Returning here skips the full bind, so a payload matching neither prefix changes
            // nothing.
            return;
        }

    }

}
