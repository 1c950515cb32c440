/*
 * Carries one action code, meant to be compared with ActionToAlbum (10010) or ActionToCamera
 * (10011) to choose album or camera.
 */
package com.torrirex.encchat.event;

/**
 * 接收拍照/相册动作
 */
public class MineInfoEvent {
    public static final int ActionToAlbum = 10010;//选择相册照片
    public static final int ActionToCamera = 10011;//选择拍照
    private int action;

    public MineInfoEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public MineInfoEvent setAction(int action) {
        this.action = action;
        return this;
    }
}
