package app.ui.events

import coil.compose.AsyncImagePainter

/** The state of an async image load (Coil's AsyncImagePainter.State). */
typealias UiEvent = AsyncImagePainter.State

/** The image is loading. */
typealias UiEventFirst = AsyncImagePainter.State.Loading

/** The image loaded. */
typealias UiEventSecond = AsyncImagePainter.State.Success

/** The load failed. */
typealias UiEventThird = AsyncImagePainter.State.Error

/** Nothing is loading yet. */
typealias UiEventFourth = AsyncImagePainter.State.Empty
