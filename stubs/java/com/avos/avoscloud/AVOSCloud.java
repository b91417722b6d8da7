/* Stand-in for the LeanCloud SDK's AVOSCloud (com.avos.avoscloud): keeps the app id and key the queries send. */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String appId, String appKey) {
        applicationId = appId;
        clientKey = appKey;
    }
}
