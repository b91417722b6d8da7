package com.alvedor.www.ui.news.bean;

/**
 * One entry of the news list (App.Reptilian_Cnoil.Get_list). The id is text, because
 * NewsDetailActivity reads "bean_id" with getString.
 */
public class NewsFutureBean {

    private String id;
    private String img;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
