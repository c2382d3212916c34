/*
 * Keeps key/value entries encrypted in a disk cache under the app's files directory. save encrypts
 * an entry's data and puts it in the DiskCache, and load reads it back and decrypts it. The cache
 * is opened lazily: the constructor opens it only when the directory already exists, and each
 * public operation calls ensureInitialized first. The public operations are synchronized on the
 * store, so opening the cache and using it never interleave across threads. Crypto failures are
 * printed and then turn into a null load or a skipped save.
 */
package com.didi.sdk.store;

import android.content.Context;

import com.didi.sdk.cache.DiskCache;
import com.didi.sdk.cache.KeyValueStore;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.File;
import java.io.IOException;

/**
 * KeyValueStore implementation that keeps encrypted values in a cache on disk
 */
public class SecureStore implements KeyValueStore {
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, which is passed as the DiskCache size.
     */
    private static final int CACHE_SIZE = 2 * 1024 * 1024;

    private Crypto crypto;
    private File storeDir;
    private DiskCache diskCache;
    private boolean initialized;

    public SecureStore(Context context, String dirPrefix) {
        // The key chain is kept in this context's shared preferences, and the store directory is
        // <filesDir>/<dirPrefix>.
        this.crypto = new Crypto(new SharedPrefsBackedKeyChain(context), new SystemNativeCryptoLibrary());
        this.storeDir = new File(context.getFilesDir().getAbsolutePath(), dirPrefix);
        // An existing store is opened right away; otherwise it is created on first use
        if (storeDir.exists()) {
            initialize();
        }
    }

    /**
     * Opens the cache over the store directory; values saved before this store object was created
     * stay readable through it.
     */
    private void initialize() {
        this.initialized = true;
        // mkdirs also creates any missing parent directories and does nothing when the directory
        // already exists.
        this.storeDir.mkdirs();
        this.diskCache = new DiskCache(storeDir, CACHE_SIZE);
    }

    private void ensureInitialized() {
        if (!this.initialized) {
            initialize();
        }
    }

    @Override
    public synchronized StoreValue load(String key) {
        // Runs before the null-key check, so even a rejected call creates the directory on first
        // use.
        ensureInitialized();

        if (key == null) {
            return null;
        }

        // When the crypto backend cannot be used, the load returns null rather than raw
        // ciphertext.
        if (!crypto.isAvailable()) {
            return null;
        }

        StoreValue decrypted = null;

        StoreValue entry = diskCache.get(key);

        // Missing entries and entries whose data holds zero or one byte count as absent; for
        // example, one-byte data returns null without trying to decrypt it.
        if (entry == null || entry.data == null || entry.data.length <= 1) {
            return null;
        }

        final String cid = "";

        try {
            // The decrypted bytes replace data on the entry read from the cache, and that entry
            // becomes the result.
            entry.data = crypto.decrypt(entry.data, new Entity(cid));
            decrypted = entry;
        } catch (KeyChainException e) {
            e.printStackTrace();
            decrypted = null;
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
            decrypted = null;
        } catch (IOException e) {
            e.printStackTrace();
            decrypted = null;
        } catch (Exception e) {
            e.printStackTrace();
            decrypted = null;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            decrypted = null;
        }

        return decrypted;
    }

    @Override
    public synchronized void save(String key, StoreValue entry) {
        ensureInitialized();

        // A null key or entry is ignored without any error, but only after the directory has been
        // created.
        if (key == null || entry == null) {
            return;
        }

        if (!crypto.isAvailable()) {
            return;
        }

        final String cid = "";

        try {
            // The caller's entry object is changed so that it holds ciphertext after this call. If
            // encrypt throws, data is left as it was and nothing is stored.
            entry.data = crypto.encrypt(entry.data, new Entity(cid));
            diskCache.put(key, entry);
        } catch (KeyChainException e) {
            e.printStackTrace();
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void clear() {
        ensureInitialized();
        // Each of these operations opens the cache first and then passes the call straight to
        // DiskCache, with no encryption involved.
        diskCache.clear();
    }

    @Override
    public synchronized void setFlag(String key, boolean value) {
        ensureInitialized();
        diskCache.setFlag(key, value);
    }

    @Override
    public synchronized void remove(String key) {
        ensureInitialized();
        diskCache.remove(key);
    }

    @Override
    public synchronized void flush() {
        ensureInitialized();
        diskCache.flush();
    }

    /**
     * A StoreValue that reports itself as neither valid nor empty.
     */
    public static class DisabledState extends StoreValue {

        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }
}
