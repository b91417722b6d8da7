package com.alvedor.www.ui.home.bean;

/**
 * One video. The id is a number, since HomeVideoAdapter compares ids with ==.
 */
public class VideoItemBean {

    private int id;
    private String img;
    private String mp4;
    private String title;
    private int laud_num;
    private int collect_num;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMp4() {
        return mp4;
    }

    public String getTitle() {
        return title;
    }

    public int getLaud_num() {
        return laud_num;
    }

    public int getCollect_num() {
        return collect_num;
    }
}
