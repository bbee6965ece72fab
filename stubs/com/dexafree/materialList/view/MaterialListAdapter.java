// Stand-in for the MaterialList library (com.dexafree.materialList): holds the cards, inflates
// each provider's layout and lets the provider bind it.
package com.dexafree.materialList.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dexafree.materialList.card.Card;

import java.util.ArrayList;
import java.util.List;

public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ViewHolder> {
    private final List<Card> cards = new ArrayList<>();

    public void add(Card card) {
        cards.add(card);
        notifyItemInserted(cards.size() - 1);
    }

    public void remove(Card card) {
        int position = cards.indexOf(card);
        if (position >= 0) {
            cards.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clearAll() {
        cards.clear();
        notifyDataSetChanged();
    }

    public int getPosition(Card card) {
        return cards.indexOf(card);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getProvider().getLayout();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Card card = cards.get(position);
        card.getProvider().render(holder.itemView, card);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
