/*
 * Observable entry in a date-grouped image history. The four-argument constructor makes an image
 * item; the one-argument constructor makes a date header with only dateTitle set.
 */
package app.chat.history;

public class ChatLogHistoryImagesModel extends androidx.databinding.BaseObservable {

    public String tid;

    /**
     * 图片路径。
     */
    public String imagePath;
    /**
     * 标题，构造时置空。
     */
    public String title;
    /**
     * 日期显示
     */
    public String dateTitle;
    /**
     * 是否为日期分组标题项。
     */
    public boolean isHeaderSection;

    public ChatLogHistoryImagesModel(String tid, String imagePath, String title, String dateTitle) {
        this.tid = tid;
        this.imagePath = imagePath;
        this.title = null;
        this.dateTitle = dateTitle;
        this.isHeaderSection = false;
    }

    /**
     * Header items leave tid, imagePath and title null, and toString prints them as "null".
     */
    public ChatLogHistoryImagesModel(String dateTitle) {
        this.dateTitle = dateTitle;
        this.isHeaderSection = true;
    }

    @Override
    public String toString() {
        return "ChatLogHistoryImagesModel{" +
                "tid=\'" + tid + '\'' +
                ", imagePath=\'" + imagePath + '\'' +
                ", title=\'" + title + '\'' +
                ", dateTitle=\'" + dateTitle + '\'' +
                ", isHeaderSection=" + isHeaderSection +
                '}';
    }
}
