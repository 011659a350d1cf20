package com.renbevia.sportsbookModule.managers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.interfaces.IStreamingAllowedCallback;

/**
 * Plays the live video of the current game inside a root view and reports to the callback why a
 * stream cannot be played: only a signed-in user with a positive balance may watch, and a game
 * without a stream URL has a broken link.
 */
public class VideoStreamManager {

    private View rootView;
    private Context context;
    private final boolean isFullscreen;
    private IStreamingAllowedCallback streamingAllowedCallback;
    private boolean isStreamingPlaying;
    private boolean isStreamingStopped;
    private VideoView videoView;

    public VideoStreamManager(View rootView, Context context, boolean isFullscreen, IStreamingAllowedCallback streamingAllowedCallback) {
        this.rootView = rootView;
        this.context = context;
        this.isFullscreen = isFullscreen;
        this.streamingAllowedCallback = streamingAllowedCallback;
    }

    /**
     * Plays the stream URL already known for the game, else asks the server for it
     * (updateVideoStream follows the answer).
     */
    public void onStartStreaming() {
        // A start clears an earlier stop, so a URL that arrives later plays again.
        isStreamingStopped = false;
        DataController dataController = DataController.getInstance();
        UserProfileGlobal profile = dataController.getProfileData().getUserProfileGlobal();
        // Sign-in is checked first, then balance; a missing profile counts as no balance.
        if (!dataController.isSignIn()) {
            streamingAllowedCallback.onDeliverStreamStatus(IStreamingAllowedCallback.ResultCodes.IS_NOT_SIGNED_IN);
        } else if (profile == null || profile.getBalance() <= 0) {
            streamingAllowedCallback.onDeliverStreamStatus(IStreamingAllowedCallback.ResultCodes.INSUFFICIENT_BALANCE);
        } else {
            // Registered before the URL is asked for, so it is in place when the answer comes.
            ViewController.getViewController().setVideoStreamManager(this);
            String gameId = dataController.getCurrentGame().getId();
            // The URL already fetched for this game is reused; any other game needs a new request.
            if (gameId.equals(dataController.getAppData().getVideoGameId())) {
                updateVideoStream();
            } else {
                NetworkController.getNetworkController().getVideoUrl(gameId);
            }
        }
    }

    /**
     * The stream URL of the game came: it plays, or the link is broken when there is none.
     */
    public void updateVideoStream() {
        // A stop or finalizer before the URL came means nothing plays.
        if (rootView == null || isStreamingStopped) {
            return;
        }
        String url = DataController.getInstance().getAppData().getVideoUrl();
        // A null or empty URL is a broken link.
        if (TextUtils.isEmpty(url)) {
            streamingAllowedCallback.onDeliverStreamStatus(IStreamingAllowedCallback.ResultCodes.BROKEN_LINK);
            return;
        }
        // One VideoView, made on first play and reused; rootView must hold video_view_layout.
        if (videoView == null) {
            videoView = new VideoView(context);
            ((ViewGroup) rootView.findViewById(R.id.video_view_layout)).addView(videoView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        isStreamingPlaying = true;
    }

    public void onStopStreaming() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        isStreamingPlaying = false;
        // Makes an updateVideoStream that comes late do nothing.
        isStreamingStopped = true;
    }

    public boolean isStreamingPlaying() {
        return isStreamingPlaying;
    }

    /**
     * True once the stream was stopped, until it is started again.
     */
    public boolean isStreamingStopped() {
        return isStreamingStopped;
    }

    /**
     * Stops the stream and drops the views and callback of the finishing screen.
     */
    public void finalizer() {
        // Stopped first, while videoView still exists.
        onStopStreaming();
        rootView = null;
        context = null;
        streamingAllowedCallback = null;
        videoView = null;
    }
}
