/*
 * Signed password-change request, type 4100, carrying a code, the new password and the phone. Each
 * setter returns this, so a request can be built in one chained expression.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PChangePwdRequest extends PBaseRequest {

	private String code;
	private String password;
	private String phone;

	public String getCode() {
		return code;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public PChangePwdRequest setCode(String code) {
		this.code = code;
		return this;
	}

	public PChangePwdRequest setPassword(String password) {
		this.password = password;
		return this;
	}

	public PChangePwdRequest setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	@Override
	public int absGetType() {
		return 4100;
	}

	@Override
	public boolean absNeedSign() {
		return true;
	}
}
