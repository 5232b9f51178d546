/*
 * Fills each badge row from the BadgeType that getBadgeByType picks for the badge's type and
 * value. That type supplies the image and the text and decides how the value is shown. The value
 * view is hidden whenever the chosen text ends up empty.
 */
package com.mivevik.kidibot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.models.BadgeModel;
import com.mivevik.kidibot.models.BadgeType;

import java.util.List;

/**
 * A profile's badges: the image of its BadgeType, its text where the type has one, and its value
 * as a percentage, a level or plain.
 */
public class BadgesAdaper extends RecyclerView.Adapter<BadgesAdaper.ViewHolder> {

    private List<BadgeModel> mItems;

    public BadgesAdaper(List<BadgeModel> items) {
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BadgeModel badge = mItems.get(position);
        BadgeType type = BadgeType.getBadgeByType(badge.getType(), badge.getValue());
        holder.mImage.setImageResource(type.getImage());
        holder.mText.setVisibility(type.hasText() ? View.VISIBLE : View.GONE);
        holder.mText.setText(type.getText());
        String value;
        // A percentage type appends a percent sign, so "75" shows "75%". A type sharing NIVEL_0's
        // type string puts the value into the badge_level string. Any other type shows the raw
        // value only if it has text.
        if (type.hasPercentage()) {
            value = badge.getValue() + "%";
        } else if (type.getType().equals(BadgeType.NIVEL_0.getType())) {
            value = holder.itemView.getContext().getString(R.string.badge_level, badge.getValue());
        } else {
            value = type.hasText() ? badge.getValue() : "";
        }
        holder.mValue.setText(value);
        // An empty value, such as one from a type without text, hides the view instead of leaving
        // a blank line.
        holder.mValue.setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mText;
        TextView mValue;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mText = itemView.findViewById(R.id.text);
            mValue = itemView.findViewById(R.id.value);
        }
    }
}
