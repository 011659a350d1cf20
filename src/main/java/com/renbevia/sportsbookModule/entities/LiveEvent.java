/*
 * Jackson model of one entry in a game's live-event timeline. It holds the event name and extra
 * text, the icon name and colour, and an icon type read straight into the IconsTypeEnum type.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;

/**
 * One live event of a game for the statistics timeline: the minute, the team (1 or 2), its text
 * and the icon that shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveEvent {

    /**
     * The minute of the event, as an int; it stays 0 when the key is missing.
     */
    @JsonProperty("time")
    private int time;
    @JsonProperty("team")
    private int team;
    @JsonProperty("event_name")
    private String eventName;
    @JsonProperty("add_info")
    private String addInfo;
    @JsonProperty("icon_name")
    private String iconName;
    /**
     * Colour of the icon kept as the int sent in "icon_color"; any conversion to a drawable colour
     * happens wherever it is used.
     */
    @JsonProperty("icon_color")
    private int iconColor;
    /**
     * Jackson converts the "icon_type" value into an IconsTypeEnum constant while reading, so
     * callers get the enum and not the raw value.
     */
    @JsonProperty("icon_type")
    private IconsTypeEnum iconEnumValue;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public IconsTypeEnum getIconEnumValue() {
        return iconEnumValue;
    }

    public void setIconEnumValue(IconsTypeEnum iconEnumValue) {
        this.iconEnumValue = iconEnumValue;
    }
}
