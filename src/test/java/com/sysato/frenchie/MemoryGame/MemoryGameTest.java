/*
 * Plays the memory game under Robolectric by sending real touch events to card views and advancing
 * the main looper's clock. It covers flip timing, matching, the counter, saving results per
 * difficulty, the end and back dialogs, and the leaderboard's tabs. The counter needs real time to
 * pass, so some steps sleep on the wall clock before idling. Flips and delays run on the looper's
 * clock alone. Each test starts with a fresh database and records every MediaPlayer created.
 */
package com.sysato.frenchie.MemoryGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.Db.DataBase;
import com.sysato.frenchie.Db.Entity.Difficulty;
import com.sysato.frenchie.Db.Entity.MemoryResult;
import com.sysato.frenchie.HostSupport;
import com.sysato.frenchie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MemoryGameTest {

    /**
     * Filled in creation order by the create listener, so the last element is the newest player.
     */
    private List<MediaPlayer> players;

    @Before
    public void setUp() throws ReflectiveOperationException {
        HostSupport.newProcess();
        players = HostSupport.knowAllMedia();
    }

    private static View card(GameBaseActivity game, int position) {
        // findViewHolderForAdapterPosition gives null for an unbound position, so this relies on
        // every card being laid out at the test's screen size.
        return game.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean faceUp(GameBaseActivity game, int position) {
        // A card counts as face up when its cardfront child is visible.
        return card(game, position).findViewById(R.id.cardfront).getVisibility() == View.VISIBLE;
    }

    /** Touches the card and lets its flip and the 300 ms wait run out. */
    private static void touch(GameBaseActivity game, int position) {
        // 700 ms covers the flip animation plus the 300 ms wait before the game acts on the cards.
        touch(game, position, 700);
    }

    /**
     * A down and an up at the same point make a tap. An idleMillis of 0 sends the tap without
     * letting the flip run, so the next touch arrives mid-flip.
     */
    private static void touch(GameBaseActivity game, int position, long idleMillis) {
        press(game, position, MotionEvent.ACTION_DOWN);
        press(game, position, MotionEvent.ACTION_UP);
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
    }

    private static void press(GameBaseActivity game, int position, int action) {
        View card = card(game, position);
        // The card's x and y are relative to the RecyclerView, the view receiving the event, so
        // its centre is computed in those coordinates.
        float x = card.getX() + card.getWidth() / 2f;
        float y = card.getY() + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        game.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Lets a second and more pass on the counter's timer. */
    private static void waitASecond() throws InterruptedException {
        // 1100 ms of wall time guarantees the counter's timer has passed at least one full second
        // before the looper is idled.
        Thread.sleep(1100);
        HostSupport.idle();
    }

    /** Turns the pairs in deck order until the given number of pairs is found. */
    private static void findPairs(GameBaseActivity game, int pairs) {
        // A found pair stops being VISIBLE and is skipped, so first is always the earlier card of
        // its pair. lastIndexOf then finds its partner, since each value appears twice.
        for (int first = 0; pairs > 0; first++) {
            if (card(game, first).getVisibility() != View.VISIBLE) continue;
            int second = game.cards.lastIndexOf(game.cards.get(first));
            touch(game, first);
            touch(game, second);
            pairs--;
        }
    }

    @Test
    public void easyLevelIsPlayedToItsEndDialog() throws InterruptedException {
        EasyLevelActivity game = Robolectric.buildActivity(EasyLevelActivity.class).setup().get();
        // The easy deck holds 12 cards, six pairs.
        assertEquals(12, game.recyclerView.getAdapter().getItemCount());
        assertFalse(faceUp(game, 0));
        HostSupport.idle();
        // After one idle, the counter label shows one less than the seconds field, so the label
        // trails the field by one tick.
        assertEquals(game.getString(R.string.memory_timer, game.seconds - 1), ((TextView) game.findViewById(R.id.counter)).getText().toString());

        findPairs(game, 6);
        // seconds is read as the last pair is found; a second later it is unchanged, so winning
        // stops the counter.
        int atWin = game.seconds;
        waitASecond();
        assertEquals(atWin, game.seconds);

        // The newest MediaPlayer is still playing after the win.
        assertTrue(players.get(players.size() - 1).isPlaying());
        // This run's time is expected to beat the seeded easy best of 20, so its row comes first
        // and the dialog shows it as both score and best.
        MemoryResult best = DataBase.getInstance(game).getMemoryResults(Difficulty.EASY).get(0);
        assertEquals(game.getString(R.string.memory_result_name), best.getName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.memory_dialog_result_score, best.getTimeInSeconds()), ((TextView) dialog.findViewById(R.id.currentScore)).getText().toString());
        assertEquals(game.getString(R.string.memory_dialog_result_best_score, best.getTimeInSeconds()), ((TextView) dialog.findViewById(R.id.bestScore)).getText().toString());

        dialog.findViewById(R.id.leaderboardButton).performClick();
        Intent leaderboard = shadowOf(game).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), leaderboard.getComponent().getClassName());
        assertEquals(Difficulty.EASY, leaderboard.getSerializableExtra("Difficulty"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void touchesWaitForTheFlipAndAnUnequalPairTurnsBackUncounted() {
        EasyLevelActivity game = Robolectric.buildActivity(EasyLevelActivity.class).setup().get();
        int other = 1;
        while (game.cards.get(other).equals(game.cards.get(0))) other++;

        // Without idling in between, the second tap arrives while card 0 is still flipping and is
        // ignored: card 0 is up and other stays down.
        touch(game, 0, 0);
        touch(game, other, 0);
        assertTrue(faceUp(game, 0));
        assertFalse(faceUp(game, other));

        // After 300 ms the first flip has finished, and the tap on other now turns it.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(game, other, 0);
        assertTrue(faceUp(game, other));

        // 700 ms later both unequal cards are face down again, the pair count stays 0, and card 0
        // is still visible to play.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(faceUp(game, 0));
        assertFalse(faceUp(game, other));
        assertEquals(0, game.count);
        assertEquals(View.VISIBLE, card(game, 0).getVisibility());

        // A down held for 700 ms, then a move and an up at the same point, still flips card 0.
        press(game, 0, MotionEvent.ACTION_DOWN);
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(700));
        press(game, 0, MotionEvent.ACTION_MOVE);
        press(game, 0, MotionEvent.ACTION_UP);
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(faceUp(game, 0));
    }

    @Test
    public void aClosedGameStopsItsCounter() throws InterruptedException {
        ActivityController<EasyLevelActivity> controller = Robolectric.buildActivity(EasyLevelActivity.class).setup();
        HostSupport.idle();
        // seconds read after destroy is unchanged a second later, so destroying the activity stops
        // the counter.
        controller.pause().stop().destroy();
        int closed = controller.get().seconds;
        waitASecond();
        assertEquals(closed, controller.get().seconds);
    }

    @Test
    public void hardLevelEndsAtSixteenCardsWithTheBestTimeOfItsOwnLevel() {
        MemoryResult easy = new MemoryResult();
        easy.setDifficulty(Difficulty.EASY);
        // An easy time of -1 would beat any hard time, so this checks that the hard dialog's best
        // comes from hard results only.
        easy.setTimeInSeconds(-1);
        DataBase.getInstance(RuntimeEnvironment.getApplication()).saveMemoryResult(easy);
        HardLevelActivity game = Robolectric.buildActivity(HardLevelActivity.class).setup().get();
        // The hard deck holds 16 cards, eight pairs.
        assertEquals(16, game.recyclerView.getAdapter().getItemCount());

        // Seven of the eight pairs leave the game running with no dialog; the eighth pair ends it.
        findPairs(game, 7);
        assertNull(ShadowDialog.getLatestDialog());
        findPairs(game, 1);

        // This run's hard result is the fastest, so it heads the hard list under the hard level's
        // result name.
        MemoryResult saved = DataBase.getInstance(game).getMemoryResults(Difficulty.HARD).get(0);
        assertEquals(game.getString(R.string.memory_hard_result_name), saved.getName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.memory_dialog_result_best_score, saved.getTimeInSeconds()), ((TextView) dialog.findViewById(R.id.bestScore)).getText().toString());

        // Restart finishes this game and starts the hard level again.
        dialog.findViewById(R.id.restartButton).performClick();
        assertTrue(game.isFinishing());
        assertEquals(HardLevelActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPausesTheCounterAndAsksNoGoesOnYesLeaves() throws InterruptedException {
        EasyLevelActivity game = Robolectric.buildActivity(EasyLevelActivity.class).setup().get();
        HostSupport.idle();
        // Back pauses the counter and asks a question. The sleeps let real time pass, so an
        // unpaused counter would have ticked.
        game.onBackPressed();
        Thread.sleep(100);
        HostSupport.idle();
        int paused = game.seconds;
        // 1200 ms with the counter paused leaves seconds unchanged.
        Thread.sleep(1200);
        HostSupport.idle();
        assertEquals(paused, game.seconds);

        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the game open and restarts counting, so seconds has grown
        // after 1500 ms.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        HostSupport.idle();
        assertFalse(game.isFinishing());
        Thread.sleep(1500);
        HostSupport.idle();
        assertTrue(game.seconds > paused);

        game.onBackPressed();
        // The positive button finishes the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HostSupport.idle();
        assertTrue(game.isFinishing());
    }

    private static String firstRowText(LeaderboardActivity activity) {
        // Score text of the leaderboard's first row, which holds the fastest time.
        RecyclerView recycler = activity.findViewById(R.id.resultRecycler);
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(0);
        return ((TextView) row.itemView.findViewById(R.id.playersScore)).getText().toString();
    }

    @Test
    public void leaderboardOpensOnTheGivenTabAndSwitchesTabsFastestFirst() {
        // With no Difficulty extra, the leaderboard opens on easy, whose seeded best is 20
        // seconds.
        LeaderboardActivity plain = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        assertEquals("20 seconds", firstRowText(plain));

        // A HARD extra selects the second tab and lists hard times, starting with the seeded 30
        // seconds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class).putExtra("Difficulty", Difficulty.HARD);
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class, intent).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.buttonSwitch);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals("30 seconds", firstRowText(activity));

        // Clicking the first tab selects it and lists easy times after the looper runs.
        tabs.getChildAt(0).performClick();
        HostSupport.idle();
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals("20 seconds", firstRowText(activity));

        // The toolbar's home item finishes the leaderboard.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
