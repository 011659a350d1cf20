package com.renbevia.sportsbookModule.adapters;

import com.renbevia.sportsbookModule.entities.CasinoProfitItem;

import java.util.List;

/**
 * Transaction rows of the casino profit report, shown as the sportsbook ones.
 */
public class ProfitCasinoRecyclerAdapter extends ProfitMainRecyclerAdapter {

    /**
     * CasinoProfitItem is a ProfitItem, so rows bind exactly as in the parent.
     */
    public ProfitCasinoRecyclerAdapter(List<CasinoProfitItem> profitItems) {
        super(profitItems);
    }
}
