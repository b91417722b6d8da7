/*
 * Pairs a title string with a list of MarketInlandBean entries. Both values are set in the
 * constructor and can be replaced through setters, and the getter returns the stored list itself,
 * not a copy.
 */
package com.alvedor.www.ui.home.bean;

import java.util.List;

public class InlandBean {

    private String title;
    private List<MarketInlandBean> marketInlandBeans;

    public InlandBean(String title, List<MarketInlandBean> marketInlandBeans) {
        this.title = title;
        this.marketInlandBeans = marketInlandBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MarketInlandBean> getMarketInlandBeans() {
        return marketInlandBeans;
    }

    public void setMarketInlandBeans(List<MarketInlandBean> marketInlandBeans) {
        this.marketInlandBeans = marketInlandBeans;
    }
}
