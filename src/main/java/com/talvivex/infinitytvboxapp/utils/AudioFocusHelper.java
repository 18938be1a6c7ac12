package com.talvivex.infinitytvboxapp.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Asks for the music stream's audio focus for an IJK player and gives it back; also lends the
 * players the AudioManager for their volume controls.
 */
public class AudioFocusHelper {

    private final AudioManager audioManager;
    private Runnable onFocusLost;

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && onFocusLost != null) {
            onFocusLost.run();
        }
    };

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * Requests focus. onFocusLost runs when another app takes the focus for good; onFailed runs
     * when the focus is refused. Returns true when the focus was granted.
     */
    @SuppressWarnings("deprecation")
    public boolean requestFocus(Runnable onFocusLost, Runnable onFailed) {
        this.onFocusLost = onFocusLost;
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (audioManager != null) {
            result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        if (onFailed != null) {
            onFailed.run();
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public void abandonFocus() {
        onFocusLost = null;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    public void abandonAudioFocus() {
        abandonFocus();
    }
}
