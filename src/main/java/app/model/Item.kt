package app.model

/** An entry that a NavHostBuilderUtils combines with another (OkHttpContinuationCallback's second variant). */
interface Item
