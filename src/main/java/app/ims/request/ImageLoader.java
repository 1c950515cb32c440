/*
 * Lazily created singleton that hands each image load, for a cache type and URL, to a shared
 * executor as a conversation task with kind 1.
 */
package app.ims.request;

import com.bumptech.glide.manager.RealmExecutor;

import app.task.ConversationTaskFunction;

public class ImageLoader {

    public static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String cacheType, String url) {
        RealmExecutor.getLogInstance().execute(new ConversationTaskFunction(cacheType, url, 1), true);
    }
}
