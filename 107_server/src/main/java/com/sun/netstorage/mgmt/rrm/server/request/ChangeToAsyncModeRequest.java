package com.sun.netstorage.mgmt.rrm.server.request;

import java.math.BigInteger;

/**
 * This class defines the default stub for a request to change
 * the replication mode to asynchronous to a set of volumes which
 * are identified by the replication set/group key passed in the constructor
 */
public class ChangeToAsyncModeRequest extends ChangeToAsyncRequest {

        /**
         * This constructor creates the ChangeToAsyncModeRequest with the key of the
         * volume that needs to be changed to be asynchronous
         * @param key local key of  the one needs to be changed to be async
         * @param targetClass target class, either replication set or consistency group.
         * @param qPoolName pool that will be used to create all the queue in the group.
         * @param qAction action to be taken on existing queues.
         * @param qSize default size to allocate any new queue.
         * @param qBlockCount default ending point before triggering a log event / alarm
         * @param qTime default ending point for a sync trigger
         * @param qWrites default ending point for a sync trigger
         */

        public ChangeToAsyncModeRequest(String key, Class targetClass,
           String qPoolName , Integer qAction,
           BigInteger qSize , BigInteger qBlockCount, Integer qTime,
           Integer qWrites)
        {
            // All queue parameters are passed through unchanged; nothing is checked until
            // verifyAsyncQParams is called.
            super(key,targetClass,qPoolName,qAction,qSize,qBlockCount,qTime,qWrites);
        }
}  // End class ChangeToAsyncModeRequest
