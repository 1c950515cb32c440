/*
 * Signed request for one user's details by phone, type 4110; setPhone returns this for chaining.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PGetUserInfoRequest extends PBaseRequest {

	private String phone;

	@Override
	public boolean absNeedSign() {
		return true;
	}

	public String getPhone() {
		return this.phone;
	}

	public PGetUserInfoRequest setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	@Override
	public int absGetType() {
		return 4110;
	}

}
