/* Part of the API stand-in (see ApiServer): users, codes, tokens and profiles of the user API. */
package apistub;

import com.google.gson.JsonObject;

public class UserApi {

    static void register() {
    }

    /** The stored user whose token the request carries in XX-Token, or null when it is missing or stale. */
    public static JsonObject userOf(ApiServer.Req req) {
        return null;
    }
}
