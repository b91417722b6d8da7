/*
 * Holds one economic-calendar entry with a getter and setter for each of its fifteen fields and no
 * other logic. Dates, times and the previous, forecast and reality values are all kept as strings;
 * unit is an untyped Object, and only the id and importance are ints.
 */
package com.alvedor.www.ui.mine.bean;

public class MineCalendarBean {

    /**
     * An int that defaults to 0, so an entry whose id was never set cannot be told apart from an
     * id of 0.
     */
    private int economicCalId;
    /**
     * Dates are kept as raw text and never parsed here, so their format is whatever the setter was
     * given.
     */
    private String economicDate;
    private String previous;
    /**
     * Typed as Object, so callers get no compile-time type and must check what they hold before
     * using it.
     */
    private Object unit;
    /**
     * Also defaults to 0 when never set; the bean places no range on it.
     */
    private int importance;
    private String publishDt;
    private String country;
    private String predicttime;
    private String forecast;
    private String reality;
    private String title;
    private String effect;
    private String createDt;
    /**
     * outId and kuaixunOutId are stored separately, and nothing here checks one against the other.
     */
    private String outId;
    private String kuaixunOutId;

    public int getEconomicCalId() {
        return economicCalId;
    }

    public void setEconomicCalId(int economicCalId) {
        this.economicCalId = economicCalId;
    }

    public String getEconomicDate() {
        return economicDate;
    }

    public void setEconomicDate(String economicDate) {
        this.economicDate = economicDate;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public Object getUnit() {
        return unit;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPredicttime() {
        return predicttime;
    }

    public void setPredicttime(String predicttime) {
        this.predicttime = predicttime;
    }

    public String getForecast() {
        return forecast;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public String getReality() {
        return reality;
    }

    public void setReality(String reality) {
        this.reality = reality;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getKuaixunOutId() {
        return kuaixunOutId;
    }

    public void setKuaixunOutId(String kuaixunOutId) {
        this.kuaixunOutId = kuaixunOutId;
    }
}
