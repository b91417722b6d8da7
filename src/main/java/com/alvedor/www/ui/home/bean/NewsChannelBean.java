/*
 * Holds one news item as mutable fields, each with a getter and setter: fifteen fields, all String
 * except the int View count. The adapters read thumb, Title, Time and View from it to fill list
 * rows.
 */
package com.alvedor.www.ui.home.bean;

public class NewsChannelBean {

    /**
     * thumb2 is a separate field; getThumb returns thumb, which is the one the adapters load.
     */
    private String thumb2;
    /**
     * CreatedTime is distinct from Time, and the adapters format only Time.
     */
    private String CreatedTime;
    private String Total;
    private String Url;
    private String CatId;
    /**
     * Time is kept as text, but the adapters pass it to Long.valueOf, so items shown in those
     * lists need an integer string here.
     */
    private String Time;
    private String Title;
    private String Summary;
    /**
     * View is a primitive int, so an unset count reads as 0 and the row shows 0 with the
     * read-count suffix.
     */
    private int View;
    private String Content;
    private String Source;
    private String ContId;
    private String Autor;
    private String jj;
    private String thumb;

    public String getContId() {
        return ContId;
    }

    public void setContId(String contId) {
        ContId = contId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getAutor() {
        return Autor;
    }

    public void setAutor(String autor) {
        Autor = autor;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }

    public int getView() {
        return View;
    }

    public void setView(int view) {
        View = view;
    }

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        CatId = catId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
