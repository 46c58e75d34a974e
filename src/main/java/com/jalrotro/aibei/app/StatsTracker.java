/*
 * A single eagerly built instance, reached through getInstance(), forwards each call to
 * MobclickAgent.onEvent with a fixed event id. The two click methods also pass the caller's map of
 * string attributes as given.
 */
package com.jalrotro.aibei.app;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Analytics events of the product lists, sent through MobclickAgent.
 */
public class StatsTracker {
    private static final StatsTracker INSTANCE = new StatsTracker();

    /**
     * Private, so getInstance() is the only way to reach the tracker.
     */
    private StatsTracker() {
    }

    public static StatsTracker getInstance() {
        return INSTANCE;
    }

    public void trackRankList(Context context) {
        MobclickAgent.onEvent(context, "rank_list");
    }

    public void trackFastList(Context context) {
        MobclickAgent.onEvent(context, "fast_list");
    }

    public void trackHighList(Context context) {
        MobclickAgent.onEvent(context, "high_list");
    }

    public void trackFilterClick(Context context, Map<String, String> params) {
        MobclickAgent.onEvent(context, "filter_click", params);
    }

    public void trackItemClick(Context context, Map<String, String> params) {
        MobclickAgent.onEvent(context, "product_item_click", params);
    }
}
