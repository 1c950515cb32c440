/*
 * Holds seven result mappings in one Function class, chosen by mode; each mapping is exposed as a
 * shared constant, so one instance is reused. The mappings save a successful session response and
 * pass it on, report whether at least twenty offline messages were counted, and convert JSON into
 * user-key or user-search responses. Others turn a parsed status into a success or error response,
 * load drafts per conversation, and take a message id from parsed content. Several run Realm work
 * through RealmExecutor, and the draft mapping ignores its input.
 */
package app.task;

import app.session.ViewFinder;
import io.reactivex.functions.Function;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.ims.httprespbean.DownUserKeyResponseData;
import com.torrirex.ims.httprespbean.FindEChatUserResponseData;
import com.torrirex.ims.imsprotocol.business.POffMessageResponse;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import app.chat.event.ChatRepository;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

// Result mappings that capture no state: one shared instance per mapping (结果转换任务体)
public final class SharedResultMapper implements Function {
    /**
     * Each constant's number must match its case in apply; a number outside 0 to 5 falls through
     * to the message-id mapping.
     */
    public static final SharedResultMapper SESSION_SAVE = new SharedResultMapper(0);
    public static final SharedResultMapper OFFLINE_COUNT = new SharedResultMapper(1);
    public static final SharedResultMapper USER_KEY = new SharedResultMapper(2);
    public static final SharedResultMapper FIND_USER = new SharedResultMapper(3);
    public static final SharedResultMapper PARSE_RESULT = new SharedResultMapper(4);
    public static final SharedResultMapper DRAFT_MAP = new SharedResultMapper(5);
    public static final SharedResultMapper MESSAGE_ID = new SharedResultMapper(6);

    public final int mode;
    public SharedResultMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object o) {
        switch (mode) {
            case 0:
                CommonResponse response = (CommonResponse) o;
                Long timeout = ChatDataManager.sessionTimeoutMillis;
                if (response.isSuccess()) {
                    ChatRepository repo = AppContext.getInstance().getChatDataRepository();
                    if (repo != null) {
                        // The save runs only for a successful response with a repository present,
                        // and the same response object is returned either way.
                        RealmExecutor.getInstance().execute(new ImsTaskFunction(repo, response, 0), false);
                    }
                }
                return response;
            case 1:
                CommonResponse res = (CommonResponse) o;
                Long t = ChatDataManager.sessionTimeoutMillis;
                if (res.isSuccess()) {
                    POffMessageResponse data = (POffMessageResponse) res.getData();
                    Integer count = (Integer) RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ListRealmFunction(data, 1), true);
                    // A null count or fewer than 20 gives success with false, and 20 or more gives
                    // true; for example 19 maps to false and 20 to true. A failed response passes
                    // through unchanged.
                    if (count == null || count < 20) {
                        res = ComResponseFactory.createSuccessResonse(false);
                    } else {
                        res = ComResponseFactory.createSuccessResonse(true);
                    }
                }
                return res;
            case 2:
                Optional<JSONObject> jsonOpt = (Optional) o;
                // Optional.get throws NoSuchElementException on an empty Optional, so this mapping
                // needs a present JSON object.
                return ComResponseFactory.createSuccessResonse(jsonOpt.get().to(DownUserKeyResponseData.class));
            case 3:
                Optional<JSONObject> findOpt = (Optional) o;
                Logger.debug("xctag726>>????  %s ", findOpt.get().toString());
                JSONArray targetJson = findOpt.get().getJSONArray("data");
                FindEChatUserResponseData resp = new FindEChatUserResponseData();
                ArrayList<FindEChatUserResponseData.UserResponseKeyBean> beans = new ArrayList<>();
                // Each element of the "data" array is converted into a key bean in array order; an
                // empty array gives a response with an empty list.
                for (int k = 0; k < targetJson.size(); k++) {
                    beans.add(targetJson.getObject(k, FindEChatUserResponseData.UserResponseKeyBean.class));
                }
                resp.setData(beans);
                return ComResponseFactory.createSuccessResonse(resp);
            case 4:
                ParsedResponse pr = (ParsedResponse) o;
                // Code 200 is success; any other code becomes an error with the parsed message and
                // that code, for example 404 gives an error whose code is 404.
                return pr.code == 200 ? ComResponseFactory.createSuccessResonse(null) : ComResponseFactory.createErrorResponse(null, pr.errMsg).setRespCode(pr.code);
            case 5:
                Map<String, String> draftMap;
                int tab = EchatMainActivity.currentTab;
                // Until the state hub's ready subject is true, an empty map is returned without
                // touching Realm; a null from the query also becomes an empty map, so this mode
                // never returns null.
                if (!ViewFinder.UserSession.getStateHub().readySubject.getValue()) {
                    draftMap = new HashMap<>();
                } else {
                    draftMap = RealmExecutor.getInstance().execute(com.alibaba.fastjson2.schema.ImsDataFunctions.DRAFTS_BY_CONVERSATION, false);
                    if (draftMap == null) {
                        draftMap = new HashMap<>();
                    }
                }
                return draftMap;
            default:
                ParsedResponse pr2 = (ParsedResponse) o;
                String id;
                int code = pr2.code;
                // A non-200 code is logged and yields an empty string instead of null; on 200 the
                // "id" field of the content JSON is returned.
                if (code != 200) {
                    Logger.error("error>> [%d], %s", code, pr2.errMsg);
                    id = "";
                } else {
                    id = JSON.parseObject(pr2.content).getString("id");
                }
                return id;
        }
    }
}
