/*
 * Feeds a grid of flippable memory cards from a list of front-image resource ids, one card per
 * list entry. Each card is sized from the screen width so four fit across a row. The adapter
 * listens to every card's flips and forwards each finished flip to one CardAnimationListener,
 * which must be set before any card completes a flip.
 */
package com.sysato.frenchie.MemoryGame.Adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

public class CardAdapter  extends RecyclerView.Adapter<CardAdapter.ViewHolder> implements EasyFlipView.OnFlipAnimationListener {

    /**
     * Drawable resource ids in display order, one per card; the caller's list is kept as is, so
     * edits to it show after a rebind.
     */
    private ArrayList<Integer> cardFront;
    private CardAnimationListener animationListener;

    public CardAdapter(ArrayList<Integer> cardFront) {
        this.cardFront = cardFront;
    }


    /**
     * Must be called before the first flip ends, because onViewFlipCompleted calls this listener
     * with no null check.
     */
    public void setAnimationListener(CardAnimationListener animationListener){
        this.animationListener = animationListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EasyFlipView item = (EasyFlipView) LayoutInflater.from(parent.getContext()).inflate(R.layout.memory_card,parent,false);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Each card takes width/4.5 inside a width/4 column, with the leftover split evenly on
        // both sides; at 1080 px that gives a 240 px card, a 270 px column and a 15 px margin, so
        // four cards plus margins span the screen.
        float cardSize =   width /4.5f;
        float columnWidth = width /4f;
        float margin = (columnWidth - cardSize) /2;
        float heightRatio = 1.43f;
        // Height is the card width times the ratio, e.g. 240 × 1.43 = 343.2, truncated to 343 px.
        FrameLayout.LayoutParams layoutParams  = new FrameLayout.LayoutParams((int)(cardSize),(int)(cardSize* heightRatio));
        layoutParams.setMargins((int) margin,(int) margin,(int) margin,(int) margin);
        item.setLayoutParams(layoutParams);
        item.setOnFlipListener(this);
        // Touch never flips a card, so flips happen only when other code starts them.
        item.setFlipOnTouch(false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.cardFrontImage.setImageResource(cardFront.get(position));
    }

    @Override
    public int getItemCount() {
        return cardFront.size();
    }

    @Override
    public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
        animationListener.animationEnded(easyFlipView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView cardFrontImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardFrontImage = itemView.findViewById(R.id.cardfront);
        }
    }
}
