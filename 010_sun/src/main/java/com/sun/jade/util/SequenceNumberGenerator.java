package com.sun.jade.util;

import java.util.Hashtable;

/**
 * Hands out increasing numbers for each key, all starting from the class-load time.
 */
public class SequenceNumberGenerator {
    
    private static Hashtable sequenceNumbers = new Hashtable();
    private static long seed = System.currentTimeMillis();
	
    public static synchronized long createSequenceNumber(Object key) {
        long rv = seed;
        
        // The check and the put are separate calls, so the method is synchronized to give
        // concurrent callers for the same key distinct numbers.
        if (sequenceNumbers.containsKey(key)) {
            rv = ((Long)sequenceNumbers.get(key)).longValue() + 1;
        }
        
        sequenceNumbers.put(key, new Long(rv));
        
        return rv;
    }
}
