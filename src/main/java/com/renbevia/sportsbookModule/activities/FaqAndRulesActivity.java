/*
 * Shows one level of a CMS section as a list. The intent gives ITEM_TYPE, ITEM_TITLE and
 * IS_FIRST_TIME. On the first level the section's page is fetched by slug and its children are
 * listed in onPage; on deeper levels the children come straight from DataController with no fetch.
 * The base layout's scrolling text is hidden and its list is shown, bound through
 * CmsItemListAdapter with the section type.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.CmsItemListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.CmsItemTypes;
import com.renbevia.sportsbookModule.entities.CmsPage;
import com.renbevia.sportsbookModule.entities.PageChildren;

import java.util.List;

/**
 * One level of a CMS section (FAQ, rules, copyright, help): on the first level the children of the section's page
 * from the CMS, on deeper levels the children the list adapter stored in DataController.
 */
public class FaqAndRulesActivity extends CmsPageActivity {

    private CmsItemTypes itemType;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemType = (CmsItemTypes) getIntent().getSerializableExtra("ITEM_TYPE");
        setTitle(getIntent().getStringExtra("ITEM_TITLE"));
        findViewById(R.id.cms_page_scroll).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.cms_page_list);
        listView.setVisibility(View.VISIBLE);

        // IS_FIRST_TIME defaults to true, so an intent without it fetches the section from the
        // CMS.
        if (getIntent().getBooleanExtra("IS_FIRST_TIME", true)) {
            loadPage(getSlug());
        } else {
            showChildren(getChildList());
        }
    }

    /**
     * Replaces the default so the page body is not rendered; only the page's children are listed.
     */
    @Override
    protected void onPage(CmsPage page) {
        showChildren(page.getChildren());
    }

    private void showChildren(List<PageChildren> children) {
        listView.setAdapter(new CmsItemListAdapter(children, this, itemType));
    }

    private String getSlug() {
        switch (itemType) {
            case FAQ:
                return constants.getCmsSlugFaq();
            case RULES:
                return constants.getCmsSlugRules();
            case COPYRIGHT:
                return constants.getCmsSlugCopyright();
            default:
                return constants.getCmsSlugHelp();
        }
    }

    private List<PageChildren> getChildList() {
        DataController dataController = DataController.getInstance();
        switch (itemType) {
            case FAQ:
                // FAQ reads a child-of-child list, while the other sections read their child list.
                return dataController.getFAQChildOfChildList();
            case RULES:
                return dataController.getRulesChildList();
            case COPYRIGHT:
                return dataController.getCopyrightChildList();
            default:
                return dataController.getHelpChildList();
        }
    }
}
