/*
 * Unsigned keep-alive message, type 1, whose only field is a public token.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PKeepAlive extends PBaseRequest {

	public String token;

	@Override
	public int absGetType() {
		return 1;
	}

	@Override
	public boolean absNeedSign() {
		return false;
	}

}
