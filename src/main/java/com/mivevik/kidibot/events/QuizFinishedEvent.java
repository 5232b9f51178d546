/*
 * Empty event whose arrival alone signals a finished quiz; the feed reloads on it.
 */
package com.mivevik.kidibot.events;

public class QuizFinishedEvent {

    public QuizFinishedEvent() {
    }
}
