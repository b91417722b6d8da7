package com.alvedor.www.ui.find.bean;

/**
 * One forum post as the detail screen shows it: the feed's post under data.
 */
public class ForumDetailBean {

    private ForumItemBean data;

    public ForumItemBean getData() {
        return data;
    }
}
