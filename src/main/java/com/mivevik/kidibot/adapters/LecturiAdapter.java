/*
 * Lists reads in a RecyclerView with title and picture for each. A row shows a done mark when
 * UserManager says the user has read that book id. For a child only, it also shows a start button
 * that hands the row's model to the listener. Whether the viewer is a child is fixed at
 * construction.
 */
package com.mivevik.kidibot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.models.LecturaModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The reads: title and picture, a mark on the ones the user has read, and a start button for
 * children.
 */
public class LecturiAdapter extends RecyclerView.Adapter<LecturiAdapter.ViewHolder> {

    private List<LecturaModel.Model> mItems;
    private OnStartClick mListener;
    private boolean mIsChild;

    public LecturiAdapter(List<LecturaModel.Model> items, OnStartClick listener, boolean isChild) {
        mItems = items;
        mListener = listener;
        mIsChild = isChild;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lectura, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures the model of this bind; a recycled row gets a
        // new listener with its new item.
        final LecturaModel.Model item = mItems.get(position);
        holder.mTitle.setText(item.getTitle());
        Picasso.with(holder.itemView.getContext()).load(item.getImage()).into(holder.mImage);
        // Read state is asked of the UserManager singleton at each bind, so after it changes the
        // marks update only when rows are rebound.
        holder.mDone.setVisibility(UserManager.getInstance().hasReadBook(item.getId()) ? View.VISIBLE : View.GONE);
        // For non-children the button is gone but keeps its listener; a gone view receives no
        // clicks.
        holder.mStart.setVisibility(mIsChild ? View.VISIBLE : View.GONE);
        holder.mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onStartClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnStartClick {
        void onStartClick(LecturaModel.Model model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTitle;
        View mStart;
        View mDone;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title);
            mStart = itemView.findViewById(R.id.start);
            mDone = itemView.findViewById(R.id.done);
        }
    }
}
