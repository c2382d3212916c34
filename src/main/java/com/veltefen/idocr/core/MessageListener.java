/*
 * Abstract callback that receives one string for each onMessage call.
 */
package com.veltefen.idocr.core;

public abstract class MessageListener {
    public abstract void onMessage(String message);
}
