/*
 * Shows the bonuses the user can claim or has active, as a list, and routes each row's buttons to
 * claim, cancel, deposit or detail actions. On view creation it registers itself with the shared
 * ViewController and asks NetworkController for the available bonuses. The list is drawn only when
 * initInfo is later called; that method reads the shared list from DataController. startLoad and
 * stopLoad share one Handler, so a delayed loader start can be cancelled once data is drawn. Claim
 * and cancel first show a confirmation dialog, and the network request is sent only from that
 * dialog.
 */
package com.renbevia.sportsbookModule.fragments.bonuses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.DepositWithdrawActivityTabs;
import com.renbevia.sportsbookModule.activities.VerifyAccountActivity;
import com.renbevia.sportsbookModule.adapters.BonusesAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;
import com.renbevia.sportsbookModule.registrationNew.utils.DialogUtils;

import java.util.List;

public class AvailableBonusesFragment extends Fragment implements BonusesAdapter.OnRVitemClickListener {
    private RecyclerView rvBonuses;
    private BonusesAdapter bonusesAdapter;
    private Context context;
    private List<Bonuse> bonusesList;
    private DataController dataController = DataController.getInstance();
    private ViewController viewController;
    /**
     * Holds the delayed loader start posted by startLoad, so stopLoad can cancel it before it
     * runs.
     */
    private final Handler loaderHandler = new Handler();

    public static AvailableBonusesFragment newInstance() {
        return new AvailableBonusesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_available_bonuses, container, false);
        viewController = ViewController.getViewController();
        // Registers this instance with the shared ViewController before onViewCreated sends the
        // request for available bonuses.
        viewController.setAvailableBonusesFragment(this);
        // container must be non-null here; its context is kept for the adapter, the dialogs and
        // the activity launches.
        context = container.getContext();
        init(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This only requests the data; nothing is drawn here, because drawing waits for initInfo.
        NetworkController.getNetworkController().getAvailableBonuses();
    }

    private void init(View view) {
        rvBonuses = view.findViewById(R.id.recycler_view_bonuses);
    }

    /**
     * A null list leaves the screen unchanged, but an empty list is still handed to the adapter
     * and clears it.
     */
    public void initInfo() {
        bonusesList = dataController.getAppData().getBonusesList();
        if (bonusesList != null) {
            drawBonusesRecyclerView();
        }
    }

    public void drawBonusesRecyclerView() {
        // The first call creates the adapter and layout manager. Later calls only pass the new
        // list through setData, so the scroll state and adapter instance are kept.
        if (bonusesAdapter == null) {
            bonusesAdapter = new BonusesAdapter(context, bonusesList, this);
            rvBonuses.setAdapter(bonusesAdapter);
            rvBonuses.setLayoutManager(new LinearLayoutManager(context));
        } else {
            bonusesAdapter.setData(bonusesList);
        }
        // Every draw ends the loader, whether or not startLoad was called.
        stopLoad();
    }

    public void startLoad(){
        // The loader appears only if no stopLoad comes within 500 ms. For example, a response
        // drawn at 300 ms cancels this runnable, and no loader is ever shown.
        loaderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewController.getBonusesActivityLoaderView().start();
            }
        }, 500);
    }

    public void stopLoad(){
        // A null token removes every pending callback on this Handler, which includes any loader
        // start that has not run yet.
        loaderHandler.removeCallbacksAndMessages(null);
        // end() is called only on a started loader, so stopLoad can run even when startLoad never
        // fired.
        if (viewController.getBonusesActivityLoaderView().isStarted()){
            viewController.getBonusesActivityLoaderView().end();
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        int id = view.getId();
        // position indexes the adapter's current models, which is the list last passed in by
        // drawBonusesRecyclerView. The element is cast to Bonuse.
        Bonuse bonuse = (Bonuse) bonusesAdapter.getBonusModels().get(position);
        int partnerBonusId = bonuse.getPartnerBonusId();

        // The clicked child view's id picks the action, and ids not listed here are ignored.
        if (id == R.id.tv_bonus_claim) {
            claimBonus(bonuse, partnerBonusId);

        } else if (id == R.id.tv_bonus_cancel) {
            cancelBonus(bonuse, partnerBonusId);

        } else if (id == R.id.tv_bonus_deposit) {
            context.startActivity(new Intent(context, DepositWithdrawActivityTabs.class));

        } else if (id == R.id.img_info) {
            goToBonusDetailsFragment(position);

        }
    }

    @Override
    public void onPromoCodeApplyBtnClicked(View view, int position, String code) {
        // isEmpty treats both null and "" as empty, so no request is sent without a code.
        if (!TextUtils.isEmpty(code)) {
            promoCodeBonus(code);
        } else {
            // Both dialog listeners are null, so the dialog only informs the user.
            DialogUtils.showConfirmationDialog(
                    context,
                    getString(R.string.error),
                    getString(R.string.promo_code_error_message),
                    null, null);
        }
    }

    /**
     * Only bonuses with isCanAccept() can be claimed. With profile verification required, an
     * unverified user is sent to verification and a verified user is asked to confirm as usual.
     */
    private void claimBonus(Bonuse bonuse, final int partnerBonusId) {
        if (bonuse.isCanAccept()) {
            if (!DataController.getInstance().appConfig.getMain().isNeedProfileVerificationCheck()
                    || DataController.getInstance().getProfileData().getUserProfileGlobal().isVerified()) {
                // The first listener does nothing; only the second one sends the claim for
                // partnerBonusId.
                DialogUtils.showConfirmationDialog(
                        context,
                        getString(R.string.confirm),
                        getString(R.string.are_you_sure_claim_bonus_msg),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NetworkController.getNetworkController().claimBonus(partnerBonusId);
                            }
                        });
            } else {
                if (!DataController.getInstance().getProfileData().getUserProfileGlobal().isVerified()) {
                    context.startActivity(new Intent(context, VerifyAccountActivity.class));
                }
            }
        }
    }

    private void cancelBonus(Bonuse bonuse, final int partnerBonusId) {
        // Cancelling is offered only for bonuses that can no longer be accepted, which are the
        // ones already taken.
        if (!bonuse.isCanAccept()) {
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
                            NetworkController.getNetworkController().cancelBonus(partnerBonusId);

                        }
                    });
        }
    }

    private void promoCodeBonus(String code) {
        NetworkController.getNetworkController().getPromoCodeAppliedBonuses(code);
    }

    private void goToBonusDetailsFragment(int position) {
        // The adapter here is built from the whole unfiltered shared list, so the raw row position
        // is passed on as the bonus index.
        ViewController.getViewController().goToBonusesDetailsFragment(position);
    }
}
