/*
 * Flattens an optional info text, the cities, and the shops of at most one expanded city into the
 * rows list. buildRows must run after any change to that state and before notifying the view. View
 * types follow the class of each row object: a String for info, BetshopCity or BetshopChild. The
 * expanded city index and the chosen shop id survive recreation through the saved-state bundle.
 * Selecting a shop updates the check marks and reports it to the activity through makeSelection.
 */
package com.renbevia.sportsbookModule.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.WithdrawFromBranchesActivity;
import com.renbevia.sportsbookModule.controllers.containers.Betshop;
import com.renbevia.sportsbookModule.entities.BetshopChild;
import com.renbevia.sportsbookModule.entities.BetshopCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities with their betting shops: tapping a city opens or closes its shop rows, tapping a shop
 * selects it for the withdrawal. An optional information row comes first.
 */
public class BetShopListAdapter extends RecyclerView.Adapter<BetShopListAdapter.ViewHolder> {

    /**
     * Bundle keys for the expanded city and the selected shop.
     */
    private static final String STATE_EXPANDED_CITY = "betshop_expanded_city";
    private static final String STATE_SELECTED_SHOP = "betshop_selected_shop";

    /**
     * View types derived from each row object's class in getItemViewType.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_CITY = 1;
    private static final int TYPE_SHOP = 2;

    private final WithdrawFromBranchesActivity activity;
    private final List<BetshopCity> cities;
    private final Betshop betshop;
    private String branchInformation;
    /**
     * Index into cities of the open city, or -1 when all are closed; at most one city is open at a
     * time.
     */
    private int expandedCity = -1;
    /**
     * Id of the checked shop, null until one is picked; it stays set when its city is closed.
     */
    private String selectedShopId;
    /**
     * Flat row list: the optional info String, then each city followed by its shops when it is the
     * expanded one.
     */
    private final List<Object> rows = new ArrayList<>();

    public BetShopListAdapter(WithdrawFromBranchesActivity activity, List<BetshopCity> cities, Betshop betshop) {
        this.activity = activity;
        this.cities = cities;
        this.betshop = betshop;
        // Rows must exist before the RecyclerView first asks for the item count.
        buildRows();
    }

    public void setBranchInformation(String branchInformation) {
        this.branchInformation = branchInformation;
        buildRows();
        notifyDataSetChanged();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_EXPANDED_CITY, expandedCity);
        outState.putString(STATE_SELECTED_SHOP, selectedShopId);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Missing keys give -1 and null, the same as nothing expanded and nothing selected.
        expandedCity = savedInstanceState.getInt(STATE_EXPANDED_CITY, -1);
        selectedShopId = savedInstanceState.getString(STATE_SELECTED_SHOP);
        buildRows();
        notifyDataSetChanged();
        // Only the expanded city's shops are searched. For example, if city 2 was open with shop
        // s7 saved, its shops are listed again and the activity is handed shop s7.
        if (expandedCity >= 0 && selectedShopId != null) {
            for (BetshopChild shop : cities.get(expandedCity).getChildren()) {
                if (selectedShopId.equals(shop.getId())) {
                    activity.makeSelection(shop);
                }
            }
        }
    }

    private void buildRows() {
        rows.clear();
        if (branchInformation != null) {
            rows.add(branchInformation);
        }
        for (int i = 0; i < cities.size(); i++) {
            rows.add(cities.get(i));
            // A city whose children are null shows with nothing under it, even when expanded.
            if (i == expandedCity && cities.get(i).getChildren() != null) {
                rows.addAll(cities.get(i).getChildren());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is neither a city nor a shop is the info String.
        Object row = rows.get(position);
        if (row instanceof BetshopCity) return TYPE_CITY;
        if (row instanceof BetshopChild) return TYPE_SHOP;
        return TYPE_INFO;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Info and city rows share the group layout; only shop rows use the check layout.
        int layout = viewType == TYPE_SHOP ? R.layout.ui_check_row : R.layout.ui_group_row;
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof BetshopCity) {
            final BetshopCity city = (BetshopCity) row;
            holder.text.setText(city.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time with indexOf. Tapping the open city
                    // closes it (-1), and tapping another city opens that one and closes the old
                    // one; for example, with city 1 open, tapping city 3 sets expandedCity to 3.
                    int cityIndex = cities.indexOf(city);
                    expandedCity = expandedCity == cityIndex ? -1 : cityIndex;
                    buildRows();
                    notifyDataSetChanged();
                }
            });
        } else if (row instanceof BetshopChild) {
            final BetshopChild shop = (BetshopChild) row;
            holder.text.setText(shop.getAddress());
            // The check state is derived from selectedShopId on every bind, so a recycled row
            // never keeps a stale check mark.
            holder.check.setChecked(shop.getId().equals(selectedShopId));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedShopId = shop.getId();
                    // A full redraw is needed because the previously checked shop's position is
                    // not tracked, and its check mark must clear.
                    notifyDataSetChanged();
                    activity.makeSelection(shop);
                }
            });
        } else {
            holder.text.setText((String) row);
            // Clears any listener a recycled row may still carry, so tapping the info row does
            // nothing.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.ui_text_primary);
            check = (CheckBox) itemView.findViewById(R.id.ui_check);
        }
    }
}
