/*
 * Observable data-binding holder for one chat-log row: its titles, view type and the adapters that
 * render it.
 */
package app.chat.history;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatMessageAdapter;

public class ChatLogItemModel extends androidx.databinding.BaseObservable {

    public String title;
    public String subtitle;
    public int viewType;
    public RecyclerView.Adapter adapter;
    public ChatMessageAdapter viewModel;

}
