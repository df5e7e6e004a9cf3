/*
 * Pairs a Long code with a one-letter flag for the host discovery aborted alarm: HADALARM_NO is 0
 * with "F", and HADALARM_YES is 1 with "T". getName returns the letter and getLong returns the
 * code.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

public class RM_DiscoveryType {
   
    /**
     * Discovery type
     */

    private final Long    value;
    private final String name;
   
    public static final RM_DiscoveryType HADALARM_NO =
    new RM_DiscoveryType(new Long("0"),"F"); //No Host Discovery Aborted Alarm
    
    public static final RM_DiscoveryType HADALARM_YES =
    new RM_DiscoveryType(new Long("1"),"T"); //Host Discovery Aborted Alarm
    

    private RM_DiscoveryType(Long discoveryValue,String discoveryName) {
        this.value = discoveryValue;
        this.name = discoveryName;
    }

    public String getName() {
        return name;
    }
    
    public Long getLong() {
        return value;
    }
   
}
