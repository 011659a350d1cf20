// Stands in for the maker's login/registration module (com.renbevia.loginregistration): its user profile entity.
package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in user's profile as the backend sends it; unknown JSON keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfileGlobal {

    @JsonProperty("unique_id")
    private String uniqueId;
    @JsonProperty("username")
    private String username;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("currency_name")
    private String currencyName;
    @JsonProperty("balance")
    private float balance;
    @JsonProperty("bonus_balance")
    private float globalBonusBalance;
    @JsonProperty("active_step")
    private String activeStep;
    @JsonProperty("is_verified")
    private boolean verified;
    @JsonProperty("unread_count")
    private int unreadCount;
    @JsonProperty("subscribe_internal_message")
    private boolean subscribeInternalMessage;
    @JsonProperty("subscribe_email")
    private boolean subscribeEmail;
    @JsonProperty("subscribe_sms")
    private boolean subscribeSms;
    @JsonProperty("subscribe_notification")
    private boolean subscribeNotification;
    @JsonProperty("subscribe_call")
    private boolean subscribeCall;
    @JsonProperty("gdpr_accepted")
    private boolean gdprAccepted;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getGlobalBonusBalance() {
        return globalBonusBalance;
    }

    public void setGlobalBonusBalance(float globalBonusBalance) {
        this.globalBonusBalance = globalBonusBalance;
    }

    public String getActiveStep() {
        return activeStep;
    }

    public void setActiveStep(String activeStep) {
        this.activeStep = activeStep;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isSubscribeInternalMessage() {
        return subscribeInternalMessage;
    }

    public void setSubscribeInternalMessage(boolean subscribeInternalMessage) {
        this.subscribeInternalMessage = subscribeInternalMessage;
    }

    public boolean isSubscribeEmail() {
        return subscribeEmail;
    }

    public void setSubscribeEmail(boolean subscribeEmail) {
        this.subscribeEmail = subscribeEmail;
    }

    public boolean isSubscribeSms() {
        return subscribeSms;
    }

    public void setSubscribeSms(boolean subscribeSms) {
        this.subscribeSms = subscribeSms;
    }

    public boolean isSubscribeNotification() {
        return subscribeNotification;
    }

    public void setSubscribeNotification(boolean subscribeNotification) {
        this.subscribeNotification = subscribeNotification;
    }

    public boolean isSubscribeCall() {
        return subscribeCall;
    }

    public void setSubscribeCall(boolean subscribeCall) {
        this.subscribeCall = subscribeCall;
    }

    public boolean isGdprAccepted() {
        return gdprAccepted;
    }
}
