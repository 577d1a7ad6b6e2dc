package app.navigation

import app.model.Item

/** Combines two entries; OkHttpContinuationCallback's second variant hands it the pair it holds. */
interface NavHostBuilderUtils {
    fun combine(first: Item, second: Item)
}
