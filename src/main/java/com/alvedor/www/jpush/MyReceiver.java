/*
 * Receives push-service broadcasts and branches on the intent action. Registration,
 * custom-message, notification-received, rich-push and connection-change events are only logged,
 * while a tapped notification relaunches the splash screen. Each action literal is on the left of
 * equals, so a null action falls through to the final else and is logged as unhandled.
 */
package com.alvedor.www.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alvedor.www.SplashActivity;

/**
 * Description :自定义极光推送广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver"; 

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e(TAG, "JPush用户注册成功" + "id: " + regId);
        }else if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            Log.e(TAG, "接受到推送下来的自定义消息" + "id: " + message);
        } else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.e(TAG, "接受到推送下来的通知" + "id: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // 打开自定义的Activity
            Intent i = new Intent(context, SplashActivity.class);
            // Forwards the notification's extras unchanged so the splash screen can read whatever
            // the push carried.
            i.putExtras(bundle);
            // A receiver's context is not an activity, so starting an activity from it needs the
            // new-task flag.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            Log.e(TAG, "用户点击打开了通知跳转的Activity: ");
        } else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e(TAG, "onReceive: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e(TAG,"onReceive: " + intent.getAction() + " 连接状态变化 " + connected);
        } else {
            Log.e(TAG, "onReceive:  未处理的意图- " + intent.getAction());
        }
    }
}
