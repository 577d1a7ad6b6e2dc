package app.driver.callback

import app.log.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Callback of a fire-and-forget call: nobody waits for the answer, so it is only logged under [tag]. */
class LoggingCallback<T>(private val tag: String) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            AppLogger.logWarning(tag, response.code())
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        AppLogger.logException(tag, t)
    }
}
