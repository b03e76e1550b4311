package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for the app framework's audio player: loads a path into a MediaPlayer.
 */
public class AudioPlayerImpl {
    /**
     * Loads the player's source.
     */
    public interface ISourceLoader {
        void onLoadSource(MediaPlayer mediaPlayer);
    }

    public static void loadSource(String path, MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            Log.e("AudioPlayerImpl", "loadSource " + path, e);
        }
    }
}
