/*
 * Each initInfo call rebuilds the list: a filtered copy of the shared DataController list is made
 * and a new adapter is set on the RecyclerView. Row positions in that filtered copy are mapped
 * back to indexes in the full shared list before opening FullScreenBonusesActivity, which receives
 * the full-list index.
 */
package com.renbevia.sportsbookModule.fragments.bonuses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.FullScreenBonusesActivity;
import com.renbevia.sportsbookModule.adapters.BonusesAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;
import com.renbevia.sportsbookModule.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the bonuses with acceptanceType 2, taken from the shared list. A row's info opens the
 * full-screen bonus pager; other row clicks and promo codes are ignored here.
 */
public class UsedBonusesFragment extends Fragment implements BonusesAdapter.OnRVitemClickListener {
    private DataController dataController = DataController.getInstance();
    private ViewController viewController;
    private Context context;
    private RecyclerView rvBonuses;
    private BonusesAdapter bonusesAdapter;
    private List<Bonuse> bonusesList;

    public static Fragment newInstance() {
        return new UsedBonusesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_used_bonuses, container, false);
        viewController = ViewController.getViewController();
        // Registers this instance with the shared ViewController so the controller holds the
        // used-bonuses tab.
        viewController.setUsedBonusesFragment(this);
       context = container.getContext();

        init(rootView);
        // initInfo runs on each view creation, so the list is drawn from whatever DataController
        // holds at that moment.
        initInfo();

        return rootView;
    }

    private void init(View view) {
        rvBonuses = view.findViewById(R.id.recycler_view_used_bonuses);
    }

    public void initInfo() {
        bonusesList = dataController.getAppData().getBonusesList();
        // A null or empty shared list draws nothing and keeps any adapter set earlier.
        if (bonusesList != null && bonusesList.size() > 0) {
            drawBonusesRecyclerView();
        }
    }

    private void drawBonusesRecyclerView() {
        // A new adapter is created on every call, unlike the available-bonuses tab, which reuses
        // its adapter.
        bonusesAdapter = new BonusesAdapter(context, filterUsedBonusesFromAllBonuses(), this);
        rvBonuses.setAdapter(bonusesAdapter);
        rvBonuses.setLayoutManager(new LinearLayoutManager(context));
        LogUtils.i("HK_LOG", "bonusListFIltered()");
        // The filter runs a second time here only to log the result.
        LogUtils.i("HK_LOG", "bonusListFIltered() = " + filterUsedBonusesFromAllBonuses().toString());

    }

    /**
     * Keeps the shared list's order. For example, acceptance types [0, 2, 1, 2] give a two-item
     * list made of the elements at indexes 1 and 3.
     */
    private ArrayList<Bonuse> filterUsedBonusesFromAllBonuses() {
        ArrayList<Bonuse> list = new ArrayList<>();
        for (Bonuse bonus : bonusesList) {
            if (bonus.getAcceptanceType() == 2) {
                list.add(bonus);
            }
        }
        return list;
    }

    @Override
    public void onItemClicked(View view, int position) {
        if (view.getId() == R.id.img_info) {
            // The row position in the filtered list is turned back into an index in the shared
            // list with indexOf. In the example above, position 1 sends index 3. indexOf matches
            // by equals, returns the first match, and returns -1 if the element is no longer in
            // the list.
            startActivity(new Intent(context, FullScreenBonusesActivity.class).putExtra(getString(R.string.bonus_details_id),
                    bonusesList.indexOf(bonusesAdapter.getBonusModels().get(position))));
        }
    }

    @Override
    public void onPromoCodeApplyBtnClicked(View view, int position, String code) {
    }

}
