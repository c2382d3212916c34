/* Stand-in for the face/OCR base SDK's image part format: one JPEG picture of a multipart request. */
package com.didichuxing.dfbasesdk.http;

public final class ImageParser {
    private ImageParser() {
    }

    public static class ImageData {
        public final String name;
        public final byte[] data;

        public ImageData(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }
}
