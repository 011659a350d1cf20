/*
 * Shows one bonus from the shared DataController list in detail, chosen by an index passed in the
 * fragment arguments. On creation it binds its views, reads that index and fills name, amount,
 * status colour, wagering data, dates and the min and max deposit for the user's currency. The
 * bonus's acceptanceType decides which of the claim, cancel and deposit buttons show. Claim and
 * cancel go through a confirmation dialog. When confirmed, they send the request through
 * NetworkController and then remove this fragment from the activity.
 */
package com.renbevia.sportsbookModule.fragments.bonuses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.DepositWithdrawActivityTabs;
import com.renbevia.sportsbookModule.activities.VerifyAccountActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;
import com.renbevia.sportsbookModule.registrationNew.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BonusesDetailsFragment extends Fragment implements View.OnClickListener{
    private DataController dataController = DataController.getInstance();
    private ViewController viewController;
    private Context context;
    /**
     * The shared list as read in the last drawInfoView call; onClick indexes it with
     * bonusPosition.
     */
    private List<Bonuse> bonusesList;

    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvWagered;
    private TextView tvRemaining;
    private TextView tvTimeToWager;
    private TextView tvWageringReq;
    private TextView tvMinDeposit;
    private TextView tvMaxDeposit;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvAmount;
    private TextView tvDescription;

    private Button btnClaim;
    private Button btnDeposit;
    private Button btnCancel;

    /**
     * Index into the shared bonus list, read from the arguments under the key held in
     * R.string.bonus_details_id.
     */
    private int bonusPosition;
    private String userCurrency;



    public BonusesDetailsFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new BonusesDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonuses_details, container, false);
        viewController = ViewController.getViewController();
        // Registers this instance with the shared ViewController so the controller holds the
        // details screen while it exists.
        viewController.setBonusesDetailsFragment(this);
        context=container.getContext();
        init(view);
        return view;
    }

    private void init(View view) {
        // Binding and drawing run only while the fragment is attached, because getString and
        // getArguments below need an attached fragment.
        if(isAdded()){
            tvTitle = view.findViewById(R.id.tv_bonus_details_title);
            tvStatus = view.findViewById(R.id.tv_bonus_details_status_value);
            tvWagered = view.findViewById(R.id.tv_bonus_details_wagered_value);
            tvRemaining = view.findViewById(R.id.tv_bonus_details_remaining_value);
            tvTimeToWager = view.findViewById(R.id.tv_bonus_details_time_to_wager_value);
            tvWageringReq = view.findViewById(R.id.tv_bonus_details_wagering_req_value);
            tvMinDeposit = view.findViewById(R.id.tv_bonus_details_min_deposit_value);
            tvMaxDeposit = view.findViewById(R.id.tv_bonus_details_max_deposit);
            tvStartDate = view.findViewById(R.id.tv_bonus_details_starting_date_value);
            tvEndDate = view.findViewById(R.id.tv_bonus_details_ending_date_value);
            tvAmount = view.findViewById(R.id.tv_bonus_details_amount_value);
            tvDescription = view.findViewById(R.id.tv_bonus_details_description);

            btnClaim = view.findViewById(R.id.bonus_details_claim);
            btnDeposit = view.findViewById(R.id.bonus_details_btn_deposit);
            btnCancel = view.findViewById(R.id.bonus_details_cancel_btn);

            btnClaim.setOnClickListener(this);
            btnDeposit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            // getArguments() must be non-null and carry the index; a missing key yields 0, which
            // is the first bonus.
            bonusPosition = getArguments().getInt(context.getString(R.string.bonus_details_id));
            drawInfoView(bonusPosition);
        }
    }

    public void drawInfoView(int position) {
        // Both the list and the currency are read again on each call, so redrawing picks up any
        // list DataController holds now.
        bonusesList = dataController.getAppData().getBonusesList();
        userCurrency = dataController.getCurrencyName();

        if (bonusesList != null && bonusesList.size() > 0) {
            // position must be a valid index into the current list. Only null and empty lists are
            // skipped here.
            Bonuse bonuse = bonusesList.get(position);

            tvAmount.setText(bonuse.getAmount() + " " + userCurrency);
            tvTitle.setText(bonuse.getName());
            // A bonus that can still be accepted is shown as available, and any other bonus as
            // active.
            tvStatus.setText(getString(!bonuse.isCanAccept() ? R.string.active : R.string.available));

            // The status text and the claim and cancel buttons share one colour: accent_2 when
            // available, gold when active.
            if (bonuse.isCanAccept()) {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.accent_2));
                btnCancel.setTextColor(ContextCompat.getColor(context, R.color.accent_2));
                btnClaim.setTextColor(ContextCompat.getColor(context, R.color.accent_2));
            } else  {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.gold));
                btnCancel.setTextColor(ContextCompat.getColor(context, R.color.gold));
                btnClaim.setTextColor(ContextCompat.getColor(context, R.color.gold));
            }

            // expirationDays and wageringFactor are printed as they come. For example, 7 and 30
            // read as "7 days" and "x30".
            tvTimeToWager.setText(bonuse.getExpirationDays() + " " + context.getString(R.string.days));
            String wageringReq = "x" + bonuse.getWageringFactor();
            tvWageringReq.setText(wageringReq);
            // Start and end dates are taken as seconds and turned into dd.MM.yy text by
            // convertLongToDate.
            tvStartDate.setText(convertLongToDate(bonuse.getStartDate()));
            tvEndDate.setText(convertLongToDate(bonuse.getEndDate()));


            setAcceptanceType(bonuse.getAcceptanceType());

            try {
                // The currency name is lowercased with Locale.ROOT so matching does not depend on
                // the device language. For example, "USD" and "usd" both pick the usd branch.
                switch (userCurrency.toLowerCase(Locale.ROOT)) {
                    case "amd":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getAmd().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getAmd().getMaxAmount()));
                        break;
                    case "eur":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getEur().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getEur().getMaxAmount()));
                        break;
                    case "rub":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getRub().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getRub().getMaxAmount()));
                        break;
                    case "uah":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getUah().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getUah().getMaxAmount()));
                        break;
                    case "usd":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getUsd().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getUsd().getMaxAmount()));
                        break;
                    case "aud":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getAud().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getAud().getMaxAmount()));
                        break;
                    case "gbp":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getGbp().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getGbp().getMaxAmount()));
                        break;
                    case "idr":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getIdr().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getIdr().getMaxAmount()));
                        break;
                    case "myr":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getMyr().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getMyr().getMaxAmount()));
                        break;
                    case "pln":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getPln().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getPln().getMaxAmount()));
                        break;
                    case "thb":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getThb().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getThb().getMaxAmount()));
                        break;
                    case "vnd":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getVnd().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getVnd().getMaxAmount()));
                        break;
                    case "inr":
                        tvMinDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getInr().getMinAmount()));
                        tvMaxDeposit.setText(String.valueOf(bonuse.getMoneyRequirenments().getInr().getMaxAmount()));
                        break;

                    // A currency not listed leaves the min and max deposit texts as they were.
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("ERROR Currency: ", " " + e.getMessage() );
            }

        }
    }

    /**
     * Maps a numeric status from 0 to 5 to a localized label; any other value gives an empty
     * string.
     */
    private String getStatusName(int status){
        String name = "";
        switch (status){
            case 0:
                name = context.getString(R.string.added);
                break;
            case 1:
                String statusMet = context.getString(R.string.used);
                statusMet.toLowerCase();
                name = statusMet;
                String capitalized = statusMet.substring(0, 1).toUpperCase() + statusMet.substring(1);
                break;
            case 2:
                name = context.getString(R.string.activated);
                break;
            case 3:
                name = context.getString(R.string.accepted);
                break;
            case 4:
                name = context.getString(R.string.paid);
                break;
            case 5:
                name = context.getString(R.string.not_paid);
                break;
        }
        return name;
    }

    /**
     * Type 0 shows only claim, type 1 shows cancel and deposit, and type 2 shows only cancel. Any
     * other value leaves the buttons as they were.
     */
    private void setAcceptanceType(int acceptanceType) {
        switch (acceptanceType) {
            case 0:
                btnClaim.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnDeposit.setVisibility(View.GONE);
                break;
            case 1:
                btnClaim.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnDeposit.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnClaim.setVisibility(View.GONE);
                btnDeposit.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * value is in seconds and is multiplied by 1000 to get milliseconds. The Date is turned into
     * its default text form, parsed back with a US-locale pattern, then formatted as
     * day.month.two-digit-year in the device's default time zone.
     */
    private String convertLongToDate(long value){
        // Date.toString() always produces English day and month names
        SimpleDateFormat dateStringFormat=new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.US);
        SimpleDateFormat displayFormat=new SimpleDateFormat("dd.MM.yy");
        String displayDate = null;
        try {
            // The 1000L literal makes the multiply run in long, so large second counts do not
            // overflow int arithmetic.
            Date date = dateStringFormat.parse(new Date(value * 1000L).toString());
            displayDate = displayFormat.format(date);
            LogUtils.i("HK_LOG", "Converted Date Today:" + displayDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return displayDate;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Looked up again on each click, so it uses the list as it was read in the last
        // drawInfoView call; with no bonus drawn only the deposit button acts.
        final Bonuse currentBonus = bonusesList == null || bonusesList.isEmpty() ? null : bonusesList.get(bonusPosition);

         if (id == R.id.bonus_details_claim && currentBonus != null) {
            claimBonus(currentBonus);

        } else if (id == R.id.bonus_details_btn_deposit) {
            // The deposit button needs no bonus, so it works even when the list is empty.
            startActivity(new Intent(context, DepositWithdrawActivityTabs.class));

        } else if (id == R.id.bonus_details_cancel_btn && currentBonus != null) {
            cancelBonus(currentBonus);

        }
    }

    private void claimBonus(final Bonuse currentBonus) {
        // Only a bonus that can still be accepted is claimed. With verification required, an
        // unverified user is sent to VerifyAccountActivity instead of seeing the dialog.
        if (currentBonus.isCanAccept()) {
            if (!DataController.getInstance().appConfig.getMain().isNeedProfileVerificationCheck()
                    || DataController.getInstance().getProfileData().getUserProfileGlobal().isVerified()) {
                DialogUtils.showConfirmationDialog(
                        context,
                        getString(R.string.confirm),
                        getString(R.string.are_you_sure_claim_bonus_msg),
                        new View.OnClickListener() {
                            // The first listener does nothing; only the second one sends the
                            // claim.
                            @Override
                            public void onClick(View view) {
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NetworkController.getNetworkController().claimBonus(currentBonus.getPartnerBonusId());
                                // After sending the claim, this fragment removes itself through
                                // the host activity's support fragment manager. The removal does
                                // not wait for the network result.
                                getActivity().getSupportFragmentManager().beginTransaction().remove(BonusesDetailsFragment.this).commit();
                            }
                        });
            } else {
                if (!DataController.getInstance().getProfileData().getUserProfileGlobal().isVerified()) {
                    context.startActivity(new Intent(context, VerifyAccountActivity.class));
                }
            }
        }
    }

    private void cancelBonus(final Bonuse currentBonus) {
        // Cancelling acts only on a bonus that can no longer be accepted, the one shown as active.
        if (!currentBonus.isCanAccept()) {
            DialogUtils.showConfirmationDialog(
                    context,
                    getString(R.string.confirm),
                    getString(R.string.are_you_sure_cancel_bonus_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the cancel for this bonus's partner id, then removes the
                            // details screen in the same way a claim does.
                            NetworkController.getNetworkController().cancelBonus(currentBonus.getPartnerBonusId());

                            getActivity().getSupportFragmentManager().beginTransaction().remove(BonusesDetailsFragment.this).commit();
                        }
                    });
        }
    }
}
