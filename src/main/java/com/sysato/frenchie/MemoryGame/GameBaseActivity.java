/*
 * Shared engine for the memory levels: onCreate asks the subclass for card drawables through
 * setUpCards, shuffles them, binds them to a CardAdapter on a four-column grid and starts a
 * once-a-second timer. Taps are caught in onInterceptTouchEvent, which remembers the first face-up
 * card and its adapter position, then on the next tap either turns it back, clears a matching pair
 * or turns both cards back. Three flags gate this: touchEnabled during the pause after a pair,
 * cardAnimationEnded until animationEnded arrives, and isPaused for the timer. Subclasses decide a
 * win in checkGameIsEndedWithWinning, which runs after every match.
 */
package com.sysato.frenchie.MemoryGame;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.BaseActivity;
import com.sysato.frenchie.Dialog.DialogButtons;
import com.sysato.frenchie.Dialog.QuestionDialog;
import com.sysato.frenchie.Dialog.YesNoDialogClickListener;
import com.sysato.frenchie.MemoryGame.Adapters.CardAdapter;
import com.sysato.frenchie.MemoryGame.Adapters.CardAnimationListener;
import com.sysato.frenchie.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameBaseActivity extends BaseActivity implements RecyclerView.OnItemTouchListener, CardAnimationListener {
    RecyclerView recyclerView;
    ArrayList<Integer> cards;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The card turned face up first; null means no card is waiting for its partner.
     */
    private EasyFlipView flippedCard;
    /**
     * Number of cards removed as matched; rises by two per pair and starts at zero.
     */
    int count;
    /**
     * Adapter position of flippedCard, used to index cards when the second tap is compared.
     */
    int pos;
    /**
     * Seconds counted by the timer; subclasses read it as the game's time.
     */
    protected int seconds = 0;
    boolean isPaused;
    boolean isCancelled;
    private boolean touchEnabled = true;
    /**
     * False from each flipTheView call until animationEnded fires, so a card cannot be tapped
     * mid-flip.
     */
    private boolean cardAnimationEnded = true;
    /**
     * The seconds counter. It is cancelled on a win and when the screen is destroyed.
     */
    private Timer timer;

    /**
     * Fisher–Yates shuffle in place: slot i swaps with a random slot from i to the end. For 12
     * cards, slot 0 picks from 0–11 and slot 11 can only pick itself; an empty list is left
     * unchanged.
     */
    public void shuffle(ArrayList<Integer> array) {
        Random rand = new Random();
        for (int i = 0; i < array.size(); i++) {
            int randomPosition = i + rand.nextInt(array.size() - i);
            int temp = array.get(randomPosition);
            array.set(randomPosition, array.get(i));
            array.set(i, temp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_gamebase);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerView = findViewById(R.id.recycler);

        initGame();

        cards = setUpCards();
        shuffle(cards);
        shuffle(cards);

        setAdapter();

        isPaused = false;
        isCancelled = false;
        startTimer();

        recyclerView.setFocusableInTouchMode(true);
        recyclerView.requestFocus();
        // Taps are read by intercepting the RecyclerView's touch stream rather than through
        // listeners on each card.
        recyclerView.addOnItemTouchListener(this);
    }

    /**
     * The base uses four columns; a subclass can override this to lay out its grid differently.
     */
    protected void initGame() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public int calculateNoOfColumns(float columnWidthDp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        // Rounds to the nearest whole column count: a 1080 px wide screen at density 3 is 360 dp,
        // and with 100 dp columns gives 3.6 + 0.5 = 4.1, so 4.
        return (int) (screenWidthDp / columnWidthDp + 0.5);
    }

    protected void setAdapter() {
        CardAdapter cardAdapter = new CardAdapter(cards);
        cardAdapter.setAnimationListener(this);
        recyclerView.setAdapter(cardAdapter);
    }

    protected ArrayList<Integer> setUpCards() {
        // The base deck is empty; each level subclass returns its own pairs.
        return new ArrayList<>();
    }

    protected void startTimer() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // While paused the tick is skipped, so seconds stops rising but the schedule keeps
                // running.
                if (!isPaused) {
                    // TimerTask runs on the Timer's own thread, so the label update and increment
                    // are posted to the UI thread, where the touch code also reads seconds.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) findViewById(R.id.counter)).setText(getString(R.string.memory_timer, seconds));
                            seconds++;
                        }
                    });
                }
            }

        };

        // First tick at once, then every 1000 ms, so the label shows 0 straight away.
        timer.schedule(task, 0, 1000);
    }


    /**
     * Returns false so the RecyclerView still receives the event. Only a press counts: moves and
     * releases are ignored, and so are touches outside a card, or while touch is disabled or a
     * flip is running.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        if (childView != null) {
            int position = rv.getChildAdapterPosition(childView);

            if (touchEnabled && cardAnimationEnded && e.getAction() == MotionEvent.ACTION_DOWN) {
                Log.e("touch", "touch");
                if (flippedCard == null) {
                    flipFirstCard(childView, position);
                } else if (pos == position) {
                    // Tapping the face-up card again turns it back and clears the selection.
                    secondClickOnTheFirstCard();
                } else if (cards.get(pos).equals(cards.get(position))) {
                    cardsAreMatching(childView);
                    // count was already raised inside cardsAreMatching, so the check sees the pair
                    // just found.
                    if (checkGameIsEndedWithWinning(seconds)) {
                        // Stops the counter on a win, so seconds stays at the final time.
                        timer.cancel();
                    }
                } else {
                    cardsAreNotMatching(childView);
                }
            }
        }
        return false;
    }

    private void flipFirstCard(View childView, int position) {
        flippedCard = (EasyFlipView) childView;
        cardAnimationEnded = false;
        flippedCard.flipTheView();
        pos = position;
    }

    private void secondClickOnTheFirstCard() {
        cardAnimationEnded = false;
        flippedCard.flipTheView();
        flippedCard = null;
    }

    private void cardsAreMatching(View childView) {
        // Input is off for the 300 ms before both cards are hidden, so no new tap can replace
        // flippedCard, which the delayed task still reads.
        touchEnabled = false;
        final EasyFlipView flipView = (EasyFlipView) childView;
        cardAnimationEnded = false;
        flipView.flipTheView();
        count += 2;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The cards list is not changed, only the views hidden, so adapter positions and
                // list indexes stay aligned for later comparisons.
                flippedCard.setVisibility(View.GONE);
                flipView.setVisibility(View.GONE);
                flippedCard = null;
                touchEnabled = true;
            }
        }, 300);
    }

    private void cardsAreNotMatching(View childView) {
        touchEnabled = false;
        final EasyFlipView flipView = (EasyFlipView) childView;
        cardAnimationEnded = false;
        flipView.flipTheView();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Both cards are turned face down again; cardAnimationEnded stays false until the
                // listener reports a flip has ended.
                cardAnimationEnded = false;
                flippedCard.flipTheView();
                cardAnimationEnded = false;
                flipView.flipTheView();
                flippedCard = null;
                touchEnabled = true;
            }
        }, 300);
    }

    protected boolean checkGameIsEndedWithWinning(long elapsedSeconds) {
        // The base never reports a win; subclasses override this, and returning true makes the
        // caller cancel the timer.
        return false;
    }

    protected void playKonfetti() {
        KonfettiView konfettiView = findViewById(R.id.viewKonfetti);
        konfettiView.build()
                .addColors(Color.parseColor("#fce18a"), Color.parseColor("#ff726d"), Color.parseColor("#b48def"), Color.parseColor("#f4306d"))
                .setDirection(0.0, 359.0)
                .setSpeed(4f, 7f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addSizes(new Size(12, 2f), new Size(16, 6f))
                .addShapes(Shape.CIRCLE, Shape.RECT)
                .setPosition(-50f, konfettiView.getWidth() + 500f, -50f, -50f)
                .stream(400, 5000L);
        new SoundPlayer(this).playSound("winner.mp3");
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onBackPressed() {
        // Pausing before the dialog freezes the counter while the player decides;
        // super.onBackPressed is not called, so Back alone does not leave the game.
        isPaused = true;
        QuestionDialog questionDialog = new QuestionDialog();
        questionDialog.dialogYesNo(getString(R.string.memory_dialog_pause_title),
                getString(R.string.memory_dialog_pause_text), this).show();
        questionDialog.setClickListener(new YesNoDialogClickListener() {
            @Override
            public void onClick(DialogButtons whichButton) {
                // Yes leaves the game and No resumes the timer; any other button value leaves
                // isPaused set.
                if (DialogButtons.BUTTON_YES == whichButton) {
                    finish();
                } else if (DialogButtons.BUTTON_NO == whichButton) {
                    isPaused = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void animationEnded(EasyFlipView view) {
        // Called through CardAnimationListener; it reopens taps after any flip without checking
        // which view finished.
        cardAnimationEnded = true;
        Log.e("easyFlipView", "easyFlipView");
    }
}
