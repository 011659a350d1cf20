package com.renbevia.sportsbookModule.entities.horses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A horse race card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Race {
}
