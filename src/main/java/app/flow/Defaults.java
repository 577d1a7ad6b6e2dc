/*
 * Shared animation vector preset with 0.1 in the first two components and 0 in the third.
 */
package app.flow;

import androidx.compose.animation.core.AnimationVector3D;

public abstract class Defaults {
    public static final AnimationVector3D defaultScale = new AnimationVector3D(0.1f, 0.1f, 0.0f);
}
