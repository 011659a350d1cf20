/*
 * Jackson fills a race card and its runners from JSON by the annotated keys and ignores any
 * others. The fields have no setters, so Jackson writes the annotated private fields directly.
 * Callers read the card through getters or look up one runner by name.
 */
package com.renbevia.sportsbookModule.entities.horses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A horse race card: the race, where it is run, and its runners.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Race {

    @JsonProperty("name")
    private String name;
    @JsonProperty("venue")
    private String venue;
    @JsonProperty("distance")
    private String distance;
    @JsonProperty("runners")
    private List<Runner> runners;

    public String getName() {
        return name;
    }

    public String getVenue() {
        return venue;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * The runner of this name, null when the card has none.
     */
    public Runner getRunner(String name) {
        // runners is null when the JSON has no runners key; the loop is skipped and null is
        // returned.
        if (runners != null) {
            for (Runner runner : runners) {
                // The match is exact and case-sensitive, and if names repeat the first runner in
                // card order is returned.
                if (runner.name.equals(name)) {
                    return runner;
                }
            }
        }
        return null;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Runner {

        @JsonProperty("number")
        private int number;
        @JsonProperty("name")
        private String name;
        @JsonProperty("jockey")
        private String jockey;

        public int getNumber() {
            return number;
        }

        public String getJockey() {
            return jockey;
        }
    }
}
