package com.sun.netstorage.mgmt.agent.core;

import com.sun.netstorage.mgmt.agent.facility.ESMOMDPF;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.dpf.DPFEncryptException;
import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Instance provider for persisted configuration objects in the CIMOM.
 * Properties carrying the encryption qualifier are encrypted before
 * the instance is handed on.
 */
public class ConfigurationProvider extends BaseInstanceProvider {

    /**
     * Shared by all instances of this provider.
     */
    protected static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.agent.core.ConfigurationProvider");

    /**
     * Created lazily by ensureDPF and shared by every instance of this provider.
     */
    private static ESMOMDPF enc = null;

    private static String MESSAGE_ENC_STRING = "Encoded properties must be of type string or string array";
    
    /**
     * Encrypt the qualified properties of the passed instance.  Allow
     * the superclass to handle actual creation.
     */
    public CIMObjectPath createInstance(CIMObjectPath p, CIMInstance instance) throws CIMException {
        // The facility must exist before updateProperties, which calls enc directly.
        ensureDPF();
        // A null path tells updateProperties this is a new instance, so every qualified value is
        // encrypted with no comparison against stored data.
        updateProperties(instance, null);
        return super.createInstance(p, instance);
    }
    
    public void setInstance(CIMObjectPath p, CIMInstance instance, 
        boolean b, String[] sa) throws CIMException {
        
        ensureDPF();
        // Encryption happens before the superclass checks that the instance exists, so a missing
        // instance still costs the encryption work.
        updateProperties(instance, p);
        super.setInstance(p, instance, b, sa);
    }

    /**
     * A construction failure is traced and rethrown as CIM_ERR_FAILED with the cause kept, so
     * callers see a standard CIM error.
     */
    private void ensureDPF() throws CIMException {
        try {            
            if (null == enc) {
                enc = ESMOMDPF.getInstance();
            }
        } catch (DPFException e) {
            e.addDebugMessage("Failure to get agent "
                    + "instance of DPF, will not be able to encrypt values");
            ESMOMUtility.traceESMException(this, tracer, e, Level.SEVERE, null);
            CIMException ce = new CIMException(CIMException.CIM_ERR_FAILED);
            ce.initCause(e);
            throw ce;
        }
    }

    /**
     * Encrypt the properties that carry the encryption qualifier
     */
    private void updateProperties(CIMInstance instance, CIMObjectPath path)
            throws CIMException {
        // Properties are changed in place on the caller's instance, so the encrypted values are
        // what the superclass persists.
        Vector properties = instance.getProperties();
        String propRaw = null;
        String[] propRawArray = null;
        boolean[] changedProps = null;
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty p = (CIMProperty) properties.elementAt(i);
            CIMQualifier encrypted = p.getQualifier(ESMOMDPF.QUAL_ENC);
            // Only properties carrying the encryption qualifier are touched; all others pass
            // through unchanged.
            if (null != encrypted) {
                try {
                    switch(p.getType().getType()) {
                        case CIMDataType.STRING: {
                            if (null == p.getValue() || p.getValue().isNullValue()) {
                                //should not ever be null, but if you have optional potentially,
                                //there is no reason to throw an error at this point. So, just
                                //ignore it
                                continue;
                            }
                            String propName = p.getName();
                            //first, we must see if this is a remote call for RMI encryption
                            //check for encryption cases of this property
                            propRaw = decodeRMIData((String) p.getValue().getValue());
                            if (null != path) {
                                //this will check out if we have changed the value relative
                                //to what is out there persisted
                                if (!propertyChanged(propName, propRaw, path)) {
                                    break;
                                }
                            }
                            
                            propRaw = enc.encryptString(propRaw);
                            p.setValue(new CIMValue(propRaw));
                            break;
                        }
                        case CIMDataType.STRING_ARRAY: {
                            if (null == p.getValue() || p.getValue().isNullValue()) {
                                //nothing to encrypt
                                continue;
                            }
                            String propName = p.getName();
                            // The array is rebuilt as a new String[] and copied back to the
                            // property after the changed entries are encrypted.
                            propRawArray = (String[]) ((Vector) p.getValue().getValue())
                                    .toArray(new String[] {});
                            //check if the propRawArray has changed relative to whats in
                            //the persistent store
                            changedProps = propertyArrayChanges(propName, propRawArray,
                                    path);
                            //encrypt all (potential) new ones
                            for (int j = 0; j < propRawArray.length; j++) {
                                // Null entries and entries equal to the stored value are kept as
                                // they are.
                                if (null == propRawArray[j] || false == changedProps[j]) {
                                    continue;
                                }
                                propRawArray[j] = enc.encryptString(propRawArray[j]);
                            }

                            p.setValue(new CIMValue(new Vector(Arrays
                                    .asList(propRawArray))));
                            break;
                        }
                        default: {
                            // The encryption qualifier is only allowed on string and string-array
                            // properties; any other type fails the whole call.
                            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER,
                                    p.getName() + " : " + MESSAGE_ENC_STRING);
                        }
                    }
                } catch (DPFEncryptException e) {
                    // The property name is appended with no separator after this text.
                    StringBuffer msg = new StringBuffer("Failure during property encryption");
                    if (null != p) {
                        msg.append(p.getName());
                        e.addDebugMessage(msg.toString());
                    }
                    ESMOMUtility.traceESMException(this, tracer, e, Level.SEVERE, null);
                    CIMException ce = new CIMException(CIMException.CIM_ERR_FAILED,
                            msg.toString());
                    ce.initCause(e);
                    throw ce;
                }
            }
        }

    }

    /**
     * Decode data that may have been encrypted for transport over RMI
     */
    private String decodeRMIData(String raw) {
        // Null or empty input is returned as is.
        if (null == raw || (0 == raw.length())) {
            return raw;
        }

        StringBuffer rawBuffer = new StringBuffer();
        int i = 0;
        int l = 0;
        String hex = null;

        //let's piece together binary as we go
        int charIndex = 0;
        //revolve through the original string
        while (charIndex < raw.length()) {
            i = raw.indexOf('<', charIndex);
            // Searching for '>' from i means a missing '<' (i is -1) scans from the start; the i <
            // 0 test below still catches it.
            l = raw.indexOf('>', i) + 1;
            //first, check the result of indexing
            if (i < 0 || l <= 0) {
                //the format has been violated, RMI is not encrypted
                return raw;
            }
            //we are on track, pick off token
            hex = raw.substring(i, l);
            //set index for next round
            charIndex = l;
            //add the decrypted value to binary string
            rawBuffer = rawBuffer.append(ch.decryptData(hex));
        }

        //done working on raw
        return rawBuffer.toString();
    }

    /**
     * Check if a property has changed in the persistant store
     */
    private boolean propertyChanged(String propName, String propRaw,
            CIMObjectPath path) throws CIMException {
        boolean retVal = true;
        String currentValueRaw = null;
        CIMValue currentValue = null;

        // Reads the stored property value; a null result counts as changed.
        currentValue = ch.getProperty(path, propName);
        //if the property value returned is null, we can safely change
        //if its not null, let's check
        if (null != currentValue) {
            //again, safe to do the check
            currentValueRaw = (String) currentValue.getValue();
            // The raw stored string is compared to the decoded new value; any difference, or a
            // null stored string, counts as changed.
            if (null != currentValueRaw && currentValueRaw.equals(propRaw)) {
                //we should not change
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Mark what entries in the array have changed
     */
    private boolean[] propertyArrayChanges(String propName,
            String[] propNewValuesRaw, CIMObjectPath path) throws CIMException {
        boolean[] changed = null;
        CIMValue currentValue = null;
        Vector currentValueRaw = null;

        //handle the possibility that this is an RMI decryption case
        for (int i=0; i < propNewValuesRaw.length; i++) {
            // Entries are decoded in place, so the caller's array also holds the decoded values
            // that are then encrypted.
            propNewValuesRaw[i] = decodeRMIData(propNewValuesRaw[i]);
        }

        // A null path means a create, so every entry is marked changed.
        if (null != path) {
            //a non-null path means an update, not a new add
            currentValue = ch.getProperty(path, propName);
            if (null != currentValue) {
                currentValueRaw = (Vector) currentValue.getValue();
            } else {
                //current value is null
                changed = new boolean[propNewValuesRaw.length];
                for (int i = 0; i < changed.length; i++) {
                    changed[i] = true;
                }
                return changed;
            }
        } else {
            //this property must be new.
            changed = new boolean[propNewValuesRaw.length];
            for (int i = 0; i < changed.length; i++) {
                changed[i] = true;
            }
            return changed;
        }

        //The old array was null, theres nothing to check
        if (null == currentValueRaw) {
            changed = new boolean[propNewValuesRaw.length];
            for (int i = 0; i < changed.length; i++) {
                changed[i] = true;
            }
            return changed;
        }
        //at this point, propertyName, propNewValuesRaw, and original value
        //are known.
        
        //the size should be the same as the stored array
        if (currentValueRaw.size() != propNewValuesRaw.length) {
            //crap, this is a problem
            ESMOMUtility.traceStatement(this, tracer, "WARNING ARRAY VALUE HAS "
                    + "CHANGED SIZE, MARKING ALL NEW VALUES FOR ENCRYPTION", Level.WARNING);
            changed = new boolean[propNewValuesRaw.length];
            for (int i = 0; i < changed.length; i++) {
                changed[i] = true;
            }
            return changed;
        }
        
        //sweet, check them all
        changed = new boolean[currentValueRaw.size()];
        for (int i = 0; i < currentValueRaw.size(); i++) {
            String currentStr = (String) currentValueRaw.elementAt(i);
            // Example: stored {a, b} and new {a, c} give {false, true}, so only the second entry
            // is encrypted.
            if (null != currentStr && currentStr.equals(propNewValuesRaw[i])) {
                //the value has not changed
                changed[i] = false;
            } else {
                changed[i] = true;
            }
        }

        //we are done!
        return changed;
    }

}
