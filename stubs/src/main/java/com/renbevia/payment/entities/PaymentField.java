// Stands in for the maker's payment module (com.renbevia.payment): one input field of a payment form.
package com.renbevia.payment.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A field of a deposit or withdraw form: its key, type, title and, for a choice, the option
 * titles. Unknown JSON keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentField {

    @JsonProperty("key")
    private String key;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("opts_titles")
    private List<String> optsTitles;
    @JsonProperty("opts")
    private List<String> opts;
    @JsonProperty("value")
    private String value;
    @JsonProperty("disabled")
    private boolean disabled;
    @JsonProperty("max_length")
    private int maxLenght;
    @JsonProperty("regexp")
    private String regexp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptsTitles() {
        return optsTitles;
    }

    public void setOptsTitles(List<String> optsTitles) {
        this.optsTitles = optsTitles;
    }

    public List<String> getOpts() {
        return opts;
    }

    public void setOpts(List<String> opts) {
        this.opts = opts;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getMaxLenght() {
        return maxLenght;
    }

    public void setMaxLenght(int maxLenght) {
        this.maxLenght = maxLenght;
    }

    public String getRegexp() {
        return regexp;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }
}
