/*
 * RecyclerView adapter for profit report transactions. It accepts any list of ProfitItem subtypes,
 * which lets ProfitCasinoRecyclerAdapter reuse it unchanged. Each row uses the shared two-text
 * layout, with operation and amount on the primary line and the date on the secondary.
 */
package com.renbevia.sportsbookModule.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.ProfitItem;

import java.util.List;

/**
 * Transaction rows of the profit report: operation and amount, then the date.
 */
public class ProfitMainRecyclerAdapter extends RecyclerView.Adapter<ProfitMainRecyclerAdapter.ViewHolder> {

    /**
     * The wildcard type lets a list of a subclass, such as CasinoProfitItem, be passed without
     * copying it.
     */
    private List<? extends ProfitItem> profitItems;

    public ProfitMainRecyclerAdapter(List<? extends ProfitItem> profitItems) {
        this.profitItems = profitItems;
    }

    public void setProfitItems(List<? extends ProfitItem> profitItems) {
        this.profitItems = profitItems;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return profitItems == null ? 0 : profitItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_two_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfitItem item = profitItems.get(position);
        // Name and amount are joined with two spaces by string concatenation, so an operation
        // "Deposit" with amount 50 reads "Deposit  " followed by the amount's own string form.
        holder.operation.setText(item.getOperationName() + "  " + item.getAmount());
        holder.date.setText(item.getDate());
    }

    /**
     * Holds the two text views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView operation;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            operation = (TextView) itemView.findViewById(R.id.ui_text_primary);
            date = (TextView) itemView.findViewById(R.id.ui_text_secondary);
        }
    }
}
