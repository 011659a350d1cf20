/*
 * Opens the UK FAQ CMS page: after base setup it titles the screen and loads the page by its
 * configured slug.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;

import com.renbevia.sportsbookModule.R;

public class UKFaqActivity extends CmsPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cms_uk_faq);
        loadPage(constants.getCmsSlugUkFaq());
    }
}
