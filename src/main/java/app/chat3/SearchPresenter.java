/*
 * Searches contacts locally and on the server and shows them as one list with source headers.
 * loadMessages returns nothing for an empty query; otherwise it raises model.checked, runs a Realm
 * query into a list, blocks on UserSession's queryUsers, converts any server hits with
 * ContactTask, puts them ahead of the local hits and lowers checked again. markGroupedMessages
 * then labels each run of items sharing a badgeCount, and bindItem either shows an item's remark
 * or opens the contact screen, with badgeCount 1 meaning a server hit.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.ims.httprespbean.QueryUsersResponseData;

import app.chat.ActionPresenter;
import app.databinding.SearchBindingBase;
import logging.Logger;
import app.model4.ContactSearchItem;
import app.model4.ListItemModel;
import realmutil.RealmQueryHelper;
import app.session.ViewFinder.UserSession;
import app.task.ContactTask;
import app.util.AppUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BaseMessageListPresenter {

    public SearchPresenter(ActionPresenter.ActionListener listener, SearchBindingBase binding, ListItemModel model, Context context) {
        super(listener, binding, model, context);
    }

    @Override
    public List<ContactSearchItem> markGroupedMessages(List<ContactSearchItem> messages) {
        List<ContactSearchItem> markedChats = new ArrayList<>();
        ContactSearchItem previous = null;
        // For badgeCounts 1, 1, 0 the first item gets the from_service subline, the second has its
        // subline cleared, and the third gets the from_local subline; only items that start a run
        // are muted.
        for (int i = 0; i < messages.size(); i++) {
            ContactSearchItem current = messages.get(i);
            if (previous != null && current.badgeCount == previous.badgeCount) { //非首条
                current.setMuted(false);
                current.setSubline(null);
            } else {//首条
                if (current.badgeCount == 1) {//从服务端查询
                    current.setSubline(context.getString(R.string.from_service));
                    current.setMuted(true);
                } else {
                    current.setSubline(context.getString(R.string.from_local));
                    current.setMuted(true);//from_local
                }
            }
            markedChats.add(current);
            previous = current;
        }
        return markedChats;
    }

    @Override
    public void bindItem(View view, int pos, ContactSearchItem position) {
        // An item flagged not visible is not opened; its remark, when present, is passed to
        // notifyStatus with 1500.
        if (position.visible == false) {
            String message = position.remark;
            if(message != null) {
                notifyStatus(null, message, 1500);
            }
        } else {//打开联系人详情
            String linkTextId = position.name;
            int fromType = position.badgeCount;
            Intent intent = new Intent(context, ContactInfoActivity.class);
            Logger.debug("xctag628>>> fromType!: %d", fromType);
            // Server hits open the contact screen with from 4, local hits with from 2; the item's
            // name is sent as tid.
            if(fromType == 1) {
                intent.putExtra("from", 4);
            }else {
                intent.putExtra("from", 2);
            }
            intent.putExtra("tid", linkTextId);
            if (listener != null) {
                listener.startActivity(intent);
            }
            notifyEnd();
        }
    }

    @Override
    public List<ContactSearchItem> loadMessages(String querytext) {
        if (querytext == null || querytext.length() == 0) {
            return new ArrayList<>();
        }else{
            // checked stays true for the whole blocking search and is notified at both ends.
            model.checked = true;
            model.notifyPropertyChanged(93);
            List<ContactSearchItem> filter = new ArrayList<>();
            //1. 本地消息匹配查询
            RealmExecutor.getInstance().execute(new RealmQueryFunction(this, querytext, filter, 0), false);

            AppUtils.checkNotNull(querytext);
            //2. 在线联系人搜索
            CommonResponse<List<QueryUsersResponseData.UserInfoRespData>> response = UserSession.current().queryUsers(querytext).
                    blockingFirst(ComResponseFactory.createErrorResponse(null, "搜索用户异常！"));
            List<ContactSearchItem> server;
            if (!response.isSuccess()) {
                server = RealmQueryHelper.logAndNewList("xctag522， 在线搜索接口异常！");
            } else if (response.getData().size() == 0) {
                server = new ArrayList<>();
            } else {
                Logger.debug("xctag522>>> searchOnline : %s", response.getData().toString());
                server = (List) RealmExecutor.getInstance().execute(new ContactTask(this, response, 7), true);
            }
            // Server hits go to the front, so local A, B and server C give C, A, B, the order in
            // which markGroupedMessages places its headers.
            filter.addAll(0, server);

            model.checked = false;
            model.notifyPropertyChanged(93);
            return filter;
        }
    }

}
