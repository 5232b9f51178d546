/*
 * Shows feed entries in a RecyclerView, one item_feed row per model, and reports taps on a row's
 * like button, likes line and username to a single ItemListener together with that row's model.
 * Each ViewHolder binds its views once when created; bind fills them for whatever item the holder
 * shows now and remembers that item, so clicks on a reused holder report the right model.
 */
package com.mivevik.kidibot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.models.FeedModel;
import com.mivevik.kidibot.views.HTMLTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    /**
     * The caller's list is kept, not copied; getItemCount and onBindViewHolder read it at call
     * time.
     */
    private List<FeedModel.Model> mItems;
    private ItemListener mListener;

    /**
     * Passed to getVotersString as its limit.
     */
    private static final int VOTERS_LIMIT = 2;

    public FeedAdapter(List<FeedModel.Model> items, ItemListener mListener) {
        this.mItems = items;
        this.mListener = mListener;
    }

    @Override
    public FeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
        // Every holder shares the one listener given to the adapter.
        return new FeedAdapter.ViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(final FeedAdapter.ViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.username)
        TextView mUserName;
        @BindView(R.id.points)
        TextView mPoints;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.message)
        HTMLTextView mMessage;

        @BindView(R.id.book_img)
        ImageView mBookImg;
        @BindView(R.id.book_title) TextView mBookTitle;
        @BindView(R.id.tests) TextView mTests;

        @BindView(R.id.likes)
        TextView mLikes;

        @BindView(R.id.like)
        TextView mLikeBtn;

        private FeedModel.Model mItemData;
        private ItemListener mListener;

        public ViewHolder(View itemView, ItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemView = itemView;
            mListener = listener;
        }

        public void bind(FeedModel.Model item) {

            // Holders are reused for other positions, so the click handlers read this field
            // instead of a value captured when the holder was made.
            mItemData = item;

            mUserName.setText(item.getUserNicename());
            // A model with 5 points shows "+5p".
            mPoints.setText("+"+item.getPoints()+"p");

            Picasso.with(mItemView.getContext()).load(item.getAvatar()).into(mAvatar);

            mDate.setText(item.getDate());

            Picasso.with(mItemView.getContext()).load(item.getBookImage()).into(mBookImg);
            mBookTitle.setText(item.getPostTitle());
            mTests.setText(item.getQuizDone());

            mMessage.setHtml(getFeedMessage(item));

            // Both branches set visibility because a recycled holder would otherwise keep the last
            // row's state; a null or empty voter list hides the line.
            if(item.getVoters() != null && !item.getVoters().isEmpty()){
                mLikes.setVisibility(View.VISIBLE);
                mLikes.setText(item.getVotersString(VOTERS_LIMIT));
            }else{
                mLikes.setVisibility(View.GONE);
            }


            // Only voted == 1 dims the button to 30% opacity; any other value restores it, again
            // so recycled rows don't keep old state.
            if(item.getVoted() == 1){
                mLikeBtn.setAlpha(0.3f);
            }else{
                mLikeBtn.setAlpha(1.0f);
            }

        }

        public String getFeedMessage(FeedModel.Model item) {
            // The format string receives the post title first and the points second.
            return String.format(mItemView.getContext().getString(R.string.feed_message), item.getPostTitle(), item.getPoints());
        }

        @OnClick(R.id.like)
        public void like(View v){
            mListener.like(mItemData);
        }

        @OnClick(R.id.likes)
        public void viewLikes(View v){
            mListener.seeVoters(mItemData);
        }

        @OnClick(R.id.username)
        public void showProfile(View v){
            mListener.openProfile(mItemData);
        }

    }

    /**
     * All three calls receive the model of the row that was tapped.
     */
    public interface ItemListener {

        void like(FeedModel.Model item);

        void seeVoters(FeedModel.Model item);

        void openProfile(FeedModel.Model item);

    }
}
