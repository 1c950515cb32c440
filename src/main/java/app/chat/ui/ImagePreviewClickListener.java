/*
 * Handles a click on an image message. While the view model's enabled flag is set, it only toggles
 * the message's read flag. Otherwise it opens the image viewer for that message with a
 * shared-element transition from the clicked view.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat2.ChatConversationViewModel;
import app.chat2.ChatMessage;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.ims.imgreview.ImageReviewActivity;

import java.util.Objects;

public final class ImagePreviewClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ImsChatActivity activity;
    public final ChatConversationViewModel viewModel;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        ImsChatActivity activity = this.activity;
        ChatConversationViewModel viewModel = this.viewModel;
        Objects.requireNonNull(activity);
        // In this mode nothing opens; flipping read marks the message for selection instead.
        if (viewModel.enabled) {
            ChatMessage model = (ChatMessage) viewModel.chatManager.getItem(index);
            model.setRead(!model.read);
            return;
        }

        // The message's content, not a separate field, is sent as the viewer's tid extra.
        String tid = ((ChatMessage) viewModel.chatManager.getItem(index)).content;
        // The search input loses focus and the panels are hidden before the viewer starts.
        activity.binding.searchInput.clearFocus();
        activity.hidePanels();
        // For the image to animate, the receiving screen must give its view the same transition
        // name, imagePreview; otherwise the launch happens without the shared element.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "imagePreview");

        Intent intent = new Intent(activity, ImageReviewActivity.class);
        intent.putExtra("tid", tid);
        activity.startActivity(intent, options.toBundle());
    }

    public ImagePreviewClickListener(ImsChatActivity activity, ChatConversationViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }
}
