/*
 * Shows a contact picker whose role is chosen by the "action" extra. Action 0 adds people to a
 * conversation, 1 picks one friend, 2 removes conversation members, and 3 and 4 start a group chat
 * or a new chat through MemberSelectPresenter with a true or false flag. Each branch sets the
 * empty-state subtitle and the title, creates its presenter and loads contacts. The presenter sits
 * in a base-typed field and is cast back to its concrete type each time. A watcher on the search
 * field repeats the same load through the same presenter after every edit.
 */
package com.torrirex.encchat.ui.ims.memberlist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import app.chat3.BaseContactListPresenter;
import app.chat3.BindingViewModel;
import app.chat3.GroupMembersPresenter;
import app.chat3.GroupMemberPresenter;
import app.chat3.MemberSelectPresenter;
import app.chat3.SingleFriendPickPresenter;
import app.databinding.SelectContactBindingBase;
import app.ui.binding.BindingModel;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

public class MemberAddListActivity extends DialogActivity {

    public BaseContactListPresenter presenter;
    public SelectContactBindingBase binding;

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tid = getIntent().getStringExtra("tid");
        // A missing extra gives 0, so the screen defaults to adding people to a conversation.
        int action = getIntent().getIntExtra("action",0);
        binding = SelectContactBindingBase.inflate(getLayoutInflater());
        BindingModel model = new BindingModel();
        // The model is attached to the binding before any branch fills in its subtitle.
        binding.setViewModel(model);
        // For an action outside 0 to 4, no branch runs: the title stays null, the presenter stays
        // null, the watcher does nothing, and getReleasable returns null.
        String title = null;

        if(action == 0){
            model.subtitle = getString(R.string.u_have_no_friends);
            presenter = new GroupMemberPresenter(this,this,binding,model);
            title = getString(R.string.add_person_into_conversation);
            GroupMemberPresenter groupMemberPresenter = (GroupMemberPresenter) presenter;
            // The conversation id must be set before loadContacts so the load uses it.
            groupMemberPresenter.conversationId = tid;
            groupMemberPresenter.loadContacts();
        }else if(action == 1){
            model.subtitle = getString(R.string.u_have_no_friends);
            presenter = new SingleFriendPickPresenter(this,this,binding,model);
            title = getString(R.string.select_friend);
            ((SingleFriendPickPresenter)presenter).loadContacts();

        }else if(action==2){
            // Only the removal mode uses the null_contacts text; every other mode shows
            // u_have_no_friends.
            model.subtitle = getString(R.string.null_contacts);
            presenter = new GroupMembersPresenter(this,this,binding,model);
            title = getString(R.string.remove_member_of_conversation);
            GroupMembersPresenter groupMembersPresenter = (GroupMembersPresenter) presenter;
            groupMembersPresenter.conversationId = tid;
            groupMembersPresenter.loadContacts();
        }else if(action==3){
            model.subtitle = getString(R.string.u_have_no_friends);
            // Actions 3 and 4 share one presenter class and differ only in this boolean and in the
            // title.
            presenter = new MemberSelectPresenter(this,this,binding,model,true);
            title = getString(R.string.new_group_chat);
            ((MemberSelectPresenter)presenter).loadContacts();
        }else if(action==4){
            model.subtitle = getString(R.string.u_have_no_friends);
            presenter = new MemberSelectPresenter(this,this,binding,model,false);
            title = getString(R.string.new_chat);
            ((MemberSelectPresenter)presenter).loadContacts();
        }
        setContentView(binding.getRoot());
        setupTitleBar(false,true,title,0);

         binding.searchInput.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();
                // The branches mirror onCreate, and each cast must match the presenter created
                // there. The conversation id is set again and a full load runs on every edit, so
                // typing three characters triggers three loads.
                if(action == 0){
                    GroupMemberPresenter groupMemberPresenter = (GroupMemberPresenter) presenter;
                    groupMemberPresenter.conversationId = tid;
                    groupMemberPresenter.loadContacts();
                }else if(action == 1){
                    ((SingleFriendPickPresenter)presenter).loadContacts();
                }else if(action == 2) {
                    GroupMembersPresenter groupMembersPresenter = (GroupMembersPresenter) presenter;
                    groupMembersPresenter.conversationId = tid;
                    groupMembersPresenter.loadContacts();
                } else if (action == 3) {
                    ((MemberSelectPresenter)presenter).loadContacts();
                } else if (action == 4) {
                    ((MemberSelectPresenter)presenter).loadContacts();
                }
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        int statusBarHeight = getStatusBarHeight(this);
        applyStatusBarPadding(binding.getRoot(),statusBarHeight);
    }
}
