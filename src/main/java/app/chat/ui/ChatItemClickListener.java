/*
 * Handles item-child clicks for three cases, picked by the type given to the constructor, with
 * target and extra cast to the objects that case expects. Type 0 toggles a message's read flag
 * while the view model's enabled flag is set, and otherwise may open contact info. Type 1 opens a
 * message's file or shows a tip. Any other type passes a checkbox's state to a contact list
 * presenter. If type doesn't match target and extra, the first click throws ClassCastException.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.BaseObservable;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat2.ChatConversationViewModel;
import app.chat2.ChatMessage;
import app.chat3.BaseContactListPresenter;
import app.task.ConversationTaskFunction;
import app.ui.binding.BindingModel;
import app.util.AppUtils;

import com.torrirex.encchat.ui.common.FileOpenHelper;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import app.settings.controller.ContactItem;

import java.util.Objects;

import logging.Logger;

public final class ChatItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 0 and 1 pick the chat-screen branches; any other value picks the contact-list branch.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        switch (type) {
            case 0: {
                ImsChatActivity activity = (ImsChatActivity) target;
                ChatConversationViewModel chatData = (ChatConversationViewModel) extra;

                Objects.requireNonNull(activity);
                // While enabled is true, the click only flips the message's read flag and opens
                // nothing.
                if (chatData.enabled) {
                    ChatMessage model = (ChatMessage) chatData.chatManager.getItem(index);
                    model.setRead(!model.read);
                } else if (Integer.valueOf(activity.presenter.messageAdapter.lastType) != 1 ){
                    ChatMessage model = (ChatMessage) activity.binding.mViewModel.chatManager.getItem(index);
                    // A message with checked set opens nothing. Otherwise its content and tid go
                    // to ConversationTaskFunction in mode 2, and the String result becomes the tid
                    // extra of the contact screen, with from set to 4.
                    if (!model.checked){
                        String an_account = model.content;
                        String memberId = model.tid;
                        String value = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ConversationTaskFunction(an_account, memberId, 2), false);
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("tid", value);
                        intent.putExtra("from", 4);
                        activity.startActivity(intent);
                    }

                }
                return;
            }
            case 1: {
                ImsChatActivity activity = (ImsChatActivity) target;
                ChatConversationViewModel chatData = (ChatConversationViewModel) extra;

                Objects.requireNonNull(activity);

                // The message's description is used as the file path. An empty path shows a
                // not-found tip instead of opening the file.
                String filePath = ((ChatMessage) chatData.chatManager.getItem(index)).getDescription();
                Logger.debug("xctag427>>>> filePath:%s", filePath);

                if (AppUtils.isEmpty(filePath)) {
                    activity.showTip(null, "找不到该文件", 1500);
                } else {
                    Intent intent = FileOpenHelper.openFile(activity, filePath);
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                BaseContactListPresenter presenter = (BaseContactListPresenter) target;
                BindingModel model = (BindingModel) extra;

                Objects.requireNonNull(presenter);
                // The clicked view must be the row's AppCompatCheckBox. Its checked state after
                // the click is passed on with the index and the contact's id.
                CheckBox c = (AppCompatCheckBox) view;
                String accountId = ((ContactItem) model.viewModel.getItem(index)).id;
                boolean checked = c.isChecked();
                presenter.onSelectionChanged(checked, index, accountId);
            }
        }
    }

    /**
     * extra is typed as BaseObservable, and each branch narrows it to ChatConversationViewModel or
     * BindingModel.
     */
    public ChatItemClickListener(Object target, BaseObservable extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }
}
