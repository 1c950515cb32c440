/*
 * Enum with three constants for left, right and title actions.
 */
package com.torrirex.encchat.ui.common;

public enum TitleActionType {
    ACTION_LEFT,
    ACTION_RIGHT,
    ACTION_TITLE;
}
