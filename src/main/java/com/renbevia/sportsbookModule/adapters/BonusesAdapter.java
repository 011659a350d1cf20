/*
 * Shows the bonuses followed by one promo-code input row, so the item count is the bonus count
 * plus one. A position below bonusModels.size() is a bonus row, and the last position is the promo
 * row. All four buttons of a bonus row report onItemClicked with the tapped view and the row
 * position. The promo row reports its apply click along with the typed code. setData replaces the
 * list and redraws everything.
 */
package com.renbevia.sportsbookModule.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;

import java.util.ArrayList;
import java.util.List;

/**
 * Bonus rows (name, amount, days to wager; claim / cancel / deposit / info buttons) followed by
 * one promo-code row. Positions of bonus rows index the bonus list directly.
 */
public class BonusesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BONUS = 0;
    private static final int TYPE_PROMO_CODE = 1;

    private final Context context;
    private final OnRVitemClickListener listener;
    /**
     * Bonuses held as plain Objects in list order; a row's position is its index here.
     */
    private List<Object> bonusModels = new ArrayList<>();

    public BonusesAdapter(Context context, List<Bonuse> bonuses, OnRVitemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The constructor fills the list without notifying, since no view is attached yet.
        setBonuses(bonuses);
    }

    public void setData(List<Bonuse> bonuses) {
        setBonuses(bonuses);
        notifyDataSetChanged();
    }

    private void setBonuses(List<Bonuse> bonuses) {
        // new ArrayList copies the elements, so later edits to the caller's list do not show until
        // setData; a null list throws here.
        bonusModels = new ArrayList<Object>(bonuses);
    }

    /**
     * Returns the adapter's own list rather than a copy; changes made through it need a notify
     * call before they show.
     */
    public List<Object> getBonusModels() {
        return bonusModels;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 bonuses, positions 0 to 2 are bonus rows and position 3 is the promo
        // row.
        return position < bonusModels.size() ? TYPE_BONUS : TYPE_PROMO_CODE;
    }

    @Override
    public int getItemCount() {
        return bonusModels.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BONUS) {
            return new BonusViewHolder(inflater.inflate(R.layout.ui_bonus_item, parent, false));
        }
        return new PromoCodeViewHolder(inflater.inflate(R.layout.ui_bonus_promo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class, which follows the view type from getItemViewType, picks the branch.
        if (holder instanceof PromoCodeViewHolder) {
            final PromoCodeViewHolder promoHolder = (PromoCodeViewHolder) holder;
            promoHolder.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported position reflects
                    // the current list; for the promo row it equals bonusModels.size().
                    listener.onPromoCodeApplyBtnClicked(v, promoHolder.getAdapterPosition(), promoHolder.codeText.getText().toString());
                }
            });
            return;
        }
        BonusViewHolder bonusHolder = (BonusViewHolder) holder;
        // Bonus positions index bonusModels directly because the promo row comes after all
        // bonuses.
        Bonuse bonuse = (Bonuse) bonusModels.get(position);
        bonusHolder.name.setText(bonuse.getName());
        bonusHolder.amount.setText(String.valueOf(bonuse.getAmount()));
        bonusHolder.days.setText(bonuse.getExpirationDays() + " " + context.getString(R.string.days));
        // Claim and cancel never show together: a bonus that can be accepted shows claim, and any
        // other shows cancel.
        bonusHolder.claim.setVisibility(bonuse.isCanAccept() ? View.VISIBLE : View.GONE);
        bonusHolder.cancel.setVisibility(bonuse.isCanAccept() ? View.GONE : View.VISIBLE);
        // Acceptance type 1 is a taken bonus that still waits for a deposit.
        bonusHolder.deposit.setVisibility(bonuse.getAcceptanceType() == 1 ? View.VISIBLE : View.GONE);
        // One listener serves all four buttons and passes the clicked view, so the receiver can
        // tell which button was tapped.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time; RecyclerView returns NO_POSITION (-1) for a
                // row that is being removed.
                listener.onItemClicked(v, holder.getAdapterPosition());
            }
        };
        bonusHolder.claim.setOnClickListener(clickListener);
        bonusHolder.cancel.setOnClickListener(clickListener);
        bonusHolder.deposit.setOnClickListener(clickListener);
        bonusHolder.info.setOnClickListener(clickListener);
    }

    static class BonusViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;
        final TextView days;
        final View claim;
        final View cancel;
        final View deposit;
        final View info;

        BonusViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ui_bonus_name);
            amount = (TextView) itemView.findViewById(R.id.ui_bonus_amount);
            days = (TextView) itemView.findViewById(R.id.ui_bonus_days);
            claim = itemView.findViewById(R.id.tv_bonus_claim);
            cancel = itemView.findViewById(R.id.tv_bonus_cancel);
            deposit = itemView.findViewById(R.id.tv_bonus_deposit);
            info = itemView.findViewById(R.id.img_info);
        }
    }

    static class PromoCodeViewHolder extends RecyclerView.ViewHolder {
        final EditText codeText;
        final View applyButton;

        PromoCodeViewHolder(View itemView) {
            super(itemView);
            codeText = (EditText) itemView.findViewById(R.id.ui_promo_code);
            applyButton = itemView.findViewById(R.id.ui_promo_apply);
        }
    }

    /**
     * Callbacks the owning screen implements; both receive the tapped view and the row's adapter
     * position.
     */
    public interface OnRVitemClickListener {
        void onItemClicked(View view, int position);

        void onPromoCodeApplyBtnClicked(View view, int position, String code);
    }
}
