/*
 * Observable data-binding holder for one chat-history item: its time, image path, tid and adapter.
 */
package app.chat.history;

import app.chat.history2.ChatHistoryAdapter;

public class ChatLogDataModel extends androidx.databinding.BaseObservable {

    public ChatHistoryAdapter imageItem;
    /**
     * 消息时间。
     */
    public long timestamp = 0;

    public String tid;
    /**
     * 图片路径。
     */
    public String imagePath;

}
