package pe.gartarex.driver

/** Marks the application class of the app (GartarexDriverApp). */
interface AppMarker
