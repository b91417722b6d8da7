package com.alvedor.www.ui.home.bean;

/**
 * One cell of the home market grid. All values are numeric text.
 */
public class MarketBean {

    private String name;
    private String last;
    private String bid;
    private String open;

    public String getName() {
        return name;
    }

    public String getLast() {
        return last;
    }

    public String getBid() {
        return bid;
    }

    public String getOpen() {
        return open;
    }
}
