package app.di.core

import dagger.hilt.android.components.ActivityComponent

/** The component of one activity (MainActivityComponent). */
interface HolderComponent : ActivityComponent
