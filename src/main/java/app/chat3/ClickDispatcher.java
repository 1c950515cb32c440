/*
 * Acts as one multi-purpose listener object, passed to adapters, popups and Rx sources, that picks
 * its behaviour from the integer kind given at construction and casts target and payload to
 * different types in each branch. Cancel and confirm callbacks run a dialog action or delete a
 * conversation. The Observable subscribe either emits a contact-task result or deletes selected
 * messages. The Single subscribe forwards a request to LocalDataReciever. Click callbacks toggle
 * contact or message selection, open a long-press popup, or post a menu action on EventBus.
 */
package app.chat3;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.chat.ui.ResendCallback;

import app.ui.binding.BindingModel;

import app.settings.controller.ContactItem;


import app.imchat.ImConversationFragment;

import app.chat2.ChatConversationViewModel;
import app.chat2.ChatMessage;
import app.chat2.MessageType;

import app.session.model.ConversationItem;

import app.sms.list.SessionManager;

import app.sms.ui.PopupBackgroundCallback;

import app.sms.ui.SmsConversationFragment;

import app.task.ContactTask;

import app.ui.action.NoopAction;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ImsChatEvent;
import com.torrirex.encchat.event.ImsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.MenuItemInfo;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.popupmenu.imsconversation.ImsChatPopupMenu;
import com.torrirex.encchat.ui.popupmenu.imsconversation.SmsConversationPopupMenu;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.torrirex.ims.core.LocalDataReciever;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.imsprotocol.business.base.PBasePublishRequest;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;

import popup.listener.OnCancelListener;
import popup.listener.OnConfirmListener;

import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class ClickDispatcher implements
		BaseQuickAdapter.OnItemLongClickListener,
		ObservableOnSubscribe,
		OnCancelListener,
		OnConfirmListener,
		BaseQuickAdapter.OnItemClickListener,
		SingleOnSubscribe
{

	/**
	 * Each callback switches on kind and sends every value it does not list to its default branch.
	 * For example, onConfirm takes the SMS activity path for any kind other than 5.
	 */
	public final int kind;
	/**
	 * Its runtime type must match what the branch chosen by kind expects; a mismatch throws
	 * ClassCastException only when the callback fires, not in the constructor.
	 */
	public final Object target;
	public final Object payload;

	public ClickDispatcher(Object target, Object payload, int kind) {
		this.kind = kind;

		this.target = target;
		this.payload = payload;
	}

	@Override
	public void onCancel() {
		// Kind 3 expects a BaseActivity target; every other kind treats the target as a
		// BaseFragment.
		switch (kind) {
			case 3: {
				BaseActivity activity = (BaseActivity) target;
				ActionItem item = (ActionItem) payload;
				// The activity's exclusive-popup flag is cleared before the action runs, whether
				// or not an item is present.
				if (activity.hasExclusivePopup) {
					activity.hasExclusivePopup = Boolean.FALSE;
				}
				if (item != null) {
					// dialogPopView.dismiss() runs when the action returns ActionItem.Dismiss or throws
					// NullPointerException; other results leave the popup alone. A null item skips
					// both.
					try {
						Object result = item.callback.invoke();
						if (result != null && result instanceof ActionItem.ActionItemTag) {
							activity.dialogPopView.dismiss();
						}
					} catch (NullPointerException e) {
						activity.dialogPopView.dismiss();
					}
				}
				return;
			}

			// Does the same as kind 3 on a fragment's popup, but with no exclusive-popup flag to
			// reset.
			default: {
				BaseFragment fragment = (BaseFragment) target;
				ActionItem item = (ActionItem) payload;
				if (item != null) {
					try {
						Object result = item.callback.invoke();
						if (result != null && result instanceof ActionItem.ActionItemTag) {
							fragment.dialogPopView.dismiss();
						}
					} catch (NullPointerException e) {
						fragment.dialogPopView.dismiss();
					}
				}
				return;
			}
		}
	}

	@Override
	public void onConfirm() {
		switch (kind) {
			case 5:
				ImConversationFragment fragment = (ImConversationFragment) target;
				final ImsConversationEvent imsEvent = (ImsConversationEvent) payload;
				// Deletes by the event's tid, passing null as the first argument.
				fragment.controller.deleteConversation(null, imsEvent.getTid());
				break;

			// The default branch expects an SmsChatActivity target and an ImsChatEvent payload.
			default:
				SmsChatActivity activity = (SmsChatActivity) target;
				ImsChatEvent conversationEvent = (ImsChatEvent) payload;
				activity.chatPresenter.deleteConversation(conversationEvent.getTid());
		}
	}

	@Override
	public void subscribe(ObservableEmitter emitter) {
		switch (kind) {
			case 2:
				// Kind 2 runs a ContactTask with mode 9 for the given mobile through the executor
				// and casts its result to CommonResponse.
				RtcNotifService s = (RtcNotifService) target;
				String mobile = (String) payload;
				CommonResponse result = (CommonResponse) com.bumptech.glide.manager.RealmExecutor.getInstance()
						.execute(new ContactTask(s, mobile, 9), true);
				// A null result is swapped for an error response, so the subscriber receives one
				// item before completion in either case.
				if (result != null) {
					emitter.onNext(result);
				}
				else {
					emitter.onNext(ComResponseFactory.createErrorResponse(null, "cant find conversation "));
				}
				emitter.onComplete();
				break;

			default:
				// The default branch expects a list of ChatMessage; each message's content field
				// is used as the id passed to deleteMessages. For example, contents "a" and "b"
				// give ids ["a", "b"].
				ImsChatActivity chatActivity = (ImsChatActivity) target;
				List messages = (List) payload;
				String[] messageIds = new String[messages.size()];
				for (int i = 0; i < messages.size(); i++) {
					messageIds[i] = ((ChatMessage) messages.get(i)).content;
				}
				chatActivity.chatPresenter.deleteMessages(messageIds);
				// An empty string is emitted only after deleteMessages returns, as a done signal.
				emitter.onNext("");
				break;
		}
	}

	@Override
	public void subscribe(SingleEmitter emitter) {
		// The target is the request and the payload the publish request; the emitter goes to the
		// handler, which does the signalling.
		LocalDataReciever.handleRequest((BaseBusinessRequest) target, (PBasePublishRequest) payload, emitter);
	}

	@Override
	public boolean onLongClick(BaseQuickAdapter adapter, View view, int position) {
		// Every kind is handled the same way here: the target is always an SmsConversationFragment
		// and the payload a SessionManager.
		SmsConversationFragment fragment = (SmsConversationFragment) target;
		SessionManager manager = (SessionManager) payload;

		BaseQuickAdapter chatItem = fragment.presenter.model.items;

		// If the first item of the presenter's list is pinned, long press returns false (not
		// consumed) and no popup opens at any position.
		Boolean isFirstCovPinned = ((ConversationItem) chatItem.getItem(0)).pinned;
		if (isFirstCovPinned) {
			return false;
		}

		view.setBackgroundResource(R.color.bg_selected);

		// The popup's item comes from the SessionManager at this position, not from the list
		// checked above.
		ConversationItem conversationItem = manager.getItem(position);

		BasePopupView longClickPopupView = new SmsConversationPopupMenu(fragment.getContext(), conversationItem);
		// The popup is anchored to the pressed row, has no shadow background, requests focus and
		// is shifted up by 6 dp converted to pixels.
		PopupInfo configHoldPopup = new PopupInfo();
		configHoldPopup.atView = view;

		// The callback receives the same highlighted view as the fragment.
		configHoldPopup.xPopupCallback = new PopupBackgroundCallback(fragment, view);
		configHoldPopup.hasShadowBg = false;
		configHoldPopup.isRequestFocus = true;
		configHoldPopup.offsetY = XPopupUtils.dp2px(fragment.getContext(), -6.0F);

		longClickPopupView.popupInfo = configHoldPopup;
		// Returning true marks the long press as consumed.
		longClickPopupView.show();
		return true;
	}

	@Override
	public void onClick(BaseQuickAdapter adapter, View itemView, int i) {
		switch (kind) {
			// Kind 0 toggles the row checkbox only for selectable contacts. It reports the new
			// checked state, position and contact id, then refreshes just that one row (range
			// length 1).
			case 0:
				BaseContactListPresenter presenter = (BaseContactListPresenter) target;
				BindingModel bindingModel = (BindingModel) payload;
				AppCompatCheckBox checkbox = itemView.findViewById(R.id.checkbox);
				ContactItem contactItem = (ContactItem) bindingModel.viewModel.getItem(i);

				if (contactItem.selectable) {
					String number = contactItem.id;
					checkbox.setChecked(!checkbox.isChecked());
					presenter.onSelectionChanged(checkbox.isChecked(), i, number);
					adapter.notifyItemRangeChanged(i, 1, null);
				}
				break;

			case 6:
				ImsChatActivity chatActivity = (ImsChatActivity) target;
				ChatConversationViewModel model = (ChatConversationViewModel) payload;
				int flag = ImsChatActivity.DEFAULT_STATE;
				// Kind 6 ignores clicks on conversation-notify messages.
				ChatMessage curr = (ChatMessage) model.chatManager.getItem(i);

				if (curr.type == MessageType.TYPE_CONVERSATION_NOTIFY) {
					break;
				}

				// While the model is enabled, a click flips the message's read flag. Loading is
				// then set true when the selected-message list is non-empty, otherwise false.
				if (model.enabled) {
					curr.setRead(!curr.read);

					if (((ArrayList) model.chatManager.getSelectedMessages()).size() > 0) {
						model.setLoading(Boolean.TRUE);
					} else {
						model.setLoading(Boolean.FALSE);
					}
				} else if (curr.status == 3) {
					// Outside enabled mode, a message with status 3 opens a confirm popup: resend
					// is bound to this position, and cancel runs a no-op action.
					chatActivity.showConfirmPopup(chatActivity.getString(R.string.send_failed),
							chatActivity.getString(R.string.seem_send_failed_if_u_need_resend),
							new ActionItem(chatActivity.getString(R.string.resend),
									new ResendCallback(chatActivity, i)),
							new ActionItem(chatActivity.getString(R.string.cancel), NoopAction.FOUR));
				}
				break;

			default:
				ImsChatPopupMenu chatPopupMenu = (ImsChatPopupMenu) target;
				List<MenuItemInfo> mainMenuInfos = (List<MenuItemInfo>) payload;
				int locFlag = ImsChatPopupMenu.DEFAULT_FLAG;
				// The default branch uses the clicked MenuItemInfo's count as the action code and
				// posts it with the popup's cid and tid.
				int action = mainMenuInfos.get(i).count;
				EventBus.getDefault().post(
						new ImsChatEvent().setAction(action)
								.setCid(chatPopupMenu.cid)
								.setTid(chatPopupMenu.tid));
				// The popup is dismissed after the event is posted.
				chatPopupMenu.dismiss();
				break;
		}
	}
}
