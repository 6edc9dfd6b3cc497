/*
 * Holds process-wide mutable settings and the single UserManager, whose user stays null until
 * something assigns it.
 */
package com.jallenia.screen.config

import com.jallenia.screen.bean.UserBean

/** What the app tells the server about itself. */
object AppInfo {
    var channel = "official"
    var version = "1.0.0"
}

/** The signed-in user, if any. */
class UserManager private constructor() {
    var user: UserBean? = null

    companion object {
        /**
         * Created with the companion; the private constructor keeps it the only instance.
         */
        val instance = UserManager()
    }
}
