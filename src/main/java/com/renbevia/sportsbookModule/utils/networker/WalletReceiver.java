/*
 * Dispatches each wallet reply by its request id. A reply whose "result" is nonzero stops at once;
 * otherwise Jackson or the JSON rows fill DataController and the matching ViewController screen is
 * redrawn. Cases that end in return go no further. Transfer, buddy transfer and any id not in the
 * switch fall through to the screen registered with listen for that id. Withdraw, cancel and
 * transfer replies also ask NetworkController for the user profile again.
 */
package com.renbevia.sportsbookModule.utils.networker;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.Betshop;
import com.renbevia.sportsbookModule.controllers.containers.WithdrawStatus;
import com.renbevia.sportsbookModule.entities.CasinoProfitItem;
import com.renbevia.sportsbookModule.entities.ProfitItem;
import com.renbevia.sportsbookModule.utils.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet replies: deposit, withdraw, branches, requests, transfers, history and profit. A failed result
 * has already been shown by SocketResponseHandler and goes no further. Screens of their own requests listen
 * for them by request id.
 */
public final class WalletReceiver {

    /**
     * One shared Jackson mapper that reads whole reply texts into the Betshop and WithdrawStatus
     * containers.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Maps a request id to its listening screen. Weak references let a screen that is gone be
     * skipped, and a later listen for the same id replaces the earlier screen.
     */
    private static final Map<Integer, WeakReference<Screen>> screens = new HashMap<>();

    /**
     * Only replies that leave the switch by break reach this callback.
     */
    public interface Screen {
        void onWalletReply(int requestId, JSONObject data) throws JSONException;
    }

    private WalletReceiver() {
    }

    /**
     * Registers the same screen under each id given; with no ids nothing changes.
     */
    public static void listen(Screen screen, int... requestIds) {
        for (int requestId : requestIds) {
            screens.put(requestId, new WeakReference<>(screen));
        }
    }

    static void onReply(String data, int requestId) throws JSONException {
        JSONObject reply = new JSONObject(data);
        // A reply without "result" reads as 0 and is handled as a success.
        if (reply.optInt("result", 0) != 0) {
            return;
        }
        ViewController viewController = ViewController.getViewController();
        DataController dataController = DataController.getInstance();
        try {
            switch (requestId) {
                case RequestIds.GET_BETSHOPS:
                    dataController.setBetshop(MAPPER.readValue(data, Betshop.class));
                    // This is the only case that checks its screen is open; the betshops are
                    // stored even when it is not.
                    if (viewController.getWithdrawFromBranchesActivity() != null) {
                        viewController.getWithdrawFromBranchesActivity().initInfo();
                    }
                    return;
                case RequestIds.WITHDRAW_STATUS:
                    dataController.setWithdrawStatus(MAPPER.readValue(data, WithdrawStatus.class));
                    viewController.getWithdrawStatusActivity().initInfo();
                    return;
                case RequestIds.WITHDRAW_CANCEL:
                    viewController.getWithdrawStatusActivity().updateCanceledWithdrawView();
                    // After a cancel, the user profile is requested again so it is current.
                    NetworkController.getNetworkController().getUserProfile();
                    return;
                case RequestIds.WITHDRAW:
                case RequestIds.WITHDRAW_TO_BRANCH:
                    viewController.showDoneDialog(R.string.wallet_withdraw_sent);
                    NetworkController.getNetworkController().getUserProfile();
                    return;
                case RequestIds.DEPOSIT:
                    // The fragment gets the raw reply text, not the parsed JSONObject.
                    viewController.getDepositFragment().resultHandlerPayment(data);
                    return;
                case RequestIds.GET_PROFIT_MAIN:
                    // The rows are stored before the list is drawn; the three totals are passed as
                    // strings taken straight from the reply.
                    dataController.setProfitItems(profitItems(reply, ProfitItem.class));
                    viewController.getProfitMainFragment().drawProfitList(reply.getString("total_deposit"),
                            reply.getString("total_withdrawal"), reply.getString("final_balance"));
                    return;
                case RequestIds.GET_PROFIT_CASINO:
                    dataController.setCasinoProfitItems(profitItems(reply, CasinoProfitItem.class));
                    viewController.getProfitCasinoFragment().drawProfitList(reply.getString("total_win"),
                            reply.getString("total_bet"));
                    return;
                case RequestIds.TRANSFER:
                case RequestIds.BUDDY_TRANSFER:
                    NetworkController.getNetworkController().getUserProfile();
                    // This is break, not return, so a transfer reply also reaches a screen
                    // listening for its id.
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // Jackson's IOException is rethrown as JSONException, so callers handle one exception
            // type.
            throw new JSONException(e.toString());
        }
        WeakReference<Screen> screen = screens.get(requestId);
        if (screen != null && screen.get() != null) {
            screen.get().onWalletReply(requestId, reply);
        }
    }

    /** The rows of a profit report, each labelled by its transaction type and dated. */
    private static <T extends ProfitItem> List<T> profitItems(JSONObject reply, Class<T> type) throws JSONException {
        // A raw map keyed by the integer type code; a code missing from it gives the row a null
        // operation name.
        Map types = DataController.getInstance().getTransTypeMap();
        JSONArray details = reply.getJSONArray("details");
        List<T> items = new ArrayList<>();
        for (int i = 0; i < details.length(); i++) {
            JSONObject row = details.getJSONObject(i);
            try {
                // newInstance needs an accessible no-argument constructor on ProfitItem or
                // CasinoProfitItem; a failure is rethrown as JSONException.
                T item = type.newInstance();
                item.setOperationName((String) types.get(row.getInt("type")));
                item.setAmount(row.getString("amount"));
                // DateUtils keeps the date it was given, so setting it and then formatting must
                // stay in this order, once for each row.
                DateUtils.setDateTime(row.getLong("date"));
                item.setDate(DateUtils.getFormattedDateFull());
                items.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new JSONException(e.toString());
            }
        }
        return items;
    }
}
