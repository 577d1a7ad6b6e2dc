/*
 * Fills view outlines by variant. 0 copies the outline held by a ViewLayer, 1 to 3 each give a
 * fully transparent rectangle covering the view, and any other value copies an OutlineHost's
 * outline.
 */
package app.adapters

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.drawing.OutlineHost

class LayerOutlineProvider(val variant: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        when (variant) {
            0 -> {
                // Throws if the view is not a ViewLayer or if its holder returns null.
                outline.set((view as ViewLayer).outlineHolder.outline()!!)
            }
            1 -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0.0f
            }
            2 -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0.0f
            }
            3 -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0.0f
            }
            else -> {
                // A view that is not an OutlineHost, or whose outline is null, leaves the outline
                // untouched.
                if (view is OutlineHost) {
                    val outlineInstance = view.outline
                    if (outlineInstance != null) outline.set(outlineInstance)
                }
            }
        }
    }
}
