package com.sun.netstorage.mgmt.esm.common.array;

import java.io.Serializable;

/**
 * Contains the Array Management C-style LUN Mapping info:
 * <ul>
 *    <li>LUN number</li>
 *    <li>Volume name</li>
 *    <li>Target fibre channel ports</li>
 * </ul>
 *
 * @version     $Revision: 1.2 $
 */
public class LunMappingInfo implements Serializable {
    private static final String SCCS_ID =
        "@(#)LunMappingInfo.java 1.2   04/02/10 SMI";
    static final long serialVersionUID = 7318114158954808427L;

    /**
     * Constructs a new LUN mapping entry.
     *
     * <dl>
     *    <dt>Pre-conditions</dt>
     *       <dd><code>(theVolumeName != null)</code></dd>
     *       <dd><code>(theLunNumber >= 0)</code></dd>
     *       <dd><code>(theTargets != null)</code></dd>
     *       <dd><code>(theTargets.length > 0)</code></dd>
     * </dl>
     *
     * @param theVolumeName the Volume name
     * @param theLunNumber the LUN number
     * @param theTargets the array of Target ports
     */
    public LunMappingInfo(String theVolumeName, int theLunNumber, String[] theTargets) {
        Contract.requires(theVolumeName != null, "theVolumeName != null");
        Contract.requires(theLunNumber >= 0, "theLunNumber >= 0");
        Contract.requires(theTargets != null, "theTargets != null");
        Contract.requires(theTargets.length > 0, "theTargets.length > 0");
        myVolumeName = theVolumeName;
        myLunNumber = theLunNumber;
        myTargets = theTargets;
    }

    /**
     * Returns the Volume name.
     *
     * @return the volume name
     */
    public final String getVolumeName() {
        return myVolumeName;
    }

    /**
     * Returns the LUN number.
     *
     * @return the LUN number
     */
    public final int getLunNumber() {
        return myLunNumber;
    }

    /**
     * Returns the array of Target ports.
     *
     * @return the array of the target ports
     */
    public final String[] getTargets() {
        return myTargets;
    }

    /**
     * Each target is prefixed with '#', for example {"A","B"} gives "#A#B".
     */
    String getTargetPortString() {
        StringBuffer aBuffer = new StringBuffer();

        String[] aTargets = getTargets();

        for(int i = 0; i < aTargets.length; i++) {
            aBuffer.append('#');
            aBuffer.append(aTargets[i].toString());
        }

        return aBuffer.toString();
    }

    /**
     *  Converts this LUN Mapping info into a string
     *
     * @return the LUN mapping string
     */
    public String toString() {
        StringBuffer aBuffer = new StringBuffer();

        aBuffer.append(getLunNumber());
        aBuffer.append(" : ");
        aBuffer.append(getVolumeName());
        aBuffer.append(" : ");
        aBuffer.append(getTargetPortString());

        return aBuffer.toString();
    }

    //{{{INSTANCE DATA
    private String myVolumeName;
    private int myLunNumber;
    private String[] myTargets;
    //}}}INSTANCE DATA

}
