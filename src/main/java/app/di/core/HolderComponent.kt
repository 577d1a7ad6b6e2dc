package app.di.core

import dagger.hilt.android.components.ActivityComponent

/** The component of one activity (ApiComponentHolder). */
interface HolderComponent : ActivityComponent
