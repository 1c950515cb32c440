/*
 * Routes a child click from a BaseQuickAdapter to one of three actions, chosen by the kind and
 * target fixed at construction. One action sends a group setting toggle to
 * ConversationInfoPresenter.updateGroupInfo. Another sets the loading flag on a
 * ChatConversationViewModel from whether its chat manager holds items. The third closes an
 * ImageReviewActivity with its exit transition.
 */
package app.chat3;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat.ActionModel;
import app.chat2.ChatConversationViewModel;
import com.torrirex.encchat.ui.ims.imgreview.ImageReviewActivity;

import java.util.ArrayList;

/**
 * 根据kind的不同情况，派发事件到不同的模块中;
 */

public final class ItemChildClickDispatcher implements BaseQuickAdapter.OnItemChildClickListener {
    public final Object target;
    public final int kind;

    public ItemChildClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // kind fixes the target type: 0 a ConversationInfoPresenter, 1 a ChatConversationViewModel, any other
        // value an ImageReviewActivity; a mismatched target fails on the cast.
        switch (kind) {
            case 0:
                ConversationInfoPresenter self = ((ConversationInfoPresenter) target);
                // position is used as an index into settingItems, and view must be the toggled SwitchCompat.
                ActionModel actionModel = self.settingItems.get(position);
                SwitchCompat switch1 = (SwitchCompat) view;

                // Only the field matching the clicked action type gets a value: 1 when the switch
                // is checked and 0 otherwise. The others stay null, and an action type outside
                // these three still calls updateGroupInfo with all nulls.
                Integer nick = null;
                Integer disturbed = null;
                Integer pinned = null;
                if (actionModel.actionType == ActionModel.ActionType.INFO_SWITCH_ENABLE_NICK) {
                    nick = switch1.isChecked() ? 1 : 0;
                } else if (actionModel.actionType == ActionModel.ActionType.INFO_SWITCH_NODISTUB) {
                    disturbed = switch1.isChecked() ? 1 : 0;
                } else if (actionModel.actionType == ActionModel.ActionType.INFO_SWITCH_PINNED) {
                    pinned = switch1.isChecked() ? 1 : 0;
                }
                self.updateGroupInfo(null, pinned, null, nick, disturbed);
                break;
            case 1:
                ChatConversationViewModel m1 = ((ChatConversationViewModel) target);
                // Loading becomes true when there is at least one item and false when the list is
                // empty. The cast requires getItems to return an ArrayList.
                if (((ArrayList) m1.chatManager.getItems()).size() > 0) {m1.setLoading(true);} else {m1.setLoading(false);}
                break;
            default:
                ImageReviewActivity imageReviewActivity = (ImageReviewActivity) target;
                // finishAfterTransition lets the activity run its shared-element exit transition
                // before it closes.
                imageReviewActivity.finishAfterTransition();
                break;
        }
    }
}
