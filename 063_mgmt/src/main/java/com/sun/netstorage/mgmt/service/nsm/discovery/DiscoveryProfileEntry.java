package com.sun.netstorage.mgmt.service.nsm.discovery;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * We represent a profile to the Discovery service as a list
 * of key objects and a definition of the profile.
 *
 */

public final class DiscoveryProfileEntry {

    /**
     * Never null after construction; the public constructor rejects a null type before assigning
     * it.
     */
    private ProfileType type;

    /**
     * Holds clones of the caller's beans, so later changes to the caller's array or beans do not
     * reach this entry.
     */
    private CIMModelBean [] members;

    /**
     * Cached hash; zero means not yet computed, so a member set whose real hash is zero is
     * recomputed on every call.
     */
    private int myHash = 0;

    private static final String sccs_id =
        "@(#)DiscoveryProfileEntry.java 1.6    02/03/21 SMI";

    /**
     * Kept private so every instance passes through the null checks in initialize.
     */
    private DiscoveryProfileEntry() {}

    public DiscoveryProfileEntry(CIMModelBean [] members,
                                 ProfileType type) {
        initialize(members, type);
    }

    private void initialize(CIMModelBean [] members,
                            ProfileType type) {
        // Both arguments are required; an empty member array is accepted and yields an entry with
        // no members.
        if (members == null ||
            type == null) {
            throw new IllegalArgumentException(" null parameter in " +
                                               "initialize");
        }

        setMembers(members);
        setType(type);

    }

    private void setMembers(CIMModelBean [] members) {
        // Every element is checked before any copy is made, so a null element leaves the entry
        // unchanged.
        for (int i=0; i < members.length; i++) {
            if (members[i] == null) {
                throw new IllegalArgumentException
                    ("null entry in CIMModelBean []");
            }
        }
        // Cloning here means equals and hashCode see a snapshot taken at construction time.
        this.members = copyMemberArray(members);
    }

    private void setType(ProfileType type) {
        this.type = type;
    }


    /**
     * This method checks if the parameter object is equal to this
     * object. Each of the individual members are checked for equality
     *
     * @param obj the object against which to do the comparison
     *
     */

    public boolean equals(Object obj) {

        // short-circuit checks. Speed things up a bit
        if (obj == this) {
            return true;
        }

        if (obj == null ||
            !(obj instanceof DiscoveryProfileEntry)) {
            return false;
        }

        // Entries are equal only when both the profile type and the member set match.
        if (!getProfileType().equals(
            ((DiscoveryProfileEntry)obj).getProfileType()) ||
            !membersEquals(
            ((DiscoveryProfileEntry)obj).getMembers())) {
            return false;
        }

        return true;

    }


    /**
     * internal method that compares the member arrays of this
     * object with the array passed in
     *
     */

    private boolean membersEquals(CIMModelBean [] profileEntryMembers) {

        // Reads the internal array directly, avoiding the clone made by getMembers.
        CIMModelBean[] arr = getMyMembers();

        // short-circuit. check the length
        if (arr.length != profileEntryMembers.length) {
            // Equal lengths plus containment gives an order-independent match, but duplicates are
            // not counted: [a, a] matches [a, b] when b equals a.
            return false;
        }

        // do a containment check of each of our members
        List comparison = Arrays.asList(profileEntryMembers);
        for (int i=0; i < arr.length; i++) {
            // Containment relies on CIMModelBean.equals; element order does not matter.
            if (!comparison.contains(arr[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * hash code calculated from the members of this profile entry.
     * The member hash codes are aggregated
     *
     * @return the hash code for the object
     */
    public int hashCode() {
        // calculate the hashcode, if necessary
        if (myHash == 0) {
            // Sums the member hashes, so entries listing the same members in different orders
            // hash alike, matching the order-free equals.
            int newResult = 17;
            CIMModelBean [] arr = getMyMembers();
            for (int i=0; i < arr.length; i++) {
                newResult += arr[i].hashCode();
            }
            myHash = newResult;
        }
        return myHash;
    }

    /**
     * Get the members of the profile entry
     *
     * @return CIMModelBean [] the members of the profile entry
     */
    public CIMModelBean [] getMembers() {
        // Returns fresh clones on each call, so callers cannot change this entry through the
        // result.
        return copyMemberArray(members);
    }

    private CIMModelBean [] copyMemberArray(CIMModelBean [] toBeCopied) {
        CIMModelBean [] ret =
            new CIMModelBean [toBeCopied.length];
        for (int i=0; i < toBeCopied.length; i++) {
            // Relies on clone returning a CIMModelBean; a null element would throw here, which
            // setMembers prevents.
            ret[i] = (CIMModelBean) toBeCopied[i].clone();
        }
        return ret;
    }

    private CIMModelBean [] getMyMembers() {
        return members;
    }

    /**
     * get the type of the profile
     */
    public ProfileType getProfileType() {
        return type;
    }


    /**
     * get a set of members which match the predicate specified
     * @param predicate the predicate used to pick the members
     * @return CIMModelBean [] the list of instances that satisfy the
     *         predicate
     */
    public CIMModelBean [] searchInstances(Predicate predicate) {
        if (predicate == null) {
            // A null predicate gives null rather than an empty array.
            return null;
        }
        List results = new ArrayList();

        // getMembers clones the whole array, so this loop clones it twice per member; the beans
        // returned are clones, not the stored instances.
        for (int i=0; i < getMembers().length; i++) {
            CIMModelBean bean = getMembers()[i];
            if (predicate.accept(bean)) {
                results.add(bean);
            }
        }

        return (CIMModelBean [])
            results.toArray(new CIMModelBean [0]);
    }

    /**
     * @return printable representation of the profile
     */
    public String toString() {
        // The format is "<type> : m1:m2:", with a colon after every member.
        String ret = "";
        for (int i=0; i < members.length; i++) {
            ret = ret + members[i].toString() + ":";
        }
        ret = getProfileType().toString() + " : " + ret;
        return ret;
    }

    public interface Predicate {
        public boolean accept(CIMModelBean bean);
    }
}
