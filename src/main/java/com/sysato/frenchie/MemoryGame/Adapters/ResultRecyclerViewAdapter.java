/*
 * Shows memory game results as rows with a name, an image and a time line built from a string
 * resource with the seconds filled in. The list given to the constructor is held and changed in
 * place by swap, which replaces its contents and asks the RecyclerView to redraw every row.
 */
package com.sysato.frenchie.MemoryGame.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.Db.Entity.MemoryResult;
import com.sysato.frenchie.R;

import java.util.ArrayList;
import java.util.List;

public class ResultRecyclerViewAdapter extends RecyclerView.Adapter<ResultRecyclerViewAdapter.ViewHolder>  {

    /**
     * Same list object the caller passed in, so clearing and refilling it in swap also changes the
     * caller's list.
     */
    private List<MemoryResult> mData;
    private LayoutInflater mInflater;

    Context context;
    public ResultRecyclerViewAdapter(Context context, List<MemoryResult> data){
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.flying_result_row,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemoryResult memoryResult = mData.get(position);
        holder.title.setText(memoryResult.getName());
        // The stored seconds are passed as the format argument of the string resource.
        holder.subTitle.setText(context.getString(R.string.memory_result_recyclerview_text,memoryResult.getTimeInSeconds()));
        holder.imageView.setImageResource(memoryResult.getImageId());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clearing first leaves only the new results. notifyDataSetChanged then rebinds all rows,
     * because no per-item changes are reported.
     */
    public void swap(ArrayList<MemoryResult> memoryResults){
        mData.clear();
        mData.addAll(memoryResults);
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView title ;
        TextView subTitle ;
        ImageView imageView;

        ViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.leaderboardImageviewId);
            title = itemView.findViewById(R.id.playerName);
            subTitle = itemView.findViewById(R.id.playersScore);
        }
    }
}
