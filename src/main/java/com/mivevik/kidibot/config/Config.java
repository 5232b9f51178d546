package com.mivevik.kidibot.config;

public class Config {


    // constanta pentru rularea operatiilor de cautare dupa 800 ms
    public static final int SEARCH_DELAY = 800;
    // dupa cate caractere admite cautarea
    public static final int SEARCH_THRESHOLD = 2;
    // dupa ce timp se trece la urmatoare intrebare in Quiz
    public static final int NEXT_QUESTION_DELAY = 1500;
    /**
     * Unlike the delays above, this is a size, not a time.
     */
    public static final int PROFILE_IMAGE_TARGET_SIZE = 512;
}
