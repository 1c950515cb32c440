/*
 * Registration request, type 4097, carrying code, name, password, phone, rog and a sign. Unlike
 * most requests here, absNeedSign returns false, and the sign is kept in this class's own field
 * through overridden getSign and setSign.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PImsRegisterRequest extends PBaseRequest {
	private String code;
	private String name;
	private String password;
	private String phone;
	private String rog;

	private String sign;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getRog() {
		return rog;
	}

	@Override
	public String getSign() {
		return sign;
	}

	public PImsRegisterRequest setCode(String code) {
		this.code = code;
		return this;
	}

	public PImsRegisterRequest setName(String name) {
		this.name = name;
		return this;
	}

	public PImsRegisterRequest setPassword(String password) {
		this.password = password;
		return this;
	}

	public PImsRegisterRequest setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public PImsRegisterRequest setRog(String rog) {
		this.rog = rog;
		return this;
	}

	/**
	 * The covariant return type lets setSign sit in the same chain as the other setters, for
	 * example setPhone(p).setSign(s), without a cast.
	 */
	@Override
	public PImsRegisterRequest setSign(String sign) {
		this.sign = sign;
		return this;
	}

	@Override
	public int absGetType() {
		return 4097;
	}

	@Override
	public boolean absNeedSign() {
		return false;
	}
}
