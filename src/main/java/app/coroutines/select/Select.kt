@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines.select

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance

/** A select expression's clause registration (kotlinx.coroutines' SelectInstance). */
typealias SelectHandle = SelectInstance<*>

/** The select expression in progress, with the context it runs in (kotlinx.coroutines' SelectInstance). */
typealias SelectState = SelectInstance<*>
