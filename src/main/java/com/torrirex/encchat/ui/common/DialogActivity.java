/*
 * Base activity for screens that receive ActionPresenter events. An intent becomes an OK result
 * and finishes the activity, text opens a loading popup that cancel dismisses, status shows a
 * message, and media opens a two-button confirm popup. Subclasses supply the view model whose
 * subscriptions are disposed on destroy.
 */
package com.torrirex.encchat.ui.common;

import android.content.Intent;
import android.os.Bundle;

import app.chat.ActionPresenter;
import app.chat3.BindingViewModel;

abstract public class DialogActivity extends BaseActivity implements ActionPresenter.ActionListener{
    abstract public BindingViewModel getReleasable();
    public static final int NO_CODE = 0;

    @Override
    public void onIntent(Intent intent){
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancel(){
        // The null check lets a cancel arrive when no loading popup exists.
        if(loadingPopView != null)
            loadingPopView.dismiss();
    }

    @Override
    public void onText(String message){
        showLoadingPopup(message);
    }

    @Override
    public void onEnd(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Here disposal follows super.onDestroy(), which is the opposite order to
        // ChatDialogFragment.onDestroyView.
        if(getReleasable() != null)
            getReleasable().disposeSubscriptions();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onStatus(String title, String content, int type){
        showMessage(title, content, type);
    }

    @Override
    public void onMedia(String title, String content, ActionItem[] actions, Boolean[] finishAfter){
        // Flag handling matches ChatDialogFragment: a missing second entry leaves b2 false, and an
        // empty array throws on index 0.
        Boolean b1 = false, b2 = false;
        if(finishAfter != null){
            b1 = finishAfter[0];
            if(finishAfter.length == 2){
                b2 = finishAfter[1];
            }
        }

        ActionItem action1 = null; ActionItem action2 = null;
        if(actions != null) {
            // The first button runs actions[0] and may finish. The second runs actions[1] through
            // ActivityResultAction kind 0. With one entry, or a null second entry, action2 stays
            // null.
            action1 = new ActionItem(actions[0].text, new ActivityFinishAction(DialogActivity.this, actions, b1));
            if (actions.length == 2 && actions[1] != null)
                action2 = new ActionItem(actions[1].text, new ActivityResultAction(DialogActivity.this, actions, b2, 0));
        }

        showConfirmPopup(title, content, action1, action2);
    }

    @Override
    public void startActivity(Intent intent){
        super.startActivity(intent);
    }
}
