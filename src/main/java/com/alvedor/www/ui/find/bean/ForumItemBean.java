/*
 * One post as Gson reads it from the forum feed and detail answers: comment, hit and like counts
 * as numbers, the publish time as text, and a nested author with avatar, nickname and signature.
 * Field names match the JSON keys, so renaming a field stops it from being filled.
 */
package com.alvedor.www.ui.find.bean;

/**
 * One post of the forum feed with its author.
 */
public class ForumItemBean {

    private int id;
    private UserBean user;
    private String published_time;
    private String post_title;
    private String post_content;
    private int comment_count;
    private int post_hits;
    private int post_like;

    public int getId() {
        return id;
    }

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

    public int getPost_like() {
        return post_like;
    }

    /**
     * This is separate from LoginBean.UserBean, which has no avatar.
     */
    public static class UserBean {
        private String avatar;
        private String user_nickname;
        private String signature;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getSignature() {
            return signature;
        }
    }
}
