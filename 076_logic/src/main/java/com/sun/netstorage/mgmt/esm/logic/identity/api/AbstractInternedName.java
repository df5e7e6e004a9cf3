package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.io.Serializable;
import java.util.Map;

/**
 * Simple abstract class which ensures that there are only a single instance
 * of a <code>String</code> value.
 *
 * @see IdentityType
 * @see ElementVendor
 * @see ElementRevision
 */
public abstract class AbstractInternedName implements Comparable, Serializable
{
    private static final String SCCS_ID =
        "@(#)AbstractInternedName.java 1.6   03/05/01 SMI";

    /**
     * Serialization handle.
     */
    static final long serialVersionUID = 6115431638846049706L;

    /**
     * Factory method which is used to recover the unique instance for a
     * specified identity type.
     *
     * @param theInternMap a non-<code>null</code> <code>Map</code> holding
     * the interned instances of a specific sub-class of this class.
     *
     * @param theCandidate a non-<code>null</code> candidate for inclusion
     * in the interned <code>Map</code> of instances.
     *
     * @return the interned identity type instance, which will be either:
     *
     *    (a) the <code>theCandidate</code> argument if the Map does not
     *        already contain an interned instance with the specified
     *        <code>IdentityType</code> value, or
     *
     *    (b) the interned <code>IdentityType</code> instance contained
     *        by the Map.
     *
     * @exception IllegalArgumentException if: a) <code>theInternMap</code>
     * is <code>null</code>, or b) <code>theCandidate</code> is
     * <code>null</code>.
     */
    public static AbstractInternedName
    getIntern(Map theInternMap,
              AbstractInternedName theCandidate) {

        //
        // Arguments okay?
        //
        AbstractInternedName aResult = null;
        if (theInternMap == null)
            throw new IllegalArgumentException("theInternMap == null");
        if (theCandidate == null)
            throw new IllegalArgumentException("theCandidate == null");

        //
        // Key already contained in the interned map?
        //
        aResult = (AbstractInternedName)theInternMap.get(theCandidate);

        //
        // Do we have a candidate instance to add?
        if (aResult == null) {

            //
            // Yes, so add it.
            //
            aResult = theCandidate;
            theInternMap.put(aResult, aResult);
        }

        //
        // Slam the result back at the user.
        //
        return aResult;
    }

    /**
     * Simple constructor hierarchy cascade.
     *
     * @param theName the <code>String</code> value associated with this
     * instance.
     */
    protected AbstractInternedName(String theName) {
        myName = theName;
    }

    /**
     * The <code>String</code> value associated with the instance.
     */
    private String myName = null;
    /**
     * Accessor for the <code>String</code> value associated with the
     * instance.
     *
     * @return the <code>String</code> value associated with the
     * instance.
     */
    public String getName() {
        return myName;
    }
    /**
     * Mutator which permits applications to (re-)set the <code>String</code>
     * value associated with the instance.
     *
     * @param theName the new <code>String</code> value associated with the
     * instance.
     */
    protected void setName(String theName) {

        //
        // Add the name
        //
        myName = theName;
    }

    /**
     * A lazily constructed canonicalization of the <code>String</code> value.
     */
    private String myCanonicalName = null;
    /**
     * Generates the canonical name of the instance of the class that
     * is defined as the lower case representation of the underlying
     * String.
     *
     * @return the canonical name of the instance.
     */
    protected final String getCanonicalName() {

        //
        // Has the canonical name been generated lazily?
        //
        if (myCanonicalName == null) {

            //
            // Nope, so generate / store it.
            //
            String aName = myName.toLowerCase();
            myCanonicalName = aName;
        }

        //
        // Slam back the canonical name
        //
        return myCanonicalName;
    }

    /**
     * Predicate which determines whether or not the canonical name
     * has been generated lazily.
     *
     * @return <code>true</code> if the <code>getCanonicalName()</code>
     * method has been called previously.
     */
    protected final boolean hasCanonicalName() {
        return myCanonicalName != null;
    }
    /**
     * Protected method which sub-classes can use to directly manipulate
     * the canonical name of the instance.  Callers should be extremely
     * careful when using this method since a failure to change the canonical
     * name in a corresponding manner to the <code>String</code> value may
     * yield results which do not make sense.
     *
     * @param theName the new canonical name of the instance.
     */
    protected final void setCanonicalName(String theName) {
        myCanonicalName = theName;
    }

    /**
     * Compares the canonical name of the instance to a similarly
     * derived canonical name of the instance or a <code>String</code>.
     *
     * @param theThat either an instance of this class or a
     * <code>String</code> against which this instance is to be
     * compared.
     *
     * @return  a negative integer, zero, or a positive integer
     * as this object's canonical name is less than, equal to, or
     * greater than the canonical name of the <code>theThat</code>
     * object or string.
     */
    public int compareTo(Object theThat) {

        //
        // Define the "that" value to be compared to this one.
        //
        String aThatName = null;
        if (theThat instanceof AbstractInternedName)
            aThatName = ((AbstractInternedName)theThat).getCanonicalName();
        else if (theThat instanceof String)
            aThatName = ((String)theThat).toLowerCase();

        //
        // Delegate to the string behavior
        //
        return getCanonicalName().compareTo(aThatName);
    }

    /**
     * Returns the canonical name of the instance.
     *
     * @return the canonical name of the instance.
     */
    public String toString() {
        return getCanonicalName();
    }

    /**
     * Simple <code>equals(Object)</code> method which performs an
     * <code>equals</code> comparison of the canonical names of
     * the instance and the passed in candidate.
     *
     * @param theCandidate the object that will be compared for
     * equivalence.
     *
     * @return <code>true</code> if <code>theCandidate</code> is
     * an <code>AbstractInternedName</code> and its canonical name
     * equals the canonical name of this object.
     */
    public boolean equals(Object theCandidate) {

        //
        // Start out assuming the worst about the candidate.
        //
        boolean aResult = false;

        //
        // Compare a candidate AbstractInternedName to this instance
        // by way of the canonical names.
        //
        if (theCandidate instanceof AbstractInternedName) {

            //
            // Extract the AbstractInternedName
            //
            AbstractInternedName aCandidate =
                (AbstractInternedName)theCandidate;

            //
            // Now compare the canonical names
            //
            if (getCanonicalName().equals(aCandidate.getCanonicalName()))
                aResult = true;
        }

        //
        // Slam back the result
        //
        return aResult;
    }

    /**
     * Hash code generator which routes in a delegate fashion to the
     * canonical name.
     *
     * @return the canonical name's hash code.
     */
    public int hashCode() {
        return getCanonicalName().hashCode();
    }
}
