/*
 * Enumerates the modules a user action can come from, each holding the exact text sent as the
 * action module label in analytics context data. toString returns that text, so callers can pass
 * an entry anywhere a string is expected.
 */
package com.cylara.news.analytics.adobe

enum class ActionModule(private val value: String) {
    TOP_NAVIGATION("top navigation"),
    NOTIFICATION_BAR("notification bar"),
    HAMBURGER_MENU("hamburger menu"),
    SEE_MORE("see more"),
    EYEBROW("eyebrow"),
    CONTENT_CLICK("content click"),
    CLICK_TO_SHARE("click to share"),
    TEXT_SIZE("text size"),
    SCROLL_DEPTH("scroll depth"),
    WEATHER_CLICK("weather click"),
    TOP_RADAR_LAYER("top radar layer"),
    BOTTOM_RADAR_LAYER("bottom radar layer"),
    OVERLAY_TOGGLE("overlay toggle"),
    HOURLY_FORECAST("hourly forecast"),
    PAGE_SWIPE("page swipe"),
    RADAR_SWIPE("radar swipe"),
    HOURLY_FORECAST_SWIPE("hourly forecast swipe"),
    /**
     * For these three entries the reported label does not match the constant name; for example,
     * WEATHER_MARKET_LOCATION reports "weather - market default".
     */
    WEATHER_MARKET_LOCATION("weather - market default"),
    WEATHER_CURRENT_LOCATION("weather - user location"),
    WEATHER_USER_ADDED_LOCATION("weather - user added location"),
    SETTINGS("settings"),
    VIDEO_CLICK("video click"),
    RADAR_VIEW("radar view"),
    WIDGET("widget"),
    LEAGUE_PILLS("league pills"),
    DATE_SELECTOR("date selector"),
    LIVE_LINK_OUT("live link out"),
    TEAM_PICKER("team picker"),
    LIVE_MODULE("live module"),
    LOCATION_DROP_DOWN("location dropdown"),
    HOURLY_WEATHER_DETAILS("hourly weather details"),
    RADAR_MAP_DETAILS("radar map details"),
    /**
     * RADAR_BUBBLE reports "radarbubble settings", written as one word with no space.
     */
    RADAR_BUBBLE("radarbubble settings"),
    RADAR_LAYER("radar layers"),
    RADAR_OVERLAY("radar overlays"),
    RADAR_PLAYBACK("radar playback"),
    RADAR_CLICK("radar click"),
    RADAR_SETTINGS("radar settings"),
    RADAR_SETTINGS_TAB("radar settings tab"),
    BOTTOM_NAVIGATION("bottom navigation"),
    REORDER_FEED("reorder feed"),
    WEATHER_ALERTS_CURRENT_LOCATION("weather alerts - current location"),
    WEATHER_ALERTS_DEFAULT_LOCATION("weather alerts - default location"),
    WEATHER_ALERTS_SAVED_LOCATION("weather alerts - saved location"),
    TEMP_FAHRENHEIT("temperature units (Fahrenheit)"),
    TEMP_CELSIUS("temperature units (Celsius)"),
    TEN_DAY_FORECAST("10-day forecast"),
    SIGN_IN_CLICK("sign in click"),
    DASHBOARD_CLICK("dashboard click"),
    ITEM_SAVE_BAR("item save bar"),
    ITEM_SAVE_LOGIN_BAR("item save login bar"),
    ITEM_UNSAVE_BAR("item unsave bar"),
    ;

    /**
     * Returns the label rather than the constant name, so string templates and putValue calls see
     * "text size", not TEXT_SIZE.
     */
    override fun toString(): String {
        return value
    }
}
