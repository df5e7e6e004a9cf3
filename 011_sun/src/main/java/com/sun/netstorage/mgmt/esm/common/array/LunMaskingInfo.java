package com.sun.netstorage.mgmt.esm.common.array;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * LUN Masking information:
 * <ul>
 *    <li>Host initiator ID</li>
 *    <li>Storage port permission</li>
 * </ul>
 *
 * <p>Host initiator Id is a string type.</p>
 *
 * @version     $Revision: 1.3 $
 */
public class LunMaskingInfo implements Serializable {
    private static final String SCCS_ID =
        "@(#)LunMaskingInfo.java 1.3   04/02/10 SMI";
    static final long serialVersionUID = -6942792072560871607L;

    /**
     * Construct the LUN Masking info for a Volume.
     * @param theVolumeName the Volume name for this LUN masking information.
     * @pre (theVolumeName != null)
     */
    public LunMaskingInfo(String theVolumeName) {
        Contract.requires(theVolumeName != null,
                          "theVolumeName != null");

        myVolumeName = theVolumeName;
    }

    /**
     * Returns the Volume Name for this LUN Masking information.
     *
     * @return the volume name
     */
    public final String getVolumeName() {
        return myVolumeName;
    }

    // {{{ INSTANCE DATA
    private final String myVolumeName;

    private final HashMap myMap = new HashMap();
    // }}} INSTANCE DATA

    // {{{ PRIVATE HELPER METHODS
    private EntryMap getEntryMap(String theTarget) {
        String aTargetKey = theTarget.toUpperCase();

        return (EntryMap) myMap.get(aTargetKey);
    }

    private EntryMap createEntryMap(String theTarget) {
        String aTargetKey = theTarget.toUpperCase();

        EntryMap aResult = new EntryMap();

        myMap.put(aTargetKey, aResult);

        return aResult;
    }
    // }}} PRIVATE HELPER METHODS

    // {{{ ACCESSOR METHODS
    /**
     * Returns the permission for the entry under the Target.
     *
     * <dl>
     *    <dt>Pre-conditions</dt>
     *       <dd><code>(theTarget != null)</code></dd>
     *       <dd><code>(theInitiator != null)</code></dd>
     * </dl>
     *
     * @param theTarget the Target
     * @param theInitiator the Initiator
     *
     * @return the Permission associated to the Target and Initiator pair.
     *
     */
    public final StoragePermission getPermission(String theTarget, String theInitiator) {

        Contract.requires(theTarget != null, "theTarget != null");
        Contract.requires(theInitiator != null, "theInitiator != null");

        // Null when either the target or the initiator is unknown.
        StoragePermission aResult = null;

        // get the entry map
        EntryMap anEntryMap = getEntryMap(theTarget);

        // return null if entry map doesn't exist.
        if(anEntryMap != null) {
            aResult = anEntryMap.getPermission(theInitiator);
        }

        return aResult;
    }

    /**
     * Set the permission for the entry under the Target. If the entry already exists
     * and the permission is different, it will be overwritten with the
     * new permission.
     *
     * <dl>
     *    <dt>Pre-conditions</dt>
     *       <dd><code>(theTarget != null)</code></dd>
     *       <dd><code>(theInitiator != null)</code></dd>
     *       <dd><code>(thePerm != null)</code></dd>
     * </dl>
     *
     * @param theTarget the Target
     * @param theInitiator the Initiator
     * @param thePerm the permission
     *
     */
    public final void setPermission(String theTarget, String theInitiator, StoragePermission thePerm) {

        // An initiator already present under the target has its permission replaced.
        Contract.requires(theTarget != null, "theTarget != null");
        Contract.requires(theInitiator != null, "theInitiator != null");
        Contract.requires(thePerm != null, "thePerm != null");

        // get the entry map
        EntryMap anEntryMap = getEntryMap(theTarget);

        // create the entry map
        if(anEntryMap == null) {
            anEntryMap = createEntryMap(theTarget);
        }

        // add to the map
        anEntryMap.setPermission(theInitiator, thePerm);
    }

    /**
    * Check if a cross-reference defined by the Target and
    * Initiator pair exists.
    *
    * <dl>
    *    <dt>Pre-conditions</dt>
    *       <dd><code>(theTarget != null)</code></dd>
    *       <dd><code>(theInitiator != null)</code></dd>
    * </dl>
    *
    * @param theTarget the Target
    * @param theInitiator the Initiator
    *
    * @return <code>true</code> if the cross-reference is present,
    *    <code>false</code> otherwise.
    */
    public final boolean containsInitiator(String theTarget, String theInitiator) {

        Contract.requires(theTarget != null, "theTarget != null");
        Contract.requires(theInitiator != null, "theInitiator != null");

        boolean aResult = false;

        // get entry map
        EntryMap anEntryMap = getEntryMap(theTarget);

        if(anEntryMap != null) {
            // get the posible initiator
            StoragePermission aPermission = anEntryMap.getPermission(theInitiator);

            // check if the initiator is in the entry
            aResult = (aPermission != null);
        }

        return aResult;
    }


    /**
     * Returns the Targets associated with this LUN masking information.
     *
     * @return the Targets
     */
    public String[] getTargets() {
        ArrayList aList = new ArrayList();

        Set aKeySet = myMap.keySet();

        for (Iterator anIterator = aKeySet.iterator(); anIterator.hasNext();) {
            aList.add(anIterator.next());
        }
        String[] aStringArray = (String[]) aList.toArray(new String[aList.size()]);

        return aStringArray;
    }

    /**
     * Returns the Initiators associated with the Target in
     * this LUN masking information.
     *
     * <dl>
     *    <dt>Pre-conditions</dt>
     *       <dd><code>(theTarget != null)</code></dd>
     * </dl>
     *
     * @param theTarget the Target
     *
     * @return the Initiators
     */
    public String[] getInitiators(String theTarget) {
        Contract.requires(theTarget != null, "theTarget != null");

        String[] aResult = null;

        // get the entry map
        EntryMap anEntryMap = getEntryMap(theTarget);

        if(anEntryMap != null) {
            aResult = anEntryMap.getInitiators();
        } else {
            aResult = new String[0];
        }

        return aResult;
    }


    // Object methods
    public String toString() {
        StringBuffer aBuffer = new StringBuffer();

        String aTargets[] = getTargets();

        aBuffer.append("Volume: ");
        aBuffer.append(getVolumeName());
        aBuffer.append('\n');

        for(int i = 0; i < aTargets.length; i++) {

            String aInitiators[] = getInitiators(aTargets[i]);

            aBuffer.append("Target Port: ");
            aBuffer.append(aTargets[i]);
            aBuffer.append('\n');

            for(int j = 0; j < aInitiators.length; j++) {

                // Print the initiator and its permission
                aBuffer.append(aInitiators[j]);
                aBuffer.append(':');
                aBuffer.append(getPermission(aTargets[i], aInitiators[j]));
                aBuffer.append('\n');
            }
        }

        return aBuffer.toString();
    }

    // }}} ACCESSOR METHODS

    private static class EntryMap {
        private final HashMap myMap = new HashMap();

        // {{{ Construction

        /**
         * Construct an empty initiator map.
         */
        public EntryMap() {
            // Nothing needs done
        }

        // }}} Construction

        // {{{ ACCESSOR METHODS

        /**
         * Returns the permission for the target and the initiator pair.
         *
         * <dl>
         *    <dt>Pre-conditions</dt>
         *       <dd><code>(theInitiator != null)</code></dd>
         * </dl>
         *
         * @param theInitiator the Initiator
         *
         * @return the permission associated to the target and Initiator pair.
         *
         */
        public final StoragePermission getPermission(String theInitiator) {
            Contract.requires(theInitiator != null,
                              "theInitiator != null");

            // Upper-casing makes initiator lookups ignore case, matching setPermission.
            String aInitiatorKey = theInitiator.toUpperCase();

            return (StoragePermission) myMap.get(aInitiatorKey);
        }

        /**
         * Set the permission for the target and initiator pair. If the pair already exists
         * and the permission is different, it will be overwritten with the
         * new permission.
         *
         * <dl>
         *    <dt>Pre-conditions</dt>
         *       <dd><code>(theInitiator != null)</code></dd>
         *       <dd><code>(thePerm != null)</code></dd>
         * </dl>
         *
         * @param theInitiator the Initiator
         * @param thePerm the permission
         *
         */
        public final void setPermission(String theInitiator, StoragePermission thePerm) {

            Contract.requires(theInitiator != null,
                              "theInitiator != null");
            Contract.requires(thePerm != null,
                              "thePerm != null");

            String aInitiatorKey = theInitiator.toUpperCase();

            myMap.put(aInitiatorKey, thePerm);
        }

        /**
         * Returns the mapped initiators.
         * @return the mapped initiators
         */
        public String[] getInitiators() {
            ArrayList aList = new ArrayList();

            Set aKeySet = myMap.keySet();

            for (Iterator anIterator = aKeySet.iterator(); anIterator.hasNext();) {
                aList.add(anIterator.next());
            }

            String[] aStringArray = (String[]) aList.toArray(new String[aList.size()]);

            return aStringArray;
        }

        // }}} ACCESSOR METHODS
    }
}
