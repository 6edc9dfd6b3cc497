/*
 * Message object carrying the SceneBean it refers to.
 */
package com.jallenia.screen.event

import com.jallenia.screen.bean.SceneBean

class DeleteSceneEvent(val bean: SceneBean)
