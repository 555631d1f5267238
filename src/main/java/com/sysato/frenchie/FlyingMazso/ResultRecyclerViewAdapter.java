/*
 * Shows FlyingResult entries as leaderboard rows, each with a name, a pipe-count line and an
 * image. The ViewHolder finds the row's three views once, and onBindViewHolder fills them per
 * position from the list. Row taps go through the holder to the optional ItemClickListener
 * together with the row position.
 */
package com.sysato.frenchie.FlyingMazso;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.Db.Entity.FlyingResult;
import com.sysato.frenchie.R;

import java.util.List;

public class ResultRecyclerViewAdapter extends RecyclerView.Adapter<ResultRecyclerViewAdapter.ViewHolder> {

    Context context;
    /**
     * This is the caller's own list, not a copy, so changes made to it show up on the next bind or
     * count.
     */
    private List<FlyingResult> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    ResultRecyclerViewAdapter(Context context, List<FlyingResult> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.flying_result_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlyingResult result = mData.get(position);
        holder.title.setText(result.getName());
        // The count goes into a formatted string resource as its argument.
        holder.subTitle.setText(context.getString(R.string.flying_mazso_recyclerview_count, result.getPipecount()));
        holder.imageView.setImageResource(result.getImageId());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView subTitle;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.playerName);
            subTitle = itemView.findViewById(R.id.playersScore);
            imageView = itemView.findViewById(R.id.leaderboardImageviewId);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped while no listener is set. The position is RecyclerView.NO_POSITION
            // when the row is no longer bound to an item.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
