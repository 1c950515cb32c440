/*
 * Carries an int action code to screens; action stays 0, which matches no defined code, until
 * setAction runs.
 */
package com.torrirex.encchat.event;

public class ActivityMessageEvent {
    public static int ACTION_BACKPRESS=1; // 第一个是需要重写onBackPressed()
    private int action;

  public int getAction() {
    return action;
  }

  public ActivityMessageEvent setAction(int action) {
    this.action = action;
    return this;
  }
}
