/*
 * Generic error reply whose type code is whatever setType stored, so one class can answer any
 * request type.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PCommonErrResponse extends PBaseResponse {

	public PCommonErrResponse() {
		super();
	}

	public PCommonErrResponse(int type) {
		super();
		setType(type);
	}

	@Override
	public int absGetType() {
		return getType();
	}

}
