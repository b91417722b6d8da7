/*
 * Part of the API stand-in (see ApiServer): the core area's routes.
 * - LeanCloud objects (REST): GET /1.1/classes/<class>/<id> answers the stored object with objectId,
 *   createdAt and updatedAt (404 if unknown); PUT to the same path updates the given fields (form
 *   fields, or a JSON object) and answers objectId and updatedAt. Objects start from core.json.
 * - The float-ball web shell's share info: GET /index.php/share/ (ConfigUtils.BASE_SHARE's path).
 * - /img/<name>: a small PNG of one colour, chosen by the name.
 * - /page/<name>: a small HTML page (the splash switch's web page).
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class CoreApi {

    private static JsonObject objects;

    static void register() {
        ApiServer.route("/1.1/classes/", CoreApi::leanCloudObject);
        ApiServer.route("/index.php/share/", req -> ApiServer.data("core").getAsJsonObject("share"));
        ApiServer.route("/img/", req -> png(req.path.substring("/img/".length())));
        ApiServer.route("/page/", CoreApi::page);
    }

    private static synchronized Object leanCloudObject(ApiServer.Req req) {
        if (objects == null) {
            objects = ApiServer.data("core").getAsJsonObject("objects");
        }
        String[] parts = req.path.substring("/1.1/classes/".length()).split("/");
        if (parts.length != 2 || !objects.has(parts[0]) || !objects.getAsJsonObject(parts[0]).has(parts[1])) {
            return null;
        }
        JsonObject stored = objects.getAsJsonObject(parts[0]).getAsJsonObject(parts[1]);
        if ("PUT".equals(req.method)) {
            for (Map.Entry<String, String> field : req.params.entrySet()) {
                if (field.getKey().trim().startsWith("{")) {
                    // A JSON body sent without a form content type arrives as one parameter name.
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(field.getKey()).getAsJsonObject().entrySet()) {
                        stored.add(e.getKey(), e.getValue());
                    }
                } else if ("true".equals(field.getValue()) || "false".equals(field.getValue())) {
                    stored.addProperty(field.getKey(), Boolean.parseBoolean(field.getValue()));
                } else {
                    stored.addProperty(field.getKey(), field.getValue());
                }
            }
            stored.addProperty("updatedAt", now());
            JsonObject answer = new JsonObject();
            answer.addProperty("objectId", parts[1]);
            answer.addProperty("updatedAt", stored.get("updatedAt").getAsString());
            return answer;
        }
        JsonObject answer = stored.deepCopy();
        answer.addProperty("objectId", parts[1]);
        return answer;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Object page(ApiServer.Req req) {
        JsonObject page = ApiServer.data("core").getAsJsonObject("pages")
                .getAsJsonObject(req.path.substring("/page/".length()));
        if (page == null) {
            return null;
        }
        String title = page.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + page.get("body").getAsString() + "</p></body></html>";
    }

    /** A 32x32 PNG of one colour taken from the name's hash. */
    static byte[] png(String name) throws Exception {
        int rgb = name.hashCode() & 0xFFFFFF;
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            deflate.write(raw.toByteArray());
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, size);
        writeInt(header, size);
        header.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, data.length);
        out.write(name);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
