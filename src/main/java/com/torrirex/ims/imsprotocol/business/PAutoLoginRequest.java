/*
 * Signed auto-login request, type 4099 like PAutoLoginResponse, carrying a refresh token plus a
 * registration id and type; setters return this for chaining.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PAutoLoginRequest extends PBaseRequest {

	private String refreshToken;
	private String regId;

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getRegId() {
		return regId;
	}

	public PAutoLoginRequest setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
		return this;
	}

	public PAutoLoginRequest setRegId(String regId) {
		this.regId = regId;
		return this;
	}

	private String regType;

	public String getRegType() {
		return regType;
	}

	public PAutoLoginRequest setRegType(String regType) {
		this.regType = regType;
		return this;
	}

	/**
	 * Returns the same code as PAutoLoginResponse.absGetType.
	 */
	@Override
	public int absGetType() {
		return 4099;
	}

	@Override
	public boolean absNeedSign() {
		return true;
	}
}
