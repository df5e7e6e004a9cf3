package com.sun.netstorage.mgmt.util.security;

import javax.security.auth.Subject;

/**
 * This implements a simple ContextInfo object. It contains a userName stored
 * as a String and no security credentials.
 *
 */
public class BaseContextInfo  implements ContextInfo {
    /**
     * A null name is the "empty" state reported by isEmpty, and equals and hashCode both treat it
     * as a value of its own.
     */
    String userName = null;
    
    /**
     * Special Use Case used for when a job is submitted on resubmission
     */
    public static final BaseContextInfo RESUBMISSION_CONTEXT =
        new BaseContextInfo("com.sun.netstorage.mgmt.service.jobservice.JobResubmission");
    

    /**
     * The default constructor. Only allowed to be used by derived classes
     */
    protected BaseContextInfo() { }
    
    /**
     * The constructor that sets the userName.
     *
     * @param userName  The user name to used as context.
     *
     */
    public BaseContextInfo(String userName) {
        this.userName = userName;
    }
    
    /**
     * Retrieve the stored user name.
     *
     * @return The stored user name.
     *
     */
    public String getUserName() {
        return userName;
    }
    
    /**
     * Base ESM context info does not contain a subject.
     *
     * @return Null in all cases
     *
     */
    public Subject getSubject() {
        return null;
    }
    
    /**
     * Determines if the stored user name is null
     * 
     * @return True if it is null.
     */
    public boolean isEmpty() {
        return userName == null;
    }
    
    /**
     * Returns the stored userName
     *
     * @return userName
     */
    public String toString() {
        // This returns null when no name is set, so string concatenation shows "null".
        return userName;
    }

    /**
     * Compares two BaseContextInfo objects
     *
     * @return true if the two are equal, otherwise false
     */
    public boolean equals(Object o) {
        // Any BaseContextInfo subclass compares by user name only, so an EsmContextInfo equals a
        // BaseContextInfo with the same name, whatever its subject.
        if (this == o){
            return true;
        } else if (!(o instanceof BaseContextInfo)){
            return false;
        }
        BaseContextInfo rhs = (BaseContextInfo) o;
        // Two null names are equal; a null name never equals a non-null one, and the null side is
        // never dereferenced.
        if (userName == null) {
            if (rhs.userName == null) {
                return true;
            } else {
                return false;
            }
        } else {
            return userName.equals(rhs.userName);
        }
    }

    /**
     * Returns the hash code of the user name
     *
     * @return the hash code value
     */
    public int hashCode() {
        // Kept in step with equals: a null name hashes to 29, and a name "a" (hash 97) gives 37 *
        // 29 + 97 = 1170.
        int hashCode = 29;
        if (userName != null) {
            hashCode = 37 * hashCode + userName.hashCode();
        }
        return hashCode;
    }
}
