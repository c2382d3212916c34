/*
 * Stand-in for the nav UI SDK's voice assistant info (com.didi.nav.sdk.common.assistant): a type only, as the navigation contract names it.
 */
package com.didi.nav.sdk.common.assistant;

public class AssistantInfo {
}
