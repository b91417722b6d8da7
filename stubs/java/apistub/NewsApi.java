/* Part of the API stand-in (see ApiServer): the news area's routes (news lists and articles, fast
 * news, important news, the economic calendar, the video list). Data: stubs/data/news.json. */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class NewsApi {

    static void register() {
        // News list of a channel, paged by page/perpage; each entry {id, img, title, time}. The home
        // tab asks for it under "/api/", the news tab under "/api/public/".
        ApiServer.Handler list = req -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : news()) {
                if (e.getAsJsonObject().get("channel").getAsString().equals(req.param("channel"))) {
                    JsonObject entry = new JsonObject();
                    for (String key : new String[]{"id", "img", "title", "time"}) {
                        entry.add(key, e.getAsJsonObject().get(key));
                    }
                    items.add(entry);
                }
            }
            return ApiServer.envelope(1, "", page(items, req.intParam("page", 1), req.intParam("perpage", 10)));
        };
        ApiServer.route("/api/public/#App.Reptilian_Cnoil.Get_list", list);
        ApiServer.route("/api/#App.Reptilian_Cnoil.Get_list", list);
        // One article by id: {id, title, article (HTML)}.
        ApiServer.route("/api/public/#App.Reptilian_Cnoil.Get_article", req -> {
            JsonObject item = find("id", req.param("id"));
            if (item == null) {
                return ApiServer.envelope(0, "文章不存在", null);
            }
            JsonObject article = new JsonObject();
            for (String key : new String[]{"id", "title", "article"}) {
                article.add(key, item.get(key));
            }
            return ApiServer.envelope(1, "", article);
        });
        // One article by its url: the HTML as a string; 400 when the page can't be fetched. The
        // home tab's channel entries (stubs/data/home.json) are pages too: their title and author.
        ApiServer.route("/api/#App.Mixed_Cnfol.Article", req -> {
            JsonObject item = find("url", req.param("url"));
            if (item != null) {
                return ApiServer.envelope(1, "", item.get("article"));
            }
            for (JsonElement e : ApiServer.data("home").getAsJsonArray("channels")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("Url").getAsString().equals(req.param("url"))) {
                    return ApiServer.envelope(1, "", "<h3>" + entry.get("Title").getAsString() + "</h3><p>"
                            + entry.get("Autor").getAsString() + "</p>");
                }
            }
            return ApiServer.envelope(400, "抓取失败", null);
        });
        // Fast news, 10 a page: {addTime, content (HTML), url ("" when there is no detail)}.
        ApiServer.route("/api/#App.Mixed_Cnfol.Kx", req ->
                ApiServer.envelope(1, "", page(data().getAsJsonArray("fast"), req.intParam("page", 1), 10)));
        // Important news, 10 a page: {date, title, txt}.
        ApiServer.route("/yapi/Dubiwang/news", req ->
                ApiServer.envelope(1, "", page(data().getAsJsonArray("important"), req.intParam("page", 1), 10)));
        // The economic calendar of the asked day (year=YYYY, monthday=MMDD): the weekly events of
        // that weekday; code 0 when the day has none.
        ApiServer.route("/yapi/index/cjrl", req -> {
            String monthday = req.param("monthday");
            LocalDate day = LocalDate.of(Integer.parseInt(req.param("year")),
                    Integer.parseInt(monthday.substring(0, 2)), Integer.parseInt(monthday.substring(2)));
            JsonArray events = new JsonArray();
            int id = 0;
            for (JsonElement e : data().getAsJsonArray("calendar")) {
                JsonObject event = e.getAsJsonObject();
                id++;
                if (event.get("weekday").getAsInt() == day.getDayOfWeek().getValue()) {
                    JsonObject row = event.deepCopy();
                    row.remove("weekday");
                    row.remove("time");
                    row.addProperty("economicCalId", id);
                    row.addProperty("economicDate", day.toString());
                    row.addProperty("publishDt", day + " " + event.get("time").getAsString());
                    events.add(row);
                }
            }
            return events.size() == 0 ? ApiServer.envelope(0, "暂无数据", null) : ApiServer.envelope(1, "", events);
        });
        // The video list: URL strings.
        ApiServer.route("/yapi/File/video_list/", req -> ApiServer.envelope(1, "", data().getAsJsonArray("videos")));
    }

    private static JsonObject data() {
        return ApiServer.data("news");
    }

    private static JsonArray news() {
        return data().getAsJsonArray("news");
    }

    private static JsonObject find(String key, String value) {
        for (JsonElement e : news()) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page (from 1) of the list, perpage entries a page; past the end an empty list. */
    private static JsonArray page(JsonArray list, int page, int perpage) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perpage; i >= 0 && i < list.size() && i < page * perpage; i++) {
            out.add(list.get(i));
        }
        return out;
    }
}
