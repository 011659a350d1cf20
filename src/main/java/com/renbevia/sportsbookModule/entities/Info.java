package com.renbevia.sportsbookModule.entities;

import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.SportType;
import com.renbevia.sportsbookModule.entities.horses.HorseXml;
import com.renbevia.sportsbookModule.managers.TennisManager;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Field;

/**
 * Live info for one game, filled from JSON; unknown JSON keys are dropped. Display strings stay
 * null until initInfo() runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Info {

    /**
     * Score fields start as "" rather than null because update() and initInfo() call equals on
     * them without a null check.
     */
    private String score1 = "";
    private String score2 = "";
    private String id;
    private String currentGameState, currentGameTime;
    private String shirt1Color, shirt2Color;
    private String short1Color, short2Color;
    private String passTeam;
    private String addInfo = "";
    private String field;
    private String currentLeg;
    private HorseXml horseXml;
    private boolean deleted = false;
    private boolean isPassInTeam1;

    private int missedAttempts;
    private int shotAttempts;
    private int totalAttempts;

    private String liveScoreString;
    private String liveTimeString;
    private String liveTimeStringNoLine;

    /**
     * Starts as NONE, so a game whose field is never set reports no court type.
     */
    private TennisManager.TennisCourtTypesEnum fieldType = TennisManager.TennisCourtTypesEnum.NONE;


    // get references for the initialized values. In order to avoid creating new objects
    private StringBuilder liveScoreStringBuilder = new StringBuilder();
    private StringBuilder liveTimeStringBuilder = new StringBuilder();
    private StringBuilder liveTimeStringNoLineBuilder = new StringBuilder();

    /**
     * Is deleted boolean.
     *
     * @return the boolean
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Sets deleted.
     *
     * @param deleted the deleted
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Gets missed attempts.
     *
     * @return the missed attempts
     */
    public int getMissedAttempts() {
        return missedAttempts;
    }

    /**
     * Sets missed attempts.
     *
     * @param missedAttempts the missed attempts
     */
    @JsonProperty("missed_attempts")
    public void setMissedAttempts(int missedAttempts) {
        this.missedAttempts = missedAttempts;
    }

    /**
     * Gets shot attempts.
     *
     * @return the shot attempts
     */
    public int getShotAttempts() {
        return shotAttempts;
    }

    /**
     * Sets shot attempts.
     *
     * @param shotAttempts the shot attempts
     */
    @JsonProperty("shot_attempts")
    public void setShotAttempts(int shotAttempts) {
        this.shotAttempts = shotAttempts;
    }

    /**
     * Gets total attempts.
     *
     * @return the total attempts
     */
    public int getTotalAttempts() {
        return totalAttempts;
    }

    /**
     * Sets total attempts.
     *
     * @param totalAttempts the total attempts
     */
    @JsonProperty("total_attempts")
    public void setTotalAttempts(int totalAttempts) {
        this.totalAttempts = totalAttempts;
    }

    /**
     * Gets current leg.
     *
     * @return the current leg
     */
    public String getCurrentLeg() {
        return currentLeg;
    }

    /**
     * Sets current leg.
     *
     * @param currentLeg the current leg
     */
    @JsonProperty("current_leg")
    public void setCurrentLeg(String currentLeg) {
        this.currentLeg = currentLeg;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets current game state.
     *
     * @return the current game state
     */
    public String getCurrentGameState() {
        return currentGameState;
    }

    /**
     * Sets current game state.
     *
     * @param currentGameState the current game state
     */
    @JsonProperty("current_game_state")
    public void setCurrentGameState(String currentGameState) {
        this.currentGameState = currentGameState;
    }

    /**
     * Gets shirt 1 color.
     *
     * @return the shirt 1 color
     */
    public String getShirt1Color() {
        return shirt1Color;
    }

    /**
     * Sets shirt 1 color.
     *
     * @param shirt1Color the team 1 shirt color
     */
    @JsonProperty("shirt1_color")
    public void setShirt1Color(String shirt1Color) {
        this.shirt1Color = shirt1Color;
    }

    /**
     * Gets pass team.
     *
     * @return the pass team
     */
    public String getPassTeam() {
        return passTeam;
    }

    /**
     * Sets pass team.
     *
     * @param passTeam the pass team
     */
    @JsonProperty("pass_team")
    public void setPassTeam(String passTeam) {
        this.passTeam = passTeam;
        // Sets the derived flag together with the text; a null passTeam throws here, because
        // setIsPassInTeam1 calls equals on it.
        setIsPassInTeam1(passTeam);
    }

    /**
     * Gets current game time.
     *
     * @return the current game time
     */
    public String getCurrentGameTime() {
        return currentGameTime;
    }

    /**
     * Sets current game time.
     *
     * @param currentGameTime the current game time
     */
    @JsonProperty("current_game_time")
    public void setCurrentGameTime(String currentGameTime) {
        this.currentGameTime = currentGameTime;
    }

    /**
     * Gets add info.
     *
     * @return the add info
     */
    public String getAddInfo() {
        return addInfo;
    }

    /**
     * Sets add info.
     *
     * @param addInfo the add info
     */
    @JsonProperty("add_info")
    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    /**
     * Gets field.
     *
     * @return the field
     */
    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;

        // Maps the numeric court code to a court type: "0" clay, "1" hard, "2" grass, and any
        // other value NONE. A null field throws, since a switch on a null String fails.
        switch (field) {
            case "1": {
                fieldType = TennisManager.TennisCourtTypesEnum.HARD;
                break;
            }
            case "0": {
                fieldType = TennisManager.TennisCourtTypesEnum.CLAY;
                break;
            }
            case "2": {
                fieldType = TennisManager.TennisCourtTypesEnum.GRASS;
                break;
            }
            default: {
                fieldType = TennisManager.TennisCourtTypesEnum.NONE;
            }
        }

    }

    /**
     * Gets shirt 2 color.
     *
     * @return the shirt 2 color
     */
    public String getShirt2Color() {
        return shirt2Color;
    }

    /**
     * Sets shirt 2 color.
     *
     * @param shirt2Color the team 2 shirt color
     */
    @JsonProperty("shirt2_color")
    public void setShirt2Color(String shirt2Color) {
        this.shirt2Color = shirt2Color;
    }

    /**
     * Gets score 1.
     *
     * @return the score 1
     */
    public String getScore1() {
        return score1;
    }

    /**
     * Sets score 1.
     *
     * @param score1 the score 1
     */
    public void setScore1(String score1) {
        this.score1 = score1;
    }

    /**
     * Gets score 2.
     *
     * @return the score 2
     */
    public String getScore2() {
        return score2;
    }

    /**
     * Sets score 2.
     *
     * @param score2 the score 2
     */
    public void setScore2(String score2) {
        this.score2 = score2;
    }

    /**
     * Gets short 1 color.
     *
     * @return the short 1 color
     */
    public String getShort1Color() {
        return short1Color;
    }

    /**
     * Sets short 1 color.
     *
     * @param short1Color the short 1 color
     */
    @JsonProperty("short1_color")
    public void setShort1Color(String short1Color) {
        this.short1Color = short1Color;
    }

    /**
     * Gets short 2 color.
     *
     * @return the short 2 color
     */
    public String getShort2Color() {
        return short2Color;
    }

    /**
     * Sets short 2 color.
     *
     * @param short2Color the short 2 color
     */
    @JsonProperty("short2_color")
    public void setShort2Color(String short2Color) {
        this.short2Color = short2Color;
    }

    @Override
    public String toString() {
        // Builds " name:value" for every field declared in this class, including the builders and
        // the enum. Fields of a subclass's parents are not listed.
        Field[] fields = this.getClass().getDeclaredFields();
        String output = "";
        for (Field field : fields) {
            field.setAccessible(true);
            String name = field.getName();
            Object value = null;
            try {
                // A field that cannot be read is skipped after the stack trace is printed, so the
                // output just lacks that pair.
                value = field.get(this);
                output += " " + name + ":" + (value != null ? value.toString() : "null");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return output;
    }

    /**
     * Merges the non-empty values of another info into this one.
     *
     * @param aux the info with the new values
     */
    public void update(Info aux) {
        // Only a non-empty score overwrites, so an update without a score keeps the last one.
        // aux's scores must not be null, or equals throws.
        if (!aux.getScore1().equals(""))
            this.score1 = aux.getScore1();
        if (!aux.getScore2().equals(""))
            this.score2 = aux.getScore2();
        if (aux.getCurrentGameState() != null)
            this.currentGameState = aux.getCurrentGameState();
        if (aux.getPassTeam() != null)
            this.passTeam = aux.getPassTeam();
        if (aux.getCurrentGameTime() != null)
            this.currentGameTime = aux.getCurrentGameTime();
        // The flag is recomputed only when aux carries a pass team, so it stays in step with
        // passTeam.
        if (aux.getPassTeam() != null)
            setIsPassInTeam1(this.passTeam);
        // Zero means "not sent", so an update can never reset an attempt count to 0.
        if (aux.getMissedAttempts() != 0)
            this.missedAttempts = aux.getMissedAttempts();
        if (aux.getShotAttempts() != 0)
            this.shotAttempts = aux.getShotAttempts();
        if (aux.getTotalAttempts() != 0)
            this.totalAttempts = aux.getTotalAttempts();
        if (aux.getAddInfo() != null && !aux.getAddInfo().equals(""))
            this.addInfo = aux.getAddInfo();
        // Unlike the other fields, currentLeg is always replaced, even with null.
        this.currentLeg = aux.getCurrentLeg();
        // Rebuilds the display strings from the merged values; callers read them only through the
        // getters.
        initInfo();
    }

    /**
     * Gets horse xml.
     *
     * @return the horse xml
     */
    public HorseXml getHorseXml() {
        return horseXml;
    }

    /**
     * Sets horse xml.
     *
     * @param horseXml the horse xml
     */
    @JsonProperty("horse_xml")
    public void setHorseXml(HorseXml horseXml) {
        this.horseXml = horseXml;
    }

    public TennisManager.TennisCourtTypesEnum getFieldType() {
        return fieldType;
    }

    /**
     * Rebuilds the display strings. With game time "45" and no state the time text is "45  |  ";
     * with state and time both set, only the time is shown, with single spaces: "45 | ".
     */
    public void initInfo() {
        // reset the builders, they are refilled below
        liveScoreStringBuilder.setLength(0);
        liveTimeStringBuilder.setLength(0);
        liveTimeStringNoLineBuilder.setLength(0);

        // An empty score1 gives an empty score text even if score2 is set; scores "2" and "1" give
        // "2 - 1".
        if (!score1.equals("")) {
            liveScoreStringBuilder.append(score1)
                    .append(" - ")
                    .append(score2);
        }
        liveScoreString = liveScoreStringBuilder.toString();


        if (currentGameState == null) {
            if (currentGameTime != null) {
                liveTimeStringBuilder.append(currentGameTime)
                        .append("  |  ");

                liveTimeStringNoLineBuilder.append(currentGameTime)
                        .append("  ");
            }

        } else {
            if (currentGameTime == null) {
                liveTimeStringBuilder.append(currentGameState)
                        .append("  |  ");

                liveTimeStringNoLineBuilder.append(currentGameState)
                        .append("  ");
            } else {
                liveTimeStringBuilder.append(currentGameTime)
                        .append(" | ");

                liveTimeStringNoLineBuilder.append(currentGameTime)
                        .append(" ");
            }
        }
        liveTimeString = liveTimeStringBuilder.toString();
        liveTimeStringNoLine = liveTimeStringNoLineBuilder.toString();
    }

    public String getLiveScoreString() {
        // For BASKETBALL_SHOTS the dash is removed but the spaces are kept, so "2 - 1" becomes "2
        // 1".
        if (AppData.getSportTypeById(AppData.activeSportIdLive) == SportType.BASKETBALL_SHOTS && liveScoreString != null && liveScoreString.contains("-"))
            return liveScoreString.replace("-", "");
        else
            return liveScoreString;
    }

    public String getLiveTimeString() {
        return liveTimeString;
    }

    /**
     * Gets live time string.
     *
     * @param sportId the sport id
     * @return the live time string
     */
    public String getLiveTimeString(String sportId) {
        // For sport id "17", "set" becomes "Round " and the result is returned without the
        // basketball check below. The stored string is not changed.
        if (sportId.equals("17")) {
            if (liveTimeString != null) {
                return liveTimeString.replace("set", "Round ");
            }

        }

        // Only the return value is emptied; the stored field is kept for the other getter.
        if (AppData.getSportTypeById(AppData.activeSportIdLive) == SportType.BASKETBALL_SHOTS) {
            return "";
        }

        return liveTimeString;
    }

    /**
     * Gets live time string no line.
     *
     * @return the live time string no line
     */
    public String getLiveTimeStringNoLine() {
        return liveTimeStringNoLine;
    }

    public boolean isPassInTeam1() {
        return isPassInTeam1;
    }

    /**
     * @param passTeam the team that has the pass; "team1" marks the first team
     */
    public void setIsPassInTeam1(String passTeam) {
        // Any value other than exactly "team1", including a different case, counts as the second
        // team.
        isPassInTeam1 = passTeam.equals("team1");
    }


}
