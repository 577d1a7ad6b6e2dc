package androidx.lifecycle

/** A use case over one repository ([repository]); its callers reach the repository's calls through it. */
class RepositoryUseCase(@JvmField val repository: Any)
