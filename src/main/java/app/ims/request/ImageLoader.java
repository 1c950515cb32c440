package app.ims.request;

import com.bumptech.glide.manager.p_2;

import app.task.ConversationTaskFunction;

public class ImageLoader {

    public static ImageLoader instance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String cacheType, String url) {
        p_2.b().h(new ConversationTaskFunction(cacheType, url, 1), true);
    }
}
