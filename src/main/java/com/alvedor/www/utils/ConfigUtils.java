/*
 * Holds shared string constants. These are server roots, intent extra keys, store links, numeric
 * channel codes and the action tags that presenters attach to view callbacks. There are no methods
 * or mutable state. The values are compile-time constants, so classes that use them get copies
 * inlined when compiled. A changed value takes effect there only after those classes are rebuilt.
 */
package com.alvedor.www.utils;

/**
 * 请求的域名
 */

public class ConfigUtils {
    /**
     * BASE_SHARE is built by concatenating onto this root, so it must not end with a slash or the
     * share path would get a double slash.
     */
    public static final String BASE_ROOT = "http://www.news-root.example";
    /**
     * 接口请求的URL
     */
    public static final String URL_DATA = "https://api.news-data.example";
    /**
     * 分享详情的地址Root
     */

    public static final String BASE_SHARE = BASE_ROOT + "/index.php/share/";

    /**
     * Activity之间跳转的Key
     */
    public static final String BEAN_ID = "bean_id";
    /**
     * Each key names one extra; the sending and receiving screens must use the same constant, and
     * two keys must never share a value or one extra would overwrite the other.
     */
    public static final String BEAN_CHANNEL = "bean_channel";
    public static final String BEAN_TITLE = "bean_title";
    public static final String BEAN_PHONE = "bean_phone";
    public static final String BEAN_USER = "bean_user";
    public static final String BEAN_LIST = "bean_list";
    public static final String BEAN = "bean";
    public static final String USER_TOKEN = "user_token";
    public static final String WEB_URL = "web_url";
    public static final String BEAN_URL = "bean_url";

    /**
     * URL_MI and URL_MIN hold the same string, so choosing either gives the same link.
     */
    public static final String URL_KK = "http://share-one.example";
    public static final String URL_MI = "https://market-one.example";
    public static final String URL_MIN = "https://market-one.example";
    public static final String URL_XM = "https://market-two.example";


    /**
     * Channel codes are numeric strings from "1" to "9" plus "11"; no constant here uses "10", and
     * the codes compare as text, not numbers.
     */
    public static final String QH360 = "1";
    public static final String VIVO = "2";
    public static final String OPPO = "3";
    public static final String XM = "4";
    public static final String HW = "5";
    public static final String TX = "6";
    public static final String MZ = "7"; //魅族专用
    public static final String BD = "8"; //百度
    public static final String WDJ = "9"; //豌豆荚
    
    public static final String SG = "11"; //搜狗

    /*D层Action字段类型*/
    public static final String ACTION_SPLASH = "action_splash";
    public static final String ACTION_SPLASH_APPINFO = "action_splash_appinfo";

    /**
     * LoginPresenter sends this tag with every loading, data and error callback, so a view that
     * handles several requests tells login results apart by comparing against it.
     */
    public static final String ACTION_LOGIN = "action_login";

    public static final String ACTION_VIDEO_METAL = "action_video_metal";
    public static final String ACTION_VIDEO_FOREIGN = "action_video_foreign";
    public static final String ACTION_VIDEO_FUTURE = "action_video_future";
    public static final String ACTION_VIDEO_OIL = "action_video_oil";

    /**
     * Every action value here is distinct; giving two actions the same string would let a view
     * confuse their callbacks.
     */
    public static final String ACTION_REGISTER = "action_register";
    public static final String ACTION_REGISTER_CODE = "action_register_code";

    public static final String ACTION_LOGIN_OUT =  "action_login_out";

    public static final String ACTION_RESET_NICK = "action_reset_nick";

    public static final String ACTION_MARKET_FOREIGN = "action_market_foreign";
    public static final String ACTION_MARKET_INLAND = "action_market_inland";

    public static final String ACTION_HOME_NEWS= "action_home_news";
    public static final String ACTION_HOME_BRIEF= "action_home_brief";
    public static final String ACTION_HOME_BRIEF_DETAIL= "action_home_brief_detail";
    public static final String ACTION_HOME_MARKET= "action_home_market";
    public static final String ACTION_HOME_NOTICE= "action_home_notice";

    public static final String ACTION_NEWS_IMPORTANT = "action_news_important";
    public static final String ACTION_NEWS_FINANCE = "action_news_finance";
    public static final String ACTION_NEWS_DYNAMIC = "action_news_dynamic";
    public static final String ACTION_NEWS_CALENDAR = "action_news_calendar";
    public static final String ACTION_NEWS_FAST = "action_news_fast";
    /**
     * The value ends in "detail" while the name ends in "DETAILS", so match on the constant rather
     * than on a spelled-out string.
     */
    public static final String ACTION_NEWS_FAST_DETAILS = "action_news_fast_detail";

    public static final String ACTION_NEWS_CHANNEL = "action_news_channel";
    public static final String ACTION_NEWS_DETAIL_URL= "action_news_detail_url";
    public static final String ACTION_NEWS_DETAIL_ID= "action_news_detail_id";

    public static final String ACTION_NEWS_FUTURE_FOREX= "action_news_future_forex";
    public static final String ACTION_NEWS_FUTURE_METAL= "action_news_future_metal";
    public static final String ACTION_NEWS_FUTURE_OIL= "action_news_future_oil";
    public static final String ACTION_NEWS_FAMOUS= "action_news_famous";
    public static final String ACTION_NEWS_RECOMMEND= "action_news_recommend";
    public static final String ACTION_NEWS_HOT= "action_news_hot";

    public static final String ACTION_TOOL_METAL= "action_tool_metal";
    public static final String ACTION_TOOL_INVEST= "action_tool_invest";

    public static final String ACTION_BLOG_OIL= "action_blog_oil";
    public static final String ACTION_BLOG_FUTURE= "action_blog_future";
    public static final String ACTION_BLOG_DETAILS= "action_blog_details";

    /**
     * A new action must get a value not used above, since views tell requests apart only by this
     * string.
     */
    public static final String ACTION_REFRESH_USER= "action_refresh_user";

    public static final String ACTION_FORUM= "action_forum";

}
