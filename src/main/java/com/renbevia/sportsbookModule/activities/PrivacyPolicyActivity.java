/*
 * A CMS page titled with the privacy policy string that loads the slug read from the inherited
 * constants.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;

import com.renbevia.sportsbookModule.R;

public class PrivacyPolicyActivity extends CmsPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_policy);
        loadPage(constants.getCmsSlugPrivacyPolicy());
    }
}
