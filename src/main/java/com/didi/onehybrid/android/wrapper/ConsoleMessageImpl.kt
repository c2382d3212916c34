/*
 * Adapts Android's ConsoleMessage to IConsoleMessage, reading each field from the wrapped message,
 * or null (-1 for the line number) when it is absent.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ConsoleMessage
import com.didi.onehybrid.api.wrapper.IConsoleMessage

/**
 * 描述:安卓的ConsoleMessage的适配
 */
class ConsoleMessageImpl(val origin: ConsoleMessage?) : IConsoleMessage {
    override fun getMessageLevel(): IConsoleMessage.MessageLevel? {
        var result: IConsoleMessage.MessageLevel? = null
        origin?.messageLevel()?.run {
            name.let {
                if (!it.isEmpty()) {
                    // The platform level's enum name is looked up by name, and valueOf throws
                    // IllegalArgumentException if MessageLevel has no constant of that name.
                    result = IConsoleMessage.MessageLevel.valueOf(it)
                }
            }

        }
        return result;
    }

    override fun getMessage(): String? {
        return origin?.message()
    }

    override fun getSourceId(): String? {
        return origin?.sourceId()
    }

    override fun getLineNumber(): Int {
        return origin?.lineNumber() ?: -1
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
