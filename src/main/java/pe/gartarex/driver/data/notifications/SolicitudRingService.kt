package pe.gartarex.driver.data.notifications

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import app.fcm.RingPlayerListener
import app.log.AppLogger

/**
 * Rings for a new trip request: the phone's ringtone in a loop (RingPlayerListener starts it once
 * prepared), or vibration when the phone is set to vibrate, until the request's timeout passes or
 * the ringer (NotificationHelper) stops this service.
 */
class SolicitudRingService : Service() {
    private var player: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { stopSelf() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val timeoutSeconds = intent?.getIntExtra(EXTRA_TIMEOUT_SEG, DEFAULT_TIMEOUT_SEG) ?: DEFAULT_TIMEOUT_SEG
        ringMode = (getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode
        when (ringMode) {
            AudioManager.RINGER_MODE_NORMAL -> startRingtone()
            AudioManager.RINGER_MODE_VIBRATE -> startVibration()
            // Silent: the request's notification is all the driver gets.
        }
        // A new request restarts the countdown.
        handler.removeCallbacks(timeout)
        handler.postDelayed(timeout, timeoutSeconds * 1000L)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeout)
        player?.release()
        player = null
        vibrator?.cancel()
        vibrator = null
        super.onDestroy()
    }

    private fun startRingtone() {
        if (player != null) return
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) ?: return
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            mediaPlayer.setDataSource(this, uri)
            mediaPlayer.isLooping = true
            mediaPlayer.setOnPreparedListener(RingPlayerListener())
            mediaPlayer.prepareAsync()
            player = mediaPlayer
        } catch (e: Exception) {
            // No playable ringtone: the notification still shows the request.
            AppLogger.logException("ring", e)
            mediaPlayer.release()
        }
    }

    @Suppress("DEPRECATION")
    private fun startVibration() {
        if (vibrator != null) return
        val device = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            device.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, 0))
        } else {
            device.vibrate(VIBRATION_PATTERN, 0)
        }
        vibrator = device
    }

    companion object {
        /** Seconds the driver has to answer (the request's timeoutSeg). */
        const val EXTRA_TIMEOUT_SEG = "timeout_seg"
        private const val DEFAULT_TIMEOUT_SEG = 30
        private val VIBRATION_PATTERN = longArrayOf(0L, 800L, 600L)

        /** The phone's ringer mode (AudioManager.RINGER_MODE_*) when the last ringing started. */
        @JvmField
        var ringMode: Int = AudioManager.RINGER_MODE_NORMAL
    }
}
