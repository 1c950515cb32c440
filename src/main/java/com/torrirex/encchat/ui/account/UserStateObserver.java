/*
 * Takes a single state response for the entered phone and either posts the next page event through
 * the fragment or shows a popup. A successful reply stores the phone in ViewFinder and maps the
 * state to a page. Not-exist and revoked go to register, and a known user goes to login when both
 * key stores are present, otherwise to key download. Pending or failed access states only show a
 * message. Code 500 offers a jump to the settings page, and any other code shows the server's
 * message. The observer disposes itself after its first item.
 */
package com.torrirex.encchat.ui.account;

import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_CONFIG;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_DOWNLOAD_KEY;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_LOGIN;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_REGISTER;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.httprespbean.UserStateData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

import app.model.DownloadKeyModel;

import app.session.ViewFinder;

/**
 * Routes the account pages by the server-side state of the phone number entered in {@link RegisterStep1Fragment}.
 */
public class UserStateObserver extends OnNextDisposableObserver<CommonResponse<UserStateData>>
{
    public final String phone;
    public final RegisterStep1Fragment fragment;

    public UserStateObserver(RegisterStep1Fragment fragment, String phone)
    {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onNext(CommonResponse<UserStateData> getStateResp)
    {
        Logger.info("rbtag719>>> getStateResp:%s ", Thread.currentThread().getName());
        // runAfterResume is called for every reply, before the response code is checked.
        fragment.runAfterResume();

        if (getStateResp.getRespCode() == CommonResponse.CODE_SUCCESS)
        {
            UserStateData data = getStateResp.getData();

            // The phone is stored only on a successful reply, so failures leave ViewFinder.phone
            // unchanged.
            ViewFinder.phone = phone;

            UserStateData.UStateEnum state = UserStateData.UStateEnum.getByValue(data.type);
            switch (state)
            {
                case USTATE_NOTEXIST: //没有注册,需要提示用户注册ss
                case USTATE_REVOKED: {
                    fragment.postEvent(new ActivityAccountEvent(EVENT_TO_REGISTER, phone));
                    break;
                }

                case USTATE_NORMAL:
                case USTATE_OTHER_DEVICE_LOGINED: {
                    UserKeyStoreBean keyStore = ViewFinder.userSession.getUserKeyStore(fragment.getContext());
                    UserSecurityKeyStore serverKeyStore = ViewFinder.userSession.getKeyStore();
                    // Login needs both the local key store and the server key store. The model
                    // takes the local plain phone and the server's protect-password flag, and
                    // without either store the flow goes to key download.
                    if (keyStore != null && serverKeyStore != null)
                    {
                        DownloadKeyModel model = new DownloadKeyModel();
                        model.setPhone(keyStore.getPlainPhone());
                        model.setNeedProtectPwd(serverKeyStore.getEnableProtectKey());
                        ViewFinder.downloadKeyModel = model;

                        fragment.postEvent(new ActivityAccountEvent(EVENT_TO_LOGIN, phone));
                    }
                    else {
                        fragment.postEvent(new ActivityAccountEvent(EVENT_TO_DOWNLOAD_KEY, phone));
                    }
                    break;
                }

                // The three access states each show one confirm popup and post no event, so the
                // user stays on the phone page.
                case USTATE_ACCESS_FAILED: {
                    fragment.showConfirmPopup(null, fragment.getString(R.string.access_failed), null, null);
                    break;
                }

                case USTATE_IN_REG_ACCESS: {
                    fragment.showConfirmPopup(null, fragment.getString(R.string.reg_access_inqueue), null, null);
                    break;
                }

                case USTATE_IN_REVOKE_ACCESS: {
                    fragment.showConfirmPopup(null, fragment.getString(R.string.revoke_access_inqueue), null, null);
                    break;
                }

                default:
                    break;
            }
        }
        else if(getStateResp.getRespCode() == 500)
        {
            // For 500, the popup's first action opens the settings page through EVENT_TO_CONFIG
            // and the second only closes the popup.
            fragment.showConfirmPopup(fragment.getString(R.string.request_failed),
                    fragment.getString(R.string.service_unreachable_canu_jump_to_sysconfig),
                    new ActionItem(fragment.getString(R.string.to_resetting),
                            () -> { fragment.postEvent(new ActivityAccountEvent(EVENT_TO_CONFIG)); return null; }),
                    new ActionItem(fragment.getString(R.string.cancel), () -> null));
        }
        else
        {
            // Any other code shows the server's error text; confirming only logs the code.
            fragment.showConfirmPopup(null, getStateResp.getErrmsg(),
                    new ActionItem(fragment.getString(R.string.confirm),
                            () -> { Logger.info("respCode:%d", getStateResp.getRespCode()); return null; }), null);
        }

        // Disposing after the first response means later items from the same source are not
        // handled.
        dispose();
    }
}
