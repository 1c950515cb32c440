/*
 * Reply to a password change, type 4100, with no fields beyond those of PBaseResponse.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PChangePwdResponse extends PBaseResponse {

	@Override
	public int absGetType() {
		return 4100;
	}

}
