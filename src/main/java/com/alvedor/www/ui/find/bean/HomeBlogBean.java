package com.alvedor.www.ui.find.bean;

/**
 * One blog entry of a channel list. url names the article the detail screen loads.
 */
public class HomeBlogBean {

    private String cover;
    private String nickname;
    private String title;
    private String create_time;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUrl() {
        return url;
    }
}
