/*
 * Handles item-child clicks for four different screens. The constructor's first argument is the
 * target screen, and the type decides which class it is cast to. Type 0 updates the
 * checked-conversation count of an ImConversationFragment, type 1 opens a file from chat history,
 * and type 2 previews an image from the image history list. Any other type saves a general-setting
 * switch. The target must be of the class its type expects, or the cast throws ClassCastException
 * on the first click.
 */
package app.imchat;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;

import com.torrirex.encchat.event.ImsConversationEvent;
import com.torrirex.encchat.ui.common.FileOpenHelper;
import com.torrirex.encchat.ui.ims.history.ChatHistoryActivity;
import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;
import com.torrirex.encchat.ui.ims.imgreview.ImageReviewActivity;
import com.torrirex.encchat.ui.mine.setting.GeneralSettingActivity;

import app.chat.ActionModel;
import com.chad.library.adapter4.BaseQuickAdapter;
import androidx.core.app.ActivityOptionsCompat;
import app.util.AppUtils;
import ui.style.ViewStyle;
import app.chat2.ChatMessage;
import app.task.AppContext;
import org.greenrobot.eventbus.EventBus;
import app.chat3.ConversationListPresenter;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import logging.Logger;

public final class ItemActionListener implements BaseQuickAdapter.OnItemChildClickListener {
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
        switch (type) {
            case 0: {
                ImConversationFragment imConversationFragment = (ImConversationFragment) target;
                // keep the checked conversation count in step with the check box
                if (((CheckBox) view).isChecked()) {
                    ConversationListPresenter controller = imConversationFragment.controller;
                    // The new count is one more than the size in the binding's view model, so 3
                    // checked becomes 4. It is written to controller.model, and property id 110 is
                    // notified so that bound views re-read it.
                    int checkedCount = imConversationFragment.binding.mViewModel.size + 1;
                    ViewStyle viewStyle = controller.model;
                    viewStyle.size = checkedCount;
                    viewStyle.notifyPropertyChanged(110);
                } else {
                    ConversationListPresenter controller = imConversationFragment.controller;
                    // Unchecking lowers the same count by one, so 4 becomes 3.
                    int checkedCount = imConversationFragment.binding.mViewModel.size - 1;
                    ViewStyle viewStyle = controller.model;
                    viewStyle.size = checkedCount;
                    viewStyle.notifyPropertyChanged(110);
                }
                return;
            }
            case 1: {
                ChatHistoryActivity chatHistoryActivity1 = (ChatHistoryActivity) target;
                // The file path is the description of the ChatMessage at the clicked position in
                // the history view model's list.
                String description = ((ChatMessage) chatHistoryActivity1.binding.getViewModel().viewModel.getItem(position)).getDescription();
                Logger.info("xctag427>>>> filePath:%s", description);

                // When AppUtils.isEmpty judges the path empty, the method shows a message and
                // returns without trying to open anything.
                if (AppUtils.isEmpty(description)) {
                    chatHistoryActivity1.showMessage(null, "找不到该文件", 1500);
                    return;
                }

                // FileOpenHelper builds the viewing intent for this path, and the intent is
                // started directly from the history screen.
                Intent intent3 = FileOpenHelper.openFile(chatHistoryActivity1, description);
                chatHistoryActivity1.startActivity(intent3);
                return;
            }
            case 2: {
                ChatHistoryImagesActivity chatHistoryImagesActivity = (ChatHistoryImagesActivity) target;

                // Header rows of the sectioned image list are ignored, so only image rows open a
                // preview.
                if (chatHistoryImagesActivity.binding.getListModel().imageItem.getItem(position).isHeaderSection)
                    return;

                // The shared-element transition uses the tapped view under the name imagePreview.
                // The item's tid goes to ImageReviewActivity as the extra named tid, and the
                // transition options travel as the start bundle.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(chatHistoryImagesActivity, view, "imagePreview");
                Intent intent = new Intent(chatHistoryImagesActivity, ImageReviewActivity.class);
                intent.putExtra("tid", chatHistoryImagesActivity.binding.getListModel().imageItem.getItem(position).tid);
                chatHistoryImagesActivity.startActivity(intent, compat.toBundle());
                return;
            }
            default: {
                GeneralSettingActivity generalSettingActivity = (GeneralSettingActivity) target;
                Logger.info("xctag530>>> onSwitchBtn!!!");
                // The state is read from the clicked switch itself, so it is the value the user
                // just set.
                boolean checked = ((SwitchCompat) view).isChecked();
                Logger.info("xctag530>>> onSwitchBtn  %b", checked);
                ActionModel.ActionType actionType = ((ActionModel) adapter.getItem(position)).actionType;
                CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
                // Only two setting types act here, and any other item is ignored. Unread-top is
                // saved under ck_unread_top and posted on the default EventBus as
                // ACTION_UNREAD_TOP. The notification flag is saved under ck_enable_notification
                // and then applied through the activity.
                if (actionType == ActionModel.ActionType.GENERAL_SETTING_UNREAD_TOP) {
                    cryptoManager.putBoolean("ck_unread_top", checked);
                    EventBus.getDefault().post(new ImsConversationEvent().setAction(ImsConversationEvent.ACTION_UNREAD_TOP));
                } else if (actionType == ActionModel.ActionType.GENERAL_SETTING_ENABLE_NOTIFICATION) {
                    cryptoManager.putBoolean("ck_enable_notification", checked);
                    generalSettingActivity.setNotificationEnabled(checked);
                }
                return;
            }
        }
    }

    public final int type;

    public final Object target;

    public ItemActionListener(Object tid, int index) {
        this.type = index;
        this.target = tid;
    }
}
