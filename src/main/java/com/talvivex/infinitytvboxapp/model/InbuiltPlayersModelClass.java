package com.talvivex.infinitytvboxapp.model;

import java.util.Objects;

/**
 * A player built into the app: full name, short name and player type.
 */
public class InbuiltPlayersModelClass {
    private String playerName = "";
    private String playerNameShort = "";
    private String playerType = "";

    public InbuiltPlayersModelClass(String playerName, String playerNameShort, String playerType) {
        this.playerName = playerName;
        this.playerNameShort = playerNameShort;
        this.playerType = playerType;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNameShort() {
        return playerNameShort;
    }

    public void setPlayerNameShort(String playerNameShort) {
        this.playerNameShort = playerNameShort;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    /**
     * Two models are equal when name, short name and type are equal, so an unchanged choice in
     * the player dialog compares equal to the active player.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InbuiltPlayersModelClass)) return false;
        InbuiltPlayersModelClass other = (InbuiltPlayersModelClass) o;
        return Objects.equals(playerName, other.playerName)
                && Objects.equals(playerNameShort, other.playerNameShort)
                && Objects.equals(playerType, other.playerType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(playerName, playerNameShort, playerType);
    }
}
