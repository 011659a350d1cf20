package com.renbevia.sportsbookModule.entities.horses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where a horse race's card is found: the path of its XML and the race id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HorseXml {

    /**
     * The field follows the wire key's spelling "horce_c_xml"; the key must match exactly to bind.
     */
    @JsonProperty("horce_c_xml")
    private String horceCXml;
    /**
     * Left at 0 when the reply has no racing_id.
     */
    @JsonProperty("racing_id")
    private int racingId;

    public String getHorceCXml() {
        return horceCXml;
    }

    public void setHorceCXml(String horceCXml) {
        this.horceCXml = horceCXml;
    }

    public int getRacingId() {
        return racingId;
    }

    public void setRacingId(int racingId) {
        this.racingId = racingId;
    }
}
