package app.chat2;

/**
 * Message kinds, compared by identity in ChatMessage.equals.
 */
public enum MessageType {
    /**
     * 文本消息
     */
    TYPE_STRING,
    /**
     * 图片消息
     */
    TYPE_IMG,
    /**
     * 语音消息
     */
    TYPE_VOICE,
    /**
     * 文件消息
     */
    TYPE_FILE,
    /**
     * 其它类型消息
     */
    TYPE_OTHER,
    /**
     * 会话通知消息
     */
    TYPE_CONVERSATION_NOTIFY;
}
