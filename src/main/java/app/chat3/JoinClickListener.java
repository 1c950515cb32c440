/*
 * Handles a tap on a group row's add button. It shows the in-request notice, reads sessionId and
 * tid from the tapped AvatarModel, builds a CTRL_JOIN_CONVERSATION request with the current
 * account id and the current time, sends it through replyRequest for that tid on the io scheduler,
 * and lets JoinObserver handle the reply on the main thread.
 */
package app.chat3;

import android.content.Context;
import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.conversation.AdapterHolder;
import app.conversation.AvatarModel;
import app.session.ViewFinder.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public final class JoinClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ConversationPresenter presenter;
    public final Context context;
    public final AdapterHolder holder;

    public JoinClickListener(ConversationPresenter presenter, Context context, AdapterHolder holder) {
        this.presenter = presenter;
        this.context = context;
        this.holder = holder;
    }

    @Override // BaseQuickAdapter.OnItemChildClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConversationPresenter presenter = this.presenter;
        Context context = this.context;
        AdapterHolder adapterHolder = this.holder;
        // The notice goes up before the request; JoinObserver closes it when the reply arrives.
        presenter.notifyText(context.getString(R.string.in_request));
        String sessionId = ((AvatarModel) adapterHolder.adapter.getItem(position)).sessionId;
        String str = ((AvatarModel) adapterHolder.adapter.getItem(position)).tid;
        PSessionRequest pSessionRequest = new PSessionRequest();
        Date date = new Date();
        // datetime is the current time in epoch milliseconds.
        pSessionRequest.setType(PSessionRequest.ConversationOperatorEnum.CTRL_JOIN_CONVERSATION).setSender(UserSession.getAccountId()).setSessionId(sessionId).setDatetime(date.getTime());
        UserSession.current().replyRequest(pSessionRequest, str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new JoinObserver(presenter));
    }
}
