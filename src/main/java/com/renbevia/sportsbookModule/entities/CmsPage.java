/*
 * Jackson model of a CMS page: the HTML body, its version string and a tree of child pages. Keys
 * missing from the JSON leave the matching field null, and unknown keys are skipped.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A CMS page: its HTML content, version and child pages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CmsPage {

    @JsonProperty("content")
    private String content;
    @JsonProperty("version")
    private String version;
    /**
     * Each PageChildren can hold its own children, so this list is the root of a tree of any
     * depth; it is null when the page JSON has no "children" key.
     */
    @JsonProperty("children")
    private List<PageChildren> children;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<PageChildren> getChildren() {
        return children;
    }

    public void setChildren(List<PageChildren> children) {
        this.children = children;
    }
}
