package app.chat.ui;

/**
 * 媒体类型
 */
public enum MediaType {
    /**
     * 相册媒体
     */
    TYPE_ALBUM,

    /**
     * 拍照/摄影
     */
    TYPE_CAPTURE,

    /**
     * 视频
     */
    TYPE_VIDEO,

    /**
     * 音频
     */
    TYPE_AUDIO,

    /**
     * 文件
     */
    TYPE_FILE
}
