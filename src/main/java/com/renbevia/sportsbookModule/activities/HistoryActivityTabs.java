/*
 * Shows the balance history of one wallet over a date range. onCreate sets the range, registers
 * this screen with WalletReceiver for GET_BALANCE_HISTORY and calls load(), which starts the
 * loader and asks NetworkController for the history. The reply arrives in onWalletReply, which
 * parses it and fills the list. Picking a tab changes the wallet type and picking a range in the
 * calendar changes from/to; either one calls load() again. A static weak reference to the newest
 * instance lets getManager hand its fragment manager to code that has no activity at hand.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.loginregistration.entity.History;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.CasinoHistoryListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.thirdviews.CustomCalendar;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;
import com.renbevia.sportsbookModule.utils.networker.WalletReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/**
 * The user's transactions of the last week, or of the range picked from the toolbar's date action,
 * of the sportsbook wallet or (tab) the casino wallet.
 */
public class HistoryActivityTabs extends AppCompatActivity implements WalletReceiver.Screen {

    /**
     * A weak reference, so the static field does not keep a finished activity alive. onCreate
     * points it at each new instance, so it always follows the most recently created screen; until
     * then it holds null.
     */
    private static WeakReference<HistoryActivityTabs> shown = new WeakReference<>(null);

    private CircularProgress loader;
    /**
     * Sent as the type argument of getBalanceHistory: "main" for the sportsbook wallet, "casino"
     * once the second tab is picked.
     */
    private String type = "main";
    private Calendar from;
    /**
     * Defaults to the moment the activity was built; from is only set in onCreate, because it
     * needs its time of day cleared.
     */
    private Calendar to = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_list_activity);
        shown = new WeakReference<>(this);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.wallet_history_title));
        loader = (CircularProgress) findViewById(R.id.loading_view);
        // Gives the ViewController the same progress view that load() starts, so code that holds
        // the controller can reach it.
        ViewController.getViewController().setHistoryLoader(loader);
        // Replies to GET_BALANCE_HISTORY requests come back through onWalletReply on this screen.
        WalletReceiver.listen(this, RequestIds.GET_BALANCE_HISTORY);
        from = Calendar.getInstance();
        // Six days back, then cleared to midnight. For example, opened on the 10th at 15:42 gives
        // the 4th at 00:00:00 to the 10th at 15:42, which is seven calendar days including today.
        // Milliseconds are not cleared.
        from.add(Calendar.DATE, -6);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        TextView dateAction = (TextView) findViewById(R.id.toolbar_action);
        dateAction.setVisibility(View.VISIBLE);
        IconsUtils.setIcon(dateAction, DataController.iconsConteyner.icon_iconset_date, IconsTypeEnum.icon_iconset_date);
        dateAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendarView();
            }
        });
        TabLayout tabs = (TabLayout) findViewById(R.id.main_tpi);
        // The tabs are added only when the payment config has a casino. Otherwise no listener is
        // set and type stays "main".
        if (DataController.getInstance().getAppConfig().getPayment().isHaveCasino()) {
            tabs.setVisibility(View.VISIBLE);
            tabs.addTab(tabs.newTab().setText(R.string.wallet_sportsbook));
            tabs.addTab(tabs.newTab().setText(R.string.wallet_casino));
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Positions follow the order the tabs were added: 0 is the sportsbook and 1 is
                    // the casino.
                    type = tab.getPosition() == 1 ? "casino" : "main";
                    load();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        // The first request, for the "main" wallet over the default week.
        load();
    }

    private void load() {
        loader.start();
        // Integer division turns milliseconds into Unix seconds and drops the fraction, e.g.
        // 1,700,000,000,123 ms becomes 1,700,000,000 s.
        NetworkController.getNetworkController().getBalanceHistory(type, from.getTimeInMillis() / 1000,
                to.getTimeInMillis() / 1000);
    }

    /**
     * Done asks again for the picked range; Cancel keeps the range shown.
     */
    private void openCalendarView() {
        CustomCalendar.pickRange(getSupportFragmentManager(), from, to, new CustomCalendar.OnRangePickedListener() {
            @Override
            public void onRangePicked(Calendar pickedFrom, Calendar pickedTo) {
                // Replaces both fields with the picked calendars, so the next time the picker
                // opens it starts from this range.
                from = pickedFrom;
                to = pickedTo;
                load();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    @Override
    public void onWalletReply(int requestId, JSONObject data) throws JSONException {
        List<History> history;
        try {
            // The "history" array is turned back into text and mapped by Jackson into History
            // objects. An IOException is rethrown as a JSONException so that both kinds of failure
            // leave through the method's declared exception.
            history = new ObjectMapper().readValue(data.getJSONArray("history").toString(), new TypeReference<List<History>>() { });
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        ((ListView) findViewById(R.id.wallet_list)).setAdapter(new CasinoHistoryListAdapter(history, this));
        // The no-data view shows only for an empty list and is hidden again when a later reply has
        // rows.
        findViewById(R.id.no_data).setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The fragment manager of the history screen shown, for the row details. */
    public static FragmentManager getManager() {
        // Reads through the weak reference, so it returns the manager of the most recently created
        // history screen.
        return shown.get().getSupportFragmentManager();
    }
}
