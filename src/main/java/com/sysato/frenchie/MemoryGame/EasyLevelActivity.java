/*
 * Runs the easy memory round by giving GameBaseActivity a deck of twelve cards, six drawables each
 * used twice, which the base shuffles and lays out. It also supplies the win check that the base
 * calls after each matched pair. On a win it plays confetti and logs the time to analytics. It
 * then saves a result, reads back the best easy time and shows an end dialog whose buttons open
 * the easy leaderboard, start a fresh game or close the screen.
 */
package com.sysato.frenchie.MemoryGame;

import android.content.Intent;
import android.os.Bundle;

import com.sysato.frenchie.Db.DataBase;
import com.sysato.frenchie.Db.Entity.Difficulty;
import com.sysato.frenchie.Db.Entity.MemoryResult;
import com.sysato.frenchie.Dialog.GameEndDialog;
import com.sysato.frenchie.Dialog.GameEndDialogListener;
import com.sysato.frenchie.R;

import java.util.ArrayList;
import java.util.Arrays;

public class EasyLevelActivity extends GameBaseActivity {
    /**
     * Each drawable id appears exactly twice, so the array length (12) is both the card count and
     * the matched-card total that ends the game.
     */
    public Integer[] CARDS = new Integer[]{R.drawable.card_1, R.drawable.card_2, R.drawable.card_3,
            R.drawable.card_4, R.drawable.card_5, R.drawable.card_6,
            R.drawable.card_1, R.drawable.card_2, R.drawable.card_3,
            R.drawable.card_4, R.drawable.card_5, R.drawable.card_6};

    @Override
    protected ArrayList<Integer> setUpCards() {
        // Copied into a new ArrayList because a list from Arrays.asList writes through to the
        // array; the base shuffles this copy in place, so CARDS keeps its listed order.
        return new ArrayList<>(Arrays.asList(CARDS));
    }

    protected boolean checkGameIsEndedWithWinning(long elapsedSeconds) {
        // count grows by two per matched pair, so with 12 cards this is true after the sixth
        // match.
        if (count == CARDS.length) {
            playKonfetti();

            Bundle bundle = new Bundle();
            bundle.putString("result", String.valueOf(seconds));
            mFirebaseAnalytics.logEvent("EasyLevelMemory", bundle);

            MemoryResult memoryResult = new MemoryResult();
            memoryResult.setTimeInSeconds(seconds);
            memoryResult.setDifficulty(Difficulty.EASY);
            memoryResult.setName(getString(R.string.memory_result_name));
            memoryResult.setImageId(R.drawable.flying_mazso_normal);
            DataBase.getInstance(this).saveMemoryResult(memoryResult);

            // The new result is saved just above, before this read, so the best score shown can be
            // this game's own time.
            MemoryResult bestMemoryResult = DataBase.getInstance(this).getBestMemoryResult(Difficulty.EASY);

            GameEndDialog gameEndDialog = new GameEndDialog();
            gameEndDialog.showDialog(this,
                    getString(R.string.memory_dialog_result_score, seconds),
                    getString(R.string.memory_dialog_result_best_score, bestMemoryResult.getTimeInSeconds()));
            gameEndDialog.setClickListener(new GameEndDialogListener() {
                @Override
                public void onLeaderboardClicked() {
                    Intent leaderboardIntent = new Intent(EasyLevelActivity.this, LeaderboardActivity.class);
                    leaderboardIntent.putExtra("Difficulty", Difficulty.EASY);
                    startActivity(leaderboardIntent);
                    finish();
                }

                @Override
                public void onRestartClicked() {
                    // Relaunches this screen with its original intent; the new instance builds a
                    // freshly shuffled deck with count and seconds back at zero.
                    final Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }

                @Override
                public void onHomeClicked() {
                    finish();
                }
            });
            return true;
        }
        return false;
    }
}
