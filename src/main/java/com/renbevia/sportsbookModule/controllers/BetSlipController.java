package com.renbevia.sportsbookModule.controllers;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.betSlip.BetType;
import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.MarketMarged;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet slip state shared with the socket response handling.
 */
public class BetSlipController {

    /**
     * True while a bet placement is in flight; a failed placement reply clears it.
     */
    public static boolean sIsBetBlocked = false;

    /** A picked odd: the game, its market and the event. */
    public static class Selection {
        public final Game game;
        public final MarketMarged market;
        public final Event event;

        Selection(Game game, MarketMarged market, Event event) {
            this.game = game;
            this.market = market;
            this.event = event;
        }
    }

    private static final List<Selection> selections = new ArrayList<>();

    /** The picks of the bet in flight: the slip's, or a quick bet's one pick. */
    private static List<Selection> placing = selections;

    /**
     * An odd tapped in the game view; in quick-bet mode it is placed at once as a single with the quick-bet stake.
     */
    public static void addEvent(Game game, MarketMarged market, Event event, boolean isQuickBet) {
        if (isQuickBet) {
            // A quick bet uses its own one-pick list, so clearing it after acceptance leaves the
            // slip untouched.
            List<Selection> pick = new ArrayList<>();
            pick.add(new Selection(game, market, event));
            place(BetType.SINGLE, ViewController.getViewController().getQuickBetStake(), pick);
            return;
        }
        // At most one pick per event: a new odd from the same event replaces the old one.
        removeEvent(event);
        selections.add(new Selection(game, market, event));
        onChange();
    }

    public static void removeEvent(Event event) {
        // Walks backwards so that removing an item does not skip the next. Events match by
        // reference.
        for (int i = selections.size() - 1; i >= 0; i--) {
            if (selections.get(i).event == event) {
                selections.remove(i);
            }
        }
        onChange();
    }

    public static List<Selection> getSelections() {
        return selections;
    }

    /** The bet types the config allows; a multiple takes two picks or more. */
    public static List<BetType> getBetTypes() {
        List<BetType> types = new ArrayList<>();
        for (BetType type : DataController.getInstance().getBetTypesArray()) {
            // A multiple is offered only with two picks or more.
            if (type.getValue() != BetType.MULTIPLE || selections.size() > 1) {
                types.add(type);
            }
        }
        return types;
    }

    public static void placeBet(BetType type, String stake) {
        place(type.getValue(), stake, selections);
    }

    private static void place(int betType, String stake, List<Selection> picks) {
        // While a placement is in flight, new placements are ignored.
        if (sIsBetBlocked) {
            return;
        }
        sIsBetBlocked = true;
        // Remembered so onBetPlaced clears exactly the picks that were sent.
        placing = picks;
        NetworkController.getNetworkController().doBet(betType, stake, picks);
    }

    public static void onBetPlaced() {
        sIsBetBlocked = false;
        placing.clear();
        onChange();
        ViewController.getViewController().showToast(R.string.bet_accepted);
        NetworkController.getNetworkController().getUserProfile();
    }

    private static void onChange() {
        DataController.betSlipCount = selections.size();
        ViewController.getViewController().setBetSlipCount(selections.size());
        ViewController.getViewController().updateBetSlipEvents();
    }
}
