package com.renbevia.sportsbookModule.interfaces;

import com.renbevia.sportsbookModule.entities.CMSItem;

/**
 * Callback for a CMS page request.
 */
public interface CMSModelResponseListener {
    /**
     * Receives the CMS page that the request delivered.
     */
    void onResponse(CMSItem cmsItem);
}
