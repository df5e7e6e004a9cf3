package com.sun.netstorage.mgmt.data.databean;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides helper methods to access cached Delphi metadata.
 *
 */
public class MetaDataCache {
    /**
     * Optional shared Delphi. While it is null, every cache miss constructs its own Delphi.
     */
    private static Delphi static_delphi = null;

    // keys are class names, values are MetaDataHelper objects
    private static Map cacheNoDeepEnumNoCastResults = new HashMap();
    /**
     * Each of the four maps holds one combination of the deepEnum and castResults flags. A helper
     * is cached per class name within each combination.
     */
    private static Map cacheNoDeepEnumCastResults = new HashMap();
    private static Map cacheDeepEnumNoCastResults = new HashMap();
    private static Map cacheDeepEnumCastResults = new HashMap();

    private MetaDataCache() {}

    /**
     * The given Delphi is still disconnected after each cache miss, because getCachedValue
     * disconnects in its finally block.
     */
    public static void setDelphi(Delphi delphi) {
        static_delphi = delphi;
    }

    public static synchronized MetaDataHelper getMetaDataHelper(
            String className, boolean deepEnum, boolean castResults)
            throws DelphiException {
        // The cache is chosen first, and its identity then tells getCachedValue which flag values
        // to build with.
        return getCachedValue(getCache(deepEnum, castResults), className);
    }

    /**
     * Existing maps are replaced rather than cleared. A lookup already in progress finishes before
     * the maps are replaced.
     */
    public static synchronized void flushCache() {
        cacheNoDeepEnumNoCastResults = new HashMap();
        cacheNoDeepEnumCastResults = new HashMap();
        cacheDeepEnumNoCastResults = new HashMap();
        cacheDeepEnumCastResults = new HashMap();
    }


    // PRIVATE METHODS

    private static MetaDataHelper getCachedValue(Map cache, String className)
            throws DelphiException {
        // Callers hold the class lock, so misses on all combinations and flushCache run one at a
        // time.
        synchronized (cache) {
            MetaDataHelper cachedValue =
                    (MetaDataHelper) cache.get(className);

            if (cachedValue == null) {
                // use the Delphi set via setDelphi if there is one,
                // otherwise construct a new one for this lookup.
                Delphi delphi = null;
                try {
                    if (static_delphi != null) {
                        delphi = static_delphi;
                    } else {
                        delphi = new Delphi();
                    }

                    // A failure here leaves the cache unchanged, so the next call for this class
                    // retries.
                    cachedValue =
                        new MetaDataHelper(delphi.getConnection(), className,
                            getDeepEnumForCache(cache),
                            getCastResultsForCache(cache));
                    cache.put(className, cachedValue);
                } finally {
                    // If the Delphi constructor threw, delphi is still null. The
                    // NullPointerException that follows is swallowed, and the original exception
                    // propagates.
                    try {
                        delphi.disconnectFromDatabase();
                    } catch (Exception e) {
                        // ignore failures while disconnecting
                    }
                }
            }

            return cachedValue;
        }
    }

    /**
     * The four branches cover every pair of flag values, so the final null return is never
     * reached.
     */
    private static Map getCache(boolean deepEnum, boolean castResults) {
        if (!deepEnum && !castResults) {
            return cacheNoDeepEnumNoCastResults;
        } else if (!deepEnum && castResults) {
            return cacheNoDeepEnumCastResults;
        } else if (deepEnum && !castResults) {
            return cacheDeepEnumNoCastResults;
        } else if (deepEnum && castResults) {
            return cacheDeepEnumCastResults;
        }

        return null;
    }

    /**
     * Recovers the deepEnum flag from which map object this is, comparing by reference. A map that
     * flushCache has replaced matches none of them and throws.
     */
    private static boolean getDeepEnumForCache(Map cache)
            throws DelphiException {
        if (cache == cacheDeepEnumNoCastResults ||
                cache == cacheDeepEnumCastResults) {
            return true;
        } else if (cache == cacheNoDeepEnumNoCastResults ||
                cache == cacheNoDeepEnumCastResults) {
            return false;
        }

        throw new DelphiException("Unknown cache type");
    }

    /**
     * Same reference check as getDeepEnumForCache, but for the castResults flag.
     */
    private static boolean getCastResultsForCache(Map cache)
            throws DelphiException {
        if (cache == cacheNoDeepEnumCastResults ||
                cache == cacheDeepEnumCastResults) {
            return true;
        } else if (cache == cacheNoDeepEnumNoCastResults ||
                cache == cacheDeepEnumNoCastResults) {
            return false;
        }

        throw new DelphiException("Unknown cache type");
    }
}
