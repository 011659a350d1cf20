/*
 * Jackson model of one bonus: name, description, amount, validity dates, wagering factor, whether
 * it can be accepted and its per-currency deposit limits. Missing keys leave the numbers at 0 and
 * the booleans at false.
 */
package com.renbevia.sportsbookModule.entities.bonuses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One bonus offered to (or taken by) the user. Dates are epoch seconds. acceptanceType 2 marks a
 * bonus the user has taken.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Bonuse {

    @JsonProperty("partner_bonus_id")
    private int partnerBonusId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    /**
     * Kept as the string sent, so it is not parsed as a number here.
     */
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("expiration_days")
    private int expirationDays;
    /**
     * Whole-number wagering factor; fractional values are not representable in this int.
     */
    @JsonProperty("wagering_factor")
    private int wageringFactor;
    /**
     * Held as long, so epoch seconds fit beyond the int range.
     */
    @JsonProperty("start_date")
    private long startDate;
    @JsonProperty("end_date")
    private long endDate;
    /**
     * Stays 0 when the key is absent; only the value 2 is given a meaning in this class.
     */
    @JsonProperty("acceptance_type")
    private int acceptanceType;
    /**
     * False both when the backend says no and when the key is missing.
     */
    @JsonProperty("can_accept")
    private boolean canAccept;
    /**
     * Read from "money_requirements"; null when the bonus JSON carries no limits.
     */
    @JsonProperty("money_requirements")
    private MoneyRequirements moneyRequirenments;

    public int getPartnerBonusId() {
        return partnerBonusId;
    }

    public void setPartnerBonusId(int partnerBonusId) {
        this.partnerBonusId = partnerBonusId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getExpirationDays() {
        return expirationDays;
    }

    public void setExpirationDays(int expirationDays) {
        this.expirationDays = expirationDays;
    }

    public int getWageringFactor() {
        return wageringFactor;
    }

    public void setWageringFactor(int wageringFactor) {
        this.wageringFactor = wageringFactor;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getAcceptanceType() {
        return acceptanceType;
    }

    public void setAcceptanceType(int acceptanceType) {
        this.acceptanceType = acceptanceType;
    }

    public boolean isCanAccept() {
        return canAccept;
    }

    public void setCanAccept(boolean canAccept) {
        this.canAccept = canAccept;
    }

    public MoneyRequirements getMoneyRequirenments() {
        return moneyRequirenments;
    }

    public void setMoneyRequirenments(MoneyRequirements moneyRequirenments) {
        this.moneyRequirenments = moneyRequirenments;
    }
}
