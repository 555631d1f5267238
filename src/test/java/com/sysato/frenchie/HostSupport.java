package com.sysato.frenchie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sysato.frenchie.Db.DataBase;
import com.sysato.frenchie.Preferences.FrenchiePreferences;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the host supplies under Robolectric: a surface with a canvas and media that plays.
 */
public class HostSupport {

    /**
     * A SurfaceView whose holder hands out a Canvas over one Bitmap, as a screen would, and none
     * once the surface is gone.
     */
    @Implements(SurfaceView.class)
    public static class CanvasSurfaceViewShadow extends ShadowSurfaceView {
        public boolean surfaceGone;
        private final Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return surfaceGone ? null : screen;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /**
     * The app keeps its database and preferences in static singletons, as a process would; each
     * test starts a new process.
     */
    public static void newProcess() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{DataBase.class, FrenchiePreferences.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    if (field.get(null) instanceof DataBase) {
                        ((DataBase) field.get(null)).close();
                    }
                    field.set(null, null);
                }
            }
        }
    }

    /** Every media source is known; returns the players as they are created. */
    public static List<MediaPlayer> knowAllMedia() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
