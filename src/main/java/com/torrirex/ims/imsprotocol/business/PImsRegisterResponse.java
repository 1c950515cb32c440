/*
 * Registration reply, type 4097, with a String data payload and its own sign field behind
 * overridden getSign and setSign.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PImsRegisterResponse extends PBaseResponse {
	private String data;

	private String sign;

	public PImsRegisterResponse() {}

	/**
	 * Passes 4097 to the base constructor along with the message, matching what absGetType
	 * returns.
	 */
	public PImsRegisterResponse(String message) {
		super(4097, message);
	}

	public String getData() {
		return data;
	}

	@Override
	public String getSign() {
		return sign;
	}

	public PImsRegisterResponse setData(String data) {
		this.data = data;
		return this;
	}

	@Override
	public PImsRegisterResponse setSign(String sign) {
		this.sign = sign;
		return this;
	}

	@Override
	public int absGetType() {
		return 4097;
	}
}
