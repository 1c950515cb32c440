/*
 * Shows one page of the profile editor as a RecyclerView list; the mode, kept in the fragment
 * arguments, tells the pages apart. onCreateView fills the list with refreshInfo and subscribes to
 * the session's info subject, whose MineInfoObserver reruns refreshInfo on every update.
 * refreshInfo builds the rows on an io thread and, on the main thread, sets the edit-state label
 * and nav view from auditState and reviewState. submitMineInfo sends avatar, nickname and
 * department in one request, filling each null from the stored profile; a nickname event, the back
 * event on mode 1 and silent resubmits all go through it.
 */
package app.mineinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.CapabilityAdapter;
import app.chat.ContactModel;
import app.chat3.ActionDispatcher;
import app.chat3.BindingViewModel;
import app.chat3.ListenerDispatcher;
import app.model3.LoginedUserInfo;
import app.session.ViewFinder;
import app.util.AppUtils;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.event.ChangePropertyActionEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ChatDialogFragment;
import com.torrirex.encchat.ui.mine.editinfo.EditMineInfoActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;

/** 编辑个人信息的Fragment  */
public class EditMineInfoFragment extends ChatDialogFragment {

    public static final int NONE=0x0;

    public RecyclerView recyclerView;

    public CapabilityAdapter adapter;

    /**
     * Values 0, 1 and 2 pick the edit-state label in refreshInfo; submitMineInfo sends
     * auditState==0 as the first changeUserInfo argument.
     */
    public Integer auditState;

    /**
     * Only 2 shows the activity's nav view in refreshInfo; null and every other value hide it.
     */
    public Integer reviewState;

    //页面位置，用于区分功能
    public int mode=NONE;

    /**
     * For the fragment manager, which re-creates the page with its arguments; onCreateView takes
     * the mode back from them.
     */
    public EditMineInfoFragment() {
        super();
    }

    public EditMineInfoFragment(int mode) {
        super();
        this.mode=mode;
        // The mode goes into the arguments so onCreateView can recover it when the page is
        // recreated through the no-argument constructor, which leaves mode at NONE.
        Bundle arguments=new Bundle();
        arguments.putInt("mode",mode);
        setArguments(arguments);
    }

    /**
     * Acts only on EVENT_BACK on the mode 1 page. The pending department in ViewFinder.selectedOrg is sent alone;
     * name and avatar fall back to their current values.
     */
    @Subscribe
    public void onActivityAccountEvent(ActivityAccountEvent accountEvent) {

        if(accountEvent.getAction()== ActivityAccountEvent.Event.EVENT_BACK){
            if(mode==1){
                // selectedOrg is shared static state; a non-null value is a chosen department that
                // still needs sending.
                String oldDepartment=ViewFinder.selectedOrg;
                if(oldDepartment!=null){

                    //返回时如果之前修改了部门，需要上传到服务器
                    //只传递部门参数即可
                    submitMineInfo(null,null,oldDepartment);
                }
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the mode before anything uses it; requireArguments throws if no arguments were
        // set.
        mode=requireArguments().getInt("mode");
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView=inflater.inflate(R.layout.fragment_edit_mine_info,container,false);
        recyclerView = rootView.findViewById(R.id.mine_info_recycler);
        adapter = new CapabilityAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshInfo(false);//首次显示，不提交
        adapter.setOnItemClickListener(new ActionDispatcher(this, 10));

        // MineInfoObserver handles each info update on the main thread and reruns refreshInfo; its
        // subscription sits in disposables with the refresh and submit ones.
        Disposable disposable =ViewFinder.userSession.getStateHub().infoSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MineInfoObserver(this));
        disposables.add(disposable);

        return rootView;
    }

    /**  收到昵称修改的事件   */
    @Subscribe
    public void onInputPropertiesChanged(ChangePropertyActionEvent propEvent){
        if(propEvent.getType()== 3) {
            final String nickName = propEvent.getChangedValue();

            // Empty input or more than 8 characters only shows a 1.5 second toast: a 9-character
            // name is rejected, an 8-character one is submitted alone.
            if(AppUtils.isEmpty(nickName)){
                //没有任何输入
                showToast(null,getString(R.string.input_nothing),1500);
                return;
            }
            if(nickName.length()>8){
                showToast(null, getString(R.string.input_limit_length, 8), 1500);
                return;
            }else{
                submitMineInfo(null, nickName, null);
                return;
            }
        }
    }

    public final void refreshInfo(boolean isSubmit) {
        // ListenerDispatcher with code 11 produces the rows on an io thread; the observer takes
        // the first emission on the main thread, then disposes.
        Disposable refreshObservable = (Disposable) Observable.create(new ListenerDispatcher(this, 11))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        List<ContactModel> content = (List<ContactModel>) o;

                        //用户的权限检查
                        View root=getView();
                        TextView stateLabel=root.findViewById(R.id.mineinfo_editstate_label);
                        // auditState 2 shows the cannot-edit text, 0 the can-edit-after-review
                        // text, 1 clears and hides the label; any other value leaves it unchanged.
                        if(auditState==2){
                            stateLabel.setText(R.string.cant_edit_mineinfo);
                            stateLabel.setVisibility(View.VISIBLE);
                        }else if(auditState==0){
                            stateLabel.setText(R.string.can_edit_mineinfo_but_need_review);
                            stateLabel.setVisibility(View.VISIBLE);
                        }else if(auditState==1){
                            stateLabel.setText(null);
                            stateLabel.setVisibility(View.GONE);
                        }
                        if(reviewState!=null&&reviewState==2){
                            ((EditMineInfoActivity)getActivity()).binding.navView.rootView.setVisibility(View.VISIBLE);
                        }else{
                            ((EditMineInfoActivity)getActivity()).binding.navView.rootView.setVisibility(View.GONE);
                        }
                        for(int i=0;i<content.size();i++){
                            Logger.log("xctag714>>> navTitle:%s ", content.get(i).footer);
                        }
                        adapter.submitList(content);

                        //是否静默提交一次
                        if(isSubmit){
                            submitMineInfo(null,null,null);
                        }

                        dispose();
                    }
                });

        disposables.add(refreshObservable);
    }

    /**
     * 提交头像、昵称和部门信息，参数为null时使用当前的值
     */
    public final void submitMineInfo(String avatarFile,String nickName,String department){

        // The stored profile supplies the fallbacks; if it can't be read, an error popup shows and
        // no progress message or request follows.
        CommonResponse<LoginedUserInfo> response=ViewFinder.userSession.getUserProfile();
        if(!response.isSuccess()){
            showConfirmPopup(null,getString(R.string.read_mine_info_err),null,null);
            return;
        }

        showMessageDeferred(getString(R.string.in_request));
        LoginedUserInfo loginedUserInfo=response.getData();
        final String oldName=loginedUserInfo.loginData.getUsername();
        String oldDepartment=loginedUserInfo.loginData.getDepartment();
        // Only the text after the last hyphen is kept, so "Sales-East-Team" becomes "Team"; a
        // value without a hyphen is used whole.
        if(oldDepartment.contains("-")){
            oldDepartment=oldDepartment.substring(oldDepartment.lastIndexOf("-")+1);
        }
        final String remotePath=loginedUserInfo.avatarRemotePath;

        if(avatarFile==null){
            avatarFile=remotePath;
        }
        if(nickName==null){
            nickName=oldName;
        }
        if(department==null){
            department=oldDepartment;
        }
        // The request runs on an io thread and its single response is handled on the main thread,
        // after which the observer disposes.
        Disposable avatarUploadDisp= ViewFinder.userSession.changeUserInfo(auditState==0,nickName, department, avatarFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver(){
                    @Override
                    public void onNext(Object o) {
                        CommonResponse<String> response = (CommonResponse<String>) o;
                        // runAfterResume runs on success and failure alike; a failure shows only
                        // the server's error message, not the response code.
                        runAfterResume();
                        if(!response.isSuccess()) {
                            showConfirmPopup(null,response.getErrmsg(),null,null);
                        }

                        dispose();
                    }
                });
        disposables.add(avatarUploadDisp);

    }

    /**
     * 启用事件总线
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
