/*
 * Jackson target for one category's posts, read from the key "posts"; with only a getter, Jackson
 * writes the annotated private field directly.
 */
package com.renbevia.sportsbookModule.promotions.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The promotions of one category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionPostList {

    @JsonProperty("posts")
    private List<PromotionPost> posts;

    public List<PromotionPost> getPosts() {
        return posts;
    }
}
