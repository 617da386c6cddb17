package com.gosu.gstracking;

import org.json.JSONObject;

import standin.Events;

/**
 * Stand-in for the channel's event tracking: logs and keeps each event with its values.
 */
public class GTrackingManger {
    public static final Events events = new Events("GTracking");
    private static final GTrackingManger instance = new GTrackingManger();

    public static GTrackingManger getInstance() {
        return instance;
    }

    public void trackingStartTrial() {
        events.keep("startTrial");
    }

    public void trackingTutorialCompleted() {
        events.keep("tutorialCompleted");
    }

    public void trackingEvent(String event) {
        events.keep(event);
    }

    public void trackingEvent(String event, JSONObject values) {
        events.keep(event, values);
    }

    public void doneNRU(String serverId, String roleId, String roleName) {
        events.keep("doneNRU", serverId, roleId, roleName);
    }
}
