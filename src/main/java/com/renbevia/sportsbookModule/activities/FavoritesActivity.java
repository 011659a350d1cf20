/*
 * Favourite games screen. Each resume asks NetworkController for the games whose ids
 * DataController holds. showGames takes the result as a Sport, fills the expandable list, expands
 * every group and shows the empty view when there are no groups. A tapped game becomes
 * DataController's current game before SportsbookController opens the game screen.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.GameListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.Sport;

/**
 * "My lists": the user's favourite games by competition; a tapped game opens in the game view.
 */
public class FavoritesActivity extends AppCompatActivity implements GameListAdapter.OnGameClickListener {

    private ExpandableListView mListView;
    private GameListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        mListView = (ExpandableListView) findViewById(R.id.game_list);
        mAdapter = new GameListAdapter(true, false, this);
        mListView.setAdapter(mAdapter);
        ViewController.getViewController().setFavoritesActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
        // Requested in onResume, not onCreate, so the favourites are fetched again each time the
        // screen comes back to the foreground.
        NetworkController.getNetworkController().getFavoriteGames(DataController.getInstance().getFavoriteGamesId());
    }

    public void showGames(Sport favoriteGames) {
        mAdapter.setSport(favoriteGames);
        // Expanded after setSport and counted against the new group count, so each competition
        // opens with its games showing.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
        findViewById(R.id.empty_view).setVisibility(mAdapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGameClick(Game game) {
        // Set before goToGame, so DataController already holds the chosen game when navigation
        // starts.
        DataController.getInstance().setCurrentGame(game);
        SportsbookController.getInstance().goToGame();
    }
}
