/*
 * Holds one economic-calendar record for NewsCalendarPresenter. Gson fills it by reflection,
 * matching each JSON key to the field with the same name, so renaming a field here means it
 * silently stops getting its value. Each field is reached only through a plain getter and setter,
 * with no checks or conversion, so values stay exactly as the server sent them.
 */
package com.alvedor.www.ui.news.bean;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one and fill the
 * fields afterwards.
 */
public class NewsCalendarBean {

    /**
     * If the key is missing from the JSON, this int and importance stay at 0 rather than null, so
     * a real 0 cannot be told apart from an absent value.
     */
    private int economicCalId;
    /**
     * Date and time values are kept as the server's strings, and nothing here parses them or
     * checks their format.
     */
    private String economicDate;
    private String previous;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives: a string stays a String, a
     * number becomes a Double and an object becomes a map.
     */
    private Object unit;
    private int importance;
    private String publishDt;
    private String country;
    private String predicttime;
    private String forecast;
    private String reality;
    private String title;
    private String effect;
    private String createDt;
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
