/*
 * Lists a child's colleagues in a RecyclerView, each row showing the display name and an avatar.
 * The built-in child avatar is used when no picture address is present or when loading fails.
 */
package com.mivevik.kidibot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.models.ChildModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The colleagues of a child: avatar and name.
 */
public class ColleaguesAdapter extends RecyclerView.Adapter<ColleaguesAdapter.ViewHolder> {

    private List<ChildModel> mItems;

    public ColleaguesAdapter(List<ChildModel> items) {
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colleague, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChildModel child = mItems.get(position);
        holder.mName.setText(child.getDisplayName());
        // Null and empty addresses both skip Picasso and set the default drawable directly,
        // replacing whatever picture the recycled row last showed.
        if (child.getAvatar() == null || child.getAvatar().isEmpty()) {
            holder.mAvatar.setImageResource(R.drawable.avatar_child_on);
        } else {
            // An address that fails to load ends on the same default picture as a missing one.
            Picasso.with(holder.itemView.getContext()).load(child.getAvatar()).error(R.drawable.avatar_child_on).into(holder.mAvatar);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
        }
    }
}
