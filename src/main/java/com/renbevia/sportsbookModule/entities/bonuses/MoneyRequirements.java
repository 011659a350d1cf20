/*
 * Jackson model of the deposit limits of a bonus, with one AmountLimit per currency, keyed by the
 * lower-case ISO 4217 code. There are thirteen currencies, each a separate field and getter rather
 * than a map. A caller picking the limit for the user's currency must choose the matching getter,
 * and must expect null for any currency the backend left out. A currency not listed here is
 * dropped when read, because unknown keys are ignored.
 */
package com.renbevia.sportsbookModule.entities.bonuses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Deposit limits of a bonus, one per currency.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyRequirements {

    /**
     * Each field stays null unless its currency key is present in the JSON.
     */
    @JsonProperty("amd")
    private AmountLimit amd;
    @JsonProperty("eur")
    private AmountLimit eur;
    @JsonProperty("rub")
    private AmountLimit rub;
    @JsonProperty("uah")
    private AmountLimit uah;
    @JsonProperty("usd")
    private AmountLimit usd;
    @JsonProperty("aud")
    private AmountLimit aud;
    @JsonProperty("gbp")
    private AmountLimit gbp;
    @JsonProperty("idr")
    private AmountLimit idr;
    @JsonProperty("myr")
    private AmountLimit myr;
    @JsonProperty("pln")
    private AmountLimit pln;
    @JsonProperty("thb")
    private AmountLimit thb;
    @JsonProperty("vnd")
    private AmountLimit vnd;
    @JsonProperty("inr")
    private AmountLimit inr;

    /**
     * Getters return the AmountLimit as read, or null, so callers need a null check before reading
     * min or max.
     */
    public AmountLimit getAmd() {
        return amd;
    }

    public void setAmd(AmountLimit amd) {
        this.amd = amd;
    }

    public AmountLimit getEur() {
        return eur;
    }

    public void setEur(AmountLimit eur) {
        this.eur = eur;
    }

    public AmountLimit getRub() {
        return rub;
    }

    public void setRub(AmountLimit rub) {
        this.rub = rub;
    }

    public AmountLimit getUah() {
        return uah;
    }

    public void setUah(AmountLimit uah) {
        this.uah = uah;
    }

    public AmountLimit getUsd() {
        return usd;
    }

    public void setUsd(AmountLimit usd) {
        this.usd = usd;
    }

    public AmountLimit getAud() {
        return aud;
    }

    public void setAud(AmountLimit aud) {
        this.aud = aud;
    }

    public AmountLimit getGbp() {
        return gbp;
    }

    public void setGbp(AmountLimit gbp) {
        this.gbp = gbp;
    }

    public AmountLimit getIdr() {
        return idr;
    }

    public void setIdr(AmountLimit idr) {
        this.idr = idr;
    }

    public AmountLimit getMyr() {
        return myr;
    }

    public void setMyr(AmountLimit myr) {
        this.myr = myr;
    }

    public AmountLimit getPln() {
        return pln;
    }

    public void setPln(AmountLimit pln) {
        this.pln = pln;
    }

    public AmountLimit getThb() {
        return thb;
    }

    public void setThb(AmountLimit thb) {
        this.thb = thb;
    }

    public AmountLimit getVnd() {
        return vnd;
    }

    public void setVnd(AmountLimit vnd) {
        this.vnd = vnd;
    }

    public AmountLimit getInr() {
        return inr;
    }

    public void setInr(AmountLimit inr) {
        // Adding a currency means adding a field with its JSON key and a getter and setter in the
        // same pattern.
        this.inr = inr;
    }
}
