/*
 * Holds the options and a factory until an unlocked Cipher arrives. The factory is declared to
 * throw any Exception, so whoever calls create must handle failure, and that caller sets cipher.
 */
package app.securestorage;

import javax.crypto.Cipher;

/**
 * Secure storage waiting for biometric unlock: once the prompt hands back an unlocked Cipher, the
 * factory builds the storage cipher from it and the options.
 */
public final class StorageState {
	public interface CipherFactory {
		Object create(Object options, Cipher cipher) throws Exception;
	}

	public final Object options;
	public final CipherFactory cipherFactory;
	// Null until a biometric unlock has built it.
	public Object cipher;

	public StorageState(Object options, CipherFactory cipherFactory) {
		this.options = options;
		this.cipherFactory = cipherFactory;
	}
}
