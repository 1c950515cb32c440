/*
 * Shows chat messages in a RecyclerView using five row layouts, chosen by message type.
 * getItemViewType maps each message type to a number from 0 to 4, onCreateViewHolder inflates the
 * binding and holder for that number, and the three-argument onBindViewHolder fills a holder by
 * testing its class. The four-argument overload handles partial redraws that setIcon starts. A
 * string starting with voice_icon_level_ swaps a voice row's icon, and one starting with
 * selected_tint_mode sets or clears a row background. An empty payload list is passed to the base
 * class. getSelectedMessages collects items by their read flag, gated by the first item's playing
 * flag.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseDifferAdapter;
import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.databinding.AbstractFileMessageBinding;
import app.databinding.ChatItemBinding;
import app.databinding.ContactItemBinding;
import app.databinding.Chat1RecyclerViewTextBinding;
import app.databinding.ItemChatVoiceBase;

import com.torrirex.encchat.fisecencchatjava.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class ChatConversationAdapter extends BaseDifferAdapter {
    /**
     * Public and never read in this class; it starts at 0 and the constructor sets it to 0 again.
     */
    public int lastType = 0;

    /**
     * Forwards to the two-argument overload with a null second argument, so the caller gets no
     * callback when the new list has been applied.
     */
    @Override
    public void submitList(List list) {

        submitList(list, null);

    }

    /**
     * Left empty, so the adapter does no extra work after the differ commits a new list.
     */
    @Override
    public void onCurrentListChanged(List list, List list2) {

    }

    /**
     * Returns a new list and never null. It is empty when the adapter has no items or item 0's
     * playing flag is false. Otherwise it holds every item whose read flag is true, in list order.
     * For example, with items [playing and read], [read], [unread], the result is the first two
     * items.
     */
    public List<ChatMessage> getSelectedMessages() {
        ArrayList<ChatMessage> selectedMessages = new ArrayList<ChatMessage>();
        if (!this.isFirstMessageFlagged()) {
            return (List<ChatMessage>) selectedMessages;
        }
        List<ChatMessage> items = this.getItems();
        for (int i = 0; i < items.size(); i++) {
            ChatMessage cm = items.get(i);
            if (cm.read) {
                selectedMessages.add(cm);
            }
        }

        return (List<ChatMessage>) selectedMessages;
    }

    /** Redraws one row with a flag payload, such as a voice icon level "voice_icon_level_2". */
    public void setIcon(int position, String payload) {
        notifyItemChanged(position, payload);
    }

    /**
     * The size check keeps getItem(0) from being called on an empty list, where it would fail.
     */
    public boolean isFirstMessageFlagged() {
        List<ChatMessage> items = this.getItems();
        int size = items.size();

        if (size == 0) return false;

        ChatMessage message = (ChatMessage) this.getItem(0);
        return message.playing;
    }

    /**
     * Maps TYPE_STRING to 0, TYPE_IMG to 1, TYPE_FILE to 2, TYPE_VOICE to 3, and any other type,
     * null included, to 4. These numbers must match the branches in onCreateViewHolder, or a row
     * gets the wrong holder.
     */
    @Override
    public int getItemViewType(int index, List data) {
        MessageType dataType = ((ChatMessage) data.get(index)).type;

        if (dataType == MessageType.TYPE_STRING) {
            return 0;
        }
        if (dataType == MessageType.TYPE_FILE) {
            return 2;
        }
        if (dataType == MessageType.TYPE_IMG) {
            return 1;
        }
        if (dataType == MessageType.TYPE_VOICE) {
            return 3;
        }
        return 4;
    }

    /**
     * Full bind. The message is set on the holder's data binding, and then each type applies the
     * view changes that the binding alone doesn't make.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object message) {
       ChatMessage chatMessage = (ChatMessage) message;
        Logger.info("播放 notify1");

        // Holders are matched by instanceof. Anything that isn't a text, file, image or voice
        // holder is cast to OtherMessageViewHolder, so another holder class throws ClassCastException.
        if (holder instanceof TextMessageViewHolder) {
            TextMessageViewHolder chatVH4 = (TextMessageViewHolder)holder;
            chatVH4.binding.setViewModel(chatMessage);
            // Every text row gets the same app logo as its avatar, whoever sent the message.
            chatVH4.binding.avatarView.setImageResource(R.drawable.ic_app_logo);

        } else {
            if (holder instanceof FileMessageViewHolder) {
                FileMessageViewHolder chatVH3 = (FileMessageViewHolder)holder;
                chatVH3.binding.setListModel(chatMessage);

                // url must not be null here. A URL ending in jpg keeps whatever thumbnail the
                // binding set; any other URL shows the message's icon drawable.
                if (!chatMessage.url.endsWith("jpg")) {
                    chatVH3.binding.thumbnailImage.setImageDrawable(chatMessage.icon);
                }

            }else{
                if (holder instanceof ImageMessageViewHolder) {
                    ImageMessageViewHolder chatVH2 = (ImageMessageViewHolder)holder;
                    chatVH2.binding.setMessage(chatMessage);

                } else {
                    if(holder instanceof VoiceMessageViewHolder) {
                        VoiceMessageViewHolder chatVH1 = (VoiceMessageViewHolder) holder;
                        chatVH1.binding.setMessage(chatMessage);

                        // A count of 0 resets the icon to the plain voice file image. Because
                        // setImageResource overwrites it, a sound-wave level left on a reused
                        // holder is also cleared.
                        if (chatMessage.count == 0) {
                            chatVH1.binding.voiceIcon.setImageResource(R.drawable.ic_voice_file);
                        }
                    }else {
                        OtherMessageViewHolder chatVH5 = (OtherMessageViewHolder)holder;
                        chatVH5.binding.setItem(chatMessage);
                    }
                }
            }
        }

    }

    /**
     * Partial bind. Only payload.get(0) is read, and it is cast to String, so a payload of another
     * type throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item, List payload) {
        ChatMessage chatItem = (ChatMessage)item;
        if (!payload.isEmpty()){

            Logger.info("播放 notify3");
            String payload1 = (String) payload.get(0);
            // Level payloads are handled only for VoiceMessageViewHolder. On any other holder they reach
            // the tint check, don't match it, and change nothing.
            if (!(holder instanceof VoiceMessageViewHolder) || !payload1.startsWith("voice_icon_level_")) {
                // The mode string's last character picks the colour. For example,
                // selected_tint_mode1 applies the tint colour, while selected_tint_mode0 or any
                // ending other than 1 applies the clear colour.
                if (payload1.startsWith("selected_tint_mode")) {
                    Logger.debug("xctag516>>> received tint mode! %s", payload1);

                    if (payload1.endsWith("1")) {
                        // Each holder type keeps its background on a different view: contentLayout
                        // for text, headerLayout for file and image, rowLayout for voice, and
                        // messageContainer for the rest. Any other holder is cast to
                        // OtherMessageViewHolder.
                        if (holder instanceof TextMessageViewHolder) {
                            ((TextMessageViewHolder)holder).binding.contentLayout.setBackgroundResource(R.color.bg_chatview_tintmode);
                        } else {
                            if (holder instanceof FileMessageViewHolder) {
                                ((FileMessageViewHolder)holder).binding.headerLayout.setBackgroundResource(R.color.bg_chatview_tintmode);
                            } else {
                                if (holder instanceof ImageMessageViewHolder) {
                                    ((ImageMessageViewHolder)holder).binding.headerLayout.setBackgroundResource(R.color.bg_chatview_tintmode);
                                } else {
                                    if (holder instanceof VoiceMessageViewHolder) {
                                        ((VoiceMessageViewHolder)holder).binding.rowLayout.setBackgroundResource(R.color.bg_chatview_tintmode);
                                    } else {
                                        ((OtherMessageViewHolder)holder).binding.messageContainer.setBackgroundResource(R.color.bg_chatview_tintmode);
                                    }
                                }
                            }
                        }

                        Logger.debug("xctag516>>> tintMode 1");

                    } else {
                        if (holder instanceof TextMessageViewHolder) {
                            ((TextMessageViewHolder)holder).binding.contentLayout.setBackgroundResource(R.color.bg_chatview_clear);
                        } else {
                            if (holder instanceof FileMessageViewHolder) {
                                ((FileMessageViewHolder)holder).binding.headerLayout.setBackgroundResource(R.color.bg_chatview_clear);
                            } else {
                                if (holder instanceof ImageMessageViewHolder) {
                                    ((ImageMessageViewHolder)holder).binding.headerLayout.setBackgroundResource(R.color.bg_chatview_clear);
                                } else {
                                    if (holder instanceof VoiceMessageViewHolder) {
                                        ((VoiceMessageViewHolder)holder).binding.rowLayout.setBackgroundResource(R.color.bg_chatview_clear);
                                    } else {
                                        ((OtherMessageViewHolder)holder).binding.messageContainer.setBackgroundResource(R.color.bg_chatview_clear);
                                    }
                                }
                            }
                        }

                        Logger.debug("xctag516>>> tintMode 0");
                    }

                }

            } else {
                VoiceMessageViewHolder chatVH6 = (VoiceMessageViewHolder)holder;
                // The voice icon is shown on the first level update and stays shown for later
                // ones.
                if (chatVH6.binding.voiceIcon.getVisibility() != View.VISIBLE) {
                    chatVH6.binding.voiceIcon.setVisibility(View.VISIBLE);
                }

                // The level is the text after the 17-character prefix voice_icon_level_. For
                // voice_icon_level_2, substring(17) gives "2" and the level-2 wave icon is shown.
                // A non-numeric suffix throws NumberFormatException, and levels outside 0 to 3
                // leave the icon unchanged.
                int payload1int = Integer.valueOf(payload1.substring(17));
                // Level 0 puts back the same plain voice file image that the full bind uses for a
                // count of 0.
                if (payload1int == 0) {
                    chatVH6.binding.voiceIcon.setImageResource(R.drawable.ic_voice_file);
                } else {
                    if (payload1int == 1) {
                        chatVH6.binding.voiceIcon.setImageResource(R.drawable.ic_voice_sound_wave_level_1);
                    } else {
                        if (payload1int == 2) {
                            chatVH6.binding.voiceIcon.setImageResource(R.drawable.ic_voice_sound_wave_level_2);
                        } else {
                            if (payload1int == 3) {
                                chatVH6.binding.voiceIcon.setImageResource(R.drawable.ic_voice_sound_wave_level_3);
                            }
                        }
                    }
                }

            }
        }else {
            // An empty payload list means a full rebind, which is passed to the base class with
            // the cast item.
            super.onBindViewHolder(holder, position, chatItem, payload);
            Logger.info("播放 notify2");
        }

    }

    /**
     * Type 4 and any number not in 0 to 3 both build an OtherMessageViewHolder over
     * ChatItemBinding. Each binding is inflated with attachToParent set to false, because
     * RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int type) {
        if (type == 0) {
            Chat1RecyclerViewTextBinding chatItemBinding5 = Chat1RecyclerViewTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new TextMessageViewHolder(chatItemBinding5);
        }
        if (type == 2) {
            // Type 2, the file type in getItemViewType, inflates ContactItemBinding, and type 1,
            // the image type, inflates AbstractFileMessageBinding. The holder classes built here
            // are the ones onBindViewHolder tests for.
            ContactItemBinding chatItemBinding4 = ContactItemBinding.inflate(LayoutInflater.from(context), parent, false);
            return new FileMessageViewHolder(chatItemBinding4);
        }
        if (type == 1) {
            AbstractFileMessageBinding chatItemBinding3 = AbstractFileMessageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ImageMessageViewHolder(chatItemBinding3);
        }
        if (type == 3) {

            ItemChatVoiceBase chatItemBinding2 = ItemChatVoiceBase.inflate(LayoutInflater.from(context), parent, false);
            return new VoiceMessageViewHolder(chatItemBinding2);
        }
        if (type == 4) {
            ChatItemBinding chatItemBinding = ChatItemBinding.inflate(LayoutInflater.from(context), parent, false);
            return new OtherMessageViewHolder(chatItemBinding);
        } else {
            ChatItemBinding chatItemBinding = ChatItemBinding.inflate(LayoutInflater.from(context), parent, false);
            return new OtherMessageViewHolder(chatItemBinding);
        }
    }


    /**
     * The diff callback is what BaseDifferAdapter uses to compare old and new items when a list is
     * submitted.
     */
    public ChatConversationAdapter(DiffUtil.ItemCallback itemCallback, List<ChatMessage> list) {
        super(itemCallback, list);
        this.lastType = 0;
    }

}
