/*
 * RecyclerView adapter for withdrawal status requests. Each row shows the request's name and
 * amount and holds a cancel panel that starts hidden. Taps on the row's click area and on the
 * cancel button go to one listener, together with the row's current adapter position. Opening the
 * panel is left to that listener. The list is swapped by reference through its setter without
 * notifying the view.
 */
package com.renbevia.sportsbookModule.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.WithdrawDepositStatusRequest;

import java.util.List;

/**
 * Withdrawal request rows: status name and amount; tapping the row opens its cancel panel
 * (handled by the listener), whose button asks to cancel the request.
 */
public class WithdrawDepositStatusListAdapter extends RecyclerView.Adapter<WithdrawDepositStatusListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Replaced by the setter; the count and every bind read whichever list is current.
     */
    private List<WithdrawDepositStatusRequest> withdrawDepositStatusRequestList;
    /**
     * Must be set before any row is tapped, because both click handlers call it directly.
     */
    private OnWithdrawStatusAdapterClickListener listener;

    public WithdrawDepositStatusListAdapter(Context context, List<WithdrawDepositStatusRequest> withdrawDepositStatusRequestList) {
        this.context = context;
        this.withdrawDepositStatusRequestList = withdrawDepositStatusRequestList;
    }

    public void setWithdrawDepositStatusRequestList(List<WithdrawDepositStatusRequest> withdrawDepositStatusRequestList) {
        this.withdrawDepositStatusRequestList = withdrawDepositStatusRequestList;
    }

    public void setOnWithdrawStatusAdapterClickListener(OnWithdrawStatusAdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return withdrawDepositStatusRequestList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ui_withdraw_status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        WithdrawDepositStatusRequest request = withdrawDepositStatusRequestList.get(position);
        holder.name.setText(request.getName());
        // The amount is turned into text with String.valueOf, so it appears in Java's default
        // format for its type.
        holder.amount.setText(String.valueOf(request.getAmount()));
        // Every bind hides the panel, so a recycled row never shows a panel that was opened for an
        // earlier request.
        holder.cancelPanel.setVisibility(View.GONE);
        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the click happens rather than using the bound
                // position, so the index reflects any moves since binding.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button reports the same live position, and the listener decides what
                // cancelling that request means.
                listener.onButtonCancel(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Looks up the five views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;
        final View clickView;
        final View cancelPanel;
        final View cancelButton;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ui_withdraw_status_name);
            amount = (TextView) itemView.findViewById(R.id.ui_withdraw_status_amount);
            clickView = itemView.findViewById(R.id.ui_withdraw_status_click);
            cancelPanel = itemView.findViewById(R.id.withdraw_status_cancel);
            cancelButton = itemView.findViewById(R.id.ui_withdraw_status_cancel_btn);
        }
    }

    /**
     * Both callbacks receive the tapped view and the row's adapter position.
     */
    public interface OnWithdrawStatusAdapterClickListener {
        void onItemClick(View view, int position);

        void onButtonCancel(View view, int position);
    }
}
