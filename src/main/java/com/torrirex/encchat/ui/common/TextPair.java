/*
 * Plain holder pairing a title string with a body text.
 */
package com.torrirex.encchat.ui.common;

public class TextPair{
    public String title;
    public String text;
}
