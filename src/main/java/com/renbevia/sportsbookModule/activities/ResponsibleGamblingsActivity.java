/*
 * Opens the responsible-gaming CMS page: once the base activity is set up, it titles the screen
 * and loads the page by its configured slug.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;

import com.renbevia.sportsbookModule.R;

public class ResponsibleGamblingsActivity extends CmsPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cms_responsible_gaming);
        loadPage(constants.getCmsSlugResponsibleGaming());
    }
}
