/*
 * Holds one shared brand color as a packed, fully opaque ARGB int.
 */
package app.fcm;

import android.graphics.Color;

public abstract class Colors {
    public static final int brandColor = Color.rgb(191, 62, 24);
}
