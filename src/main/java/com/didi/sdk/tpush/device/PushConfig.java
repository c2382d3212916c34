/*
 * Holds tunable settings for buffers, retries, timeouts, workers and key sizes, and each public
 * field starts from a private default constant. Factory.create returns a fresh instance with those
 * defaults, and callers may then overwrite fields directly without any range checks.
 */
package com.didi.sdk.tpush.device;

public class PushConfig {

    /**
     * Naming constants declared further down is legal because static fields are initialized before
     * any instance field.
     */
    public int readBufferSize              = DEFAULT_READ_BUFFER_SIZE;
    public int writeBufferSize             = DEFAULT_WRITE_BUFFER_SIZE;
    /**
     * maxConnectRetries takes its default of 5 from DEFAULT_RETRY_COUNT.
     */
    public int maxConnectRetries           = DEFAULT_RETRY_COUNT;
    public int connectTimeoutSeconds       = DEFAULT_CONNECT_TIMEOUT_SECONDS;
    public int pingIntervalSeconds         = DEFAULT_PING_INTERVAL_SECONDS;
    public int maxSendRetries              = DEFAULT_MAX_SEND_RETRIES;
    /**
     * ackWaitSeconds reuses the connect timeout default, so both start at 5 seconds.
     */
    public int ackWaitSeconds              = DEFAULT_CONNECT_TIMEOUT_SECONDS;
    public int maxPacketSize               = DEFAULT_MAX_PACKET_SIZE;
    public int pendingQueueSize            = DEFAULT_PENDING_QUEUE_SIZE;
    /**
     * By default a single worker is configured.
     */
    public int workerCount                 = DEFAULT_WORKER_COUNT;
    public int idleTimeoutSeconds          = DEFAULT_IDLE_TIMEOUT_SECONDS;
    public int closeTimeoutSeconds         = DEFAULT_CLOSE_TIMEOUT_SECONDS;
    /**
     * heartbeatTimeoutSeconds defaults to 15 seconds, half the 30-second ping interval.
     */
    public int heartbeatTimeoutSeconds     = DEFAULT_HEARTBEAT_TIMEOUT_SECONDS;
    public int encryptKeyLength            = DEFAULT_ENCRYPT_KEY_LENGTH;
    public int sessionTimeoutSeconds       = DEFAULT_SESSION_TIMEOUT_SECONDS;
    public int reconnectDelaySeconds       = DEFAULT_RECONNECT_DELAY_SECONDS;
    public int ivLength                    = DEFAULT_IV_LENGTH;
    public int keyLengthBits               = DEFAULT_KEY_LENGTH_BITS;

    private static final int DEFAULT_KEY_LENGTH_BITS             = 128;
    private static final int DEFAULT_RETRY_COUNT                 = 5;
    private static final int DEFAULT_MAX_CONNECT_RETRIES         = 5;
    private static final int DEFAULT_HEARTBEAT_TIMEOUT_SECONDS   = 15;
    private static final int DEFAULT_WORKER_COUNT                = 1;
    private static final int DEFAULT_IDLE_TIMEOUT_SECONDS        = 5;
    private static final int DEFAULT_IV_LENGTH                   = 16;
    private static final int DEFAULT_CLOSE_TIMEOUT_SECONDS       = 5;
    private static final int DEFAULT_MAX_SEND_RETRIES            = 3;
    private static final int DEFAULT_PING_INTERVAL_SECONDS       = 30;
    private static final int DEFAULT_ENCRYPT_KEY_LENGTH          = 16;
    private static final int DEFAULT_READ_BUFFER_SIZE            = 1024;
    private static final int DEFAULT_WRITE_BUFFER_SIZE           = 1024;
    private static final int DEFAULT_PENDING_QUEUE_SIZE          = 1024;
    /**
     * 100 * 1024 gives 102400, the default maximum packet size.
     */
    private static final int DEFAULT_MAX_PACKET_SIZE             = 100 * 1024;
    private static final int DEFAULT_SESSION_TIMEOUT_SECONDS     = 120;
    private static final int DEFAULT_RECONNECT_DELAY_SECONDS     = 30;
    private static final int DEFAULT_CONNECT_TIMEOUT_SECONDS     = 5;

    public static class Factory {

        /**
         * Each call returns a new instance, so changing one config never affects another.
         */
        public static PushConfig create() {
            return new PushConfig();
        }
    }
}
