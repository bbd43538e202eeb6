/*
 * Stand-in for the channel SDK (sign-in and billing), which is not to be had here: the kinds of
 * game event it takes.
 */
package com.netease.yofun.external;

public enum GameEventType {
    ROLE_CREATE_SUCCESS,
    LOGIN_SUCCESS,
    ROLE_UPGRADE
}
