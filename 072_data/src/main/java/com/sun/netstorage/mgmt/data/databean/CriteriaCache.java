/*
 * Caches RM_Criteria beans by name for the whole VM. On a miss, the bean is loaded under the class
 * lock through a static Delphi, which is disconnected afterwards. Only beans flagged cacheable are
 * stored, and cached beans are handed out as clone() results, so callers never receive the stored
 * object itself. Every result is then bound to the Delphi the caller passes in.
 */
package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CriteriaCache {

    // when initializing, the cache will get a temporary connection to use here
    private static Delphi delphi = null;

    /**
     * flushCache swaps in a new empty map instead of clearing this one, so a reader holding the
     * old map keeps working.
     */
    private static Map criteriaCache = Collections.synchronizedMap(new HashMap());

    private CriteriaCache() {}

    public static void setDelphi(Delphi delphi) {
        CriteriaCache.delphi = delphi;
    }

    // clear the cache for this VM
    public static void flushCache() {
        // allow the GC to free the memory
        criteriaCache = Collections.synchronizedMap(new HashMap());
    }

    public static RM_Criteria getCriteria(String name, Delphi delphi)
        throws DelphiException {

        boolean needsClone = true;

        // The lookup happens outside the lock, so two threads missing the same name can both load
        // it; the later put replaces the earlier one.
        RM_Criteria answer = (RM_Criteria)criteriaCache.get(name);
        if (answer == null) {
            synchronized (CriteriaCache.class) {
                try {
                    // create the Delphi to work with the cache
                    if (CriteriaCache.delphi == null) {
                        synchronized (CriteriaCache.class) {
                            CriteriaCache.delphi = new Delphi();
                            CriteriaCache.delphi.setInstanceIsThreadSafe(true);
                        }
                    }

                    RM_Criteria metadata = new RM_Criteria(CriteriaCache.delphi);
                    metadata.setName(name);
                    RM_Criteria newAnswer = (RM_Criteria)metadata.getSpecificInstance();

                    // A null flag counts as not cacheable; such a bean is returned as loaded,
                    // without a clone, and is not stored.
                    if (Boolean.TRUE.equals(newAnswer.getIsCacheable())) {
                        newAnswer.getExpandedColumns();
                        criteriaCache.put(name, newAnswer);
                        answer = newAnswer;
                    } else {
                        needsClone = false;
                        answer = newAnswer;
                    }
                } finally {
                    // disconnect the temporary Delphi
                    try {
                        // The shared Delphi is disconnected after every load, whether it succeeded
                        // or not, and errors from the disconnect are ignored.
                        CriteriaCache.delphi.disconnectFromDatabase();
                    } catch (Exception e) {}
                }
            }
        }

        if (needsClone) {
            try {
                answer = (RM_Criteria)answer.clone();
            } catch (CloneNotSupportedException cnse) {
                throw new DelphiException(cnse);
            }
        }

        // This rebinds the result from the cache's temporary Delphi to the caller's, so later
        // calls on the bean use the caller's connection.
        answer.setDelphi(delphi);

        return answer;
    }
}
