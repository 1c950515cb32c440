/*
 * Kick-out notice, type 54, whose reason goes in the code and whose text goes in the message.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PKickoutInfo extends PBaseResponse {

	public static final int KICKOUT_FOR_DUPLICATE_LOGIN = 1;
	public static final int KICKOUT_FOR_ADMIN = 2;

	public PKickoutInfo() {
		super();
	}

	/**
	 * Stores kickoutType, such as KICKOUT_FOR_ADMIN, with setCode rather than setType, so
	 * absGetType still returns 54.
	 */
	public PKickoutInfo(int kickoutType, String tip) {
		setCode(kickoutType);
		setMessage(tip);
	}

	@Override
	public int absGetType() {
		return 54;
	}

}
