/*
 * Empty event whose type alone signals that the reads list changed; it carries no data.
 */
package com.mivevik.kidibot.events;

public class ReadsListChangeEvent {

    public ReadsListChangeEvent() {
    }
}
