/*
 * Applies a friend change inside the given Realm and returns the primary keys it changed. With
 * isFriend set, it loads the friendship for friendId and moves it from state 1 to state 4;
 * otherwise it passes userInfo to updateContactFromUserInfo.
 */
package app.task;

import app.ims.request.ChatDataRepository;
import logging.Logger;

import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class FriendAcceptFunction implements Function {
    public final ChatDataManager chatDataRepository;
    public final boolean isFriend;
    public final String friendId;
    public final PGetUserInfoResponse userInfo;

    public FriendAcceptFunction(ChatDataManager chatDataRepository, boolean isFriend, String friendId, PGetUserInfoResponse userInfo) {
        this.chatDataRepository = chatDataRepository;
        this.isFriend = isFriend;
        this.friendId = friendId;
        this.userInfo = userInfo;
    }

    @Override
    public Object apply(Object realm) {
        ChatDataManager dataRepository = chatDataRepository;
        boolean isFriend2 = isFriend;
        String friendId2 = friendId;
        PGetUserInfoResponse responseData = userInfo;
        Realm realm2 = (Realm) realm;

        // The list stays empty unless a state-1 friendship was changed, and it is always empty in
        // the non-friend branch.
        List<Object> frendIds = new ArrayList<>();
        if (isFriend2) {
            MineFriendShip friendship = dataRepository.findFriend(realm2, friendId2);
            Logger.log("xctag66>>> friendState: %d", friendship.getState());
            // 状态 1 的好友关系改为状态 4，并记录其主键
            if (friendship.getState() == 1) {
                friendship.setState(4);
                frendIds.add(friendship.getPrimaryKey());
            }
        } else {
            // userInfo is read only here, and friendId is read only in the other branch.
            ChatDataRepository chatRepository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
            chatRepository.updateContactFromUserInfo(realm2, responseData);
        }
        return frendIds;
    }
}
