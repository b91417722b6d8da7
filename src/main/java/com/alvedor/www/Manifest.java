/*
 * Groups the app's custom permission name strings as constants under a nested permission class.
 */
package com.alvedor.www;

public final class Manifest {
    public static final class permission {
        //接收极光推送消息所需的自定义权限
        public static final String JPUSH_MESSAGE = "com.alvedor.www.permission.JPUSH_MESSAGE";
    }
}
