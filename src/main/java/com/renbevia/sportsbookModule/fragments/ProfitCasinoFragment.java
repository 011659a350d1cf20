/*
 * Shows a casino profit history list with a footer of win and bet totals that slides open and
 * closed. onCreateView wires the views, stores a transaction-type label map in DataController,
 * binds the RecyclerView to the casino profit items DataController holds, registers the fragment
 * with ViewController and sends the request for the current date range. drawProfitList and
 * showError are the public ways to refresh the list or report failure, and both end the history
 * loader held by ViewController. The from and to Calendars default to a window covering today and
 * the previous six days, and the setters can replace them before casinoProfitCall is called again.
 */
package com.renbevia.sportsbookModule.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.ProfitCasinoRecyclerAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.controllers.containers.IntegrationNetworkController;
import com.renbevia.sportsbookModule.entities.CasinoProfitItem;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.IconsUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ProfitCasinoFragment extends Fragment {

    /**
     * Set in onCreateView and cast to Activity there, so the fragment must be hosted by an
     * Activity when its view is created.
     */
    private Context context;
    //control classes
    private ViewController viewController;
    /**
     * Must be assigned before initTransactionTypeMap runs, because every label in the map is read
     * from it.
     */
    private Resources resource;

    /**
     * Starts as the list DataController holds at view creation; drawProfitList replaces it with a
     * fresh read.
     */
    private List<CasinoProfitItem> profitList;

    //views
    private RecyclerView profitRecyclerView;
    private TextView txtTotalWin, txtTotalBet;
    private LinearLayout footerLay;
    private RelativeLayout footerOpenLay;
    private TextView txtArrowIcon;
    private TextView noHistoryData;
    private final float INITIAL_POSITION = 0;
    /**
     * Arrow rotation while the footer is closed; INITIAL_POSITION is used once it has opened.
     */
    private final float ROTATED_POSITION = 180f;
    /**
     * Length of each footer slide in milliseconds.
     */
    private static final int DURATION_COLLAPSE = 300;
    //animation flags
    private boolean isOpenedFooter = false;
    /**
     * Set when a slide starts and cleared in onAnimationEnd, so taps during a slide are ignored;
     * isOpenedFooter also flips only when the slide ends.
     */
    private boolean isAnimationStarted = false;

    //adapter
    private ProfitCasinoRecyclerAdapter profitAdapter;

    //call params
    private Calendar to;
    /**
     * Both stay null until getHistoryCallString fills in defaults or a caller sets them.
     */
    private Calendar from;

    public ProfitCasinoFragment() {
        // Required empty public constructor
    }

    public static ProfitCasinoFragment newInstance() {
        return new ProfitCasinoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_profit_casino, container, false);
        context = getContext();
        resource = context.getResources();
        viewController = ViewController.getViewController();
        // Runs right after resource is assigned, and the map in DataController is rebuilt and
        // replaced each time the view is created.
        DataController.getInstance().setTransTypeMap(initTransactionTypeMap());

        footerLay = (LinearLayout) root.findViewById(R.id.footer_lay);
        footerOpenLay = (RelativeLayout) root.findViewById(R.id.footer_open_lay);
        txtTotalWin = (TextView) root.findViewById(R.id.txt_total_deposits);
        txtTotalBet = (TextView) root.findViewById(R.id.txt_total_withdrawals);
        txtArrowIcon = (TextView) root.findViewById(R.id.arrow_expand_text_iew);
        IconsUtils.setIcon(txtArrowIcon, DataController.iconsConteyner.icon_iconset_open_page, IconsTypeEnum.icon_iconset_open_page);
        // The footer starts closed, so the arrow starts rotated.
        txtArrowIcon.setRotation(ROTATED_POSITION);

        //change translation y
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // getSize gives the display height in pixels, and the footer top is placed 176 dp above
        // it; e.g. a 1920 px display at 480 dpi gives 1920 - 528 = 1392.
        footerLay.setY(height - convertDpToPixel(176));


        profitRecyclerView = (RecyclerView) root.findViewById(R.id.history_recycler_view);
        profitRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with whatever DataController holds now, which may be empty or left
        // over, until drawProfitList swaps in the new items.
        profitList = DataController.getInstance().getCasinoProfitItems();
        profitAdapter = new ProfitCasinoRecyclerAdapter(profitList);
        profitRecyclerView.setAdapter(profitAdapter);
        noHistoryData = (TextView) root.findViewById(R.id.no_data);

        // ViewController keeps this instance, and registration comes before the request below is
        // sent.
        viewController.setProfitCasinoFragment(ProfitCasinoFragment.this);

        casinoProfitCall();

        //listeners
        footerOpenLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decides on isOpenedFooter, which changes only when a slide finishes, so a tap
                // mid-slide reaches the guard in open or close and does nothing.
                if (isOpenedFooter)
                    closeFooterLay();
                else
                    openFooterLay();
            }
        });

        return root;
    }

    private void openFooterLay() {

        if (isAnimationStarted)
            return;

        isAnimationStarted = true;

        // The target translation is the current getY() minus 100 dp, moving the footer up.
        footerLay.animate().translationY(footerLay.getY() - convertDpToPixel(100f)).setDuration(DURATION_COLLAPSE)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimationStarted = false;
                        isOpenedFooter = true;
                        // Once the footer is open, the arrow turns back to its unrotated position.
                        txtArrowIcon.setRotation(INITIAL_POSITION);
                    }
                }).start();
    }

    private void closeFooterLay() {

        if (isAnimationStarted)
            return;

        isAnimationStarted = true;

        // Reverses openFooterLay: the target is the current getY() plus 100 dp, moving the footer
        // down.
        footerLay.animate().translationY(footerLay.getY() + convertDpToPixel(100f)).setDuration(DURATION_COLLAPSE)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimationStarted = false;
                        isOpenedFooter = false;
                        txtArrowIcon.setRotation(ROTATED_POSITION);
                    }
                }).start();
    }

    /**
     * Builds the date part of the request body as "from_date":<seconds>,"to_date":<seconds>,
     * without surrounding braces.
     */
    private String getHistoryCallString() {
        // If either bound is missing, both are reset, so a lone setFrom or setTo is discarded:
        // from becomes midnight six days ago and to becomes now.
        if (from == null || to == null) {
            from = Calendar.getInstance();
            from.add(Calendar.DATE, -6);
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            to = Calendar.getInstance();
        }

        // Keeping the first 10 digits of a 13-digit millisecond count drops the last three digits,
        // which gives whole seconds.
        String toDate = Long.toString(to.getTimeInMillis()).substring(0, 10);
        String fromDate = Long.toString(from.getTimeInMillis()).substring(0, 10);
        StringBuilder reqBuilder = new StringBuilder();
        reqBuilder.append("\"from_date\":");
        reqBuilder.append(fromDate);
        reqBuilder.append(",\"to_date\":");
        reqBuilder.append(toDate);

        return reqBuilder.toString();
    }

    /**
     * In operator integration mode only the date range is sent; otherwise the password hash and
     * partner shared key from DataController go with it.
     */
    public void casinoProfitCall() {
        String fromAndToString = getHistoryCallString();
        if (DataController.getInstance().getAppConfig().getMain().isOperatorIntegrationEnabled()) {
            IntegrationNetworkController.getNetworkController().getProfitCasinoCall(fromAndToString);
        } else {
            NetworkController.getNetworkController().getProfitCasinoCall(fromAndToString, DataController.getInstance().getPasswordHash(), DataController.getInstance().getAppConfig().getMain().getPartnerSharedKey());
        }
    }

    /**
     * Maps numeric transaction type codes to localized labels: 8 codes when the server is flagged
     * as Spring, 20 otherwise. It reads resource, so it must run after onCreateView sets that
     * field.
     */
    public HashMap initTransactionTypeMap() {
        HashMap<Integer, String> transTypeMap = new HashMap<>();

        if (DataController.getInstance().appConfig.getMain().isServerSpring()) {
            transTypeMap.put(0, resource.getString(R.string.trans_type_0));
            transTypeMap.put(1, resource.getString(R.string.trans_type_1));
            transTypeMap.put(3, resource.getString(R.string.trans_type_3));
            transTypeMap.put(9, resource.getString(R.string.trans_type_9));
            transTypeMap.put(10, resource.getString(R.string.trans_type_10));
            transTypeMap.put(12, resource.getString(R.string.trans_type_12));
            transTypeMap.put(14, resource.getString(R.string.trans_type_14));
            transTypeMap.put(15, resource.getString(R.string.trans_type_15));
        } else {
            transTypeMap.put(0, resource.getString(R.string.trans_type_0));
            transTypeMap.put(1, resource.getString(R.string.trans_type_1));
            transTypeMap.put(2, resource.getString(R.string.trans_type_2));
            transTypeMap.put(3, resource.getString(R.string.trans_type_3));
            transTypeMap.put(5, resource.getString(R.string.trans_type_5));
            transTypeMap.put(6, resource.getString(R.string.trans_type_6));
            transTypeMap.put(7, resource.getString(R.string.trans_type_7));
            transTypeMap.put(8, resource.getString(R.string.trans_type_8));
            transTypeMap.put(9, resource.getString(R.string.trans_type_9));
            transTypeMap.put(10, resource.getString(R.string.trans_type_10));
            transTypeMap.put(12, resource.getString(R.string.trans_type_12));
            transTypeMap.put(13, resource.getString(R.string.trans_type_13));
            transTypeMap.put(14, resource.getString(R.string.trans_type_14));
            transTypeMap.put(15, resource.getString(R.string.trans_type_15));
            transTypeMap.put(16, resource.getString(R.string.trans_type_16));
            transTypeMap.put(17, resource.getString(R.string.trans_type_17));
            transTypeMap.put(31, resource.getString(R.string.trans_type_31));
            transTypeMap.put(32, resource.getString(R.string.trans_type_32));
            transTypeMap.put(37, resource.getString(R.string.trans_type_37));
            transTypeMap.put(40, resource.getString(R.string.trans_type_40));

        }

        return transTypeMap;
    }

    /**
     * Writes the two totals first, then rereads the casino items from DataController and hands
     * them to the adapter.
     */
    public void drawProfitList(String totalWin, String totalBet) {

        txtTotalWin.setText(totalWin);
        txtTotalBet.setText(totalBet);

        profitList = DataController.getInstance().getCasinoProfitItems();
        // With a null list only the totals change, and the loader is not ended.
        if (profitList != null) {
            profitAdapter.setProfitItems(profitList);
            profitAdapter.notifyDataSetChanged();

            // An empty list shows the no-data label instead of a blank list area.
            if (profitList.size() == 0)
                noHistoryData.setVisibility(View.VISIBLE);
            else noHistoryData.setVisibility(View.GONE);

            viewController.getHistoryLoader().end();
        }
    }

    public Calendar getTo() {
        return to;
    }

    /**
     * Takes effect on the next casinoProfitCall, and only if the other bound is also non-null.
     */
    public void setTo(Calendar to) {
        this.to = to;
    }

    public Calendar getFrom() {
        return from;
    }

    public void setFrom(Calendar from) {
        this.from = from;
    }

    /**
     * Ends the loader before showing the failure dialog, using the context set in onCreateView.
     */
    public void showError() {

        viewController.getHistoryLoader().end();
        DialogUtils.showErrorDialog(getActivity(), context.getString(R.string.fail), false);

    }

    /**
     * Scales by densityDpi / 160 from the system display metrics and rounds; e.g. 100 dp at 480
     * dpi is 300 px, and 176 dp at 420 dpi is 462 px.
     */
    public float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

}
