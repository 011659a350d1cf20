/*
 * Jackson model of one node in the CMS page tree, with a title, HTML content and further children
 * of the same type.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A child page of a CMS page: title, HTML content and its own children.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageChildren {

    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    /**
     * Recursive list of the same type, so pages nest to any depth; it is null at a leaf when the
     * key is missing.
     */
    @JsonProperty("children")
    private List<PageChildren> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PageChildren> getChildren() {
        return children;
    }

    public void setChildren(List<PageChildren> children) {
        this.children = children;
    }
}
