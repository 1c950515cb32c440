/*
 * Holds a user state as an int type and defines UStateEnum, which maps those codes to named states
 * and back through getByValue.
 */
package com.torrirex.ims.httprespbean;

public class UserStateData {
    /**
     * type is public, so it can be read or written directly without going through setType.
     */
    public int type;

    public int getType() {
        return type;
    }

    public UserStateData setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Codes are -1 and 1 through 6, and no constant uses 0, so a fresh UserStateData whose type is
     * still 0 maps to no state.
     */
    public static enum UStateEnum {

        USTATE_NOTEXIST(-1),//用户不存在
        USTATE_NORMAL(1),//用户状态正常
        USTATE_REVOKED(2),//用户被撤销
        USTATE_ACCESS_FAILED(3),//接入服务用户认证失败
        USTATE_IN_REG_ACCESS(4),//正在注册中
        USTATE_IN_REVOKE_ACCESS(5),//正在撤销中
        USTATE_OTHER_DEVICE_LOGINED(6),//其他设备已经登录
    ;

        private int type;

        UStateEnum(int type) {
            this.type = type;
        }

        public int getState() {
            return this.type;
        }

        /**
         * Scans values() in declaration order and returns the first match, or null for an unknown
         * code, so getByValue(0) or getByValue(7) returns null and callers must check before
         * dereferencing.
         */
        public static UStateEnum getByValue(int value) {
            for (UStateEnum stateEnum : UStateEnum.values()) {
                if (stateEnum.getState() == value) {
                    return stateEnum;
                }
            }
            return null;
        }
    }

}
