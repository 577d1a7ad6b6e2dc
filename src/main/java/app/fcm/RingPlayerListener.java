/*
 * Starts a MediaPlayer once its asynchronous preparation completes.
 */
package app.fcm;

import android.media.MediaPlayer;

import pe.gartarex.driver.data.notifications.SolicitudRingService;

public final class RingPlayerListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int ringMode = SolicitudRingService.ringMode;
        // Calling start() before preparation finishes is an illegal MediaPlayer state, so playback
        // waits for this callback.
        mediaPlayer.start();
    }
}
