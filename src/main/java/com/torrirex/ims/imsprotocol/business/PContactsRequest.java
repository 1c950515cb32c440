/*
 * Signed contacts request, type 4107, with no fields of its own.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PContactsRequest extends PBaseRequest {

	@Override
	public int absGetType() {
		return 4107;
	}

	@Override
	public boolean absNeedSign() {
		return true;
	}

}
