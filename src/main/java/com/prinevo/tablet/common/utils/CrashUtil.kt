package com.prinevo.tablet.common.utils

object CrashUtil {
    fun interface OnCrashListener {
        fun onCrash(e: Throwable)
    }

    /**
     * The listener hears of every uncaught exception before the default handler ends the process.
     */
    @JvmStatic
    fun init(listener: OnCrashListener) {
        // Taken before the new handler is set, so every crash still reaches the handler that was
        // in place first.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            listener.onCrash(e)
            previous?.uncaughtException(t, e)
        }
    }
}
