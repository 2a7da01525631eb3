package com.ice.iceface;

import java.util.HashSet;
import java.util.Set;

/**
 * Part of the stand-in for the vendor's native face SDK: the engine handles it gave out. 1 is the
 * native OK and 0 the native error.
 */
class Handles {
    private final Set<Long> given = new HashSet<Long>();
    private long next = 1;

    synchronized long create() {
        given.add(next);
        return next++;
    }

    synchronized boolean contains(long handle) {
        return given.contains(handle);
    }

    synchronized int release(long handle) {
        return given.remove(handle) ? 1 : 0;
    }
}
