/*
 * Models the player sprite with simple per-tick physics: each updatePosition call moves by the
 * current velocity and then adds a constant downward acceleration to it. jump replaces the
 * vertical velocity with a fixed upward value and flags the next draw to use the jump image.
 * Positions are the sprite's centre, so drawing and the border check both offset by half the
 * 100-pixel size.
 */
package com.sysato.frenchie.FlyingMazso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sysato.frenchie.Helper.ImageHelper;
import com.sysato.frenchie.R;

public class Bird {

    /**
     * Set by jump and cleared by the next drawBird, so the jump image shows for a single frame.
     */
    boolean drawJump = false;
    private float positionX = 0f;
    private float positionY = 0f;
    private float velocityX = 0f;
    private float velocityY = 0f;
    private float accelerationX = 0f;
    /**
     * Canvas y grows downward, so this adds 0.7 pixels per tick of falling speed on every tick.
     */
    private float accelerationY = 0.7f;
    private float birdWidth = 100f;
    private float birdHeight = 100f;

    private Bitmap bitmap_normal;
    private Bitmap bitmap_jump;

    public Bird(Context context)
    {
        bitmap_normal = ImageHelper.getBitmapFromVectorDrawable(context, R.drawable.flying_mazso_normal);
        bitmap_jump = ImageHelper.getBitmapFromVectorDrawable(context, R.drawable.flying_mazso_jump);

        bitmap_normal = Bitmap.createScaledBitmap(bitmap_normal, (int)birdWidth, (int)birdHeight, false);
        bitmap_jump = Bitmap.createScaledBitmap(bitmap_jump, (int)birdWidth, (int)birdHeight, false);
    }

    public float getPositionY() {
        return positionY;
    }

    public void updatePosition()
    {
        // Position moves before velocity changes; from rest after a jump, y first moves by -13,
        // the velocity becomes -12.3, and the next tick moves y by -12.3.
        positionX += velocityX;
        positionY += velocityY;

        velocityX += accelerationX;
        velocityY += accelerationY;
    }

    public void jump()
    {
        drawJump = true;

        // Sets rather than adds, so repeated taps do not stack; the velocity turns positive after
        // 19 ticks (13 / 0.7 is about 18.6) and the bird starts to fall.
        velocityY = -13f;
    }

    public void setPosition(float positionX, float positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public void resetData() {
        this.positionX = 0f;
        this.positionY = 0f;
        this.velocityX = 0f;
        this.velocityY = 0f;
        this.accelerationX = 0f;
        this.accelerationY = 0.7f;
    }

    public void drawBird(Canvas canvas)
    {
        if(drawJump)
        {
            drawJump = false;
            canvas.drawBitmap(bitmap_jump, positionX - birdWidth/2, positionY - birdHeight/2, null);

        }
        else
        {
            canvas.drawBitmap(bitmap_normal, positionX - birdWidth/2, positionY - birdHeight/2, null);
        }
    }

    public boolean checkBirdBeyondTheBorder(float screenHeight)
    {
        // The bird is out when its centre is above half its height or below the screen height
        // minus that; on a 1000-pixel view, y under 50 or over 950.
        boolean isAboveTheTop = positionY < (0 + (birdHeight/2));
        boolean isBelowTheBottom = positionY > (screenHeight - (birdHeight/2));

        return isAboveTheTop || isBelowTheBottom;
    }
}
