package app.common

/** One of the app's dependency-free tasks, told apart by [index]; the home view model gets task 19. */
class IndexedTask(val index: Int)
