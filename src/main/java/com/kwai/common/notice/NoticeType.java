/*
 * Two kinds of notice: one for login and one for the game.
 */
package com.kwai.common.notice;

public enum NoticeType {
    LoginNoticeType, GameNoticeType
}
