/*
 * Keeps the context it is given and sets up a sound pool with room for 30 streams at once.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;

public class SoundPlayer {

    public Context context;

    public SoundPlayer(Context ctx) {
        new HashMap<>();
        this.context = ctx;
        // The builder exists only from Lollipop onward, so older versions use the constructor with
        // the music stream and quality 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new SoundPool.Builder().setMaxStreams(30).build();
        } else {
            new SoundPool(30, AudioManager.STREAM_MUSIC, 0);
        }
    }

}
