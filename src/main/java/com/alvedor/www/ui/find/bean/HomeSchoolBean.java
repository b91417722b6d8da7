package com.alvedor.www.ui.find.bean;

/**
 * One school course: its title and the address of its page.
 */
public class HomeSchoolBean {

    private String title;
    private String url;

    public HomeSchoolBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
