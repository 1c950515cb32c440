/*
 * Callback contract for login results, being kicked out, and connection closure.
 */
package com.torrirex.ims.event;

import com.torrirex.ims.imsprotocol.business.PKickoutInfo;

public interface ChatBaseEvent {

	void onLoginResponse(int errorCode);

	// 包含被踢信息
	void onKickout(PKickoutInfo kif);

	void onLinkClose(int errorCode);
}
