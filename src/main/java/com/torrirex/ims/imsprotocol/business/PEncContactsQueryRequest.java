/*
 * Signed query request, type 4102, whose phone list travels as a single String field rather than a
 * List.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

public class PEncContactsQueryRequest extends PBaseRequest {
	private String phoneList;

	public String getPhoneList() {
		return this.phoneList;
	}

	public PEncContactsQueryRequest setPhoneList(String phoneList) {
		this.phoneList = phoneList;
		return this;
	}

	@Override
	public int absGetType() {
		return 4102;
	}

	@Override
	public boolean absNeedSign() {
		return true;
	}
}
