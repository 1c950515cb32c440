/*
 * Shows a conversation's details and member list. onCreate builds a ConversationInfoPresenter over
 * a two-list binding and a ContactRef model, then loads members for the "tid" extra. Because
 * isEventBusEnabled returns true, three subscribers react to bus events. A property change for
 * this contact updates the group or remark name, a conversation change with status 0 reloads
 * members, and a jump-to-offset event closes the screen. onResume pads the root by the status bar
 * height.
 */
package com.torrirex.encchat.ui.ims.info;

import android.os.Bundle;

import app.chat3.BindingViewModel;
import app.chat3.ConversationInfoPresenter;
import app.databinding.DualRecyclerBinding;
import app.conversation.ContactRef;

import com.torrirex.encchat.event.ChangePropertyActionEvent;
import com.torrirex.encchat.event.ImsConversationChangedEvent;
import com.torrirex.encchat.event.JumpToChatOffsetEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationInfoActivity extends DialogActivity {
    public ConversationInfoPresenter presenter;
    public DualRecyclerBinding binding;
    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    @Subscribe
    public void onChangeValueActionEvent(ChangePropertyActionEvent changePropertyActionEvent){
        ConversationInfoPresenter presenter = this.presenter;
        // This throws if an event arrives before onCreate has assigned the presenter.
        Objects.requireNonNull(presenter);
        // Events for any other tid are ignored.
        if(changePropertyActionEvent.getTid().equals(presenter.model.contactId)){
            String groupName = null;
            String remarkName = null;

            // Type 1 fills the group name and type 2 the remark name; any other type still calls
            // updateGroupInfo, with all nulls. For example, type 2 with value "Team" gives
            // updateGroupInfo(null, null, "Team", null, null).
            if(changePropertyActionEvent.getType()==1){
                groupName = changePropertyActionEvent.getChangedValue();
            }else if(changePropertyActionEvent.getType()==2){
                remarkName = changePropertyActionEvent.getChangedValue();
            }

            presenter.updateGroupInfo(groupName,null,remarkName,null,null);
        }

    }

    @Subscribe
    public void onConversationTidChanged(ImsConversationChangedEvent evt){
        if(evt.getConversationStatus()==0){
            // The reload uses the event's conversation id, not the "tid" the screen was opened
            // with.
            this.presenter.loadGroupMembers(evt.getConversationId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DualRecyclerBinding.inflate(getLayoutInflater());
        ContactRef model = new ContactRef();
        presenter = new ConversationInfoPresenter(this,this,binding,model);
        String conversationId = getIntent().getStringExtra("tid");
        presenter.loadGroupMembers(conversationId);
        setContentView(binding.getRoot());
        setupTitleBarWithBgColor(false,true, this.getString(R.string.chat_info),-1,R.color.bg_common_normal);
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * MAIN mode runs finish on the main thread; the other two subscribers use the default mode and
     * run on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpToEvent(JumpToChatOffsetEvent event){
        this.finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // This is recomputed on every resume, not only once at creation.
        int statusBarHeight = getStatusBarHeight(this);
        applyStatusBarPadding(binding.getRoot(),statusBarHeight);
    }

}
