/*
 * One comment as Gson reads it: the author's avatar in a nested user, plus the full name and
 * content as text. create_time is a long, so values beyond int range fit. MineMsgItemBean reuses
 * this shape for the user's own comments.
 */
package com.alvedor.www.ui.find.bean;

/**
 * One comment on a post. create_time is in milliseconds.
 */
public class ForumReportListBean {

    private UserBean user;
    private String full_name;
    private long create_time;
    private String content;

    public UserBean getUser() {
        return user;
    }

    public String getFull_name() {
        return full_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public static class UserBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
