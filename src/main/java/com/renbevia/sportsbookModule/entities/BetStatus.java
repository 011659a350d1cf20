package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to a bet check by ticket number: the result text and the bet details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BetStatus {

    /**
     * Kept as Object, so result_text is accepted whatever JSON type the server sends.
     */
    @JsonProperty("result_text")
    private Object resultText;
    @JsonProperty("details")
    private BetDetails details;

    public Object getResultText() {
        return resultText;
    }

    public void setResultText(Object resultText) {
        this.resultText = resultText;
    }

    public BetDetails getDetails() {
        return details;
    }

    public void setDetails(BetDetails details) {
        this.details = details;
    }
}
