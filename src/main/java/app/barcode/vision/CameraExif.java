/*
 * Reads multi-byte numbers from Exif data and picks a power-of-two sample size for decoding the
 * camera crop.
 */
package app.barcode.vision;

import android.graphics.BitmapFactory;

/**
 * Byte and size helpers for the OCR camera's crop (DispatchRunnable kind 15).
 */
public final class CameraExif {
    private CameraExif() {
    }

    // Reads length bytes at offset as one unsigned number; Exif data may be in either byte order.
    public static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
        int step = 1;
        // Big-endian data is read forward. Little-endian data starts at the last byte and reads
        // backward, so bytes 12 34 give 0x1234 big-endian and 0x3412 little-endian.
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }
        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xff);
            offset += step;
        }
        return value;
    }

    // The largest power of two that keeps both sides of the decoded image at or above the request.
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // A source already within the request keeps a sample size of 1.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            // For a 4000x3000 source and a 1000x750 request, the halves are 2000x1500. The size
            // goes from 1 to 2 to 4, then 500 < 1000 stops it, so the result is 4 and the decode
            // is 1000x750.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
