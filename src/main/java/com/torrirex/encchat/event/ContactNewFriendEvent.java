/*
 * Carries a tid and an action code, 3 for removal or 4 for multi-select, to NewfriendActivity on
 * the posting thread; action is 0 until set.
 */
package com.torrirex.encchat.event;

public class ContactNewFriendEvent {
  public static int ACTION_REMOVE_CONTACT = 3; // 删除联系人
  public static int ACTION_MULTI_SELECT = 4; // 选择联系人，多选情况
  private String tid; // tid有可能是人的Tid，也可能是conversationTid
  private int action;

  public int getAction() {
    return action;
  }

  public String getTid() {
    return tid;
  }

  public ContactNewFriendEvent setAction(int action) {
    this.action = action;
    return this;
  }

  public ContactNewFriendEvent setTid(String tid) {
    this.tid = tid;
    return this;
  }
}
