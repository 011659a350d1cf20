/*
 * Binds casino history entries into list rows and opens a detail dialog when a row's clickable
 * view is tapped. getView formats each item's timestamp through DateUtils, stores the result back
 * on the item, reuses the row's ViewHolder through the view tag, and fills in the date, label,
 * amount, balance and currency. The label is the item's operation name, or else the historyId
 * string array entry at the item's id. Every row's listener shares the isShowing flag. It is
 * cleared before a dialog is shown and set again on dismiss or close, so taps made while a dialog
 * is up are ignored.
 */
package com.renbevia.sportsbookModule.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.History;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.HistoryActivityTabs;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.utils.DateUtils;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import java.util.List;

public class CasinoHistoryListAdapter extends ArrayAdapter<History> {
    List<History> historyList;
    Resources resource;
    LayoutInflater inflater;
    /**
     * Colors are resolved once here. A row's amount gets red when its text starts with a minus
     * sign, and green otherwise.
     */
    private int redColor, greenColor;
    /**
     * True while no detail dialog is open. Every row's listener checks this flag before building a
     * dialog.
     */
    private boolean isShowing;
    private String currencyName;
    /**
     * Indexed by History id. This supplies the label when an item has no operation name.
     */
    private String[] operationNames;
    NetworkConstants constants;

    public CasinoHistoryListAdapter(List<History> resultList, Context ctx) {
        super(ctx, R.layout.history_item, resultList);
        redColor = ContextCompat.getColor(ctx, R.color.history_item_loser_color);
        greenColor = ContextCompat.getColor(ctx, R.color.history_item_win_color);

        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.historyList = resultList;
        resource = ctx.getResources();
        constants = DataController.getInstance().getNetworkConstants();
        operationNames = resource.getStringArray(R.array.historyId);
        isShowing = true;
        // The currency name is read once here, so rows and dialogs show the value the profile held
        // when the adapter was built.
        currencyName = DataController.getInstance().getProfileData().getUserProfileGlobal().getCurrencyName();

    }

    /**
     * Overwritten on every getView call, so it only refers to the holder of the row bound last.
     * The click listener reads its item from the clicked view's tag instead.
     */
    private ViewHolder vHolder;

    public View getView(final int position, final View convertView, ViewGroup parent) {

        final History thisHistoryItem = historyList.get(position);
        // DateUtils keeps the time set here, and the getter on the next line formats it, so the
        // two calls must stay together and in this order. Long.valueOf throws
        // NumberFormatException if the stored date time is not a decimal number.
        DateUtils.setDateTime(Long.valueOf(thisHistoryItem.getDateTime()));
        // The formatted text is cached on the item because the dialog later shows it through
        // getDateFormatter.
        thisHistoryItem.setDateFormatter(DateUtils.getFormattedDateFull());

        View view = convertView;

        if (convertView == null) {
            vHolder = new ViewHolder();
            // A recycled row arrives as convertView and skips this inflate and all the lookups
            // below. Only new rows take this branch.
            view = inflater.inflate(R.layout.history_item, null);
            vHolder.transactionDate = (TextView) view.findViewById(R.id.tranasaction_date);
            vHolder.transactionId = (TextView) view.findViewById(R.id.game_id);
            vHolder.transactionAmount = (TextView) view.findViewById(R.id.amount);
            vHolder.transactionBalance = (TextView) view.findViewById(R.id.balance);
            vHolder.itemView = (com.rey.material.widget.TextView) view.findViewById(R.id.history_item_click_view);
            vHolder.bottomDivider = view.findViewById(R.id.bottom_divider);
            vHolder.transactionCurrency = (TextView) view.findViewById(R.id.currency);
            view.setTag(vHolder);
        } else {

            vHolder = (ViewHolder) view.getTag();

        }
        // The tag is reset on every bind, so a recycled row's click view always points at the item
        // currently shown in it.
        vHolder.itemView.setTag(thisHistoryItem);
        // A new listener replaces the old one on each bind. It reads the item from the view tag
        // when tapped, not from this call.
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing) {
                    SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                        @Override
                        protected Dialog onBuild(Context context, int styleId) {
                            Dialog dialog = super.onBuild(context, styleId);
                            dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.setContentView(R.layout.casino_history_popup);
                            // The model comes from the tag at the moment the dialog is built,
                            // which is the item bound to the row when it was tapped.
                            History model = (History) v.getTag();

                            TextView id_value = (TextView) dialog.findViewById(R.id.id_value);
                            // A null bet id shows "---" rather than an empty field.
                            if (model.getBet_id() != null) {
                                id_value.setText(model.getBet_id());
                            } else {
                                id_value.setText("---");
                            }

                            TextView date_value = (TextView) dialog.findViewById(R.id.date_value);
                            date_value.setText(model.getDateFormatter());

                            TextView round_value = (TextView) dialog.findViewById(R.id.round_value);
                            round_value.setText(model.getRound());

                            TextView info_value = (TextView) dialog.findViewById(R.id.info_value);
                            if (model.getOperationName() != null) {
                                info_value.setText(model.getOperationName());
                            } else {
                                // Falls back to the string array entry at the item's id; an index
                                // past the array's end is caught and the text is left as the null
                                // operation name.
                                try {
                                    info_value.setText(operationNames[model.getId()]);
                                } catch (Exception e) {
                                    info_value.setText(model.getOperationName());
                                    e.printStackTrace();
                                }
                            }

                            TextView game_value = (TextView) dialog.findViewById(R.id.game_value);
                            if (model.getGame() != null) {
                                game_value.setText(model.getGame());
                            } else {
                                game_value.setText("---");
                            }

                            TextView amount_value = (TextView) dialog.findViewById(R.id.amount_value);
                            // The amount and balance get the currency name cached in the
                            // constructor, separated by one space.
                            amount_value.setText(model.getAmount() + " "+currencyName);

                            TextView balance_value = (TextView) dialog.findViewById(R.id.balance_value);
                            balance_value.setText(model.getBalance() + " "+currencyName);

                            // Dismissing by any means re-opens the gate, so the next tap on any
                            // row can show a dialog again.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    isShowing = true;
                                }
                            });

                            return dialog;
                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            // The close button also re-opens the gate before the default handling
                            // closes the dialog.
                            isShowing = true;
                            super.onNegativeActionClicked(fragment);
                        }
                    };
                    // The gate is cleared before the dialog is shown, so a second tap that lands
                    // before the dialog appears is already ignored.
                    isShowing = false;
                    builder.negativeAction(getContext().getResources().getString(R.string.close));
                    // The dialog fragment is shown through the fragment manager obtained
                    // statically from HistoryActivityTabs.
                    DialogFragment.newInstance(builder).show(HistoryActivityTabs.getManager(), null);
                }

            }
        });


        // The label is the array entry at the item's id; an id past the array's end throws on the
        // lookup and is caught below, leaving the label blank.
        int historyId = thisHistoryItem.getId();
        vHolder.transactionDate.setText(thisHistoryItem.getDateFormatter());
        if (thisHistoryItem.getOperationName() != null) {
            vHolder.transactionId.setText(thisHistoryItem.getOperationName());
        } else {
            try {
                vHolder.transactionId.setText(operationNames[historyId]);
            } catch (Exception e) {
                vHolder.transactionId.setText(thisHistoryItem.getOperationName());
                e.printStackTrace();
            }
        }


        // The balance and currency sit in separate views here, unlike the dialog, which joins them
        // into one text.
        vHolder.transactionBalance.setText(thisHistoryItem.getBalance());
        vHolder.transactionCurrency.setText(currencyName);

        // Only the first character decides the color. For example, "-12.50" is red and "12.50" is
        // green. An empty amount string makes charAt(0) throw StringIndexOutOfBoundsException.
        if (thisHistoryItem.getAmount().charAt(0) == '-') {
            vHolder.transactionAmount.setTextColor(redColor);
        } else {
            vHolder.transactionAmount.setTextColor(greenColor);
        }
        vHolder.transactionAmount.setText(thisHistoryItem.getAmount());

        // The last row hides its divider, and every other row shows it. For example, with 3 items
        // only position 2 is invisible. The else branch is needed because a recycled row may have
        // been the last one before.
        if ((historyList.size() - 1) == position) {
            vHolder.bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            vHolder.bottomDivider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Only replaces the list that getView reads. The ArrayAdapter base keeps the list passed to
     * its constructor, and nothing here calls notifyDataSetChanged.
     */
    public void setHistoryList(List<History> historyList) {
        this.historyList = historyList;
    }

    /**
     * Holds a row's views, stored in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView transactionDate;
        TextView transactionId;
        TextView transactionAmount;
        TextView transactionBalance;
        TextView transactionCurrency;
        com.rey.material.widget.TextView itemView;
        View bottomDivider;
    }
}
