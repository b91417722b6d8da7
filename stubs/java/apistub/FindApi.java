/*
 * Part of the API stand-in (see ApiServer): the forum ("find") area. Keeps the forum's posts, likes and
 * reports (comments live in UserApi.comments, shared with "my comments"; the forum's own are added there
 * at first use); serves the blog lists and
 * articles of App.Mixed_Cnfol.Bk. Data in stubs/data/find.json. The feed and the post view answer
 * code 0 on success, the other forum calls code 1 (what each caller tests); 10001 = not logged in.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the forum's posts, blogs, likes and reports in static in-memory lists that live only as
 * long as the process. All eight handlers that register() routes are synchronized and call load()
 * first; on the first call, load() fills posts and blogs from find.json and appends that file's
 * comments to the shared UserApi.comments, after calling UserApi.userOf with an empty request. The
 * shown comment and like counts are worked out on each read from those comments and likes, not
 * stored. The feed reads posts from the end of the list, so posts added by publish come first.
 */
public class FindApi {

    private static final String TABLE = "share_post";

    private static final List<JsonObject> posts = new ArrayList<>();
    private static final List<JsonObject> blogs = new ArrayList<>();
    /** Post id → ids of the users who liked it. */
    private static final Map<Integer, Set<Integer>> likes = new HashMap<>();
    /** Every report: share_post_id, user_id, type (a number), note (the user's text), create_time (ms). */
    private static final List<JsonObject> reports = new ArrayList<>();
    private static boolean loaded;

    static void register() {
        ApiServer.route("/api/user/Attention/index", FindApi::feed);
        ApiServer.route("/api/user/Attention/view", FindApi::view);
        ApiServer.route("/api/user/Attention/publish", FindApi::publish);
        ApiServer.route("/api/user/Attention/report", FindApi::report);
        ApiServer.route("/api/user/zans/setZans", FindApi::like);
        ApiServer.route("/api/user/Discuss/getComments", FindApi::comments);
        ApiServer.route("/api/user/Discuss/setComments", FindApi::addComment);
        ApiServer.route("/api/#App.Mixed_Cnfol.Bk", FindApi::blog);
    }

    /** Read on first use, once the server knows its own address (image URLs). */
    private static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        UserApi.userOf(new ApiServer.Req()); // the user API's own comments first
        JsonObject data = ApiServer.data("find");
        for (JsonElement e : data.getAsJsonArray("posts")) {
            posts.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("blogs")) {
            blogs.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            UserApi.comments.add(e.getAsJsonObject());
        }
    }

    private static JsonObject notLoggedIn() {
        return ApiServer.envelope(10001, "未登录", null);
    }

    private static JsonObject post(String id) {
        for (JsonObject post : posts) {
            if (post.get("id").getAsString().equals(id)) {
                return post;
            }
        }
        return null;
    }

    private static List<JsonObject> commentsOf(int postId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : UserApi.comments) {
            if (c.get("object_id").getAsInt() == postId && TABLE.equals(c.get("table_name").getAsString())) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(a.get("create_time").getAsLong(), b.get("create_time").getAsLong()));
        return list;
    }

    /** The post as the app reads it, with its counts taken from the stored comments and likes. */
    private static JsonObject shown(JsonObject post) {
        JsonObject row = post.deepCopy();
        int id = post.get("id").getAsInt();
        row.addProperty("comment_count", commentsOf(id).size());
        row.addProperty("post_like", likes.getOrDefault(id, new HashSet<>()).size());
        return row;
    }

    /** Newest first, paged by page/page_size, as a ThinkPHP paginator. */
    private static synchronized Object feed(ApiServer.Req req) {
        load();
        int perPage = Math.max(1, req.intParam("page_size", 10));
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(posts.size(), page * perPage); i++) {
            rows.add(shown(posts.get(posts.size() - 1 - i)));
        }
        JsonObject paginator = new JsonObject();
        paginator.addProperty("total", posts.size());
        paginator.addProperty("per_page", perPage);
        paginator.addProperty("current_page", page);
        paginator.addProperty("last_page", Math.max(1, (posts.size() + perPage - 1) / perPage));
        paginator.add("data", rows);
        return ApiServer.envelope(0, "获取成功", paginator);
    }

    /** One post; each view counts as a hit. */
    private static synchronized Object view(ApiServer.Req req) {
        load();
        if (UserApi.userOf(req) == null) {
            return notLoggedIn();
        }
        JsonObject post = post(req.param("id"));
        if (post == null) {
            return ApiServer.envelope(1, "帖子不存在", null);
        }
        post.addProperty("post_hits", post.get("post_hits").getAsInt() + 1);
        return ApiServer.envelope(0, "获取成功", shown(post));
    }

    private static synchronized Object publish(ApiServer.Req req) {
        load();
        JsonObject user = UserApi.userOf(req);
        if (user == null) {
            return notLoggedIn();
        }
        String title = req.param("post_title");
        String content = req.param("post_content");
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            return ApiServer.envelope(0, "标题和内容不能为空", null);
        }
        JsonObject author = new JsonObject();
        for (String field : new String[]{"id", "avatar", "user_nickname", "signature"}) {
            author.add(field, user.get(field));
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", posts.get(posts.size() - 1).get("id").getAsInt() + 1);
        post.add("user", author);
        post.addProperty("published_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        post.addProperty("post_title", title.trim());
        post.addProperty("post_content", content.trim());
        post.addProperty("post_hits", 0);
        posts.add(post);
        return ApiServer.envelope(1, "发布成功", null);
    }

    private static synchronized Object report(ApiServer.Req req) {
        load();
        JsonObject user = UserApi.userOf(req);
        if (user == null) {
            return notLoggedIn();
        }
        if (post(req.param("share_post_id")) == null) {
            return ApiServer.envelope(0, "帖子不存在", null);
        }
        if (req.param("type") == null || !req.param("type").matches("\\d+")) {
            return ApiServer.envelope(0, "举报类型错误", null);
        }
        JsonObject report = new JsonObject();
        report.addProperty("share_post_id", req.intParam("share_post_id", 0));
        report.add("user_id", user.get("id"));
        report.addProperty("type", req.param("type"));
        report.addProperty("note", req.param("note"));
        report.addProperty("create_time", System.currentTimeMillis());
        reports.add(report);
        return ApiServer.envelope(1, "举报成功", null);
    }

    /** One like per user and post. */
    private static synchronized Object like(ApiServer.Req req) {
        load();
        JsonObject user = UserApi.userOf(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject post = post(req.param("object_id"));
        if (!TABLE.equals(req.param("table_name")) || post == null) {
            return ApiServer.envelope(0, "内容不存在", null);
        }
        Set<Integer> users = likes.computeIfAbsent(post.get("id").getAsInt(), k -> new HashSet<>());
        if (!users.add(user.get("id").getAsInt())) {
            return ApiServer.envelope(0, "您已赞过", null);
        }
        return ApiServer.envelope(1, "点赞成功", null);
    }

    /** The post's comments, oldest first, as the first element of data. */
    private static synchronized Object comments(ApiServer.Req req) {
        load();
        Map<Integer, String> avatars = new HashMap<>();
        for (JsonElement e : ApiServer.data("user").getAsJsonArray("users")) {
            avatars.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("avatar").getAsString());
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : commentsOf(req.intParam("object_id", 0))) {
            JsonObject row = c.deepCopy();
            if (!row.has("user")) {
                JsonObject user = new JsonObject();
                user.addProperty("avatar", avatars.getOrDefault(c.get("user_id").getAsInt(), ""));
                row.add("user", user);
            }
            rows.add(row);
        }
        JsonArray data = new JsonArray();
        data.add(rows);
        return ApiServer.envelope(1, "获取成功", data);
    }

    private static synchronized Object addComment(ApiServer.Req req) {
        load();
        JsonObject user = UserApi.userOf(req);
        if (user == null) {
            return notLoggedIn();
        }
        String content = req.param("content");
        if (post(req.param("object_id")) == null) {
            return ApiServer.envelope(0, "帖子不存在", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return ApiServer.envelope(0, "评论内容不能为空", null);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", UserApi.comments.size() + 1);
        comment.add("user_id", user.get("id"));
        comment.addProperty("object_id", req.intParam("object_id", 0));
        comment.addProperty("table_name", TABLE);
        comment.add("full_name", user.get("user_nickname"));
        comment.addProperty("content", content.trim());
        comment.addProperty("create_time", System.currentTimeMillis());
        JsonObject author = new JsonObject();
        author.add("avatar", user.get("avatar"));
        comment.add("user", author);
        UserApi.comments.add(comment);
        return ApiServer.envelope(1, "评论成功", null);
    }

    /** With "url": the article's HTML ("正则不匹配" when no article has it); else the channel's page. */
    private static synchronized Object blog(ApiServer.Req req) {
        load();
        String url = req.param("url");
        if (url != null) {
            for (JsonObject b : blogs) {
                if (b.get("url").getAsString().equals(url.trim())) {
                    return ApiServer.envelope(1, "", b.get("html"));
                }
            }
            return ApiServer.envelope(1, "", "正则不匹配");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : blogs) {
            if (b.get("channel").getAsString().equals(req.param("channel"))) {
                list.add(b);
            }
        }
        int perPage = Math.max(1, req.intParam("perpage", 10));
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"cover", "nickname", "title", "create_time", "url"}) {
                row.add(field, list.get(i).get(field));
            }
            rows.add(row);
        }
        return ApiServer.envelope(1, "", rows);
    }
}
