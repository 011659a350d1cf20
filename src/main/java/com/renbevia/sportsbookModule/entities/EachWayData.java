package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Each-way terms of a race market.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EachWayData {
}
