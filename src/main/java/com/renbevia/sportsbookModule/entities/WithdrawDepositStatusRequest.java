/*
 * Jackson model of one withdrawal or deposit request, with its id, name, amount and numeric status
 * code.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One withdrawal (or deposit) request of the user; status holds a WithdrawStatusTypes value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WithdrawDepositStatusRequest {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * The amount as a double; it stays 0.0 when the key is missing.
     */
    @JsonProperty("amount")
    private double amount;
    /**
     * Compare this against WithdrawStatusTypes.getValue(): for example, 1 matches PENDING. It
     * stays 0, which is NEW, when the key is absent.
     */
    @JsonProperty("status")
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
