/*
 * Drives the flying game under Robolectric, using a shadowed SurfaceView whose holder returns a
 * real canvas. It covers the menu's animation, volume button and navigation, and the game loop,
 * run either by the main looper's timer or by direct update calls. It also covers scoring,
 * collisions, saving to the database, the end dialog's buttons and the leaderboard. Each test
 * starts from a fresh process, so the database holds only its five seed rows, and every
 * MediaPlayer created is recorded so sound can be checked.
 */
package com.sysato.frenchie.FlyingMazso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.Db.DataBase;
import com.sysato.frenchie.Db.Entity.FlyingResult;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * The qualifiers give a 360 by 640 dp screen at xxhdpi, density 3, which is 1080 by 1920 px. This
 * matches the shadow's bitmap and the size startGame lays the game view out at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostSupport.CanvasSurfaceViewShadow.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class FlyingMazsoTest {

    /**
     * Filled by the create listener in creation order, so index 0 is the first MediaPlayer made
     * during the test.
     */
    private List<MediaPlayer> players;

    @Before
    public void setUp() throws ReflectiveOperationException {
        HostSupport.newProcess();
        players = HostSupport.knowAllMedia();
    }

    private static int shownResource(ImageView view) {
        // Robolectric records the resource id a drawable was created from, so comparing ids checks
        // which image a view currently shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void menuAnimatesTogglesVolumeAndOpensScreens() {
        AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 on the music stream makes the menu's volume button start in its on state.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        ImageView mazso = menu.findViewById(R.id.superMazso);
        ImageButton volume = menu.findViewById(R.id.volumeButton);

        // At 200 ms the bird still shows its normal image, and by 500 ms it shows the jump image,
        // so the menu animation switches frames somewhere in between.
        shadowOf(menu.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.drawable.flying_mazso_normal, shownResource(mazso));
        shadowOf(menu.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.flying_mazso_jump, shownResource(mazso));

        assertEquals(R.drawable.ic_volume_up_black_24dp, shownResource(volume));
        // One click turns sound off; the game intent started afterwards carries enableVolume
        // false, checked against a default of true so a missing extra would fail.
        volume.performClick();
        assertEquals(R.drawable.ic_volume_off_black_24dp, shownResource(volume));

        menu.findViewById(R.id.startGame).performClick();
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(FlyingMazsoActivity.class.getName(), game.getComponent().getClassName());
        assertFalse(game.getBooleanExtra("enableVolume", true));

        menu.findViewById(R.id.leaderboard).performClick();
        assertEquals(LeaderboardActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // After pause, stop and destroy, a further 300 ms leaves the jump image in place; the test
        // expects a destroyed menu to stop animating.
        controller.pause().stop().destroy();
        shadowOf(menu.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.flying_mazso_jump, shownResource(mazso));
    }

    @Test
    public void volumeButtonFollowsTheSystemVolume() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ImageButton volume = menu.findViewById(R.id.volumeButton);
        AudioManager audioManager = (AudioManager) menu.getSystemService(Context.AUDIO_SERVICE);

        // Setting the volume alone reaches no observer here. notifyChange on the music volume
        // setting's URI triggers the menu's settings observer, and idling the looper runs its
        // callback.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        menu.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        HostSupport.idle();
        // Volume 0 shows the off icon; raising the volume to 3 brings the on icon back.
        assertEquals(R.drawable.ic_volume_off_black_24dp, shownResource(volume));

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        menu.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        HostSupport.idle();
        assertEquals(R.drawable.ic_volume_up_black_24dp, shownResource(volume));
    }

    /**
     * A created game, its view given a phone's size before the timer's first frame. The timer's
     * frames run only when a test idles the main looper; the rule tests run frames themselves.
     */
    private FlyingMazsoActivity startGame() {
        // enableVolume true turns game sound on and lets the restart test check that the extra is
        // carried over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlyingMazsoActivity.class).putExtra("enableVolume", true);
        // Only create is called, yet the game timer still runs frames whenever a test idles the
        // main looper.
        FlyingMazsoActivity activity = Robolectric.buildActivity(FlyingMazsoActivity.class, intent).create().get();
        View view = activity.findViewById(R.id.game_view);
        // No window layout pass runs here, so measuring and laying out at 1080 by 1920 is what
        // gives the view its size before the first frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void timerRunsTheGameToItsEndDialogAndRestartKeepsTheExtras() throws InterruptedException {
        FlyingMazsoActivity activity = startGame();
        // Polls for up to ten seconds of wall time, idling the looper every 20 ms, because the
        // timer's frames need real time to pass. With no touches, the game ends on its own.
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            HostSupport.idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        FlyingMazsoView view = activity.findViewById(R.id.game_view);
        // The first pipe lies left of the view's right edge when the game ends, so the pipes were
        // on screen during the run.
        assertTrue(view.pipeList.get(0).getPositionX() < view.getWidth());
        assertEquals("0", ((TextView) dialog.findViewById(R.id.currentScore)).getText().toString());
        // A score of 0 cannot beat the seeded 100, so the dialog's best stays 100.
        assertEquals("100", ((TextView) dialog.findViewById(R.id.bestScore)).getText().toString());

        // Back is ignored while the end dialog is showing; the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.restartButton).performClick();
        // Restart finishes this game and starts a new one, checked against a default of false to
        // confirm enableVolume true was copied over.
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlyingMazsoActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue(restarted.getBooleanExtra("enableVolume", false));
    }

    @Test
    public void aPipeScoresOnceAndHittingTheNextOneEndsTheGameAndSavesTheScore() {
        FlyingMazsoActivity activity = startGame();
        FlyingMazsoView view = activity.findViewById(R.id.game_view);
        float width = view.getWidth();
        float height = view.getHeight();
        // For a width of 1080, zoneLeft is 540 - 50 - 50 = 440; the pipe starts one pixel to its
        // right, at 441, with 300 as its second argument.
        float zoneLeft = width / 2 - 50 - 50;
        view.pipeList.clear();
        view.pipeList.add(new Pipe(zoneLeft + 1, 300, view.pipeUpNinePatch, view.pipeDownNinePatch));
        // The bird is centred horizontally at y = 1920 - 300 - 225 = 1395, a height the test
        // expects to clear this pipe without a collision.
        view.bird.setPosition(width / 2, height - 300 - 225);

        // Three frames carry the pipe past the scoring point, yet the score is 1, not one per
        // frame, and the first MediaPlayer created is playing.
        view.update();
        view.update();
        view.update();
        assertEquals(1, view.getScore());
        assertTrue(players.get(0).isPlaying());

        // A second pipe at the bird's x, with the bird raised to y 100, makes the next frames
        // collide; exactly one end dialog appears across both updates.
        view.pipeList.add(new Pipe(width / 2, 300, view.pipeUpNinePatch, view.pipeDownNinePatch));
        view.bird.setPosition(width / 2, 100);
        view.update();
        view.update();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.currentScore)).getText().toString());

        // Five seed rows plus this score make six; at 1 pipe the new row ranks lowest and comes
        // last.
        List<FlyingResult> results = DataBase.getInstance(activity).getFlyingResults();
        assertEquals(6, results.size());
        FlyingResult saved = results.get(5);
        assertEquals(1, saved.getPipecount());
        assertEquals(activity.getString(R.string.flying_mazso_result_name), saved.getName());
        // The saved start date is not after the end date, and the end date is not after now.
        assertTrue(saved.getStartDate().getTime() <= saved.getEndDate().getTime());
        assertTrue(saved.getEndDate().getTime() <= new Date().getTime());

        // The leaderboard button opens the flying leaderboard and finishes the game.
        dialog.findViewById(R.id.leaderboardButton).performClick();
        assertEquals(LeaderboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTouchLiftsTheBirdAndLeavingAtTheEdgeEndsTheGameWithoutSavingAZeroScore() {
        FlyingMazsoActivity activity = startGame();
        FlyingMazsoView view = activity.findViewById(R.id.game_view);
        float startY = view.bird.getPositionY();
        // A touch anywhere on the view, here at (10, 10), lifts the bird; two frames later its y
        // is smaller, which is higher on screen.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.update();
        view.update();
        assertTrue(view.bird.getPositionY() < startY);

        // y 10 puts the bird at the top edge, and the next frame ends the game.
        view.bird.setPosition(view.getWidth() / 2f, 10);
        view.update();
        assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.currentScore)).getText().toString());
        // Still five rows, so a score of 0 is not saved.
        assertEquals(5, DataBase.getInstance(activity).getFlyingResults().size());

        ShadowDialog.getLatestDialog().findViewById(R.id.homeButton).performClick();
        assertTrue(activity.isFinishing());
        // The home button finishes the game without starting another activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFrameWithoutASurfaceIsNotDrawnAndTheGameGoesOn() {
        FlyingMazsoActivity activity = startGame();
        FlyingMazsoView view = activity.findViewById(R.id.game_view);
        ((HostSupport.CanvasSurfaceViewShadow) Shadow.extract(view)).surfaceGone = true;
        float startY = view.bird.getPositionY();
        view.update();
        view.update();
        assertTrue(view.bird.getPositionY() > startY);
    }

    @Test
    public void leaderboardShowsTheBestTenAndTheUpArrowLeaves() {
        DataBase dataBase = DataBase.getInstance(RuntimeEnvironment.getApplication());
        // Six saves plus five seeds make eleven rows, one more than the ten shown. 45 lands at
        // index 2, behind the seeded 100 and one other seed score above 45.
        for (int count : new int[]{45, 1, 2, 3, 4, 5}) {
            FlyingResult result = new FlyingResult();
            result.setName("Player " + count);
            result.setPipecount(count);
            result.setImageId(R.drawable.flying_mazso_jump);
            result.setStartDate(new Date());
            result.setEndDate(new Date());
            dataBase.saveFlyingResult(result);
        }
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.resultRecycler);
        assertEquals(10, recycler.getAdapter().getItemCount());
        RecyclerView.ViewHolder third = recycler.findViewHolderForAdapterPosition(2);
        assertEquals("Player 45", ((TextView) third.itemView.findViewById(R.id.playerName)).getText().toString());
        // The score text is the pipe count followed by " pipes".
        assertEquals("45 pipes", ((TextView) third.itemView.findViewById(R.id.playersScore)).getText().toString());
        assertEquals(R.drawable.flying_mazso_jump, shownResource(third.itemView.findViewById(R.id.leaderboardImageviewId)));

        // The toolbar's home item finishes the leaderboard.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
