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

    public void setName(String name) {
        this.name = name;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
