package com.renbevia.sportsbookModule.managers;

import android.content.Context;
import android.view.View;

import com.renbevia.sportsbookModule.interfaces.IStreamingAllowedCallback;

/**
 * Plays the live video of the active game inside a root view and reports to the callback why a
 * stream cannot be played.
 */
public class VideoStreamManager {

    private View rootView;
    private Context context;
    private final boolean isFullscreen;
    private IStreamingAllowedCallback streamingAllowedCallback;
    private boolean isStreamingPlaying;

    public VideoStreamManager(View rootView, Context context, boolean isFullscreen, IStreamingAllowedCallback streamingAllowedCallback) {
        this.rootView = rootView;
        this.context = context;
        this.isFullscreen = isFullscreen;
        this.streamingAllowedCallback = streamingAllowedCallback;
    }

    public void onStartStreaming() {
        throw new UnsupportedOperationException("jobs.md B9 full-screen live video");
    }

    public void onStopStreaming() {
        isStreamingPlaying = false;
    }

    public boolean isStreamingPlaying() {
        return isStreamingPlaying;
    }

    public boolean isStreamingStopped() {
        return !isStreamingPlaying;
    }

    /**
     * Stops the stream and drops the views and callback of the finishing screen.
     */
    public void finalizer() {
        onStopStreaming();
        rootView = null;
        context = null;
        streamingAllowedCallback = null;
    }
}
