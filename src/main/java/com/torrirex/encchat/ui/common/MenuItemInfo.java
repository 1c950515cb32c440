/*
 * Plain holder for a menu entry's code, label and count.
 */
package com.torrirex.encchat.ui.common;

public class MenuItemInfo{
    public int code;
    public String label;
    public int count;
}
