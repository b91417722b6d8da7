package com.alvedor.www.ui.home.bean;

import java.util.List;

/**
 * One element of the video list answer; its list holds the videos.
 */
public class VideoBean {

    private List<VideoItemBean> list;

    public List<VideoItemBean> getList() {
        return list;
    }
}
