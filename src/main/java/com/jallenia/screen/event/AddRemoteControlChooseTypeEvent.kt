/*
 * Message object carrying a RemoteControlType as its only value.
 */
package com.jallenia.screen.event

import com.jallenia.screen.bean.RemoteControlType

class AddRemoteControlChooseTypeEvent(
    val type: RemoteControlType
)
