/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.mivevik.kidibot.utils;

public class URLSpanNoUnderline {
}
