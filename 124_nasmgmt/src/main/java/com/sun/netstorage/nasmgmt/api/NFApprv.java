/*
 * Holds one approval entry (a host, host group or net group name, its type, a path and an access
 * mode) and moves it to and from an XDR stream. Equality matches host and path ignoring case,
 * while isChanged compares only the access mode. Together they let a caller find the same entry
 * and then tell whether its mode differs.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class NFApprv implements Cloneable {

    public static final int ACC_IS_HOST    = 0;
    public static final int ACC_IS_HSTGRP  = 1;
    public static final int ACC_IS_NETGRP  = 2;

    public int      access;	     /* access mode */
    public int      hostType;	     /* host, host group, net group */
    public String   hostName;        /* (pseudo) name of approved host */
    public String   pathName;        /* full path apprv pertains to */

    /**
     * Transient and not written by xdr_apprv, so it is a local flag only.
     */
    private transient boolean m_bUpdated;

    NFApprv () {
        // hostName starts empty; the other fields keep their defaults until xdr_apprv decodes
        // them.
        hostName = "";
    }

    public NFApprv (String name, int type, String path, int access) {
        this.hostName = name;
        this.hostType = type;
        this.pathName = path;
        this.access = access;
    }
    
    public String toString () {
        // A type prefix marks groups: a host group "eng" prints as "@eng" and a net group as
        // "&eng". Hosts and unknown types print the bare name.
        switch (hostType) {
            case ACC_IS_NETGRP:
                return '&' + this.hostName;
            case ACC_IS_HSTGRP:
                return '@' + this.hostName;
            case ACC_IS_HOST:
            default:
                return this.hostName;            
        }
    }

    public Object clone () {
        try {
            // Shallow copy from Object.clone; the String fields are shared with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public boolean isUpdated () {
        return m_bUpdated;
    }

    public void setUpdated (boolean b) {
        m_bUpdated = b;
    }    
    
    // only the access mode is compared
    public boolean isChanged (NFApprv apprv) {
        boolean b = (this.access == apprv.access);
        return !b;
    }

    public boolean equals (Object o) {

        if (null == o) { 
            return false;
        }

        if (this == o) { 
            // same obj ref
            return true;
        }
        
        if (this.getClass() != o.getClass()) {
            // both should be of same types
            return false;
        }

        NFApprv apObj = (NFApprv)o;
        return (this.hostName.equalsIgnoreCase(apObj.hostName) &&
                this.pathName.equalsIgnoreCase(apObj.pathName));
    }
    
    /**
     * Fields go in the order hostName, hostType, pathName, access. Returns 0, or -1 at the first
     * failure, so later fields are neither sent nor decoded.
     */
    public int xdr_apprv (XDR xdr)
    {
        int nRes = 0;

        if (xdr.m_encode) {
            nRes = xdr.xdr_string (xdr.xf, hostName) == null ? -1 : 0;
            if (nRes < 0)
                return -1;

            nRes = xdr.xdr_int (xdr.xf, hostType);
            if (nRes < 0) 
                return -1;

            nRes = xdr.xdr_string (xdr.xf, pathName) == null ? -1 : 0;
            if (nRes < 0)
                return -1;
            
            nRes = xdr.xdr_int (xdr.xf, access);
            if (nRes < 0)
                return -1;                        
        }
        else { // decode
            // On decode, failure is read from xdr.m_error after each call, not from the returned
            // value.
            hostName = xdr.xdr_string (xdr.xf, null);
            if (xdr.m_error)
                return -1;

            hostType = xdr.xdr_int (xdr.xf, 0);
            if (xdr.m_error)
                return -1;

            pathName  = xdr.xdr_string (xdr.xf, null);
        	if (xdr.m_error)
                return -1;

            access  = xdr.xdr_int (xdr.xf, 0);
            if (xdr.m_error)
                return -1;                        
        }
        return 0;
       
    }
}
