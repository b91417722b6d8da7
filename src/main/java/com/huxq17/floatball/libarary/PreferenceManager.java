/*
 * Provides typed getters and setters over one private SharedPreferences file named after the given
 * package name plus "_pref_file". It holds values such as a token, user profile fields, notice
 * flags and a set of pay ways. Each key is a string literal repeated in its getter, its setter and
 * sometimes clearUserInfo(), so renaming one occurrence alone breaks the pairing. Each single-key
 * setter opens its own editor and calls apply(), which updates the in-memory values at once and
 * writes to disk in the background. clear() and clearUserInfo() reset data in bulk.
 */
package com.huxq17.floatball.libarary;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps no cache of its own. Instances built with the same package name in one process go through
 * the same SharedPreferences, so they see each other's writes.
 */
public class PreferenceManager {
    private final Context context;
    private final SharedPreferences preferences;

    public PreferenceManager(Context context, String packageName) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app. A packageName of "app" gives a file named
        // "app_pref_file", and a different name gives a separate file.
        preferences = context.getSharedPreferences(packageName + "_pref_file", Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes every key, including KEY_FIRST_INSTALL, so getIsFirstInstall() reports true
        // again afterwards.
        preferences.edit().clear().apply();
    }

    public void clearUserInfo() {
        // Putting null for a string key removes it, so the getters for these fourteen keys return
        // their null defaults afterwards. The boolean, int and pay-way values are left untouched.
        // All removals share one editor and one apply().
        preferences.edit().putString("pref_key_token", null)
                .putString("pref_key_token_time", null)
                .putString("pref_key_user_name", null)
                .putString("pref_key_member_level", null)
                .putString("pref_key_user_portrait", null)
                .putString("pref_key_user_invite_code", null)
                .putString("pref_key_third_login_type", null)
                .putString("pref_key_third_login_openid", null)
                .putString("pref_key_user_gender", null)
                .putString("pref_key_user_address", null)
                .putString("pref_key_user_phone", null)
                .putString("pref_key_user_pwd", null)
                .putString("pref_key_user_birthday", null)
                .putString("pref_key_wechat_openid", null).apply();
    }

    public String getApkUrl() {
        return preferences.getString("pref_key_apk_url", null);
    }

    public int getAppState() {
        // Returns 0 when nothing has been stored. getAppVersion() and getSignIn() use the same
        // default.
        return preferences.getInt("pref_key_app_state", 0);
    }

    public int getAppVersion() {
        return preferences.getInt("pref_key_app_version", 0);
    }

    public String getInviteCode() {
        return preferences.getString("pref_key_user_invite_code", null);
    }

    public boolean getIsExplain() {
        return preferences.getBoolean("pref_key_explain", false);
    }

    public boolean getIsFirstInstall() {
        // Defaults to true, so a fresh install or a cleared file counts as a first install until
        // putIsFirstInstall(false) is stored.
        return preferences.getBoolean("KEY_FIRST_INSTALL", true);
    }

    public String getMemberLevel() {
        return preferences.getString("pref_key_member_level", null);
    }

    public boolean getMessageIsPush() {
        // Defaults to true, unlike the notice and explain flags, which default to false.
        return preferences.getBoolean("pref_key_message_is_push", true);
    }

    public String getNotice() {
        return preferences.getString("pref_key_notice", null);
    }

    public boolean getNoticeIsEqual() {
        return preferences.getBoolean("pref_key_notice_is_equal", false);
    }

    public boolean getNoticeIsReaded() {
        return preferences.getBoolean("pref_key_notice_is_readed", false);
    }

    public Set<String> getPayWays() {
        // Returns a new empty HashSet when the key is absent. A returned set should be treated as
        // read-only, with changes saved through putPayWays().
        return preferences.getStringSet("pref_key_pay_ways", new HashSet<String>());
    }

    public String getPicCachePath() {
        return preferences.getString("pref_key_pic_path", null);
    }

    public String getPicUrl() {
        return preferences.getString("pref_key_start_pic", null);
    }

    public String getSignDate() {
        return preferences.getString("pref_key_sign_date", null);
    }

    public int getSignIn() {
        return preferences.getInt("pref_key_sign_in", 0);
    }

    public String getThirdLoginOpenid() {
        return preferences.getString("pref_key_third_login_openid", null);
    }

    public String getThirdLoginType() {
        return preferences.getString("pref_key_third_login_type", null);
    }


    public String getToken() {
        // Null before any token is stored and after clearUserInfo() or clear().
        return preferences.getString("pref_key_token", null);
    }

    public String getTokenTime() {
        // Kept as a string, not a number, so any parsing is up to the caller.
        return preferences.getString("pref_key_token_time", null);
    }

    public String getUserAddress() {
        return preferences.getString("pref_key_user_address", null);
    }

    public String getUserBirthday() {
        return preferences.getString("pref_key_user_birthday", null);
    }

    public String getUserGender() {
        return preferences.getString("pref_key_user_gender", null);
    }

    public String getUserName() {
        return preferences.getString("pref_key_user_name", null);
    }

    public String getUserPhone() {
        return preferences.getString("pref_key_user_phone", null);
    }

    public String getUserPortrait() {
        return preferences.getString("pref_key_user_portrait", null);
    }

    public String getUserPwd() {
        return preferences.getString("pref_key_user_pwd", null);
    }

    public String getWebUrl() {
        return preferences.getString("pref_key_web_url", null);
    }

    public String getWechatOpenid() {
        return preferences.getString("pref_key_wechat_openid", null);
    }

    public void putApkUrl(String value) {
        preferences.edit().putString("pref_key_apk_url", value).apply();
    }

    public void putAppState(int value) {
        preferences.edit().putInt("pref_key_app_state", value).apply();
    }

    public void putAppVersion(int value) {
        preferences.edit().putInt("pref_key_app_version", value).apply();
    }

    public void putInviteCode(String value) {
        // Shares its key with getInviteCode() and clearUserInfo(). putLoginInfo() passes its
        // invateCode argument here.
        preferences.edit().putString("pref_key_user_invite_code", value).apply();
    }

    public void putIsExplain(boolean value) {
        preferences.edit().putBoolean("pref_key_explain", value).apply();
    }

    public void putIsFirstInstall(boolean value) {
        preferences.edit().putBoolean("KEY_FIRST_INSTALL", value).apply();
    }

    public void putLoginInfo(String token, String tokenTime, String userName, String phone, String memberLevel,
                             String invateCode, String portraitUrl, String gender, String birthday, String address,
                             boolean isEqual, boolean isPush, boolean isReaded, String wechatOpenId) {
        // Writes fourteen values through fourteen separate editors and apply() calls, so there is
        // no single atomic commit. A reader of the same preferences still sees each value as soon
        // as its put returns. Password, third-login type and third-login openid are not set here
        // and keep their previous values.
        putToken(token);
        putTokenTime(tokenTime);
        putUserName(userName);
        putUserPhone(phone);
        putMemberLevel(memberLevel);
        putInviteCode(invateCode);
        putUserPortrait(portraitUrl);
        putUserGender(gender);
        putUserBirthday(birthday);
        putUserAddress(address);
        putNoticeIsEqual(isEqual);
        putMessageIsPush(isPush);
        putNoticeIsReaded(isReaded);
        putWechatOpenid(wechatOpenId);
    }

    public void putMemberLevel(String value) {
        preferences.edit().putString("pref_key_member_level", value).apply();
    }

    public void putMessageIsPush(boolean value) {
        preferences.edit().putBoolean("pref_key_message_is_push", value).apply();
    }

    public void putNotice(String value) {
        preferences.edit().putString("pref_key_notice", value).apply();
    }

    public void putNoticeIsEqual(boolean value) {
        preferences.edit().putBoolean("pref_key_notice_is_equal", value).apply();
    }

    public void putNoticeIsReaded(boolean value) {
        preferences.edit().putBoolean("pref_key_notice_is_readed", value).apply();
    }

    public void putPayWays(Set<String> value) {
        // Replaces the whole stored set. Passing null removes the key, after which getPayWays()
        // returns an empty set.
        preferences.edit().putStringSet("pref_key_pay_ways", value).apply();
    }

    public void putPicCachePath(String value) {
        preferences.edit().putString("pref_key_pic_path", value).apply();
    }

    public void putPicUrl(String value) {
        preferences.edit().putString("pref_key_start_pic", value).apply();
    }

    public void putSignDate(String time) {
        // Stores the string unchanged; no date format is imposed or checked here.
        preferences.edit().putString("pref_key_sign_date", time).apply();
    }

    public void putSignIn(int signIn) {
        preferences.edit().putInt("pref_key_sign_in", signIn).apply();
    }

    public void putThirdLoginOpenid(String value) {
        preferences.edit().putString("pref_key_third_login_openid", value).apply();
    }

    public void putThirdLoginType(String value) {
        preferences.edit().putString("pref_key_third_login_type", value).apply();
    }

    public void putToken(String value) {
        preferences.edit().putString("pref_key_token", value).apply();
    }

    public void putTokenTime(String value) {
        preferences.edit().putString("pref_key_token_time", value).apply();
    }

    public void putUserAddress(String value) {
        preferences.edit().putString("pref_key_user_address", value).apply();
    }

    public void putUserBirthday(String value) {
        preferences.edit().putString("pref_key_user_birthday", value).apply();
    }

    public void putUserGender(String value) {
        preferences.edit().putString("pref_key_user_gender", value).apply();
    }

    public void putUserName(String value) {
        preferences.edit().putString("pref_key_user_name", value).apply();
    }

    public void putUserPhone(String value) {
        preferences.edit().putString("pref_key_user_phone", value).apply();
    }

    public void putUserPortrait(String value) {
        preferences.edit().putString("pref_key_user_portrait", value).apply();
    }

    public void putUserPwd(String value) {
        preferences.edit().putString("pref_key_user_pwd", value).apply();
    }

    public void putWebUrl(String value) {
        preferences.edit().putString("pref_key_web_url", value).apply();
    }

    public void putWechatOpenid(String value) {
        // Written by putLoginInfo() and removed by clearUserInfo() along with the other login
        // fields.
        preferences.edit().putString("pref_key_wechat_openid", value).apply();
    }

}
