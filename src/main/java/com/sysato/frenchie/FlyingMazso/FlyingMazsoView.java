/*
 * Runs the game world on a transparent SurfaceView: the host calls update once per tick, which
 * checks collisions and scoring, then draws the bird, pipes and score, and then advances the bird
 * and pipes. A pipe is added on size change, on reset and every interval + 1 ticks, and pipes that
 * have passed the left edge are dropped while drawing. Results leave through FlyingMazsoListener,
 * which must be set before frames run because isAlive calls it directly.
 */
package com.sysato.frenchie.FlyingMazso;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import com.sysato.frenchie.R;

import java.util.ArrayList;
import java.util.List;

public class FlyingMazsoView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;

    public Bird bird;
    NinePatchDrawable pipeUpNinePatch;
    NinePatchDrawable pipeDownNinePatch;
    ArrayList<Pipe> pipeList;

    private float screenWidth;
    private float screenHeight;

    /**
     * The counter must reach 150 before a pipe is added and then restarts at 0, so pipes appear
     * every 151 ticks, about 1.5 s at the host's 10 ms tick.
     */
    private int interval = 150;

    /**
     * Vertical opening between the upper and lower pipe in pixels, used both when drawing pipes
     * and in the collision test.
     */
    private float gap = 450;

    // Notifies 'Activity' if event should happen
    private FlyingMazsoListener listener;

    public ScoreView scoreView;

    private int score = 0;

    public int getScore() {
        return score;
    }

    public void setFlyingMazsoListener(FlyingMazsoListener gameListener) {
        listener = gameListener;
    }

    public FlyingMazsoView(Context context)
    {
        super(context);
        init();
    }

    public FlyingMazsoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlyingMazsoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // SurfaceView skips drawing by default; this clears that flag.
        setWillNotDraw(false);
        pipeUpNinePatch = (NinePatchDrawable)getContext().getDrawable(R.drawable.tree_up);
        pipeDownNinePatch = (NinePatchDrawable)getContext().getDrawable(R.drawable.tree_down);

        bird = new Bird(getContext());
        scoreView = new ScoreView(getContext());

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Placed above the window with a transparent format, so the clear in update lets the
        // layout behind the view show through.
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        pipeList = new ArrayList<>();

        this.setKeepScreenOn(true);
    }

    private int ticksSinceLastPipe = 0;

    public void update() {
        // Collisions and scoring are checked before drawing; on a hit this frame is neither drawn
        // nor advanced.
        if(!isAlive())
        {
            return;
        }

        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            // Without a surface (not yet created, or destroyed in the background) the lock gives
            // no canvas: this frame is not drawn, but the game goes on.
            if (canvas != null) {
                // Clears to transparent instead of filling a colour, since the background comes
                // from behind the surface.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                bird.drawBird(canvas);
                // Indices of off-screen pipes are collected and removed after the loop, so the
                // list is not changed while it is being indexed.
                List<Integer> removeList = new ArrayList<Integer>();
                int size = pipeList.size();
                for (int i = 0; i < size; i++) {
                    Pipe pipe = pipeList.get(i);
                    if (isPipeOut(pipe)) {
                        removeList.add(i);
                    } else {
                        pipe.drawUpperPart(canvas, screenHeight, gap);
                        pipe.drawLowerPart(canvas, screenHeight);
                    }
                }
                removeItemsFromPipeList(removeList);
                scoreView.draw(canvas, score);
            }
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

        // Physics steps after drawing, so the frame shown matches the state isAlive just checked.
        bird.updatePosition();

        for(Pipe pipe: pipeList)
        {
            // Each pipe moves left by its own velocity every tick.
            pipe.setPositionX(pipe.getPositionX() - pipe.getPipeVelocity());
        }

        if(ticksSinceLastPipe == this.interval)
        {
            addPipe();
            ticksSinceLastPipe = 0;
        }
        else
        {
            ticksSinceLastPipe++;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w,h,oldw,oldh);
        // The bird is centred and the first pipe added once the size is known; each further size
        // change adds one more pipe.
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();

        bird.setPosition(screenWidth/2, screenHeight/2);

        addPipe();
    }

    private boolean isAlive() {
        for(Pipe pipe: pipeList)
        {
            // The bird always sits at the horizontal centre, so a pipe is at the bird when its
            // centre lies within half its width plus 50 pixels of the screen centre.
            if( (pipe.getPositionX() >= (this.screenWidth/2) - (pipe.getPipeWidth()/2) - 50) && (pipe.getPositionX() <= (this.screenWidth/2) + (pipe.getPipeWidth()/2) + 50))
            {
                // The safe opening is the gap shrunk by 25 pixels at each end; with a 2000-pixel
                // view, getHeight() 600 and gap 450, the bird survives only for y strictly between
                // 975 and 1375.
                if(bird.getPositionY() <= this.screenHeight - pipe.getHeight() - gap + 25
                        || bird.getPositionY() >= this.screenHeight - pipe.getHeight() - 25)
                {
                    listener.GameEnd(score);
                    return false;
                }
                else
                {
                    // meg benne van, de atmegy a pipe
                    if(pipe.getPositionX() - pipe.getPipeVelocity() < (this.screenWidth/2) - (pipe.getPipeWidth()/2) - 50)
                    {
                        // Scores on the tick where the next move takes the pipe past the zone's
                        // left edge, so each pipe counts once; with width 1000 and pipe width 200
                        // that edge is 350, and a pipe at 355 moving 10 scores.
                        score++;
                        this.listener.ScoreChange(score);
                    }
                }
            }
        }

        // Leaving the top or bottom of the view also ends the game, after any pipe hit has been
        // checked.
        if(bird.checkBirdBeyondTheBorder(this.screenHeight))
        {
            listener.GameEnd(score);
            return false;
        }

        return true;
    }

    private boolean isPipeOut(Pipe pipe)
    {
        // A pipe is out once its right edge, its centre plus half its width, passes x 0.
        return pipe.getPositionX() + pipe.getPipeWidth()/2 < 0;
    }

    private void removeItemsFromPipeList(List<Integer> removeList)
    {
        ArrayList<Pipe> newPipeList = new ArrayList<Pipe>();
        int size = pipeList.size();
        for(int i = 0; i< size; i++)
        {
            // remove(Object) both tests and consumes the index; Integer.valueOf makes it remove
            // the value rather than the element at position i.
            if(!removeList.remove(Integer.valueOf(i)))
            {
                newPipeList.add(pipeList.get(i));
            }
        }
        this.pipeList = newPipeList;
    }

    /**
     * Puts the world back to a fresh run with one pipe and the bird centred, using the size
     * already stored by onSizeChanged.
     */
    public void resetData() {
        bird.resetData();
        ticksSinceLastPipe = 0;
        pipeList = new ArrayList<Pipe>();
        score = 0;
        bird.setPosition(screenWidth/2, screenHeight/2);

        addPipe();
    }

    private void addPipe() {
        Pipe pipe = Pipe.CreatePipe(screenWidth, screenHeight, gap, pipeUpNinePatch, pipeDownNinePatch);
        this.pipeList.add(pipe);
    }

    /**
     * The surface callbacks are empty; update copes with a missing surface by skipping the draw.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
