/*
 * Declares the contract for a push connection service: lifecycle control (start, stop, pause,
 * resume, open, close, reset), connection and state queries, registration of several kinds of
 * handlers, listeners and broadcast receivers, and four ways to send a message, each returning a
 * BigInteger. The interface carries the SPI ServiceProvider annotation, and PushServiceProxy
 * obtains its implementation through ServiceLoader.load(PushService.class), so callers normally go
 * through that proxy rather than an implementation directly.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * The annotation marks this type as a service interface for the foundation SPI loader, and the
 * proxy is written to cope with that lookup yielding null.
 */
@ServiceProvider
public interface PushService {

    void setState(PushState state);

    PushState getState();

    void flush();

    void disconnect();

    /**
     * Foreground and background are set through two separate boolean methods, and the interface
     * itself does not tie one to the other.
     */
    void setForeground(boolean foreground);

    void stop();

    boolean isConnected();

    void reset();

    void setBackground(boolean background);

    void open();

    boolean isRunning();

    void start();

    void pause();

    void resume();

    void addPushMsgHandler(com.didi.sdk.dpush.PushMsgHandler handler);

    void removePushMsgHandler(com.didi.sdk.dpush.PushMsgHandler handler);

    void addApiMsgHandler(com.didi.sdk.business.api.push.ApiMsgHandler handler);

    void removeApiMsgHandler(com.didi.sdk.business.api.push.ApiMsgHandler handler);

    /**
     * The wildcard lets callbacks of any type parameter be registered through the same method.
     */
    void addCallback(PushCallback<?> callback);

    void removeCallback(PushCallback<?> callback);

    void addStatusListener(com.didi.sdk.tpush.StatusListener listener);

    void removeStatusListener(com.didi.sdk.tpush.StatusListener listener);

    void addListener(PushListener listener);

    void removeListener(PushListener listener);

    void registerReceiver(BroadcastReceiver broadcastReceiver);

    void unregisterReceiver(BroadcastReceiver broadcastReceiver);

    /**
     * The four send methods differ only in how the payload is given: a MsgType with a Wire
     * Message, an int type with a Wire Message, an int type with a BinaryMsg, or an int type with
     * raw bytes.
     */
    BigInteger sendTyped(MsgType msgType, Message message);

    BigInteger sendMessage(int type, Message message);

    BigInteger sendBinary(int type, BinaryMsg binaryMsg);

    BigInteger sendBytes(int type, byte[] bytes);

    void clearAll();

    void close();

    boolean isActive();

    void addIntentFilter(Intent intent);

    void subscribe(String topic);

    String resolveName(Context context, String name);

    /**
     * Integer codes whose names only repeat their values, so their meaning has to be read from the
     * code that compares against them.
     */
    public interface Codes {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_111 = 111;
        public static final int CODE_114 = 114;
        public static final int CODE_13 = 13;
        public static final int CODE_2 = 2;
        public static final int CODE_202 = 202;
        public static final int CODE_22 = 22;
        public static final int CODE_301 = 301;
        public static final int CODE_303 = 303;
        public static final int CODE_3300 = 3300;
        public static final int CODE_35 = 35;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_54 = 54;
        public static final int CODE_2000 = 2000;
        public static final int CODE_2001 = 2001;
        public static final int CODE_2002 = 2002;
        public static final int CODE_2050 = 2050;
        public static final int CODE_2051 = 2051;
        public static final int CODE_2060 = 2060;
        public static final int CODE_2070 = 2070;
        public static final int CODE_2071 = 2071;
        public static final int CODE_2072 = 2072;
        public static final int CODE_2073 = 2073;
        public static final int CODE_2074 = 2074;
        public static final int CODE_2075 = 2075;
        public static final int CODE_2076 = 2076;
        public static final int CODE_2089 = 2089;
    }
}
