/*
 * A pager with one page per bonus. Each page is inflated fresh in instantiateItem and filled from
 * the Bonuse at that position with its title, wagering time, wagering factor, amount with currency
 * and description. The view fields refer only to the page inflated last, because each call
 * overwrites them. destroyItem casts the page to LinearLayout, so the page layout's root must be a
 * LinearLayout.
 */
package com.renbevia.sportsbookModule.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;

import java.util.List;

public class FullScreenBonusesAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * These view references are rewritten on every instantiateItem call and hold only the last
     * page's views.
     */
    private TextView bonusTitleView;
    private TextView bonusAvailableTime;
    private TextView bonusStatus;
    private TextView bonusWagered;
    private TextView bonusRemaining;
    private TextView bonusTimeToWager;
    private TextView bonusWageringReq;
    private TextView bonusAmountView;
    private TextView bonusDescription;
    private LayoutInflater inflater;
    private List<Bonuse> bonusList;
    private Resources resources;

    public FullScreenBonusesAdapter(Activity activity, List<Bonuse> bonusList) {
        this.activity = activity;
        this.bonusList = bonusList;
        // Resources come from DataController's static accessor rather than from the activity.
        this.resources = DataController.getResources();

    }

    @Override
    public int getCount() {
        return bonusList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, the one instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The container supplies layout params only. The view is added explicitly further down.
        View itemView = inflater.inflate(R.layout.bonus_details_layout, container,
                false);
        bonusTitleView = (TextView) itemView.findViewById(R.id.bonus_title_text);
        bonusAvailableTime = (TextView) itemView.findViewById(R.id.bonus_data_text);
        bonusStatus = (TextView) itemView.findViewById(R.id.bonus_status_value);
        bonusWagered = (TextView) itemView.findViewById(R.id.bonus_wagered_value);
        bonusRemaining = (TextView) itemView.findViewById(R.id.bonus_remaining_value);
        bonusTimeToWager = (TextView) itemView.findViewById(R.id.bonus_time_to_wager_value);
        bonusWageringReq = (TextView) itemView.findViewById(R.id.bonus_wagering_req_value);
        bonusAmountView = (TextView) itemView.findViewById(R.id.bonus_amount_value);
        bonusDescription = (TextView) itemView.findViewById(R.id.bonus_description_value);

        Bonuse bonuse = bonusList.get(position);

        bonusTitleView.setText(bonusList.get(position).getName());
        // The day count and the bonus_days string are joined with nothing in between, so any space
        // must come from the resource text.
        bonusTimeToWager.setText(bonuse.getExpirationDays() + resources.getString(R.string.bonus_days));
        // A factor of 0 leaves the field as the layout defines it. For example, a factor of 30
        // shows "x30".
        if (bonuse.getWageringFactor() != 0) {
            bonusWageringReq.setText("x" + bonuse.getWageringFactor());
        }

        // The currency is read from DataController each time a page is built.
        bonusAmountView.setText(bonuse.getAmount() + " " + DataController.getInstance().getCurrencyName());
        bonusDescription.setText(bonuse.getDescription());

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Throws ClassCastException if the page root is not a LinearLayout.
        container.removeView((LinearLayout) object);

    }

}
