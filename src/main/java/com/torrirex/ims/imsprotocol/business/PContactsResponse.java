/*
 * Reply to the contacts request, type 4107, returning two lists: pending friend requests as
 * FriendRequestBean and current friends as FriendBean. The response and both beans use setters
 * that return this, and the lists are kept by reference without copying.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.util.List;

public class PContactsResponse extends PBaseResponse {
	/**
	 * 请求添加好友的用户
	 */
	private List<FriendRequestBean> request;
	/**
	 * 好友列表
	 */
	private List<FriendBean> friends;

	public List<FriendBean> getFriends() {
		return friends;
	}

	public List<FriendRequestBean> getRequest() {
		return request;
	}

	/**
	 * Returns this, allowing setFriends(...).setRequest(...) in one expression; the list is stored
	 * exactly as given.
	 */
	public PContactsResponse setFriends(List<FriendBean> friends) {
		this.friends = friends;
		return this;
	}

	public PContactsResponse setRequest(List<FriendRequestBean> request) {
		this.request = request;
		return this;
	}

	/**
	 * One friend entry of seven String fields, each null until its setter runs; setters return
	 * this so an entry can be filled in one chain.
	 */
	public static class FriendBean {

		private String avactor;
		private String name;
		private String company;
		private String phone;
		private String smsKey;
		private String job;
		private String extKey;

		public String getAvactor() {
			return avactor;
		}

		public String getExtKey() {
			return extKey;
		}

		public String getName() {
			return name;
		}

		public String getCompany() {
			return company;
		}

		public String getPhone() {
			return phone;
		}

		public String getSmsKey() {
			return smsKey;
		}

		public String getJob() {
			return job;
		}

		public FriendBean setAvactor(String avactor) {
			this.avactor = avactor;
			return this;
		}

		public FriendBean setName(String name) {
			this.name = name;
			return this;
		}

		public FriendBean setCompany(String company) {
			this.company = company;
			return this;
		}

		public FriendBean setPhone(String phone) {
			this.phone = phone;
			return this;
		}

		public FriendBean setSmsKey(String smsKey) {
			this.smsKey = smsKey;
			return this;
		}

		public FriendBean setJob(String job) {
			this.job = job;
			return this;
		}

		public FriendBean setExtKey(String extKey) {
			this.extKey = extKey;
			return this;
		}
	}

	/**
	 * One pending request entry; unlike FriendBean it adds datetime, origin and remark and has no
	 * smsKey or extKey.
	 */
	public static class FriendRequestBean {

		/**
		 * Held as a String here, whereas AddUserList in PGetUserListResponse holds its datetime as
		 * a Long.
		 */
		private String datetime;
		/**
		 * Primitive int, so an entry never given an origin reads as 0 rather than null.
		 */
		private int origin;
		private String name;
		private String company;
		private String phone;
		private String job;
		private String avactor;
		private String remark;

		public String getAvactor() {
			return avactor;
		}

		public String getCompany() {
			return company;
		}

		public String getDatetime() {
			return datetime;
		}

		public String getJob() {
			return job;
		}

		public String getName() {
			return name;
		}

		public int getOrigin() {
			return origin;
		}

		public String getPhone() {
			return phone;
		}

		public String getRemark() {
			return remark;
		}

		public FriendRequestBean setAvactor(String avactor) {
			this.avactor = avactor;
			return this;
		}

		public FriendRequestBean setCompany(String company) {
			this.company = company;
			return this;
		}

		public FriendRequestBean setDatetime(String datetime) {
			this.datetime = datetime;
			return this;
		}

		public FriendRequestBean setJob(String job) {
			this.job = job;
			return this;
		}

		public FriendRequestBean setName(String name) {
			this.name = name;
			return this;
		}

		public FriendRequestBean setOrigin(int origin) {
			this.origin = origin;
			return this;
		}

		public FriendRequestBean setPhone(String phone) {
			this.phone = phone;
			return this;
		}

		public FriendRequestBean setRemark(String remark) {
			this.remark = remark;
			return this;
		}
	}

	/**
	 * Returns the same code as PContactsRequest.
	 */
	@Override
	public int absGetType() {
		return 4107;
	}
}
