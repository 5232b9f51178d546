/*
 * Shows a ranking in a RecyclerView with two view types: an optional header in row 0 and entry
 * rows after it. The TopModel.Type given at construction sets the rank colour, the profile values
 * that make up each row's title and subtitle, and whether avatars appear. Clicks pass the row's
 * profile to the listener. Because the header takes row 0, every entry position is shifted by one
 * while it is on.
 */
package com.mivevik.kidibot.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.models.ProfileModel2;
import com.mivevik.kidibot.models.TopModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking: an optional header row, then one row per entry with its rank, the title and subtitle
 * made of the values the top type names, its points and, where the type has one, its avatar.
 */
public class PositionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Entries are in rank order; the rank shown is the list index plus one.
     */
    private List<ProfileModel2> mItems;
    private TopModel.Type mType;
    private OnItemClickListener mListener;
    private boolean mHasHeader;
    private String mHeaderText;
    private int mHeaderIcon;

    public PositionsAdapter(List<ProfileModel2> items, TopModel.Type type, OnItemClickListener listener) {
        mItems = items;
        mType = type;
        mListener = listener;
    }

    /** headerIcon is a drawable shown in the header row, 0 for none. */
    public void setHasHeader(boolean hasHeader, String headerText, int headerIcon) {
        // Nothing is notified here, so call this before the list is shown or notify afterwards,
        // since both the row count and row 0's type change.
        mHasHeader = hasHeader;
        mHeaderText = headerText;
        mHeaderIcon = headerIcon;
    }

    /** Joins the non-empty values under the given keys with spaces. */
    public static String getText(ProfileModel2 item, String[] keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            // item.getValue must not return null for any key, since isEmpty is called on it. Empty
            // values are dropped so no double spaces appear: keys giving "Ana", "" and "Pop"
            // produce "Ana Pop".
            if (!item.getValue(key).isEmpty()) {
                values.add(item.getValue(key));
            }
        }
        return TextUtils.join(" ", values);
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be a header, and only while mHasHeader is set.
        return mHasHeader && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_position_header, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_position, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            header.mSubtitle.setText(mHeaderText);
            // With icon 0 the icon view is left as the layout has it; only a nonzero drawable is
            // set and made visible.
            if (mHeaderIcon != 0) {
                header.mIcon.setImageResource(mHeaderIcon);
                header.mIcon.setVisibility(View.VISIBLE);
            }
            return;
        }
        ItemHolder row = (ItemHolder) holder;
        // With a header, adapter position 3 maps to list index 2 and shows rank 3; without one,
        // position 3 is index 3 and shows rank 4.
        int index = mHasHeader ? position - 1 : position;
        final ProfileModel2 item = mItems.get(index);
        row.mPosition.setText(String.valueOf(index + 1));
        // The type gives a colour resource id, resolved against the row's context.
        row.mPosition.setTextColor(ContextCompat.getColor(row.itemView.getContext(), mType.getColor()));
        row.mTitle.setText(getText(item, mType.getItemTitleVar()));
        row.mSubtitle.setText(getText(item, mType.getItemSubtitleVar()));
        row.mPoints.setText(String.valueOf(item.getPoints()));
        if (mType.hasAvatar()) {
            row.mAvatar.setVisibility(View.VISIBLE);
            // Null or empty avatar addresses show the built-in child avatar without a download,
            // and failed downloads end on the same drawable.
            if (item.getAvatar() == null || item.getAvatar().isEmpty()) {
                row.mAvatar.setImageResource(R.drawable.avatar_child_on);
            } else {
                Picasso.with(row.itemView.getContext()).load(item.getAvatar()).error(R.drawable.avatar_child_on).into(row.mAvatar);
            }
        } else {
            row.mAvatar.setVisibility(View.GONE);
        }
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one more row than entries when the header is on, matching the shift in
        // onBindViewHolder.
        return mHasHeader ? mItems.size() + 1 : mItems.size();
    }

    public interface OnItemClickListener {
        void onClick(ProfileModel2 profile);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mSubtitle;

        HeaderHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mSubtitle = itemView.findViewById(R.id.subtitle);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mPosition;
        ImageView mAvatar;
        TextView mTitle;
        TextView mSubtitle;
        TextView mPoints;

        ItemHolder(View itemView) {
            super(itemView);
            mPosition = itemView.findViewById(R.id.position);
            mAvatar = itemView.findViewById(R.id.avatar);
            mTitle = itemView.findViewById(R.id.title);
            mSubtitle = itemView.findViewById(R.id.subtitle);
            mPoints = itemView.findViewById(R.id.points);
        }
    }
}
