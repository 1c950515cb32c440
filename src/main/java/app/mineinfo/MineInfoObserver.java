/*
 * Turns each profile-info emission into a refresh of its fragment: a list whose first element
 * equals the string "2" also triggers a silent resubmit, while a null or empty list, or any other
 * first element, only reloads.
 */
package app.mineinfo;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import logging.Logger;

/**
 * 个人信息 变化的监听器
 *
 */
public class MineInfoObserver extends OnNextDisposableObserver {
    public final EditMineInfoFragment fragment;

    public MineInfoObserver(EditMineInfoFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public void onNext(Object o) {
        List<Object> list=(List<Object>) o;
        Logger.log("xctag75>>> 收到mineInfo更新！>>>> ");
        if(list!=null&&list.size()>0&&"2".equals(list.get(0))){
            Logger.log("xctag75>> 要更新个人资料 ");
            fragment.refreshInfo(true);
        }else{
            fragment.refreshInfo(false);
        }
    }
}
