package com.sysato.frenchie.Db.Entity;

/**
 * One finished memory game, with its difficulty and the seconds it took.
 */
public class MemoryResult extends GameResult {

    Difficulty Difficulty;
    int TimeInSeconds;

    public Difficulty getDifficulty() {
        return Difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        Difficulty = difficulty;
    }

    public int getTimeInSeconds() {
        return TimeInSeconds;
    }

    public void setTimeInSeconds(int timeInSeconds) {
        TimeInSeconds = timeInSeconds;
    }
}
