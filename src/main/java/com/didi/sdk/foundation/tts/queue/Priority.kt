package com.didi.sdk.foundation.tts.queue

/** How urgent a text is; a higher level is spoken before the lower ones waiting. INVALID is refused. */
enum class Priority(val level: Int) {
    INVALID(-1), MANUAL(0), PUSH_MSG(1), NAVI(2), ORDER(3), PUSH_MSG_HP(4)
}
