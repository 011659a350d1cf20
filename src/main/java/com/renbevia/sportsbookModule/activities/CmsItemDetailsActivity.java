/*
 * Shows one CMS item with no network fetch. The intent names a section type and an index, the item
 * is read from the list DataController holds for that section, and its title and HTML content are
 * shown.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;

import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.CmsItemTypes;
import com.renbevia.sportsbookModule.entities.PageChildren;

import java.util.List;

/**
 * One CMS item of a section, at the position the list adapter passed, from the list it stored in DataController.
 */
public class CmsItemDetailsActivity extends CmsPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageChildren item = getItemList((CmsItemTypes) getIntent().getSerializableExtra("ITEM_TYPE"))
                .get(getIntent().getIntExtra("ITEM_POSITION", 0));
        setTitle(item.getTitle());
        showContent(item.getContent());
    }

    private List<PageChildren> getItemList(CmsItemTypes itemType) {
        DataController dataController = DataController.getInstance();
        switch (itemType) {
            case FAQ:
                return dataController.getFAQList();
            case RULES:
                return dataController.getRulesList();
            case COPYRIGHT:
                return dataController.getCopyrightList();
            default:
                return dataController.getHelpList();
        }
    }
}
