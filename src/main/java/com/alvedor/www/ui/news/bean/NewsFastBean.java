package com.alvedor.www.ui.news.bean;

/**
 * One fast-news entry (App.Mixed_Cnfol.Kx). content is HTML; url is empty when the entry has no
 * detail page.
 */
public class NewsFastBean {

    private String addTime;
    private String content;
    private String url;

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
