package com.sun.netstorage.mgmt.esm.common.array;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * LunNumberInfo is the Array Management C-Style LUN number info.
 * LUN numbers are specified as non-negative integer values.
 *
 * @version     $Revision: 1.3 $
 */
public class LunNumberInfo implements Serializable {

    private static final String SCCS_ID =
        "@(#)LunNumberInfo.java 1.3   04/02/10 SMI";

    static final long serialVersionUID = 8725506208848059507L;

    //{{{Construction

    /**
     * Constructs a new LunNumberInfo with the given <i>maxNumber</i>
     * and <i>usedNumbers</i>.
     *
     * <dl>
     *    <dt>Pre-conditions</dt>
     *       <dd><code>(theMaxNumber >= 0)</code></dd>
     *       <dd><code>(theUsedNumbers != null)</code></dd>
     * </dl>
     *
     * @param theMaxNumber the maximum allowed number
     * @param theUsedNumbers the used numbers
     */
    public LunNumberInfo(int theMaxNumber, int[] theUsedNumbers) {

        Contract.requires(theMaxNumber >= 0,
                          "theMaxNumber >= 0");
        Contract.requires(theUsedNumbers != null,
                          "theUsedNumbers != null");

        myMaxNumber = theMaxNumber;
        myUsedNumbers = theUsedNumbers;
    }
    //}}}

    //{{{ACCESSOR METHODS
    /**
     * Returns the max LUN number.
     *
     * @return the max number
     *
     */
    public int getMaxNumber() {
        return myMaxNumber;
    }

    /**
     * Returns the used LUN numbers.
     *
     * @return the used numbers
     *
     */
    public int[] getUsedNumbers() {
        return myUsedNumbers;
    }

    /**
     * Returns the available LUN numbers.
     *
     * @return the available numbers
     *
     */
    public int[] getAvailableNumbers() {

        if(myAvailableNumbers == null) {

            // create list for max numbers
            ArrayList aList = new ArrayList();

            for(int i = 0; i <= myMaxNumber; i++) {
                aList.add(String.valueOf(i));
            }

            // remove used numbers from the list
            for(int i = 0; i < myUsedNumbers.length; i++) {
                // Removes by the string value, so a used number outside the range or listed twice
                // has no further effect.
                aList.remove(String.valueOf(myUsedNumbers[i]));
            }

            // transfer number strings to array
            String[] aStrings = (String[]) aList.toArray(new String[0]);

            // fill in the array of integers
            myAvailableNumbers = new int[aStrings.length];

            for(int i = 0; i < myAvailableNumbers.length; i++) {
                myAvailableNumbers[i] = Integer.valueOf(aStrings[i]).intValue();
            }

        }


        return myAvailableNumbers;
    }
    //}}}

    //{{{INSTANCE DATA
    private int myMaxNumber;
    private int[] myUsedNumbers;
    private int[] myAvailableNumbers;
    //}}}INSTANCE DATA

}
