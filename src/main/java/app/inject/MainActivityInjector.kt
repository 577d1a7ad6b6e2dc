package app.inject

import pe.gartarex.driver.presentation.main.MainActivityCompose

/** Injects an activity's fields from its component. */
interface MainActivityInjector {
    fun injectMainActivityCompose(activity: MainActivityCompose)
}
