/*
 * Tries to load a native library once and, if loading throws, logs the error under a tag and
 * message decoded from one shared XOR-encoded table. It also offers thin static wrappers that cast
 * Object arguments to Android, JDK, JSON and wsgbackup types and forward the call. runStateMachine
 * keeps its working values in locals and picks each next step by hashing a label, sharing only the
 * static failed flag and the encodedChars table with the rest of the class. initialize is a public
 * entry into that loop. The casting wrappers hold no state and throw ClassCastException when given
 * the wrong type.
 */
package com.didi.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.wsg.wsgbackup.BackgroundExecutor;
import com.wsg.wsgbackup.FlowControl;
import com.wsg.wsgbackup.NativeInfoProvider;
import com.wsg.wsgbackup.WsgQuiteNative;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AppSecurityHelper {

    /**
     * Read by several cases of runStateMachine, which route to the exit label when it is true (or,
     * in one case, when it is false); no method in this class assigns it.
     */
    public static boolean failed;
    /**
     * Sliced by the decodes in runStateMachine: element 0 is read as a number, indices 1 to 5 are
     * the library name, 6 to 13 the log tag and 14 to 28 the message, so the 29 elements are
     * covered once each with no overlap.
     */
    private static final short[] encodedChars = {7365, 3386, 3390, 3362, 3374, 3391, 3356, 3384, 3372,
            3354, 3390, 3362, 3374, 3391, 3367, 3364, 3370, 3375, 3435, 3374, 3367, 3373, 3435, 3374, 3385, 3385, 3364,
            3385, 3435};

    /**
     * Loads the native library; control flow is driven by the hashes of label strings.
     */
    public static void runStateMachine() {
        int state = FlowControl.hashOf("\u06e2\u06d8\u06d7");
        short[] tagChars = null;
        StringBuilder messageBuilder = null;
        String messagePart = null;
        short[] messageChars = null;
        short[] seedChars = null;
        String tag = null;
        StringBuilder message = null;
        Throwable error = null;
        int tagOffset = 0;
        int tagLength = 0;
        int key = 0;
        int square = 0;
        int doubled = 0;
        int addend = 0;
        short seed = 0;
        int increment = 0;
        // Each case either sets state and continues, or sets nextLabel and breaks so that the
        // label is hashed at the bottom of the loop; breaking out of fallback instead forces one
        // fixed label.
        while (true) {
            String nextLabel;
            // A plain switch break falls to "break advance", which skips the fixed fallback label
            // and keeps the nextLabel chosen by the case.
            advance: {
                fallback: {
                    String label;
                    String flowLabel;
                    switch (state) {
                        case 1737915:
                            {
                                fixedValue();
                                return;
                            }
                        case 1738105:
                            {
                                // Decodes the tag slice prepared in case 1746756; the next label
                                // leads on toward building the message.
                                String decoded = FlowControl.xor(tagChars, tagOffset, tagLength, key);
                                if (FlowControl.flag) {
                                    break fallback;
                                }
                                state = FlowControl.hashOf("\u06e7\u06e8\u06d9");
                                tag = decoded;
                                continue;
                            }
                        case 1738261:
                            try {
                                loadLibrary(xor(AppSecurityHelper.encodedChars, 1, 5, key));
                                nextLabel = "\u06e6\u06e8\u06ec";
                                break;
                            } catch (Throwable thrown) {
                                state = hashOf("\u06df\u06e1\u06e6");
                                error = thrown;
                                continue;
                            }
                        case 1738742:
                            // With square = (s+1)², doubled = 2s and addend = 1, the difference is
                            // s², which cannot be negative for a short s, so the second label is
                            // always taken.
                            nextLabel = square - (doubled + addend) < 0 ? "\u06e4\u06ec\u06da" : "\u06e6\u06e0\u06d8";
                            break;
                        case 1740760:
                            {
                                // fixedValue always returns 5513, so the test passes and the
                                // builder holding the decoded message becomes message.
                                StringBuilder appended = FlowControl.append(messageBuilder, messagePart);
                                if (fixedValue() <= 0) {
                                    nextLabel = "\u06dc\u06e6\u06e5";
                                    break;
                                }
                                message = appended;
                                flowLabel = "\u06e5\u06e5\u06e6";
                                state = FlowControl.hashOf(flowLabel);
                                continue;
                            }
                        case 1740835:
                            {
                                // Decodes the 15-element message slice starting at index 14, using
                                // the same key as the library-name decode.
                                String decoded = FlowControl.xor(messageChars, 14, 15, key);
                                if (FlowControl.flag) {
                                    label = "\u06d6\u06db\u06e0";
                                    state = hashOf(label);
                                    continue;
                                }
                                state = hashOf("\u06d9\u06da\u06d9");
                                messagePart = decoded;
                                continue;
                            }
                        case 1744027:
                            {
                                // The result of check is ignored here; only the failed flag
                                // decides between exiting and case 1748631.
                                FlowControl.check();
                                if (AppSecurityHelper.failed) {
                                    label = "\u06d6\u06db\u06e0";
                                    state = hashOf(label);
                                    continue;
                                }
                                state = hashOf("\u06e1\u06e0\u06d6");
                                continue;
                            }
                        case 1746756:
                            {
                                // Entered after a load failure; it prepares the 8-element tag
                                // slice at index 6, which case 1738105 then decodes.
                                short[] chars = AppSecurityHelper.encodedChars;
                                if (FlowControl.flag) {
                                    label = "\u06d6\u06db\u06e0";
                                    state = hashOf(label);
                                    continue;
                                }
                                state = hashOf("\u06d6\u06e1\u06e4");
                                tagOffset = 6;
                                tagLength = 8;
                                tagChars = chars;
                                continue;
                            }
                        case 1747406:
                            {
                                short first = seedChars[0];
                                if (FlowControl.check()) {
                                    nextLabel = "\u06dc\u06e6\u06e5";
                                    break;
                                }
                                state = FlowControl.hashOf("\u06e4\u06e5\u06e2");
                                seed = first;
                                continue;
                            }
                        case 1748631:
                            {
                                FlowControl.check();
                                fixedValue();
                                label = "\u06d6\u06db\u06e0";
                                state = hashOf(label);
                                continue;
                            }
                        case 1749345:
                            {
                                short[] chars = AppSecurityHelper.encodedChars;
                                if (AppSecurityHelper.failed) {
                                    label = "\u06d6\u06db\u06e0";
                                    state = hashOf(label);
                                    continue;
                                }
                                state = hashOf("\u06e0\u06d7\u06e5");
                                seedChars = chars;
                                continue;
                            }
                        case 1749842:
                            {
                                fixedValue();
                                if (FlowControl.flag) {
                                    nextLabel = "\u06dc\u06e6\u06e5";
                                    break;
                                }
                                flowLabel = "\u06eb\u06e6\u06e6";
                                state = FlowControl.hashOf(flowLabel);
                                continue;
                            }
                        case 1751681:
                            if (AppSecurityHelper.failed) {
                                label = "\u06d6\u06db\u06e0";
                                state = hashOf(label);
                                continue;
                            }
                            state = hashOf("\u06e5\u06d7\u06ec");
                            increment = 1;
                            continue;
                        case 1751890:
                            // Both key values lead to the load case; which one is used depends on
                            // the label that reached this case.
                            key = 26252;
                            label = "\u06d6\u06e6\u06e5";
                            state = hashOf(label);
                            continue;
                        case 1752218:
                            {
                                // The short seed is widened to int; because |s+1| ≤ 32768, the
                                // square is at most 2^30 and does not overflow.
                                int sum = seed + increment;
                                if (FlowControl.check()) {
                                    break fallback;
                                }
                                state = FlowControl.hashOf("\u06da\u06eb\u06df");
                                square = sum * sum;
                                continue;
                            }
                        case 1752646:
                            {
                                // Logs the decoded tag together with the message, with the error's
                                // text appended through StringBuilder.append(Object), and passes
                                // the throwable along.
                                FlowControl.logError(tag, asString(appendObject(message, error)), error);
                                nextLabel = "\u06e6\u06e8\u06ec";
                                break;
                            }
                        case 1753438:
                            key = 3403;
                            label = "\u06d6\u06e6\u06e5";
                            state = hashOf(label);
                            continue;
                        case 1753706:
                            return;
                        case 1754648:
                            {
                                // A new builder is created on every pass, so message text never
                                // accumulates across runs.
                                StringBuilder newBuilder = new StringBuilder();
                                short[] chars = AppSecurityHelper.encodedChars;
                                if (FlowControl.flag) {
                                    break fallback;
                                }
                                state = FlowControl.hashOf("\u06d9\u06dc\u06e6");
                                messageChars = chars;
                                messageBuilder = newBuilder;
                                continue;
                            }
                        case 1758443:
                            {
                                FlowControl.check();
                                if (!AppSecurityHelper.failed) {
                                    label = "\u06d6\u06db\u06e0";
                                    state = hashOf(label);
                                    continue;
                                }
                                nextLabel = "\u06dc\u06e6\u06e5";
                                break;
                            }
                        // Any state without its own case lands here, including hashes that match
                        // no label listed above.
                        default:
                            if (FlowControl.check()) {
                                label = "\u06d6\u06db\u06e0";
                                state = hashOf(label);
                                continue;
                            }
                            state = FlowControl.hashOf("\u06d7\u06d7\u06d6");
                            doubled = seed * 2;
                            addend = 1;
                            continue;
                    }
                    break advance;
                }
                nextLabel = "\u06e2\u06e8\u06d8";
            }
            state = FlowControl.hashOf(nextLabel);
        }
    }

    /**
     * Throws ClassCastException if builder is not a StringBuilder; a null text appends "null".
     */
    public static StringBuilder appendString(Object builder, Object text) {
        return ((StringBuilder) builder).append((String) text);
    }

    public static Thread currentThread() {
        return Thread.currentThread();
    }

    /**
     * Returns the signature's encoded bytes, as used by callers that digest or Base64 the signer.
     */
    public static byte[] signatureBytes(Object signature) {
        return ((Signature) signature).toByteArray();
    }

    public static Looper mainLooper() {
        return Looper.getMainLooper();
    }

    public static boolean isEmptyText(Object text) {
        return TextUtils.isEmpty((CharSequence) text);
    }

    public static Signature[] getSignatures(Object context, Object packageName) {
        return NativeInfoProvider.getSignatures((Context) context, (String) packageName);
    }

    public static String getString() {
        return NativeInfoProvider.getString();
    }

    public static String nativeJ4(Object context) {
        return WsgQuiteNative.j4((Context) context);
    }

    public static int nativeJ1() {
        return WsgQuiteNative.j1();
    }

    public static String convertString(Object text) {
        return NativeInfoProvider.convertString((String) text);
    }

    public static PackageManager getPackageManager(Object context) {
        return ((Context) context).getPackageManager();
    }

    public static String readString() {
        return NativeInfoProvider.readString();
    }

    /**
     * Throws NullPointerException when first is null; second may be null.
     */
    public static boolean isEqual(Object first, Object second) {
        return first.equals(second);
    }

    public static String loadString() {
        return NativeInfoProvider.loadString();
    }

    public static String nativeJ3(Object context) {
        return WsgQuiteNative.j3((Context) context);
    }

    public static void execute(Object executor, Object task) {
        ((Executor) executor).execute((Runnable) task);
    }

    /**
     * The checked NoSuchAlgorithmException is rethrown unchanged through sneakyThrow, so callers
     * see it without a throws clause.
     */
    public static MessageDigest getDigest(Object algorithm) {
        try {
            return MessageDigest.getInstance((String) algorithm);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ExecutorService newSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public static String nativeJ2() {
        return WsgQuiteNative.j2();
    }

    public static void runInBackground(Object task) {
        BackgroundExecutor.run((Runnable) task);
    }

    public static void updateDigest(Object digest, Object input) {
        ((MessageDigest) digest).update((byte[]) input);
    }

    public static String fetchString() {
        return NativeInfoProvider.fetchString();
    }

    public static String getMessage(Object throwable) {
        return ((Throwable) throwable).getMessage();
    }

    public static void setThreadName(Object thread, Object name) {
        ((Thread) thread).setName((String) name);
    }

    /**
     * Runs the whole label loop synchronously on the calling thread.
     */
    public static void initialize() {
        runStateMachine();
    }

    /**
     * Encodes with the platform default charset, so the bytes can differ across devices for
     * non-ASCII text.
     */
    public static byte[] getBytes(Object text) {
        return ((String) text).getBytes();
    }

    /**
     * Used by runStateMachine to turn labels into case values, so it must stay String.hashCode for
     * those labels to match their cases.
     */
    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static ClassLoader systemClassLoader() {
        return ClassLoader.getSystemClassLoader();
    }

    public static String queryString() {
        return NativeInfoProvider.queryString();
    }

    public static String asString(Object value) {
        return value.toString();
    }

    public static String resolveString() {
        return NativeInfoProvider.resolveString();
    }

    public static String transformString(Object text) {
        return NativeInfoProvider.transformString((String) text);
    }

    /**
     * Returns the value from Log.e; a null tag or message is passed straight through after the
     * cast.
     */
    public static int logError(Object tag, Object message) {
        return Log.e((String) tag, (String) message);
    }

    public static String obtainString() {
        return NativeInfoProvider.obtainString();
    }

    public static byte[] digest(Object digest) {
        return ((MessageDigest) digest).digest();
    }

    public static Class classOf(Object value) {
        return value.getClass();
    }

    public static String collectString() {
        return NativeInfoProvider.collectString();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Context getApplicationContext(Object context) {
        return ((Context) context).getApplicationContext();
    }

    public static String computeString() {
        return NativeInfoProvider.computeString();
    }

    /**
     * Failures surface as UnsatisfiedLinkError, which runStateMachine catches as Throwable.
     */
    public static void loadLibrary(Object name) {
        System.loadLibrary((String) name);
    }

    /**
     * Always 5513; the loop calls it and tests only whether it is positive.
     */
    public static int fixedValue() {
        return 5513;
    }

    public static String bytesToString(Object bytes) {
        return NativeInfoProvider.bytesToString((byte[]) bytes);
    }

    public static int logError(Object tag, Object message, Object throwable) {
        return Log.e((String) tag, (String) message, (Throwable) throwable);
    }

    /**
     * PackageManager.NameNotFoundException is rethrown as is, through sneakyThrow, rather than
     * wrapped.
     */
    public static PackageInfo getPackageInfo(Object packageManager, Object packageName, int flags) {
        try {
            return ((PackageManager) packageManager).getPackageInfo((String) packageName, flags);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static File getFilesDir(Object context) {
        return ((Context) context).getFilesDir();
    }

    /**
     * ClassNotFoundException and linkage errors escape unwrapped through sneakyThrow.
     */
    public static Class forName(Object className, boolean initialize, Object loader) {
        try {
            return Class.forName((String) className, initialize, (ClassLoader) loader);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String encodeBase64(Object data, int flags) {
        return Base64.encodeToString((byte[]) data, flags);
    }

    /** Decodes a string by XOR-ing each element of the slice with the key. */
    public static String xor(short[] data, int offset, int length, int key) {
        // Each short is XOR-ed with the key and cut to 16 bits by the char cast, for example
        // 0x0041 ^ 0x0003 = 0x0042. The slice must satisfy offset + length ≤ data.length, or the
        // loop throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static StringBuilder appendObject(Object builder, Object value) {
        return ((StringBuilder) builder).append(value);
    }

    public static boolean postDelayed(Object handler, Object task, long delayMillis) {
        return ((Handler) handler).postDelayed((Runnable) task, delayMillis);
    }

    public static boolean check(boolean value) {
        return NativeInfoProvider.check(value);
    }

    public static String buildString() {
        return NativeInfoProvider.buildString();
    }

    public static StringBuilder appendInt(Object builder, int value) {
        return ((StringBuilder) builder).append(value);
    }

    /**
     * JSONException from put, for example on a null name or a non-finite number, is rethrown
     * unchecked.
     */
    public static JSONObject putJson(Object json, Object name, Object value) {
        try {
            return ((JSONObject) json).put((String) name, value);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike isEmptyText, this throws NullPointerException on null instead of returning true.
     */
    public static boolean isEmpty(Object text) {
        return ((String) text).isEmpty();
    }

    public static boolean post(Object handler, Object task) {
        return ((Handler) handler).post((Runnable) task);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so a checked throwable is thrown without being
        // declared; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)" and is never produced.
        throw (T) thrown;
    }
}
