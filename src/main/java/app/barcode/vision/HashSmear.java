/*
 * Spreads a value's hash code by multiplying, rotating left by 15 and multiplying again; null
 * hashes as 0.
 */
package app.barcode.vision;

public abstract class HashSmear {
    public static int smear(Object value) {
        int hash;
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }

        return Integer.rotateLeft(hash * -862048943, 15) * 461845907;
    }
}
