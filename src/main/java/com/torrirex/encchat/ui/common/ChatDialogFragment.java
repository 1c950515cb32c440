/*
 * Base fragment that handles ActionPresenter events for its host activity. An intent becomes an OK
 * result and finishes the activity, text and status go to deferred messages and toasts, and media
 * opens a two-button confirm popup. Subclasses supply the view model whose subscriptions are
 * disposed when the view is destroyed.
 */
package com.torrirex.encchat.ui.common;

import android.app.Activity;
import android.content.Intent;

import account.ui.DialogAction;
import app.chat.ActionPresenter;
import app.chat3.BindingViewModel;

abstract public class ChatDialogFragment extends BaseFragment implements ActionPresenter.ActionListener{
    public static final int NO_CODE = 0;

    // Override with custom results if needed
    public void deliverResult(Object vo){}

    abstract public BindingViewModel getReleasable();

    @Override
    public void onIntent(Intent intent){
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onCancel(){
        runAfterResume();
    }

    @Override
    public void onText(String message){
        showMessageDeferred(message);
    }

    @Override
    public void onEnd(){
        getActivity().finish();
    }

    @Override
    public void onDestroyView(){
        // getReleasable() is called twice, so it must return the same object both times. Disposal
        // runs before super.onDestroyView().
        if(getReleasable() != null)
            getReleasable().disposeSubscriptions();
        super.onDestroyView();
    }

    @Override
    public void onStatus(String title, String content, int type){
        showToast(title, content, type);
    }

    @Override
    public void onMedia(String title, String content, ActionItem[] actions, Boolean[] finishAfter){
        // Both flags start false. A one-element finishAfter sets only b1, and any length other
        // than 2 leaves b2 false. An empty array throws on index 0.
        Boolean b1 = false, b2 = false;
        if(finishAfter != null){
            b1 = finishAfter[0];
            if(finishAfter.length == 2){
                b2 = finishAfter[1];
            }
        }

        ActionItem action1 = null; ActionItem action2 = null;
        if(actions != null) {
            // The first button goes through ActivityResultAction kind 1, which sends actions[0]'s
            // result to deliverResult. When actions is null, both items passed to the popup are
            // null.
            action1 = new ActionItem(actions[0].text, new ActivityResultAction(ChatDialogFragment.this, actions, b1, 1));
            if (actions.length == 2 && actions[1] != null)
                action2 = new ActionItem(actions[1].text, new DialogAction(ChatDialogFragment.this, actions, b2, 1));
        }

        showConfirmPopup(title, content, action1, action2);
    }

    @Override
    public void startActivity(Intent intent){
        super.startActivity(intent);
    }
}
