/*
 * Observable holder for one emoji entry: the constructor fills tid, imagePath, uri and tts, while
 * bitmap stays null until it is assigned directly.
 */
package app.chat2;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.databinding.BaseObservable;

public class ChatEmojiModel extends BaseObservable {
    public String tid;
    public String imagePath;
    public Uri uri;
    public String tts;
    public Bitmap bitmap;

    public ChatEmojiModel(String tid, String imagePath, Uri uri, String tts) {
        this.tid = tid;
        this.imagePath = imagePath;
        this.uri = uri;
        this.tts = tts;
    }

    /**
     * Lists only tid, imagePath and tts; uri and bitmap are left out of the text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChatEmojiModel{");
        sb.append("tid='").append(tid).append('\'');
        sb.append(", imagePath='").append(imagePath).append('\'');
        sb.append(", tts='").append(tts).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
