/*
 * Read-only holder for one article: with no setters, its three string fields can only be filled by
 * a JSON parser that matches their key names.
 */
package com.alvedor.www.ui.news.bean;

/**
 * One article (App.Reptilian_Cnoil.Get_article); article holds its HTML.
 */
public class NewsDetailBean {

    private String id;
    private String title;
    private String article;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArticle() {
        return article;
    }
}
