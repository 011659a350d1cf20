/*
 * Jackson-bound bank record with three string fields mapped from snake_case keys. Any field the
 * answer omits stays null.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The bank details of the user, used to prefill a withdraw form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientBankInfo {

    @JsonProperty("bank_name")
    private String bankName;
    @JsonProperty("iban")
    private String IBAN;
    /**
     * Read from "swift_code"; null when the bank record lacks it.
     */
    @JsonProperty("swift_code")
    private String swiftCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIBAN() {
        return IBAN;
    }

    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }
}
