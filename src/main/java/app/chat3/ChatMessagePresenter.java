/*
 * Presenter for an image viewer pager. The constructor installs an empty ImageReviewAdapter as the
 * model state and binds the model. loadMessages reads one page of messages for a conversation path
 * and turns each message into an ObservableText carrying the message id and its local image path.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import app.databinding.PagerBindingBase;
import app.model2.ObservableState;
import app.model2.ObservableText;
import app.session.ViewFinder.UserSession;

import com.torrirex.datamodule.bean.ImsMessage;

import imgreview.ImageReviewAdapter;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ChatMessagePresenter extends BindingViewModel<PagerBindingBase, ObservableState> {
	
	public String conversationId;
	public int position;

	public ChatMessagePresenter(final ActionPresenter.ActionListener listener, final PagerBindingBase binding, final ObservableState model, final Context context) {
		super(listener, binding, model);
		final ImageReviewAdapter adapter = new ImageReviewAdapter(); //构造图片适配器
		adapter.setItems(new ArrayList<>());
		model.state = adapter;
		// The adapter is set before setViewModel so the pager has it on the first bind.
		model.notifyPropertyChanged(11);
		binding.setViewModel(model);
	}



	public final List<ObservableText> loadMessages(final Realm realm, final String targetPath, final int position, final int pageSize) {
		// The query returns messages in descending order. Inserting each one at index 0 reverses
		// them, so a page returned as ids 9, 8, 7 comes back as 7, 8, 9.
		final List<ImsMessage> messages = UserSession.current().queryMessagesPaged(realm, targetPath, position, pageSize, Sort.DESCENDING);
		final ArrayList<ObservableText> items = new ArrayList<>();
		for(int i = 0; i < messages.size(); i++) {
			final ImsMessage message = messages.get(i);
			final ObservableText observableText = new ObservableText();
			observableText.title = message.get_id().toString();
			observableText.notifyPropertyChanged(107);
			observableText.setText(message.getImgLocalPath());
			items.add(0, observableText);
		}
		return items;
	}

	/** The images could not be read: the viewer has nothing to show and closes. */
	public void onLoadFailed() {
		finish();
	}
}
