/*
 * A pager with one page per bet, each page a RecyclerView listing that bet's events through its
 * own BetEventsListAdapterNew. instantiateItem inflates the page, initView finds its views and
 * sets the shadow by language, and initInfo builds an events adapter only when the bet has events.
 * pageAdapters tracks the adapters of live pages, and destroyItem drops a page's adapter, so
 * makeItemCashouted reaches every page the pager still holds. getItemPosition always returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.renbevia.sportsbookModule.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.BetEvents;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.interfaces.ListScrollListener;

import java.util.ArrayList;
import java.util.List;

public class FullScreenEventsAdapter extends PagerAdapter {

    private List<Bets> betList;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * viewLayout through betEvents describe only the page being built. initView and initInfo rely
     * on instantiateItem setting viewLayout first.
     */
    private View viewLayout;
    private View shadowView;
    private RecyclerView eventsListView;
    private List<BetEvents> betEvents;
    private Bets currentItem;
    private BetEventsListAdapter betEventsListAdapter;
    private BetEventsListAdapterNew betEventsListAdapterNew;
    /** The events adapters of the pages the pager holds now. */
    private final List<BetEventsListAdapterNew> pageAdapters = new ArrayList<>();
    public FullScreenEventsAdapter(Activity activity, List<Bets> betList) {
        this.activity = activity;
        this.betList = betList;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return betList.size();
    }

    public BetEventsListAdapter getBetEventsListAdapter() {
        return betEventsListAdapter;
    }

    /**
     * Returns the adapter of the page built most recently. Because the pager also builds
     * neighbouring pages, that may not be the page on screen.
     */
    public BetEventsListAdapterNew getBetEventsListAdapterNew() {
        return betEventsListAdapterNew;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        viewLayout = inflater.inflate(R.layout.layout_fullscreen_events, null, false);

        // The order matters. initView needs viewLayout, and initInfo then needs the eventsListView
        // that initView finds.
        initView();
        initInfo(position);
        container.addView(viewLayout);

        return viewLayout;
    }

    private void initView() {
        shadowView = viewLayout.findViewById(R.id.shadow);
        // The shadow is hidden when the current language is FAS and shown otherwise.
        shadowView.setVisibility(DataController.appSettings.getCurrentLanguageType() == LanguageTypes.FAS ? View.GONE : View.VISIBLE);
        eventsListView = (RecyclerView) viewLayout.findViewById(R.id.events_list_view);
    }

    public void initInfo(int position) {
        currentItem = betList.get(position);
        betEvents = currentItem.getEvents();
        // A bet with null or empty events gets no adapter. Its list stays empty and nothing is
        // added to pageAdapters.
        if (betEvents != null && betEvents.size() > 0) {
            drawBetsListItems(currentItem);
        }
    }

    private void drawBetsListItems(Bets currentItem) {
        // Each page gets its own events adapter; makeItemCashouted reaches the one of the cashed-out bet.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            betEventsListAdapterNew = new BetEventsListAdapterNew(betEvents, activity, currentItem);
            // The captured final layoutManager belongs to this page, so an adapter's scroll
            // request moves only its own list.
            betEventsListAdapterNew.setListScrollListener(new ListScrollListener() {
                @Override
                public void onScrollToPosition(int position) {
                    layoutManager.scrollToPosition(position);
                }
            });
            eventsListView.setLayoutManager(layoutManager);
            eventsListView.setAdapter(betEventsListAdapterNew);
            pageAdapters.add(betEventsListAdapterNew);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
        // The page's adapter is found through its RecyclerView. A page built without events has a
        // null adapter, and removing null from the list simply returns false.
        pageAdapters.remove(((RecyclerView) ((View) object).findViewById(R.id.events_list_view)).getAdapter());
    }

    /**
     * Forwards the bet id to the events adapter of every live page, and each adapter decides
     * whether the id concerns it.
     */
    public void makeItemCashouted(String betId) {
        for (BetEventsListAdapterNew pageAdapter : pageAdapters) {
            pageAdapter.makeItemCashouted(betId);
        }
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
