/*
 * Jackson-bound wrapper for the withdrawal-status answer, which nests as {"withdrawal_requests":
 * {"request": [...]}}. Each level is its own class, so callers go through two getters, either of
 * which can return null when its key is missing.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renbevia.sportsbookModule.entities.WithdrawDepositStatusRequest;

import java.util.List;

/**
 * The user's withdrawal requests and their states.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WithdrawStatus {

    /**
     * Null if the answer lacks "withdrawal_requests".
     */
    @JsonProperty("withdrawal_requests")
    private WithdrawalRequests withdrawalRequests;

    public WithdrawalRequests getWithdrawalRequests() {
        return withdrawalRequests;
    }

    public void setWithdrawalRequests(WithdrawalRequests withdrawalRequests) {
        this.withdrawalRequests = withdrawalRequests;
    }

    /**
     * Static nested so Jackson can create it without an outer WithdrawStatus instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WithdrawalRequests {

        /**
         * The JSON key is the singular "request" but holds a list; null when absent.
         */
        @JsonProperty("request")
        private List<WithdrawDepositStatusRequest> withdrawDepositStatusRequest;

        public List<WithdrawDepositStatusRequest> getWithdrawDepositStatusRequest() {
            return withdrawDepositStatusRequest;
        }

        public void setWithdrawDepositStatusRequest(List<WithdrawDepositStatusRequest> withdrawDepositStatusRequest) {
            this.withdrawDepositStatusRequest = withdrawDepositStatusRequest;
        }
    }
}
