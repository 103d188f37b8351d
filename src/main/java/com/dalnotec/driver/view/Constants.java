/*
 * Collects fixed strings and numbers: Intent action names grouped under ACTION, the notification
 * channel's id, name and description, and the foreground-service notification id.
 */
package com.dalnotec.driver.view;

public class Constants {

    /**
     * Fields declared in an interface are implicitly static and final, so these action strings
     * cannot be reassigned.
     */
    public interface ACTION {
        public static String MAIN_ACTION = "com.lc.driver.action.main";
        public static String PREV_ACTION = "com.lc.driver.action.prev";
        public static String PLAY_ACTION = "com.lc.driver.action.play";
        public static String NEXT_ACTION = "com.lc.driver.action.next";
        public static String STARTFOREGROUND_ACTION = "com.lc.driver.action.startforeground";
        public static String STOPFOREGROUND_ACTION = "com.lc.driver.action.stopforeground";
        public static String INIT_ACTION = "com.lc.driver.action.init";
    }
    public static final String NOTIFICATION_CHANNEL_ID = "lcdriver";
    public static final String NOTIFICATION_CHANNEL_NAME = "lc Driver";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "Notification For lc Driver";

    public interface NOTIFICATION_ID {
        public static int FOREGROUND_SERVICE = 101;
    }
}
