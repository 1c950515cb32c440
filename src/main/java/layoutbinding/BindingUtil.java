package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one image cell of the image history (layout_chat_history_img_item), as
 * ChatHistoryAdapter finds them: the root, the cell layout, the image and its title.
 */
public final class BindingUtil implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final ImageView image;
    public final TextView title;

    public BindingUtil(ConstraintLayout root, ConstraintLayout layout, ImageView image, TextView title) {
        this.root = root;
        this.layout = layout;
        this.image = image;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
