/*
 * Click handler and predicate for a ConversationInfoPresenter's member grid, reading members and
 * model.contactId from that presenter.
 */
package app.chat3;

import android.content.Intent;
import android.view.View;

import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.memberlist.MemberAddListActivity;

import java.util.List;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat.MemberModel;
import io.reactivex.functions.Predicate;

public final   class ItemClickListener implements
        BaseQuickAdapter.OnItemClickListener , Predicate{
        public final ConversationInfoPresenter presenter;
        public ItemClickListener(ConversationInfoPresenter p){
        presenter = p;
        }
/**
 * A member flagged isNewPos opens MemberAddListActivity for this conversation, isDelPos opens it
 * with action 2, and any other member opens ContactInfoActivity for that member with from 4.
 * isNewPos is tested first, and nothing starts when the presenter has no listener.
 */
@Override
public void onClick(BaseQuickAdapter adapter, View view, int position) {
        ConversationInfoPresenter p = presenter;
        if (p.members.get(position).isNewPos) {
        Intent intent = new Intent(p.context, MemberAddListActivity.class);
        intent.putExtra("tid", p.model.contactId);
        if (p.listener != null) {
        p.listener.startActivity(intent);
        }
        } else if (p.members.get(position).isDelPos) {
        Intent intent = new Intent(p.context, MemberAddListActivity.class);
        intent.putExtra("tid", p.model.contactId);
        intent.putExtra("action", 2); // 2为删除
        if (p.listener != null) {
        p.listener.startActivity(intent);
        }
        } else {
        MemberModel m = p.members.get(position);
        Intent intent = new Intent(p.context, ContactInfoActivity.class);
        intent.putExtra("tid", m.contactId);
        intent.putExtra("from", 4);
        if (p.listener != null) {
        p.listener.startActivity(intent);
        }
        }
        }

/**
 * True when the given value, used as a list of ids, contains this conversation's contactId.
 */
@Override
public boolean test(Object v) {
        List<String> manager = (List) v;
        return manager.contains(presenter.model.contactId);
        }
        }
