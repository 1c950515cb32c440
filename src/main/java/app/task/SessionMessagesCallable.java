/*
 * Fetches one session's messages in two steps. SessionRequestBuilder runs on RealmExecutor and
 * turns the session id, paging, keyword, org and user values into a PSessionRequest.
 * ImsService.sendSession then sends that request, and ConversationSaveCallback maps the response.
 * A missing request short-circuits into an error Observable.
 */
package app.task;

import app.ims.request.ImsService;
import io.reactivex.Observable;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import java.util.concurrent.Callable;

/**
 * 获取某个会话的消息
 */
public final class SessionMessagesCallable implements Callable {
    public final ChatDataManager session;
    public final String sessionId;
    public final Integer offset;
    public final Integer limit;
    public final String keyWord;
    public final String orgId;
    public final Integer userId;

    /**
     * offset, limit and userId are boxed Integers and may be null; they are passed on unchanged to
     * both SessionRequestBuilder and ConversationSaveCallback.
     */
    public SessionMessagesCallable(ChatDataManager session, String sessionId,
                                   Integer offset, Integer limit, String keyWord, String orgId, Integer userId) {
        this.session = session;
        this.sessionId = sessionId;
        this.offset = offset;
        this.limit = limit;
        this.keyWord = keyWord;
        this.orgId = orgId;
        this.userId = userId;
    }


    @Override
    public Object call() {

        ChatDataManager session2 = session;
        String sessionId2 = sessionId;
        Integer offset2 = offset;
        Integer limit2 = limit;
        String keyWord2 = keyWord;
        String orgId2 = orgId;
        Integer userId2 = userId;

        PSessionRequest requestData = (PSessionRequest) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new SessionRequestBuilder(session2, sessionId2, offset2, limit2, keyWord2, orgId2, userId2), false);
        // A null means SessionRequestBuilder produced no request; the error is still wrapped in an
        // Observable, so both paths return the same type and sendSession is skipped.
        if (requestData == null) {
            // 构建报错信息
            return Observable.just(ComResponseFactory.createErrorResponse(null, "找不到此会话ID"));
        }
        // ConversationSaveCallback takes the same values as SessionRequestBuilder but in another order
        // (sessionId, keyWord, offset, orgId, userId, limit). Keep both argument lists matched
        // when editing either.
        return ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(requestData).map(new ConversationSaveCallback(sessionId2, keyWord2, offset2, orgId2, userId2, limit2));
    }
}
