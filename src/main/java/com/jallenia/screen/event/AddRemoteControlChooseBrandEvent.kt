/*
 * Message object carrying a brand name as its only value.
 */
package com.jallenia.screen.event

class AddRemoteControlChooseBrandEvent(
    val name: String
)
