/*
 * Reply to the encrypted contacts query, type 4102, whose payload is one String in data; setData
 * returns this for chaining.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

public class PEncContactsQueryResponse extends PBaseResponse {
	private String data;

	@Override
	public int absGetType() {
		return 4102;
	}

	public String getData() {
		return data;
	}

	public PEncContactsQueryResponse setData(String data) {
		this.data = data;
		return this;
	}
}
