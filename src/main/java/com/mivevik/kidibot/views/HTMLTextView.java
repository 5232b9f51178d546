/*
 * TextView with setHtml, which parses the string with Html.fromHtml and shows the styled result.
 */
package com.mivevik.kidibot.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows HTML text.
 */
public class HTMLTextView extends TextView {

    public HTMLTextView(Context context) {
        super(context);
    }

    public HTMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTMLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        // Html.fromHtml drops the tags it does not support and keeps their inner text.
        setText(Html.fromHtml(html));
    }
}
