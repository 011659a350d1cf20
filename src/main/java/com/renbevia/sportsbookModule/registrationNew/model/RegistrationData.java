/*
 * Holds the ordered list of form pages from the JSON key "pages"; a missing key leaves it null,
 * and unknown keys are ignored.
 */
package com.renbevia.sportsbookModule.registrationNew.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrationData {

    @JsonProperty("pages")
    private List<PageDto> pageDtos;

    public List<PageDto> getPageDtos() {
        return pageDtos;
    }

    public void setPageDtos(List<PageDto> pageDtos) {
        this.pageDtos = pageDtos;
    }
}
