/*
 * Schedules a runnable on a view one frame later at sixty frames per second; 1000 / 60 truncates
 * to 16 ms.
 */
package cn.com.zalvidor.android.LeziyouNew.photobrowsers;

import android.view.View;

@SuppressWarnings("deprecation")
public class Compat {

    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
    }
}
