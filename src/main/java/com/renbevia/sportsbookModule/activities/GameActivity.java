package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.ViewUpdater;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.controllers.containers.SportType;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.fragments.type.GameDefaultTypeFragment;
import com.renbevia.sportsbookModule.fragments.type.GameHorseRaceTypeFragment;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;

/**
 * The game view of one game (extra EXTRA_GAME_ID): its data is asked for, with a subscription to
 * its live changes, and shown when it comes (showGame) in the fragment its sport calls for: the
 * race card for horse racing, the markets for the other sports. The toolbar star adds or removes the
 * game from the favourites; back returns to the list the game was picked from.
 */
public class GameActivity extends AppCompatActivity {

    public static final String EXTRA_GAME_ID = "game_id";

    private TextView mFavorite;
    private Fragment mGameFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below needs the app config, so without it the welcome screen is started, this
        // screen finishes, and the return keeps any view from being set.
        if (DataController.getInstance().getAppConfig() == null) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
            return;
        }
        setContentView(R.layout.activity_game);
        initToolbar();
        // Registered before the game is asked for, so the screen is already known to the
        // ViewController when the data comes back.
        ViewController.getViewController().setGameActivity(this);
        // getStringExtra gives null when the intent was started without EXTRA_GAME_ID.
        NetworkController.getNetworkController().getActiveGame(getIntent().getStringExtra(EXTRA_GAME_ID));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
        ViewController.getViewController().setIsGameViewActive(true);
    }

    @Override
    protected void onDestroy() {
        ViewController viewController = ViewController.getViewController();
        // Cleared only if the ViewController still points here; a newer game screen may already
        // have registered itself, and clearing it would cut that one off.
        if (viewController.getGameActivity() == this) {
            viewController.setGameActivity(null);
            viewController.setGameFragment(null);
        }
        super.onDestroy();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ?
                R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));

        mFavorite = (TextView) findViewById(R.id.favorite_font);
        IconsUtils.setIcon(mFavorite, DataController.iconsConteyner.icon_iconset_feature, IconsTypeEnum.icon_iconset_feature);
        findViewById(R.id.favorite_font_cont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataController dataController = DataController.getInstance();
                // Needs a current game. The star is made visible in showGame, which runs once the
                // game's data is there.
                String gameId = dataController.getCurrentGame().getId();
                if (dataController.isFavorite(gameId)) {
                    dataController.removeFavoriteGameId(gameId);
                } else {
                    dataController.addFavoriteGameId(gameId);
                }
                paintFavorite();
            }
        });
    }

    /**
     * The star of a favourite game has the favourite colour, else white, as on the main screen.
     */
    private void paintFavorite() {
        boolean isFavorite = DataController.getInstance().isFavorite(DataController.getInstance().getCurrentGame().getId());
        mFavorite.setTextColor(ContextCompat.getColor(this, isFavorite ? R.color.list_item_cold_text_color : R.color.holo_white_light));
    }

    /**
     * The game's data came (DataController.getCurrentGame()): the first time the fragment of its
     * sport is put in, then it shows the game.
     */
    public void showGame() {
        Game game = DataController.getInstance().getCurrentGame();
        findViewById(R.id.favorite_font_cont).setVisibility(View.VISIBLE);
        paintFavorite();
        // The fragment is made and put in only on the first reply; later replies only refresh it.
        if (mGameFragment == null) {
            // The sport comes through competition, region and current sport, and none of these may
            // be null on the first reply.
            String sportId = game.getCompetition().getRegion().getCurrentSport().getId();
            mGameFragment = AppData.getSportTypeById(sportId) == SportType.HORSE_RACING
                    ? new GameHorseRaceTypeFragment() : new GameDefaultTypeFragment();
            ViewController.getViewController().setGameFragment(mGameFragment);
            // Committed now, so the fragment exists before notifyViewUpdate below. State loss is
            // allowed because the data can come after the state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.game_content, mGameFragment).commitNowAllowingStateLoss();
        }
        ((ViewUpdater) mGameFragment).notifyViewUpdate(false);
    }

    /**
     * Back to the list the game was picked from; a game found by the search returns to the mode
     * the main screen was in.
     */
    @Override
    public void onBackPressed() {
        // Read before backFromGameView is called, so that call cannot change which path is taken.
        boolean isFromSearch = AppData.isFromSearch;
        SportsbookController.getInstance().backFromGameView();
        if (isFromSearch) {
            SportsbookController.getInstance().backFromSearchedGameView();
        }
        finish();
    }
}
