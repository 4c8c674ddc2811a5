/*
 * Holds a file reference whose contents are loaded on demand; readCachedBytes keeps the bytes
 * after the first successful read and hands out copies. The two constructors fill the same four
 * fields with different kinds of objects. readCachedBytes casts file to File, so it works only for
 * objects made with the second constructor; the first stores a ComponentName there, and that cast
 * throws ClassCastException.
 */
package app.storage;

import android.content.ComponentName;

import c6.g_2;

import app.tasks.g42;
import app.tasks.xc_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public final class CachedFile {
    public final Object source;
    public final Object cacheFile;
    public final Object metaFile;
    public final Comparable file;

    public Object cachedBytes;

    public CachedFile(a.b_2 service, n.a_2 callback, ComponentName componentName) {
        this.source = new Object();
        this.cacheFile = service;
        this.metaFile = callback;
        this.file = componentName;
        // No bytes are cached at the start, so the first read goes to disk.
        this.cachedBytes = null;
    }

    public CachedFile(xc_2 source, File cacheFile, File file, File metaFile) {
        this.source = source;
        this.cacheFile = cacheFile;
        this.metaFile = metaFile;
        this.file = file;
    }

    /**
     * Reads the file once and returns a copy of its bytes, or null if it could not be read.
     */
    @SuppressWarnings("ConstantConditions")
    public final byte[] readCachedBytes() {
        if (this.cachedBytes == null) {
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream((File) this.file);
                this.cachedBytes = g42.a0(inputStream).f();
            } catch (IOException exception) {
                // A failed read, including a missing file, leaves the cache null, so the next call
                // tries again.
                this.cachedBytes = null;
            } finally {
                g_2.a(inputStream);
            }
        }

        byte[] bytes = (byte[]) this.cachedBytes;
        // Returns a copy, so callers cannot change the cached array.
        return bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
    }

}
