/*
 * Callbacks from the game view to its host: a point was scored, and the run ended with its final
 * score.
 */
package com.sysato.frenchie.FlyingMazso;

public interface FlyingMazsoListener {
    void ScoreChange(int newScore);
    void GameEnd(int score);
}
