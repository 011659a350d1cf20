// Stands in for the maker's login/registration module (com.renbevia.loginregistration): its user message entity.
package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One inbox or sent message: id, subject, body and whether it was read; unknown JSON keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

    @JsonProperty("id")
    private int id;
    @JsonProperty("is_read")
    private boolean read;

    @JsonProperty("subject")
    private String subject;
    @JsonProperty("body")
    private String body;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getId() {
        return id;
    }

    public boolean isRead() {
        return read;
    }
}
