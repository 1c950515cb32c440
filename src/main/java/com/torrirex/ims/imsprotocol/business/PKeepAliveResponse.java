/*
 * Keep-alive reply, type 1, with no fields of its own.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PKeepAliveResponse extends PBaseResponse {

	@Override
	public int absGetType() {
		return 1;
	}

}
