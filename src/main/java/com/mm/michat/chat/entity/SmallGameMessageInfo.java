package com.mm.michat.chat.entity;

/**
 * A small-game message (JsonParse.getGameMessageInfo): the game and its result.
 */
public class SmallGameMessageInfo {
    private String gameResult;
    private String gameType;

    public String getGameResult() {
        return gameResult;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
