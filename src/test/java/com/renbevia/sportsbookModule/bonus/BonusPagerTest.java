/*
 * Claims Weekend Reload and waits for it in the Used list, then taps its info icon there, which
 * starts a pager screen. The page on show is the child whose left edge equals the pager's scroll
 * offset. Its title, wagering time and wagering requirement must match that bonus.
 */
package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md G5: a used bonus's info opens the full-screen pager at that bonus. */
@RunWith(RobolectricTestRunner.class)
public class BonusPagerTest extends BackendTest {

    @Test
    public void thePagerOpensAtTheUsedBonus() {
        Activity bonuses = Bonuses.open(backend);
        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Weekend Reload", R.id.tv_bonus_claim);
        Bonuses.confirm("Are you sure you want to claim this bonus?");
        AppDriver.waitUntil("the claimed bonus under Used",
                () -> Bonuses.names(bonuses, R.id.recycler_view_used_bonuses).contains("Weekend Reload"));

        Bonuses.tapRow(bonuses, R.id.recycler_view_used_bonuses, "Weekend Reload", R.id.img_info);
        // The pager belongs to the activity started by the tap, not to the bonuses screen.
        ViewPager pager = AppDriver.followStartedActivity().findViewById(R.id.pager);
        View page = null;
        // A ViewPager keeps its neighbouring pages as children too, so the current page is chosen
        // by position: with pages 1080 wide, page 2 scrolls to 2160 and only that child's left
        // edge is 2160. If no child matches, page stays null and the lookup below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertEquals("Weekend Reload", ((TextView) page.findViewById(R.id.bonus_title_text)).getText().toString());
        assertEquals("14 days", ((TextView) page.findViewById(R.id.bonus_time_to_wager_value)).getText().toString());
        assertEquals("x5", ((TextView) page.findViewById(R.id.bonus_wagering_req_value)).getText().toString());
    }
}
