package com.didi.map.sdk.assistant;

/**
 * What brought an assistant scene up, handed to the scene host when it is shown.
 */
public class SceneAction {
}
