/*
 * Implements an RxJava Function that maps one upstream result according to a mode fixed at
 * construction, using two captured objects. Mode 0 takes a message-send CommonResponse and records
 * the outcome through a Realm task built from request and session references. It then notifies the
 * state hub and returns a success or error response. Mode 1 preprocesses a raw Netty HTTP response
 * with a hash or sign tag and raises a pubkey-changed action when it sees a fixed error message.
 * It can also run a further transform on the data. Any other mode delegates to
 * SipInfo.mapResponse.
 */
package app.task;

import android.content.Context;

import app.crypto.sm.CryptoApi;
import io.reactivex.functions.Function;
import app.ims.request.ImsStateHub;
import logging.Logger;
import io.reactivex.subjects.PublishSubject;

import com.torrirex.datamodule.observertarget.ActionBean;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipInfo;

import io.netty.handler.codec.http.FullHttpResponse;

import java.util.concurrent.atomic.AtomicReference;

public final class ImportFlag implements Function {

	/**
	 * 0 and 1 pick the message and HTTP branches; every other value goes to the SIP branch.
	 */
	public final int mode;
	/**
	 * The captures are untyped and each branch casts them, so a pair of the wrong types throws
	 * ClassCastException inside apply.
	 */
	public final Object first;
	public final Object second;

	@Override
	public final Object apply(Object arg0) throws Exception {
		Object gen12;
		// Each mode maps the incoming response with its own captured values.
		switch (this.mode) {
			case 0: {
				// Both references are read with get() only at apply time, so they reflect values
				// set after construction.
				AtomicReference imsRequest2 = (AtomicReference) this.first;
				AtomicReference sessionUuid2 = (AtomicReference) this.second;
				CommonResponse responsea = (CommonResponse) arg0;
				ImsStateHub stateHub = AppContext.getInstance().getStateHub();
				CommonResponse result;
				if (responsea.isSuccess()) {
					String messageId = ((PMessageResponse) responsea.getData()).getMessageId();
					// On success, the server message id and the current request value go to a
					// Realm task run with a true flag; the string it returns is the id that is
					// notified and returned.
					String storedId = (String) com.bumptech.glide.manager.RealmExecutor.getInstance()
							.execute(new RealmTaskFunction(new String[]{(String) imsRequest2.get()}, messageId, 2), true);
					stateHub.notifyMessageUpdated((String) sessionUuid2.get(), storedId);
					result = ComResponseFactory.createSuccessResonse(storedId);
				} else {
					// On failure, a different Realm task receives the reference itself; the error
					// response keeps the server code and message but carries no action.
					String storedId = (String) com.bumptech.glide.manager.RealmExecutor.getInstance()
							.execute(new com.alibaba.fastjson2.reader.ListRealmFunction(imsRequest2, 2), true);
					stateHub.notifyMessageUpdated((String) sessionUuid2.get(), storedId);
					result = ComResponseFactory.createErrorResponse(responsea.getRespCode(), null,
							responsea.getErrmsg());
				}
				gen12 = result;
				break;
			}
			case 1: {
				HttpRequestUtil.VertifyType vertify = (HttpRequestUtil.VertifyType) this.first;
				Function valueTransform = (Function) this.second;
				FullHttpResponse httpResponse = (FullHttpResponse) arg0;
				// HASH and SIGN map to their header tags; any other type passes a null tag to
				// preprocessing.
				String validTag = vertify == HttpRequestUtil.VertifyType.HASH ? HttpResponseUtil.H_HASH_VALID_TAG
						: vertify == HttpRequestUtil.VertifyType.SIGN ? HttpResponseUtil.H_SIGN_VALID_TAG : null;
				Context context = AppContext.getInstance().context;
				PublishSubject<ActionBean> actionSubject = AppContext.getInstance().getActionSubject();
				CommonResponse processed = ComResponseFactory.preProcessHttpResponse(context, httpResponse, validTag);
				// The literal is on the left, so a null error message simply fails to match; the
				// action is skipped when no subject is set.
				if (actionSubject != null && "\u7cfb\u7edf\u5bc6\u94a5\u5df2\u66f4\u65b0,\u8bf7\u91cd\u65b0\u767b\u5f55"
						.equals(processed.getErrmsg())) {
					Logger.log("xctag61>>> \u7cfb\u7edf\u5bc6\u94a5\u66f4\u65b0");
					actionSubject.onNext(new ActionBean()
							.setActionType(ActionBean.ActionType.ACTION_SERVICE_PUBKEY_HAS_CHANGED)
							.setAlarmText("\u7cfb\u7edf\u5bc6\u94a5\u5df2\u66f4\u65b0,\u8bf7\u91cd\u65b0\u767b\u5f55"));
				}
				// Order of checks: a non-success code gives an error carrying code, action and
				// message. Otherwise, when a transform is set, null data gives an error and
				// non-null data goes to the transform as optional data. Without a transform, the
				// data is wrapped as success.
				gen12 = processed.getRespCode() != CommonResponse.CODE_SUCCESS
						? ComResponseFactory.createErrorResponse(processed.getRespCode(), processed.getAction(),
						processed.getErrmsg())
						: valueTransform != null
						? processed.getData() == null
						? ComResponseFactory.createErrorResponse(null, "the resposne data is null")
						: (CommonResponse) valueTransform.apply(processed.getOptionalData())
						: ComResponseFactory.createSuccessResonse(processed.getData());
				break;
			}
			default: {
				SipInfo info2 = (SipInfo) this.first;
				CryptoApi api = (CryptoApi) this.second;
				ParsedResponse response = (ParsedResponse) arg0;
				gen12 = SipInfo.mapResponse(info2, api, response);
				break;
			}
		}
		return gen12;
	}

	/**
	 * The argument order is first, second, then mode.
	 */
	public ImportFlag(Object p0, Object p1, int p2) {
		mode = p2;
		first = p0;
		second = p1;
	}
}
