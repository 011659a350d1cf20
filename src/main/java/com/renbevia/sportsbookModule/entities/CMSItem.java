/*
 * Jackson-bound wrapper whose only property, "page", becomes a CmsPage. Other properties are
 * ignored.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A CMS answer: one page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CMSItem {

    /**
     * Null if the answer has no "page" key.
     */
    @JsonProperty("page")
    private CmsPage page;

    public CmsPage getPage() {
        return page;
    }

    public void setPage(CmsPage page) {
        this.page = page;
    }
}
