/*
 * Implements an RxJava Function that maps a session-related CommonResponse using up to three
 * captured objects, interpreted per mode. Mode 0 handles a create-session reply by storing it
 * through a Realm task and returning the stored id or an error. Mode 1 submits a DeferredTask to
 * an executor and polls a shared AtomicReference for its result. Any other mode stores a session
 * response and notifies the state hub on failure.
 */
package app.task;

import io.reactivex.functions.Function;
import app.ims.request.ImsStateHub;
import logging.Logger;
import app.util.AppUtils;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionResponseMapper implements Function {

	/**
	 * 0 and 1 select their branches; any other value runs the default branch.
	 */
	public final int mode;
	public final Object first;
	public final Object second;
	public final Object third;

	@Override
	public final Object apply(Object arg0) throws InterruptedException {
		Object gen11;
		// Each mode handles a session response with its own captured values.
		switch (this.mode) {
			case 0: {
				ChatDataManager this3 = (ChatDataManager) this.first;
				PSessionRequest sessionb = (PSessionRequest) this.second;
				Date timestamp2 = (Date) this.third;
				CommonResponse response = (CommonResponse) arg0;
				Objects.requireNonNull(this3);
				// A failed reply is logged and copied into a new error response without touching
				// the database.
				if (!response.isSuccess()) {
					Logger.log("\u521b\u5efa\u4f1a\u8bdd\u5931\u8d25 %s", response.getErrmsg());
					gen11 = ComResponseFactory.createErrorResponse(response.getRespCode(), null,
							response.getErrmsg());
				} else {
					PSessionResponse data = (PSessionResponse) response.getData();
					// The Realm task receives the manager, session data, request and timestamp; a
					// null return becomes an error response with a fixed message.
					String storedId = (String) com.bumptech.glide.manager.RealmExecutor.getInstance()
							.execute(new MessageRealmFunction(this3, data, sessionb, timestamp2, 2), false);
					gen11 = storedId == null
							? ComResponseFactory.createErrorResponse(null,
							"\u627e\u4e0d\u5230\u6b64\u4f1a\u8bdd,\u521b\u5efa\u4f1a\u8bdd\u5931\u8d25!")
							: ComResponseFactory.createSuccessResonse(storedId);
				}
				break;
			}
			case 1: {
				ExecutorService service = (ExecutorService) this.first;
				CommonResponse commonResponseb = (CommonResponse) this.second;
				String sessionId7 = (String) this.third;
				CommonResponse response = (CommonResponse) arg0;
				if (response.isSuccess()) {
					// This reference is shared with the submitted task, and the loop below reads
					// it to pick up the result.
					AtomicReference reference = new AtomicReference<>(null);
					service.submit(new DeferredTask(commonResponseb, sessionId7, reference, 0));
					// Waits up to five seconds for the background task to fill in the result.
					for (int i = 5; AppUtils.isEmpty((String) reference.get()) && i > 0; i--) {
						Thread.sleep(1000L);
					}
					// After at most five one-second sleeps, the current value, possibly null or
					// empty, becomes the data. An interrupt during sleep propagates from apply as
					// InterruptedException, and a failed response passes through unchanged.
					response.setData(reference.get());
				}
				gen11 = response;
				break;
			}
			default: {
				ChatDataManager this10 = (ChatDataManager) this.first;
				String sessionId6 = (String) this.second;
				CommonResponse imsResponse2 = (CommonResponse) this.third;
				CommonResponse response = (CommonResponse) arg0;
				Objects.requireNonNull(this10);
				ImsStateHub stateHub = AppContext.getInstance().getStateHub();
				// A failed response is returned as is after the hub is notified.
				if (!response.isSuccess()) {
					stateHub.notifySessionFailed(sessionId6);
				} else {
					// A null id from the Realm task reports failure to the hub, yet the returned
					// response is still a success with empty-string data.
					if ((String) com.bumptech.glide.manager.RealmExecutor.getInstance()
							.execute(new ActionFunction(this10, imsResponse2, sessionId6, 0), true) == null) {
						stateHub.notifySessionFailed(sessionId6);
					}
					response = ComResponseFactory.createSuccessResonse("");
				}
				gen11 = response;
				break;
			}
		}
		return gen11;
	}

	/**
	 * The argument order is first, second, third, then mode.
	 */
	public SessionResponseMapper(Object p0, Object p1, Object p2, int p3) {
		mode = p3;
		first = p0;
		second = p1;
		third = p2;
	}
}
