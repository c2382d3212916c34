/* Stand-in for the face/OCR base SDK's body format: JSON (names the format for the RPC client). */
package com.didichuxing.dfbasesdk.http;

public final class JsonBodySerializer {
    private JsonBodySerializer() {
    }
}
