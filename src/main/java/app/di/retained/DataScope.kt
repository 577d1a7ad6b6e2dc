package app.di.retained

import dagger.hilt.android.components.ActivityRetainedComponent

/** The component that lives as long as an activity's retained state (DataComponent). */
interface DataScope : ActivityRetainedComponent
