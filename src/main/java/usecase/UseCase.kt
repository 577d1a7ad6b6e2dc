package usecase

/** A use case that a view model runs over one repository; callers reach the repository's calls through it. */
interface UseCase {
    val repository: Any
}
