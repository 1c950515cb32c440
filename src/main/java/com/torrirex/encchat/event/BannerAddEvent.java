/*
 * Carries which banner menu entry was chosen, as codes 1 to 8; action is 0 until set.
 * ImConversationFragment, SmsConversationFragment and EchatMainActivity all subscribe to it.
 */
package com.torrirex.encchat.event;

public class BannerAddEvent {
  public static int ACTION_NEW_GROUP_CHAT = 1; // 新建群聊
  public static int ACTION_NEW_CHAT = 2; // 发起密聊
  public static int ACTION_SEND_ENC_SMS = 3; // 发送加密短信
  public static int ACTION_ADD_FRIEND = 4; // 添加好友
  public static int ACTION_TEST_FUN1 = 5; // 扩展菜单测试1
  public static int ACTION_TEST_FUN2 = 6; // 扩展菜单测试2
  public static int ACTION_TEST_FUN3 = 7; // 扩展菜单测试3
  public static int ACTION_TEST_FUN4 = 8; // 扩展菜单测试4
  private int action;

    public int getAction() {
        return action;
    }

    public BannerAddEvent setAction(int action) {
        this.action = action;
        return this;
    }
}
