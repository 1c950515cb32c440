/*
 * Describes a property edit as a type code, the new value as text and an optional tid; fields stay
 * null or 0 until their chained setters run. ConversationInfoActivity and EditMineInfoFragment
 * receive it on the posting thread.
 */
package com.torrirex.encchat.event;

public class ChangePropertyActionEvent {
    private String tid;  // 修改属性时的camsessiontid，如果需要的话
    private int type;
    private String changedValue;

    public String getChangedValue() {
        return changedValue;
    }

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

  public ChangePropertyActionEvent setChangedValue(String changedValue) {
    this.changedValue = changedValue;
    return this;
  }

  public ChangePropertyActionEvent setTid(String tid) {
    this.tid = tid;
    return this;
  }

  public ChangePropertyActionEvent setType(int type) {
    this.type = type;
    return this;
  }
}
