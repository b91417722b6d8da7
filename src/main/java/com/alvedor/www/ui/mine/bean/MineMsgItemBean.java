package com.alvedor.www.ui.mine.bean;

/**
 * One of the user's comments; create_time is in milliseconds, as MineMsgAdapter formats it.
 */
public class MineMsgItemBean {

    private String full_name;
    private long create_time;
    private String content;
    private UserBean user;

    public String getFull_name() {
        return full_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
