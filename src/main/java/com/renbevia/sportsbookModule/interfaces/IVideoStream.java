/*
 * Callback contract: update the video stream and handle video-URL XML.
 */
package com.renbevia.sportsbookModule.interfaces;

public interface IVideoStream {
    void updateVideoStream();

    void onXMLByVideoUrlListener();
}
