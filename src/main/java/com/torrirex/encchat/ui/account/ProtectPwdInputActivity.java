/*
 * Asks for the key protection password in a dialog and reports the outcome to every
 * BiometricAuthCallback waiting in the static pendingCallbacks list. The button stays disabled
 * until the field holds text. A tap sends the text to the session login on an IO thread and
 * handles the reply on the main thread. Success calls onSuccess(2, text, null) on each callback. A
 * retry code keeps the dialog open, and any other failure calls onError(-3, ...). The back key
 * calls onError(13, "user canceled"). Each path that closes the dialog removes every entry it
 * notifies, so the list is empty once the dialog closes.
 */
package com.torrirex.encchat.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.auth.BiometricAuthCallback;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

import app.chat3.BindingViewModel;

import app.session.ViewFinder;

public class ProtectPwdInputActivity extends DialogActivity implements View.OnClickListener {
    /**
     * Shared static list that must be filled and non-null before the dialog opens. Null entries
     * are skipped but still removed.
     */
    public static ArrayList<BiometricAuthCallback> pendingCallbacks;

    @Override
    public void onClick(View v) {
        FiInputEditText pwd = findViewById(R.id.input_key_protect_txt);
        String text = pwd.getText();
        // A null text ends the tap without sending any request.
        if(text == null){
            return;
        }

        // The password goes to the session login, which runs on the IO scheduler; the result is
        // observed on the main thread.
        Disposable disposable = ViewFinder.userSession.login(this, text, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse data) {
                        if(data.isSuccess()){
                            // On success the entered password is passed to each waiting callback,
                            // and each one is removed so it is notified once.
                            Iterator<BiometricAuthCallback> iterator = pendingCallbacks.iterator();
                            while (iterator.hasNext()) {
                                BiometricAuthCallback callback = iterator.next();
                                if(callback != null){
                                    callback.onSuccess(2, text, null);
                                }
                                iterator.remove();
                            }
                            finish();
                        } else {
                            // CODE_RETRY shows the server message and keeps the dialog open with
                            // every callback still waiting, so the user can retry. It returns
                            // before dispose().
                            if(data.getRespCode() == CommonResponse.CODE_RETRY){
                                showMessage(null, data.getErrmsg(), 1500);
                                return;
                            } else {
                                Iterator<BiometricAuthCallback> iterator = pendingCallbacks.iterator();
                                while (iterator.hasNext()) {
                                    BiometricAuthCallback callback = iterator.next();
                                    if(callback != null){
                                        callback.onError(-3, "protectPwd dec failed!");
                                    }
                                    iterator.remove();
                                }
                                finish();
                            }
                        }
                        // The observer disposes itself after its first result, so each tap handles
                        // a single reply.
                        dispose();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect_pwd_dialog);

        final Button button = findViewById(R.id.protectpwd_btn);
        button.setOnClickListener(this);

        // The button starts disabled, and the watcher below turns it on only once the field holds
        // text.
        button.setEnabled(false);

        FiInputEditText pwd = findViewById(R.id.input_key_protect_txt);
        EditText editText = pwd.getEditText();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                // Example: typing one character gives length 1 and enables the button, while
                // deleting back to length 0 disables it again.
                if (len > 0) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        };
        editText.addTextChangedListener(watcher);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels every pending request with code 13, closes the dialog and returns true, so
        // super never handles this key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Iterator<BiometricAuthCallback> iterator = pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                BiometricAuthCallback callback = iterator.next();
                if(callback != null){
                    callback.onError(13, "user canceled");
                }
                iterator.remove();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }

}
