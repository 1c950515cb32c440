/*
 * Long-click handler for adapter item children that closes the owning ImageReviewActivity with its
 * exit transition.
 */
package imgreview;

import android.view.View;

import com.torrirex.encchat.ui.ims.imgreview.ImageReviewActivity;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class ImageReviewFinishListener implements BaseQuickAdapter.OnItemChildLongClickListener {
    public final ImageReviewActivity activity;

    public ImageReviewFinishListener(ImageReviewActivity imageReviewActivity) {
        this.activity = imageReviewActivity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter itemAdapter, View view, int position) {
        int defaultValue = ImageReviewActivity.DEFAULT_VALUE;
        // Returns true so the long click counts as consumed after the activity starts finishing.
        this.activity.finishAfterTransition();
        return true;
    }
}
