/*
 * Shows the about-us CMS page: onCreate has CmsPageActivity fetch the page by the about-us slug.
 * When the page arrives, onPage adds one paragraph for each company-detail entry in the app
 * config, then passes the HTML to showContent.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.CmsPage;

/**
 * The "about us" CMS page, followed by the company details of main.about_company_text where the config has them.
 */
public class AboutUsActivity extends CmsPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cms_about_us);
        loadPage(constants.getCmsSlugAboutUs());
    }

    @Override
    protected void onPage(CmsPage page) {
        StringBuilder html = new StringBuilder(page.getContent());
        AppConfig.MainConfig.AboutCompanyTextConfig[] companyText =
                DataController.getInstance().getAppConfig().getMain().getAboutCompanyText();
        if (companyText != null) {
            for (AppConfig.MainConfig.AboutCompanyTextConfig line : companyText) {
                // Name and value are HTML-encoded, so a character such as < or & in config text
                // shows as written instead of being read as markup when Html.fromHtml renders it.
                html.append("<p>").append(TextUtils.htmlEncode(line.getName())).append(": ")
                        .append(TextUtils.htmlEncode(line.getValue())).append("</p>");
            }
        }
        showContent(html.toString());
    }
}
