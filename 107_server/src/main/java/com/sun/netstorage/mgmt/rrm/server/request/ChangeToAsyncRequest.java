package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.math.BigInteger;

/**
 * This class defines the base class for requests that require params
 * to create/modify async queues.
 */

public class ChangeToAsyncRequest extends LocalRequest {

    /**
     * This constructor creates the ChangeToAsyncRequest with the key of the
     * volume that needs to be changed to be asynchronous
     * @param key local key of either the set/volume to be changed to async
     * @param targetClass target class, either replication set or consistency group.
     * @param qPoolName pool that will be used to create all the queue in the group.
     * @param qAction action to be taken on existing queues.
     * @param qSize default size to allocate any new queue.
     * @param qBlockCount default ending point before triggering a log event / alarm
     * @param qTime default ending point for a sync trigger
     * @param qWrites default ending point for a sync trigger
     */

    public ChangeToAsyncRequest(String key,  Class targetClass,
       String qPoolName , Integer qAction,
       BigInteger qSize , BigInteger qBlockCount, Integer qTime,
       Integer qWrites) {
        super(key,targetClass);
        this.qPoolName = qPoolName;
        this.qTime = qTime;
        this.qBlockCount = qBlockCount;
        this.qSize = qSize;
        this.qAction = qAction;
        this.qWrites = qWrites;
     }

    /**
     * Validates that the required properties for an async queue are not null.
     * @param key key of either set or consistency group
     * @throws RRMException if any required property is null
     */
    public void verifyAsyncQParams(String key)throws RRMException {
        // qWrites is left out on purpose of the check, so a null write count never makes the
        // request fail.
        if ( (null == qPoolName) || (null == qTime) || (null == qSize) ||
             (null == qAction) || (null == qBlockCount) ) {
            // The nested conditional names only the first null field in the order pool, qtime,
            // qsize, qaction, qblockcount; for example, if both qSize and qAction are null, only
            // "qsize" is logged.
            RRMTrace.error(this,"ChangeToAsyncRequest(): Incomplete data for " +
                "set/group with key:" + key +
                ". The following fields " + " for a new async queue cannot be null - " +
                ((null==qPoolName)?"pool":((null == qTime)?"qtime":((null==qSize)?"qsize":
                    ((null == qAction)?"qaction":"qblockcount")))),null);
            // The exception carries only message keys, not the field name; the detail goes to the
            // trace log alone.
            RRMServerException ex = new RRMServerException("rrm.parameter.invalid.e");
            ex.addArg("rrm.replication.queue","ModifyAsyncQPropsVO");
            throw ex;
        }
    }

    public Integer getQAction(){
        return qAction;
    }
    public BigInteger getQBlockCount(){
        return qBlockCount;
    }
    public BigInteger getQSize() {
        return qSize;
    }

    public Integer getQTime() {
        return qTime;
    }

    public Integer getQWrites() {
        return qWrites;
    }

    public String getQPoolName(){
        return qPoolName;
    }

    protected Class[] getSupported() {
        return SUPPORTED;
    }

   /**
    * Helper method to load a class
    *
    * @param    className   fully qualified name of the class to load
    */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Every queue field may be null; callers must run verifyAsyncQParams before they rely on them.
     */
    private Integer qAction = null;
    private BigInteger qBlockCount = null;
    private BigInteger qSize = null;
    private Integer qTime = null;
    private Integer qWrites = null;
    private String qPoolName = null;

    static Class replicationSetClass = null;

    static Class consistencyGroupClass = null;

    /**
     * Static initialisers run in textual order, so the two class fields declared above are still
     * null here and get loaded by this initialiser.
     */
    protected static Class[] SUPPORTED = new Class[]{
                            replicationSetClass == null?
                                replicationSetClass = loadClass
                                    ("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"):replicationSetClass,
                            consistencyGroupClass == null?
                                consistencyGroupClass = loadClass
                                    ("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup"):consistencyGroupClass
                         };

}  // End class ChangeToAsyncRequest
