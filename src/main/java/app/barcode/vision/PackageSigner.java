/*
 * Builds an identity string from the app's package name and its signing certificate, and falls
 * back to the name alone.
 */
package app.barcode.vision;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The app's identity for the OCR library's native token step.
 */
public final class PackageSigner {
    private PackageSigner() {
    }

    // Package name and the MD5 of the first signing certificate in hex; the name alone when unsigned.
    public static String sign(Context context) {
        String packageName = context.getPackageName();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // Only the first certificate is read. A missing package, a null signature array or an
            // empty one all end in the catch.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder text = new StringBuilder(packageName).append(',');
            for (byte b : digest) {
                // Writes two lowercase hex digits per byte, so 0x0a becomes 0a and the 16-byte
                // digest gives 32 characters.
                text.append(String.format("%02x", b));
            }
            return text.toString();
        } catch (Exception e) {
            return packageName;
        }
    }
}
