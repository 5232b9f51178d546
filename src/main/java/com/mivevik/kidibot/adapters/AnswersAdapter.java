/*
 * Shows each answer of a question as a checkbox and keeps the ticks in an array parallel to the
 * answer list. A tap flips that row's flag and reports the new number of ticked answers to the
 * listener. isSelected lets the caller read the choice back by position.
 */
package com.mivevik.kidibot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.models.QuestionsModel;

import java.util.List;

/**
 * The answers of one question; each row toggles its answer's selection.
 */
public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.ViewHolder> {

    private List<QuestionsModel.Answer> mItems;
    /**
     * One flag per answer, sized once from the list at construction; all start unticked.
     */
    private boolean[] mSelected;
    private OnSelectionChange mListener;

    public AnswersAdapter(List<QuestionsModel.Answer> items, OnSelectionChange listener) {
        mItems = items;
        mSelected = new boolean[items.size()];
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mAnswer.setText(mItems.get(position).getAnswer());
        // Rebinding restores the tick from the array, so a recycled checkbox shows its new row's
        // state rather than the old one.
        holder.mAnswer.setChecked(mSelected[position]);
        holder.mAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time, not the bound one, so the
                // flag flipped is the one for the row the holder now shows.
                int pos = holder.getAdapterPosition();
                mSelected[pos] = !mSelected[pos];
                mListener.onSelectionChange(getSelectedCount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public boolean isSelected(int position) {
        return mSelected[position];
    }

    private int getSelectedCount() {
        int count = 0;
        for (boolean selected : mSelected) {
            if (selected) {
                count++;
            }
        }
        return count;
    }

    public interface OnSelectionChange {
        void onSelectionChange(int selectedCount);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            mAnswer = itemView.findViewById(R.id.answer);
        }
    }
}
