/*
 * Abstract Ethernet port that holds network, replication and traffic-counter values, and fills
 * them lazily through two hooks that subclasses implement. Address, mask, gateway, replication
 * links and window size come from getAssociatedRepInfoImpl. Read and write command counts, byte
 * counts and error counts come from getAssociatedStatisticsImpl. Each getter calls its hook only
 * while its field is still unset, so the first such read pays for the lookup. The string getters
 * return an empty string when the hook leaves a field null, and the window size falls back to
 * defWndSize.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public abstract class EthernetPortEnt1 extends PortEnt1
implements EthernetPortEnt1Interface {

    /**
     * Never loaded by this class; it keeps whatever a subclass assigns, or 0.
     */
    protected int duplexMode = 0; 
    /**
     * Has no loader hook here, so it is returned as is, or as an empty string when unset.
     */
    protected String macAddr = null;
    protected String defaultGateway = null;
    protected String networkMask = null;
    protected String localAddress = null;
    /**
     * -1 means "not yet loaded"; any other value is treated as a real window size.
     */
    protected int wndSize = -1;
    /**
     * Fallback window size. It stays at Java's default of 0 unless a subclass assigns it.
     */
    protected int defWndSize;
    protected ArrayList links = null;
    
    /**
     * These six counters share one hook, so the first null counter read triggers
     * getAssociatedStatisticsImpl.
     */
    protected BigInteger writeCommands = null;
    protected BigInteger readCommands = null;
    protected BigInteger bytesRead = null;
    protected BigInteger bytesWritten = null;
    protected BigInteger readErrors = null;
    protected BigInteger writeErrors = null;

    public int getDuplexMode() {
        final String METHOD = "getDuplexMode";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return duplexMode;
    }
    
    public String getMACAddress() {
        final String METHOD = "getMACAddress";
        Trace.methodBegin(this, METHOD);
        // Returns an empty string when the field is unset, so callers never receive null for the
        // MAC address.
        if (macAddr == null) {
            Trace.methodEnd(this, METHOD);
            return "";
        }
        Trace.methodEnd(this, METHOD);
        return macAddr;
    }
    
    public String getDefaultGateway() throws ConfigMgmtException {
        final String METHOD = "getDefaultGateway";
        Trace.methodBegin(this, METHOD);
        
        // Calls the replication-info hook only while the gateway is unset. If the hook leaves it
        // null, the next call runs the hook again.
        if (defaultGateway == null) {
            getAssociatedRepInfoImpl();
        }

        // A second check is needed because the hook may not fill this field; the empty string then
        // stands in for null.
        if (defaultGateway == null) {
            Trace.methodEnd(this, METHOD);
            return "";
        }
        Trace.methodEnd(this, METHOD);
        return defaultGateway;
    }
    
    public String getNetworkMask() throws ConfigMgmtException {
        final String METHOD = "getNetworkMask";
        Trace.methodBegin(this, METHOD);

        // Same lazy pattern as the gateway: load on null, then turn a still-null value into an
        // empty string.
        if (networkMask == null) {
            getAssociatedRepInfoImpl();
        }
        
        if (networkMask == null) {
            Trace.methodEnd(this, METHOD);
            return "";
        }
        Trace.methodEnd(this, METHOD);
        return networkMask;
    }
    
    public String getLocalAddress() throws ConfigMgmtException {
        final String METHOD = "getLocalAddress";
        Trace.methodBegin(this, METHOD);
        
        if (localAddress == null) {
            getAssociatedRepInfoImpl();
        }

        if (localAddress == null) {
            Trace.methodEnd(this, METHOD);
            return "";
        }
        Trace.methodEnd(this, METHOD);
        return localAddress;
    }

    public BigInteger getReadCommands() {
        final String METHOD = "getReadCommands";
        Trace.methodBegin(this, METHOD);
        // Unlike the string getters, the counter getters return null when the statistics hook
        // leaves the field unset.
        if (readCommands == null) {
            getAssociatedStatisticsImpl();
        }
        Trace.methodEnd(this, METHOD);
        return readCommands;
    }
    
    public BigInteger getWriteCommands() {
        final String METHOD = "getWriteCommands";
        Trace.methodBegin(this, METHOD);
        if (writeCommands == null) {
            getAssociatedStatisticsImpl();
        }
        Trace.methodEnd(this, METHOD);
        return writeCommands;
    }


    public BigInteger getBytesRead() {
        final String METHOD = "getBytesRead";
        Trace.methodBegin(this, METHOD);
        if (bytesRead == null) {
            getAssociatedStatisticsImpl();
        }
        Trace.methodEnd(this, METHOD);
        return bytesRead;
    }

    public BigInteger getBytesWritten() {
        final String METHOD = "getBytesWritten";
        Trace.methodBegin(this, METHOD);
        if (bytesWritten == null) {
            getAssociatedStatisticsImpl();
        }
        Trace.methodEnd(this, METHOD);
        return bytesWritten;
    }

    public BigInteger getReadErrors() {
        final String METHOD = "getReadErrors";
        Trace.methodBegin(this, METHOD);
        if (readErrors == null) {
            getAssociatedStatisticsImpl();
        }
        Trace.methodEnd(this, METHOD);
        return readErrors;
    }
        
    public BigInteger getWriteErrors() {
        final String METHOD = "getWriteErrors";
        Trace.methodBegin(this, METHOD);
        if (writeErrors == null) {
            getAssociatedStatisticsImpl();
        }
        Trace.methodEnd(this, METHOD);
        return writeErrors;
    }
    
    public List getAssociatedReplicationLinks() 
        throws ConfigMgmtException {
        final String METHOD = "getAssociatedReplicationLinks";
        Trace.methodBegin(this, METHOD);
        // Can return null when the replication-info hook does not set links; no empty-list
        // substitution is made here.
        if (links == null) {
            getAssociatedRepInfoImpl();
        }
        Trace.methodEnd(this, METHOD);
        return links;
    }

    public int getWindowSize() throws ConfigMgmtException {
        final String METHOD = "getWindowSize";
        Trace.methodBegin(this, METHOD);

        int val = 0;
        // The -1 check triggers the replication-info hook. If wndSize is still -1 afterwards,
        // defWndSize is returned; for example, a wndSize of -1 with a defWndSize of 64 gives 64.
        if (wndSize == -1) {
            getAssociatedRepInfoImpl();
        }
        
        if (wndSize == -1) {
            val = defWndSize;
        } else {
            val = wndSize;
        }
        Trace.methodEnd(this, METHOD);
        return val;
    }

    /**
     * Subclasses fill the gateway, mask, local address, links and wndSize. Their getters call this
     * hook on demand and may call it again whenever a field is still unset.
     */
    protected abstract void getAssociatedRepInfoImpl()
        throws ConfigMgmtException;
    /**
     * Subclasses fill the six counters. This hook declares no checked exception, so the counter
     * getters throw none.
     */
    protected abstract void getAssociatedStatisticsImpl(); 
}
