/*
 * Stand-in for the channel SDK (sign-in and billing), which is not to be had here. Login signs in
 * a user it makes (uid and token) and answers onLogin(0, ...); logout answers onLogout; pay keeps
 * the order and answers unpaid (onPay with code 1) unless a test's own call to setPaid has set it
 * paid; quit asks with a dialog (确定 -> onQuit(true), 取消 -> onQuit(false)); game events are
 * kept.
 */
package com.netease.yofun.external;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.Toast;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Api {
    private static final Api instance = new Api();

    private HubAction action;
    private Application application;
    private boolean created;
    private boolean paid;
    private PayInfo lastPayInfo;
    private final List<GameEventInfo> gameEvents = new ArrayList<>();
    private final Random random = new Random();

    public static Api getInstance() {
        return instance;
    }

    public void register(HubAction action) {
        this.action = action;
    }

    /** The stand-in has no debug output of its own. */
    public void setDebugMode(boolean debugMode) {
    }

    public void applicationAttach(Application application) {
        this.application = application;
        created = false;
    }

    public void applicationCreate(Application application) {
        created = application == this.application;
    }

    /** The application attached, once applicationCreate has been called with it too. */
    public Application getApplication() {
        return created ? application : null;
    }

    public void login(Activity activity) {
        UserInfo user = new UserInfo(String.valueOf(10000000 + random.nextInt(90000000)), UUID.randomUUID().toString());
        action.onLogin(0, "login success", user);
    }

    public void logout(Activity activity) {
        action.onLogout();
    }

    /** Only a test's own call sets this. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public PayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    public void pay(Activity activity, PayInfo payInfo) {
        lastPayInfo = payInfo;
        if (paid) {
            action.onPay(0, "paid", payInfo);
        } else {
            Toast.makeText(activity, "未支付", Toast.LENGTH_SHORT).show();
            action.onPay(1, "unpaid", payInfo);
        }
    }

    public void quit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.onQuit(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.onQuit(false);
                    }
                })
                .show();
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo info) {
        gameEvents.add(info);
    }

    public List<GameEventInfo> getGameEvents() {
        return gameEvents;
    }
}
