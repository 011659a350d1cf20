/*
 * One registration page as the JSON delivers it: a title from "page_title" and its ordered fields
 * from "page_fields". Page.buildPage walks the fields in list order and builds no field views when
 * the list is null.
 */
package com.renbevia.sportsbookModule.registrationNew.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageDto {

    @JsonProperty("page_title")
    private String pageTitle;

    @JsonProperty("page_fields")
    private List<PageField> pageFields;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public List<PageField> getPageFields() {
        return pageFields;
    }

    public void setPageFields(List<PageField> pageFields) {
        this.pageFields = pageFields;
    }
}
