package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The last live event of a game (shot, foul, period change...): its type id and the side, 1 or
 * 2, of the team it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastEvent {

    /**
     * A missing key leaves 0, which is neither side 1 nor side 2.
     */
    @JsonProperty("type_id")
    private int typeId;
    @JsonProperty("side")
    private int side;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }
}
