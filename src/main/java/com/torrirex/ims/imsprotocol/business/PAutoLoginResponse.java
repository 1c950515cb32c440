/*
 * Reply to auto-login, type 4099, holding an AutoLoginData of public fields: login and refresh
 * tokens, the phone and changePwdDay.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PAutoLoginResponse extends PBaseResponse {

	private AutoLoginData data;

	public AutoLoginData getData() {
		return data;
	}

	public PAutoLoginResponse setData(AutoLoginData data) {
		this.data = data;
		return this;
	}

	@Override
	public int absGetType() {
		return 4099;
	}

	public static class AutoLoginData {
		public String loginToken;
		public String phone;
		public String refreshToken;
		/**
		 * Integer rather than int, so it stays null when never assigned.
		 */
		public Integer changePwdDay;

	}

}
