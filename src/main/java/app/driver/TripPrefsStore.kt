/*
 * Gives unencrypted, app-private access to trip preferences, with a change-signal flow built by
 * TripPrefsFlowBuilder and a reader for doubles stored as long bits.
 */
package app.driver

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

class TripPrefsStore(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences(
            "fleetapp_driver_trip_prefs",
            Context.MODE_PRIVATE
        )

    // -------------------------
    // CHANGES
    // -------------------------

    val changes: Flow<Unit> =

        callbackFlow {

            TripPrefsFlowBuilder(this@TripPrefsStore)
                .build(this)

        }.conflate()

    // -------------------------
    // READ
    // -------------------------

    // Doubles are stored as their raw long bits.
    fun readTripDouble(
        key: String
    ): Double {

        // The contains check makes a missing key read as 0.0. If the key holds a non-long value,
        // getLong throws ClassCastException.
        return if (prefs.contains(key)) {

            // Double.fromBits reverses Double.toBits, so stored bits 0x3FF8000000000000 read back
            // as 1.5.
            Double.fromBits(
                prefs.getLong(
                    key,
                    0L
                )
            )

        } else {

            0.0
        }
    }
}
