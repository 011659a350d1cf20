/*
 * Full-screen video player that hands the whole content view to a VideoStreamManager. onCreate
 * applies the saved language, builds the manager with this activity as its
 * IStreamingAllowedCallback, and starts streaming. onStop records whether playback was running and
 * stops it, and onStart restarts it only when it had been playing and is now stopped. onDestroy
 * releases the manager, and the back key stops the stream before finishing. Stream refusals come
 * back through onDeliverStreamStatus and are shown as dialogs.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.interfaces.IStreamingAllowedCallback;
import com.renbevia.sportsbookModule.managers.VideoStreamManager;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;

import java.util.Locale;

/**
 * Activity for playing video in the application.
 */
public class VideoStreamFullscreenActivity extends AppCompatActivity
        implements IStreamingAllowedCallback {

    private static final String WAS_STREAMING_PLAYING = "was_streaming_playing";

    private VideoStreamManager mVideoStreamManager;
    /**
     * Remembers whether playback was running when the screen was last stopped, so returning to the
     * screen resumes only a stream the user had playing.
     */
    private boolean mWasStreamingPlaying;


    public static Intent newIntent(Context context) {
        return new Intent(context, VideoStreamFullscreenActivity.class);
    }

    /**
     * Starts activity from the {@link Context}.
     *
     * @param context Context for starting activity.
     */
    public static void intentTo(Context context) {
        context.startActivity(newIntent(context));
    }

    @Override
    public void onDeliverStreamStatus(IStreamingAllowedCallback.ResultCodes resultCode) {
        // Only these three result codes produce a dialog; any other code reaching this switch
        // shows nothing.
        switch (resultCode) {
            case BROKEN_LINK:
                DialogUtils.showFailureDialog(this,
                        getResources().getString(R.string.msg_video_not_available));
                break;
            case IS_NOT_SIGNED_IN:
                DialogUtils.showSignInDialog(this,
                        getResources().getString(R.string.dialog_signin));
                break;
            case INSUFFICIENT_BALANCE:
                DialogUtils.showFailureDialog(this,
                        getResources().getString(R.string.insufficient_balance));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_streaming);
        // The locale is derived from the language type stored in DataController.appSettings, so
        // the dialogs shown later use that language.
        UtilsDevice.setLocale(this, LanguageTypes.getLocaleByLanguageType(DataController.appSettings.getCurrentLanguageType()));
        LogUtils.i("FullScrAc", "================================");
        LogUtils.i("FullScrAc", "locale = " + Locale.getDefault().getLanguage());
        LogUtils.i("FullScrAc", "datacontroller locale = " + DataController.appSettings.getCurrentLanguageType());
        findViewById(R.id.video_view_layout).setVisibility(View.VISIBLE);
        // The manager works on the activity's root content view and reports stream status back to
        // this activity through the callback argument.
        mVideoStreamManager = new VideoStreamManager(findViewById(android.R.id.content),
                this, true, this);
        mVideoStreamManager.onStartStreaming();
        // Set to true so the first onStart after creation counts as "was playing".
        mWasStreamingPlaying = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViewController.getViewController().setContext(this);
        ViewController.getViewController().setVideoStreamFullscreenActivity(this);
        // Both conditions must hold. For example, playing at onStop gives mWasStreamingPlaying
        // true, and the manager is stopped there, so the stream restarts here; a stream the user
        // had paused stays stopped.
        if (mWasStreamingPlaying && mVideoStreamManager.isStreamingStopped()) {
            mVideoStreamManager.onStartStreaming();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Read before onStopStreaming, because once streaming is stopped the manager would no
        // longer report it as playing.
        mWasStreamingPlaying = mVideoStreamManager.isStreamingPlaying();
        mVideoStreamManager.onStopStreaming();
    }

    @Override
    protected void onDestroy() {
        // The manager is released before super.onDestroy so it still runs against a live activity.
        mVideoStreamManager.finalizer();
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back stops the stream and finishes the screen; the event is still passed to the
            // superclass afterwards.
            mVideoStreamManager.onStopStreaming();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
