package androidx.lifecycle

/** A use case over one repository ([w]); its callers reach the repository's calls through it. */
class F_2(@JvmField val w: Any)
