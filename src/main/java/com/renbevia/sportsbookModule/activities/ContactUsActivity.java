/*
 * Contact-us CMS screen: sets its title and loads the page by the contact-us slug, which the
 * default onPage shows.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;

import com.renbevia.sportsbookModule.R;

public class ContactUsActivity extends CmsPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cms_contact_us);
        loadPage(constants.getCmsSlugContactUs());
    }
}
