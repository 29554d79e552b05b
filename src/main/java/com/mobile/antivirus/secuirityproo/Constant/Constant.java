/*
 * Names the shared-preferences file and its option keys. The reads in MainActivity,
 * ScreenOnOffService and CardViewPreferences pass true as the default, so an option counts as on
 * until it is saved as false.
 */
package com.mobile.antivirus.secuirityproo.Constant;

/**
 * The main preferences file and the names of the options stored in it.
 */
public class Constant {
    public static final String MAIN_DB_PREFERENCE = "main_db";
    public static final String SCREEN_LOCK_BOOST = "screen_lock_boost";
    public static final String SHOW_RESULT_BOOST = "show_result_boost";
    public static final String SCAN_MEMORY_CACHE = "scan_memory_cache";
    public static final String AUTO_CLEAN_CACHE = "auto_clean_cache";
    public static final String ENABLE_SCREEN_LOCK = "enable_screen_lock";
    public static final String ENABLE_SMART_CHARGE = "enable_smart_charge";
}
