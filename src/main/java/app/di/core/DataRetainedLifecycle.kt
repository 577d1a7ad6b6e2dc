package app.di.core

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/** The retained lifecycle that a DataComponent scopes: Hilt's own implementation. */
class DataRetainedLifecycle : ActivityRetainedLifecycle by RetainedLifecycleImpl()
