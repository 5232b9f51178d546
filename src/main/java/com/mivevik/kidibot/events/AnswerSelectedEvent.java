/*
 * Event object that carries a count of selected answers, read back through its one getter.
 */
package com.mivevik.kidibot.events;

public class AnswerSelectedEvent {
    private int mSelectedAnswersCount;

    public AnswerSelectedEvent(boolean incoming, int selectedAswersNr) {
        mSelectedAnswersCount = selectedAswersNr;
    }

    public int getSelectedAnswersCount() {
        return mSelectedAnswersCount;
    }
}
