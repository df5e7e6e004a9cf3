package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.jade.cim.util.CIMBeanUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * Simple carrier class which enforces that the value of an identity
 * is consistent relative to a type.
 */
public class Identity implements Comparable, Serializable {

    /**
     * The virtual <code>SccsId</code>
     */
    private static final String SCCS_ID =
        "@(#)Identity.java 1.14   03/06/16 SMI";

    /**
     * Serialization version identifier
     */
    static final long serialVersionId = -1436007311644724526L;

    /**
     * Constructs an <code>Identity</code> from the condensed string
     * which is presumed to be in the same format as produced by the
     * <code>toCondensedString</code> method.
     *
     * @param theCondensed the string from which to reconstitute the
     * identity.
     *
     * @return the reconstituted identity.
     *
     * @see #toCondensedString()
     */
    public static final Identity reconstitute(String theCondensed) {

        //
        // Create an array of the condensed values.
        //
        StringTokenizer aTokenizer = new StringTokenizer(theCondensed, "/");
        int aNumberTokens = aTokenizer.countTokens();
        String[] aTokenValues = new String[aNumberTokens];
        for (int i=0; i<aNumberTokens; i++)
            aTokenValues[i] = aTokenizer.nextToken();

        //
        // Delegate.
        //
        return reconstitute(aTokenValues);
    }

    /**
     * Constructs an <code>Identity</code> from the condensed string
     * which is presumed to be provided as a series of condensed
     * values.
     *
     * @param theCondensedValues the string array from which to
     * reconstitute the identity.
     *
     * @return the reconstituted identity.
     *
     * @see #toCondensedString()
     */
    public static final Identity
    reconstitute(String[] theCondensedValues) {

        //
        // Create an identity
        //
        Identity aResult = null;
        if (theCondensedValues != null) {
            Identity aParent = null;
            for (int i=0; i<theCondensedValues.length; i++) {

                //
                // Find the ':' to see if we can cleanly delineate
                // the identity type name (if one exists) from the
                // value of the ID.
                //
                String aCandidate = theCondensedValues[i];
                int aCueIndex = aCandidate.indexOf(':');
                String aTypeName = null;
                if (aCueIndex > -1)
                    aTypeName = aCandidate.substring(0, aCueIndex);
                String anIdentityValue = aCandidate.substring(aCueIndex+1);

                //
                // Decode the value using the UTF-8 format which is reported
                // to be able to be decoded/encoded on every platform.  Plus
                // may be mapped into the correct space, hence we need to
                // catch/ignore this particular condition.
                //
                try {
                    anIdentityValue =
                        URLDecoder.decode(anIdentityValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }

                //
                // Define the identity.
                //
                IdentityType anIdType = IdentityType.UNKNOWN;
                if (aTypeName != null)
                    anIdType = IdentityType.getInstance(aTypeName);

                //
                // Finally, create the successor.
                //
                Identity aSuccessor = new Identity(aParent,
                                                   anIdentityValue,
                                                   anIdType);
                aParent = aSuccessor;
                aResult = aSuccessor;
            }
        }

        //
        // Slam back the result.
        //
        return aResult;
    }

    /**
     * Canonicalizing constructor.
     *
     * @param theParent the parent for the identity.
     *
     * @param theValue the value for the identity.
     *
     * @param theType the device identity type.
     *
     * @exception NullPointerException if <code>theType</code> is
     * <code>null</code> or if <code>theValue</code> is <code>null</code>
     * for non-intrinsic device identity types.
     */
    public Identity(Identity theParent,
                    String theValue,
                    IdentityType theType) {

        //
        // If the value's type is WWN or HOSTNAME, then canonicalize the
        // value before we persist it.
        //
        IdentityType aType = theType;
        if ((aType.equals(IdentityType.WWN)) ||
            (aType.equals(IdentityType.HOSTNAME)))
            theValue = theValue.toLowerCase();

        //
        // For COP type identities, we need to ensure that we
        // limit the data to the subject if the value doesn't
        // look like a formulated COP.
        //
        else if (aType.equals(IdentityType.COP)) {
            theValue = CIMBeanUtil.getCOPSubject(theValue);
        }

        //
        // For guid-type identifiers, we need to ensure that
        // we limit the data to the subject if the value
        // doesn't looks like a formulated COP.
        //
        else if (aType.equals(IdentityType.GUID)) {
            if ( (theValue != null) && (!theValue.startsWith("~")) ) {
                theValue = CIMBeanUtil.getCOPSubject(theValue);
            }
        }

        //
        // For IP addresses, attempt to resolve the DNS name/address
        // into a raw IP address with no meta-data.
        //
        else if (aType.equals(IdentityType.IP)) {

            //
            // Attempt to resolve the IP address in a lazy fashion
            //
            try {
                InetAddress anInetAddress = InetAddress.getByName(theValue);
                theValue = anInetAddress.getHostAddress();
            } catch (UnknownHostException e) {
            }
        }

        //
        // Add in each of the candidate fields.
        //
        myParent = theParent;
        myValue = theValue;
        myType = aType;
    }

    /**
     * Simple constructor which sets the parent's reference to
     * <code>null</code>.
     *
     * @see #Identity(Identity, String, IdentityType)
     *
     * @exception NullPointerException if <code>theValue</code> is
     * <code>null</code>.
     */
    public Identity(String theValue, IdentityType theType) {
        this(null, theValue, theType);
    }

    /**
     * Simple constructor which generates an identity based on the
     * string.  The identity prescribed for a hop is your best
     * guess.  We will eventually need to recover the real identity
     * as you traverse the depth of the graph.
     *
     * @see #Identity(Identity, String, IdentityType)
     * @see IdentityType#UNKNOWN
     *
     * @exception NullPointerException if <code>theValue</code> is
     * <code>null</code>.
     */
    public Identity(String theValue) {
        this(theValue, IdentityType.UNKNOWN);
    }

    /**
     * The value of the parent identity.  A <code>null</code> value
     * indicates there is no parent.
     */
    private Identity myParent = null;
    /**
     * The value associated with the identity.
     */
    private final String myValue;
    /**
     * The type associated with the identity.
     */
    private final IdentityType myType;

    /**
     * Predicate which is used to find out whether or not the identity
     * has a parent.
     *
     * @return <code>true</code> if the identity has a parent or
     * <code>false</code> otherwise.
     */
    public boolean hasParent() {
        return myParent != null;
    }
    /**
     * Provides a hook applications can use to extract the parent of
     * the identity.  This hook can be used in concert with the <code>
     * hasParent</code> method in order to appropriately traverse the
     * identity hierarchy.
     *
     * @return the parent of the identity or <code>null</code> if there
     * is no parent.
     *
     * @see #hasParent()
     */
    public Identity getParent() {
        return myParent;
    }
    /**
     * Since the parent can be lazily constructed, this hook provides
     * a means by which applications can share their parents.
     *
     * @param theParent the parent for this identity.
     */
    public void setParent(Identity theParent) {
        myParent = theParent;
    }

    /**
     * The value associated with the identity.
     *
     * @return the non-<code>null String</code> pertaining to the
     * value of the identity.
     */
    public String getValue() {
        return myValue;
    }

    /**
     * Predicate which is used to find out whether or not the identity
     * has a type.
     */
    public boolean hasType() {
        return myType != null;
    }
    /**
     * The type associated with the identity.
     *
     * @return a non-<code>null</code> IdentityType value.
     *
     * @see IdentityType#UNKNOWN
     */
    public IdentityType getType() {
        return myType;
    }

    /**
     * Converts the identity to a string whose interpretation is
     * identity-device ordered; in other words, more specific
     * identities are represented as the right-most string.
     * Note: this method is designed to be suitable for locating
     * an identity relative to the actual device topology; the
     * resultant string should always be recoverable back to
     * an identity via the <code>reconstitute</code> method.
     *
     * @return a fully qualified path to the identity specified
     * from the root to the most specific identity.
     *
     * @see #reconstitute(String)
     * @see #reconstitute(String[])
     */
    public String toCondensedString() {

        //
        // Create the string based on the parent (if it exists).
        //
        String aParent = null;
        if (myParent != null)
            aParent = myParent.toCondensedString();

        //
        // Encode the value using the UTF-8 format which is reported
        // to be able to be decoded/encoded on every platform.
        //
        String aValue = myValue;
        try {
            aValue = URLEncoder.encode(aValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        //
        // Build the successor
        //
        String aResult = myType.toString() + ':' + aValue;
        if (aParent != null)
            aResult = aParent + '/' + aResult;

        //
        // Slam back the condensed string.
        //
        return aResult;
    }

    /**
     * Compares the string value of this identity to that of another
     * identity.
     *
     * @param theThat an instance of this class that will be
     * compared against this instance.
     *
     * @return  a negative integer, zero, or a positive integer
     * as this object's string value is less than, equal to,
     * or greater than the string value of the <code>theThat</code>
     * object.
     */
    public int compareTo(Object theThat) {

        //
        // Attempt to extract each of the string values for comparison.
        //
        Identity anIdentity = null;
        if (theThat instanceof Identity)
            anIdentity = (Identity)theThat;
        String aThatString = null;
        if (anIdentity != null)
            aThatString = anIdentity.toString();

        //
        // Compare against the other identity's string.
        //
        int aResult = toString().compareTo(aThatString);

        //
        // Slam back the results
        //
        return aResult;
    }

    /**
     * Converts the identity to one or more canonicalized
     * strings which are formulated in an identity-device
     * manner.  In other words, more specific identities are
     * represented as the right-most string.
     *
     * @return a non-<code>null</code> string representation of the
     * identity.
     */
    public String toString() {

        //
        // Every string starts off with the null parent
        // which terminates the recursion.
        //
        String aParent = null;

        //
        // If we have a parent, then we need to preface our string
        // with the parent's string representation delineated with
        // a '/'.
        //
        if (myParent != null) {
            aParent = myParent.toString() + '/';
        }
        
        //
        // Is there any value associated with the identity?
        //
        String aResult =
            (aParent != null) ?
            aParent + getValue() :
            getValue();

        //
        // Slam back the result
        //
        return aResult;
    }

    /**
     * Compares the value of this identity to that of another
     * identity.
     *
     * @param theThat the instance of this class that will be
     * compared against this instance.
     *
     * @return <code>true</code> if both identities have equal
     * values and equal types.
     */
    public boolean equals(Object theThat) {

        //
        // Start out with a bad result ptr.
        //
        boolean aResult = false;

        //
        // Only bother comparing against other identities
        //
        if (theThat instanceof Identity) {

            //
            // Extract the identity
            //
            Identity anIdentity = (Identity)theThat;

            //
            // If they're the same value and type, then assume
            // they're equal.
            //
            if (getValue().equals(anIdentity.getValue()) &&
                getType().equals(anIdentity.getType()))
                aResult = true;
        }

        //
        // Slam back the result
        //
        return aResult;
    }
    
    /**
     * The recommended hashcode based on the value.
     *
     * @return the hashcode generated by the identity's value.
     */
    public int hashCode() {
        return getValue().hashCode();
    }
}
