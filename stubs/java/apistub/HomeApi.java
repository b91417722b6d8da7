/*
 * Part of the API stand-in (see ApiServer): the home area's routes, data in stubs/data/home.json.
 * - POST /api/news/getJqkaNewsByTime: the notices up to the day "lastTime" (yyyy-MM-dd), newest first,
 *   at most "pageSize", each as the HTML line the feed sends (a 23-character head with the day, the text,
 *   a 29-character tail with the time).
 * - POST /yapi/Finance/gold_list: the market grid, sorted by the field "sort" ("asc" 1 rising, else
 *   falling), paged by "page"/"number".
 * - POST /yapi/stock/getsinacf: the stocks of "node", sorted like the grid, paged by "page"/"num".
 * - POST /api/ service App.Mixed_Cnfol.Zx: the channel lists, filtered by "channel", paged by
 *   "page"/"perpage".
 * - POST /api/public/ service App.Mixed_Fx678.Get_list: the videos of "channel", paged by
 *   "page"/"perpage", answered as [{"list": [...]}].
 * Lists answer {"code":1,"msg":"success","data":[...]}; an empty page answers code 0 "暂无数据".
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {

    static void register() {
        ApiServer.route("/api/news/getJqkaNewsByTime", HomeApi::notices);
        ApiServer.route("/yapi/Finance/gold_list", req ->
                list(sorted(items("gold", null, null), req), req.intParam("page", 1), req.intParam("number", 10)));
        ApiServer.route("/yapi/stock/getsinacf", req ->
                list(sorted(items("stocks", "node", req.param("node")), req), req.intParam("page", 1), req.intParam("num", 10)));
        ApiServer.route("/api/#App.Mixed_Cnfol.Zx", req ->
                list(items("channels", "channel", req.param("channel")), req.intParam("page", 1), req.intParam("perpage", 10)));
        ApiServer.route("/api/public/#App.Mixed_Fx678.Get_list", HomeApi::videos);
    }

    private static Object notices(ApiServer.Req req) {
        String day = req.param("lastTime") == null ? "" : req.param("lastTime");
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : items("notices", null, null)) {
            if (notice.get("time").getAsString().substring(0, 10).compareTo(day) <= 0) {
                notices.add(notice);
            }
        }
        notices.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (JsonElement e : page(notices, 1, req.intParam("pageSize", 10))) {
            String time = e.getAsJsonObject().get("time").getAsString();
            data.add("<p data-d=\"" + time.substring(0, 10) + "\">" + e.getAsJsonObject().get("text").getAsString()
                    + "<em class=\"tm\">" + time.substring(11) + "</em></p>");
        }
        return answer(data);
    }

    private static Object videos(ApiServer.Req req) {
        JsonArray list = page(items("videos", "channel", req.param("channel")), req.intParam("page", 1), req.intParam("perpage", 10));
        if (list.size() == 0) {
            return answer(list);
        }
        JsonObject group = new JsonObject();
        group.add("list", list);
        JsonArray data = new JsonArray();
        data.add(group);
        return answer(data);
    }

    /** The items of a data list, only those whose field equals value when a field is given. */
    private static List<JsonObject> items(String name, String field, String value) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : ApiServer.data("home").getAsJsonArray(name)) {
            JsonObject item = e.getAsJsonObject();
            if (field == null || (item.has(field) && item.get(field).getAsString().equals(value))) {
                items.add(item);
            }
        }
        return items;
    }

    /** Sorted by the numeric field "sort": rising when "asc" is 1, else falling. */
    private static List<JsonObject> sorted(List<JsonObject> items, ApiServer.Req req) {
        String field = req.param("sort");
        if (field != null && !items.isEmpty() && items.get(0).has(field)) {
            Comparator<JsonObject> byField = Comparator.comparingDouble(o -> o.get(field).getAsDouble());
            items.sort("1".equals(req.param("asc")) ? byField : byField.reversed());
        }
        return items;
    }

    private static JsonArray page(List<JsonObject> items, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * perPage); i < items.size() && i < page * perPage; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static Object list(List<JsonObject> items, int page, int perPage) {
        return answer(page(items, page, perPage));
    }

    private static JsonObject answer(JsonArray data) {
        return data.size() == 0 ? ApiServer.envelope(0, "暂无数据", data) : ApiServer.envelope(1, "success", data);
    }
}
