/*
 * Feeds a spinner a list of strings, optionally preceded by a label row. Positions shift by one
 * when the label is present. getItem gives the text shown, while getItemVal gives the value behind
 * it. Both the closed view and the dropdown rows are single TextViews from the platform's spinner
 * layouts.
 */
package com.mivevik.kidibot.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner of string values. A non-null label is shown first and stands for no value ("").
 */
public class CustomSpinnerAdapter extends BaseAdapter {

    private List<String> mValues;
    private String mLabel;

    public CustomSpinnerAdapter(List<String> values, String label) {
        mValues = values;
        mLabel = label;
    }

    @Override
    public int getCount() {
        // With a label and values ["a", "b"] there are three rows: the label at 0, "a" at 1 and
        // "b" at 2. getItemVal(0) is "" and getItemVal(2) is "b".
        return mLabel == null ? mValues.size() : mValues.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mLabel != null && position == 0 ? mLabel : getItemVal(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The value at this position; "" for the label. */
    public String getItemVal(int position) {
        if (mLabel == null) {
            return mValues.get(position);
        }
        return position == 0 ? "" : mValues.get(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View createView(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only its text changes.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        view.setText((String) getItem(position));
        return view;
    }
}
