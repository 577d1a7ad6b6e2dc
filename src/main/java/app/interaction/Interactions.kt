package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

/** Something the user does to a component: press, focus, hover, drag (foundation's Interaction). */
typealias InputEvent = Interaction

/** A press, at its position in the component (foundation's PressInteraction.Press). */
typealias MapPosition = PressInteraction.Press

/** The end of a press (foundation's PressInteraction.Release). */
typealias MapRelease = PressInteraction.Release

/** A press that ended without a click (foundation's PressInteraction.Cancel). */
typealias MapCancel = PressInteraction.Cancel

/** Any of the press interactions (foundation's PressInteraction). */
typealias MapSelect = PressInteraction

/** The component gained focus (foundation's FocusInteraction.Focus). */
typealias ListAdd = FocusInteraction.Focus

/** The component lost the focus it gained in [addEvent] (foundation's FocusInteraction.Unfocus). */
typealias ListRemove = FocusInteraction.Unfocus

/** The focus interaction this unfocus ends. */
val FocusInteraction.Unfocus.addEvent: FocusInteraction.Focus
    get() = focus

/** Where the press went down in the component. */
val PressInteraction.Press.position: androidx.compose.ui.geometry.Offset
    get() = pressPosition
