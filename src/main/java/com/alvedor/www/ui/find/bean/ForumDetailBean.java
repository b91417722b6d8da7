package com.alvedor.www.ui.find.bean;

/**
 * One forum post as the detail screen shows it.
 */
public class ForumDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        private String published_time;
        private String post_title;
        private String post_content;
        private int comment_count;
        private int post_hits;

        public UserBean getUser() {
            return user;
        }

        public String getPublished_time() {
            return published_time;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_content() {
            return post_content;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getPost_hits() {
            return post_hits;
        }
    }

    public static class UserBean {
        private String avatar;
        private String user_nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }
    }
}
