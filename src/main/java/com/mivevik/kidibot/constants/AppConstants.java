package com.mivevik.kidibot.constants;

/**
 * Holds app-wide constants; currently only the splash screen duration.
 */
public class AppConstants {
    // timp splash screen
    public static final int SPLASH_SCREEN_DURATION = 1000;
}
