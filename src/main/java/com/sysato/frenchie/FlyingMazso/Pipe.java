/*
 * Holds one pipe obstacle as a centre x position and a random height, and draws its top and bottom
 * halves as nine-patch drawables stretched to the computed rectangles. CreatePipe sets the x so
 * the pipe's left edge sits at the given start. It draws the height from a range set by the view
 * height and gap size. The class never moves positionX itself; the caller reads the velocity and
 * moves the pipe with setPositionX.
 */
package com.sysato.frenchie.FlyingMazso;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.util.Random;

public class Pipe {
    private float positionX;
    private float height;
    private float pipeVelocity;
    /**
     * Static, so it is shared by every pipe. It is 100 from the start, before any pipe exists,
     * and each constructor sets it to 100 again.
     */
    private static float pipeWidth = 100;
    NinePatchDrawable pipeUpNinePatch;
    NinePatchDrawable pipeDownNinePatch;

    public Pipe(float positionX, float height, NinePatchDrawable pipeUpNinePatch, NinePatchDrawable pipeDownNinePatch) {
        this.positionX = positionX;
        this.height = height;
        this.pipeWidth = 100;
        this.pipeVelocity = 3;
        this.pipeUpNinePatch = pipeUpNinePatch;
        this.pipeDownNinePatch = pipeDownNinePatch;
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float newx) {
        this.positionX = newx;
    }

    public float getHeight() {
        return this.height;
    }

    public float getPipeVelocity() {
        return this.pipeVelocity;
    }

    public float getPipeWidth() {
        return this.pipeWidth;
    }

    /**
     * The top half spans from y 0 down to viewHeight - height - gameBoardSpace. For example, with
     * viewHeight 1000, height 200 and space 300, it ends at y 500.
     */
    public void drawUpperPart(Canvas c, float viewHeight, float gameBoardSpace){
        // Top Pipe
        Rect topRectangle = new Rect(
                (int) (this.positionX - this.pipeWidth / 2),
                0,
                (int) (this.positionX + this.pipeWidth / 2),
                (int) (viewHeight - this.height - gameBoardSpace)
        );
        pipeDownNinePatch.setBounds(topRectangle);
        pipeDownNinePatch.draw(c);
    }

    /**
     * The bottom half ends at pipeYOffSet and is height tall. If pipeYOffSet equals viewHeight,
     * the gap between the halves equals gameBoardSpace.
     */
    public void drawLowerPart(Canvas c, float pipeYOffSet){
        // Bottom Pipe
        Rect bottomRectangle = new Rect(
                (int) (this.positionX - this.pipeWidth / 2),
                (int) (pipeYOffSet - this.height),
                (int) (this.positionX + this.pipeWidth / 2),
                (int) pipeYOffSet
        );

        pipeUpNinePatch.setBounds(bottomRectangle);
        pipeUpNinePatch.draw(c);
    }

    public static Pipe CreatePipe(float startPositionX, float viewHeight, float gameBoardSpace, NinePatchDrawable pipeUp, NinePatchDrawable pipeDown) {
        // Adding half the width turns the start into a centre, so start 0 gives centre 50 and left
        // edge 0.
        float pipeXPosition = startPositionX + Pipe.pipeWidth / 2;
        Random r = new Random();

        float randomMax = (viewHeight - 200 - gameBoardSpace);

        // The height falls in [100, viewHeight - 100 - gameBoardSpace). For example, 1000 and 300
        // give [100, 600). If viewHeight is below 200 + gameBoardSpace, randomMax is negative and
        // heights drop under 100.
        float pipeHeight = (r.nextFloat() * (randomMax)) + 100;
        return new Pipe(pipeXPosition, pipeHeight, pipeUp, pipeDown);
    }
}
