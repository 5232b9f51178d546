/*
 * Lists books in a RecyclerView, one row per book from the list given at construction, with its
 * title and a picture that Picasso loads from the book's image address.
 */
package com.mivevik.kidibot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.models.BookModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The books a child has read: picture and title.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {

    /**
     * Held as given, so changes to the caller's list show once the caller notifies the adapter.
     */
    private List<BookModel> mItems;

    public BookAdapter(List<BookModel> items) {
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookModel book = mItems.get(position);
        holder.mTitle.setText(book.getTitle());
        // Picasso loads asynchronously and ties the request to the target view, so a recycled
        // row's older request is replaced by this one.
        Picasso.with(holder.itemView.getContext()).load(book.getImage()).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title);
        }
    }
}
