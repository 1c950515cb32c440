package app.call2;

/**
 * Declaration order fixes ordinals: UNDEF is 0 and ERROR is 11.
 */
public enum CallState {
    UNDEF,        // 初始
    CALLING,      // 正在呼叫
    RINGING,      // 正在响铃
    BUSY,         // 占线
    OFFLINE,      // 不在线
    DECLINED,     // 已拒绝
    REJECTED,     // 已拒绝
    OFFHOCK,
    INCALL,       // 通话中
    HANGUP,       // 挂断
    CALLER_CANCELED,         // 主叫已取消
    ERROR         // 呼叫有故障
}
