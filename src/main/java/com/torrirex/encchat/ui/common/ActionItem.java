/*
 * Pairs a display text with a callback, so a popup button's label and its action travel together.
 */
package com.torrirex.encchat.ui.common;

public class ActionItem {
    public interface ActionCallback {
        public Object invoke();
    }
    public String text;
    public ActionCallback callback;
    public static class ActionItemTag{
    }

    public ActionItem(String s, ActionCallback callback){
        this.text = s;
        this.callback = callback;
    }

}
