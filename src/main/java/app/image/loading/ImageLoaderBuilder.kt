package app.image.loading

import android.content.Context

/**
 * The part of an image loader's builder that its cache factories read (coil's ImageLoader.Builder
 * keeps its application context private): the application context.
 */
class ImageLoaderBuilder(val applicationContext: Context)
