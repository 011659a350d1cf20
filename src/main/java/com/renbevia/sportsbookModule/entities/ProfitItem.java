/*
 * Jackson model of one row of the profit report, holding the operation name, the amount and the
 * date exactly as the backend sends them.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sportsbook transaction row of the profit report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfitItem {

    @JsonProperty("operation_name")
    private String operationName;
    /**
     * The amount and date are kept as the strings sent, so they are not parsed or formatted here.
     */
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("date")
    private String date;

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
