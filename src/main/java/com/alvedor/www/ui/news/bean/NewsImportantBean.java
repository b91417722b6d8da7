package com.alvedor.www.ui.news.bean;

/**
 * One important-news entry: its date, title and text.
 */
public class NewsImportantBean {

    private String date;
    private String title;
    private String txt;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }
}
