package com.renbevia.sportsbookModule.interfaces;

/**
 * Tells the video screen why a stream cannot be played.
 */
public interface IStreamingAllowedCallback {

    /**
     * Why a stream was refused: no stream URL, no signed-in user, or a balance not above zero.
     */
    enum ResultCodes {
        BROKEN_LINK, IS_NOT_SIGNED_IN, INSUFFICIENT_BALANCE
    }

    void onDeliverStreamStatus(ResultCodes resultCode);
}
