package com.alvedor.www.ui.home.bean;

/**
 * One hot-news entry of the home tab (App.Reptilian_Cnoil.Get_list). The id is text, because
 * NewsDetailActivity reads "bean_id" with getString.
 */
public class HomeNewsBean {

    private String id;
    private String img;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
