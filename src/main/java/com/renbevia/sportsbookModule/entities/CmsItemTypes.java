package com.renbevia.sportsbookModule.entities;

/**
 * The CMS sections the account hub opens as a list of pages.
 */
public enum CmsItemTypes {
    FAQ, RULES, COPYRIGHT, HELP
}
