/*
 * Click handler shared by many screens, where id picks both the action and the type owner is cast
 * to. An owner of the wrong type for its id fails with a ClassCastException on click. The call
 * buttons reuse a live emitter or start a throttled stream. The remaining ids cover toggles, a
 * popup, registration checks, sending IM text with emoji codes swapped, a hidden debug switch, a
 * tab change and sending SMS. Streams started here are added to the owner's disposables, except
 * the chat send in id 9.
 */
package app.call;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.rtc.view.MeView;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.mine.AboutUs;
import com.torrirex.encchat.ui.mine.editinfo.EditMineInfoActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.httprespbean.RegisterRequestData;
import com.lxj.xpopup.impl.BottomListPopupView;

import account.ui.LoginFragment;
import account.ui.LoginOptionListener;
import account.ui.RegisterFragment;
import account.ui.RegisterResultObserver;
import app.ChatApplication;
import app.chat.RequestBuilder;
import app.chat.history2.EmptyStateAdapter;
import app.chat2.ChatConversationViewModel;
import app.chat2.ChatEmojiModel;
import app.chat3.ChatHistoryPresenter;
import app.chat3.ChatPresenter;
import app.chat3.DeleteObserver;
import app.chat3.SendResultObserver;
import app.chat3.SimCardPresenter;
import app.chat3.SmsSendObserver;
import app.databinding.RegisterFormBinding;
import app.imchat.ImConversationFragment;
import app.input.ListenerDispatcher;
import app.model.SmsKeyModel;
import app.room.CallEngine;
import app.task.ContactRealmFunction;
import app.session.ViewFinder;
import io.reactivex.disposables.Disposable;
import textutil.FileUtil;
import logging.Logger;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ViewClickListener implements View.OnClickListener {

    public final int id;
    public final Object owner;

    public ViewClickListener(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (id) {
            // Reject: a live rejectSubject just gets another tap, and the break leaves the whole
            // switch. Otherwise a new stream is built from ListenerDispatcher and subscribed on
            // io, with throttleFirst dropping taps within 500 ms of an emitted one.
            case 0:
                DialerActivity da=(DialerActivity)owner;
                ObservableEmitter emitter = da.rejectSubject;
                if (emitter != null) {
                    if (!emitter.isDisposed()) {
                        da.rejectSubject.onNext("1");
                        break;
                    }
                }
                da.disposables.add(Observable.create(new ListenerDispatcher(da,8)).subscribeOn(Schedulers.io()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ViewUpdateConsumer(da,0)));
                break;

            // Accept follows the same reuse-or-create pattern, with EmitterSubscriber as the
            // source and ActivityConsumer handling each tap.
            case 1:
                NewDialerActivity nda=(NewDialerActivity)owner;
                emitter = nda.acceptSubject;
                if (emitter != null) {
                    if (!emitter.isDisposed()) {
                        nda.acceptSubject.onNext("1");
                        break;
                    }
                }
                nda.disposables.add(Observable.create(new EmitterSubscriber(nda,0)).subscribeOn(Schedulers.io()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ActivityConsumer(nda,0)));
                break;

            case 2:
                CallEngine e = (CallEngine)owner;
                int defaultCallingFlag = MeView.DEFAULT_INDEX;
                // Toggles the CallEngine directly, with no stream or throttling.
                e.toggle();
                break;

            // Opens a bottom list with the two forgot-password choices. It dismisses itself on
            // selection and has no icons, and LoginOptionListener receives the chosen row.
            case 3:
                LoginFragment lf= (LoginFragment)owner;
                defaultCallingFlag = LoginFragment.DEFAULT_FLAG;

                String[] arr = {lf.getString(R.string.forgot_login_pwd), lf.getString(R.string.forgot_protect_pwd_and_redownloadkey)};
                Context popupContext = lf.getContext();
                PopupInfo config = new PopupInfo();
                config.autoDismiss = Boolean.TRUE;
                config.borderRadius = 8.0F;
                config.popupPosition = PopupPosition.Bottom;
                String title = lf.getString(R.string.chose_what_pwd_need_change);
                LoginOptionListener listener = new LoginOptionListener(lf);
                BottomListPopupView popupView = new BottomListPopupView(popupContext, 0, 0);
                popupView.title = title;
                popupView.data = arr;
                popupView.iconIds = null;
                popupView.checkedPosition = -1;
                popupView.selectListener = listener;
                popupView.popupInfo = config;
                popupView.show();
                break;

            case 4:                                        // 注册
                RegisterFragment rf= (RegisterFragment)owner;
                defaultCallingFlag = RegisterFragment.DEFAULT_FLAG;

                // The register event is posted before validation, so it fires even when a check
                // below fails.
                rf.postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_DO_REGISTER));

                RegisterFormBinding binding = rf.binding;
                // Copies the form fields into the bound SmsKeyModel, notifying each binding
                // property id right after its field is set.
                SmsKeyModel model = binding.loginInfo;
                model.name = binding.accountNameInput.getText();
                model.notifyPropertyChanged(8);
                model.password = rf.binding.smsCodeInput.getText();
                model.notifyPropertyChanged(86);
                model.code = rf.binding.accountInput.getText();
                model.notifyPropertyChanged(149);
                model.org = ViewFinder.selectedOrg;

                // Checks run in this order and only the first failure is shown: empty password,
                // password failing the strength rule, empty name, empty code, empty department,
                // then the agreement flag sent. For example, a weak password with an empty name
                // reports only the password rule.
                if(AppUtils.isEmpty(model.password))
                    rf.showConfirmPopup(null, rf.getString(R.string.pls_in_pwd), null, null);
                else if(!AppUtils.isStrongPassword(model.password))
                    rf.showConfirmPopup(null, rf.getString(R.string.please_input_pwd_with_rules), null, null);
                else if (AppUtils.isEmpty(model.name))
                    rf.showConfirmPopup(null, rf.getString(R.string.pls_in_name), null, null);
                else if (AppUtils.isEmpty(model.code))
                    rf.showConfirmPopup(null, rf.getString(R.string.pls_in_smscode), null, null);
                else if (AppUtils.isEmpty(model.org))
                    rf.showConfirmPopup(null, rf.getString(R.string.pls_select_dept), null, null);
                else if (!Boolean.valueOf(model.sent))
                    rf.showConfirmPopup(null, rf.getString(R.string.pls_agree_protocol), null, null);
                else {
                    // A progress message is shown first. The request sends the phone as both phone
                    // and identifier, runs on io and reports to RegisterResultObserver on the main
                    // thread, and the fragment's disposables hold the subscription.
                    rf.showMessageDeferred(rf.getString(R.string.reging));

                    Disposable registerDisposable = ViewFinder.userSession.register(rf.getContext(),
                            new RegisterRequestData().setPhone(model.phone).setIndentify(model.phone)
                                    .setName(model.name).setPassword(model.password)
                                    .setOrg(model.org).setCode(model.code))
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new RegisterResultObserver(rf));

                    rf.disposables.add(registerDisposable);
                }
                break;

            // Activity and fragment owners both trigger the left title action through their
            // performActionIfVisible.
            case 5:
                ((BaseActivity)owner).performActionIfVisible(TitleActionType.ACTION_LEFT);
                break;

            case 6:
                ((BaseFragment)owner).performActionIfVisible(TitleActionType.ACTION_LEFT);
                break;


            case 7:
                FiInputEditText2 x= (FiInputEditText2) owner;
                RequestBuilder request = x.binding.inputModel;
                // Flips visibility by passing the negation of the input model's autoClose flag.
                x.setPasswordVisibility(request, !request.autoClose);
                break;

            case 8:
                ImConversationFragment f= (ImConversationFragment) owner;
                // Forwards the clicked view so the fragment chooses the action from it.
                f.onButtonClick(view);
                break;

            case 9: //send chat text
                ImsChatActivity ca= (ImsChatActivity) owner;
                String chatContent=ca.binding.searchInput.getText().toString();

                if(chatContent != null){
                    // Sending needs a logged-in account; otherwise a combined offline message
                    // shows for 1500 ms and nothing is sent.
                    if (ViewFinder.UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
                        String message = ca.getString(R.string.device_offline) + "," + ca.getString(R.string.cant_sent_msg);
                        ca.showMessage(null, message, 1500);
                    }
                    else {
                        // 是否有表情
                        ChatPresenter p= ca.presenter;
                        Context context = p.activityContext;
                        java.util.ArrayList emojis = null;

                        if((chatContent != null) &&(chatContent.contains("[")&&chatContent.contains("]"))) {
                            // Finds bracketed emoji codes of one to ten letters or digits,
                            // recording each match with its start offset; e.g. "hi [smile]" yields
                            // "[smile]" at 3. Brackets holding punctuation or more than ten
                            // characters stay as plain text.
                            Pattern compile = Pattern.compile("\\[([\\p{L}\\d]{1,10})\\]");
                            String s = chatContent;
                            Matcher m = compile.matcher(s);
                            emojis=new ArrayList<FileUtil.EmojiFileInfo>();
                            while (m.find()) {
                                String name = m.group();
                                int index= m.start();
                                FileUtil.EmojiFileInfo theChild= new FileUtil.EmojiFileInfo(name, index);
                                emojis.add(theChild);
                            }
                        }

                        // The emoji map comes from the ChatApplication reached through the
                        // presenter's activity context, which is cast to Activity.
                        Map aMap = ((ChatApplication)((Activity)context).getApplication()).cacheMap;
                        // Replacement runs only when codes were found and the application's map is
                        // non-empty. Each known code is swapped for its model's tid, with
                        // String.replace changing every occurrence at once, and unknown codes stay
                        // as typed.
                        if((emojis!=null)&&(aMap!=null)&&(!aMap.isEmpty())){//有eomji，需要替换
                            String info = chatContent;
                            int count = emojis.size();
                            for (int i = 0; i < count; i++) {
                                FileUtil.EmojiFileInfo hoo = (FileUtil.EmojiFileInfo) emojis.get(i);
                                String emojiName = hoo.name;
                                if (aMap.containsKey(emojiName)) {
                                    String changedE = ((ChatEmojiModel) aMap.get(emojiName)).tid;
                                    info = info.replace(emojiName, changedE);
                                }
                            }
                            chatContent = info;
                        }

                        ChatConversationViewModel chatModel= p.model;
                        // The processed text goes out with the conversation's chatId, and
                        // DeleteObserver handles the result on the main thread.
                        Disposable disposable = ViewFinder.userSession.getToken( chatModel.chatId, chatContent).subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DeleteObserver(p));

                    }
                }

                break;

            case 10:
                EmptyStateAdapter adapter= (EmptyStateAdapter) owner;
                EmptyStateAdapter.EmptyStateCallback callback1 = adapter.callback;
                // With no callback set, the click does nothing.
                if (callback1 != null) {
                    callback1.onAction(2);
                }
                break;


            case 11:
                AboutUs au= (AboutUs) owner;
                // Counts taps. Only the tap that brings the count to exactly 5 deletes logs/debug
                // under the external files directory and hands that path to ContactRealmFunction
                // on RealmExecutor; taps past five do nothing here.
                ++au.lastAction;
                if (au.lastAction == 5) {
                    Logger.log("xctag 开启调试 ");
                    String debug = "/debug";
                    File dir = au.getExternalFilesDir("logs");
                    String outputPath = dir.toString() + debug;

                    new File(outputPath).delete();
                    com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactRealmFunction(outputPath,3), false);
                }
                break;

            case 12:
                EditMineInfoActivity emi= (EditMineInfoActivity) owner;
                // Selects the second tab and moves the pager to the same index so both stay in
                // step.
                emi.selectTab(1);
                emi.binding.pager.setCurrentItem(1);
                break;


            default:
                SmsChatActivity sa= (SmsChatActivity) owner;
                // Nothing happens while the view model's hint is empty. A null description shows a
                // select-friend prompt instead of sending.
                if (!AppUtils.isEmpty(sa.binding.getViewModel().hint)) {

                    SimCardPresenter sp= sa.chatPresenter;
                    if (sp.model.description == null) {
                        sp.notifyMedia(null, sp.context.getString(R.string.select_friend_first), null, null);
                    }
                    else {
                        // Two streams start: the SIM info list goes to SmsSendObserver, and the
                        // ListenerDispatcher source goes to SendResultObserver. Both are delivered
                        // on the main thread and kept in the presenter's disposables.
                        Disposable d1= Observable.just(sp.simInfos)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new SmsSendObserver(sp));
                        sp.getDisposables().add(d1);
                        Disposable d2= (Disposable) Observable.create(new ListenerDispatcher(sp,7))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SendResultObserver(sp));
                        sp.getDisposables().add(d2);
                    }
                }
                break ;
        }
    }
}
