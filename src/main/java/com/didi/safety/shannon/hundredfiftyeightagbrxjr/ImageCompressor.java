/*
 * Decodes the JPEG bytes, shrinks the image when it has more pixels than the limit, rotates it
 * through BitmapUtils and writes the re-encoded JPEG to the given file. Any exception is printed
 * and swallowed, and the finally block closes both streams and recycles whichever bitmap is
 * current at that point.
 */
package com.didi.safety.shannon.hundredfiftyeightagbrxjr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didichuxing.dfbasesdk.utils.BitmapUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a JPEG down to at most 720x1080 pixels in count, keeping its aspect ratio, rotates it and
 * writes it to a file at quality 75.
 */
public class ImageCompressor {

    /**
     * Only the product of the two, 777,600 pixels, is used, so the image's orientation does not
     * matter.
     */
    public static final int shortSide = 720;
    public static final int longSide = 1080;

    public static File compressToFile(Context context, byte[] jpegData, int rotateDegree, File file) {
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        try {
            // Opened before decoding, so the file is created or emptied even when a later step
            // fails.
            fos = new FileOutputStream(file);
            // Returns null for data it cannot decode; getWidth then throws, the catch swallows it
            // and the file is left empty.
            bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width * height > shortSide * longSide) {
                // Both sides shrink by the same factor, so the aspect ratio is kept and the pixel
                // count stays within 720x1080; e.g. 2000x1500 becomes 1018x763.
                double scale = Math.sqrt((double) (shortSide * longSide) / (width * height));
                // The casts round down, so the scaled pixel count never rises above the limit.
                int scaleWidth = (int) (width * scale);
                int scaleHeight = (int) (height * scale);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
                LogUtils.d("create scaled bitmap...");
                // createScaledBitmap may hand back the source bitmap itself, which must not be
                // recycled in that case.
                if (scaleBitmap != null && scaleBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = scaleBitmap;
                }
            }
            bitmap = BitmapUtils.rotate(bitmap, rotateDegree);
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            fos.write(baos.toByteArray());
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Returned even when a step failed, so the return value does not show whether compression
        // worked.
        return file;
    }
}
