/*
 * Binds an XML document whose root element, PowerDownArrayResult, holds a POWERDOWN text element
 * and an ERROR element of the schema's Error type. Each accessor locks the object's monitor,
 * checks that the object is still attached, and then looks up the first child with the matching
 * unqualified QName in the backing store. Getters return null when that child is missing and never
 * create it. Setters create the child on first use and then overwrite it. The addNew methods
 * always append a fresh child.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.asset.PowerDownArrayResultDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PowerDownArrayResultDocumentImpl extends XmlComplexContentImpl implements PowerDownArrayResultDocument
{
    
    public PowerDownArrayResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The element name has an empty namespace, so only an unqualified PowerDownArrayResult root is
     * found or added under this key.
     */
    private static final javax.xml.namespace.QName POWERDOWNARRAYRESULT$0 = new javax.xml.namespace.QName("", "PowerDownArrayResult");
    
    
    /**
     * Gets the "PowerDownArrayResult" element
     */
    public PowerDownArrayResultDocument.PowerDownArrayResult getPowerDownArrayResult()
    {
        // Every accessor synchronizes on the same monitor, so reads and writes to the shared store
        // do not interleave.
        synchronized (monitor())
        {
            // Rejects use of this object once it has been detached from its document, before the
            // store is touched.
            check_orphaned();
            PowerDownArrayResultDocument.PowerDownArrayResult target = null;
            // Index 0 selects the first matching child; any later duplicates are ignored by every
            // getter and setter here.
            target = (PowerDownArrayResultDocument.PowerDownArrayResult)get_store().find_element_user(POWERDOWNARRAYRESULT$0, 0);
            // A missing element gives null rather than a new element, so reading never changes the
            // document.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PowerDownArrayResult" element
     */
    public void setPowerDownArrayResult(PowerDownArrayResultDocument.PowerDownArrayResult powerDownArrayResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PowerDownArrayResultDocument.PowerDownArrayResult target = null;
            target = (PowerDownArrayResultDocument.PowerDownArrayResult)get_store().find_element_user(POWERDOWNARRAYRESULT$0, 0);
            // Creating the element only when it is absent keeps a single root child, so repeated
            // sets replace its content instead of adding siblings.
            if (target == null)
            {
                target = (PowerDownArrayResultDocument.PowerDownArrayResult)get_store().add_element_user(POWERDOWNARRAYRESULT$0);
            }
            // The stored element takes the argument's content; the argument itself is not inserted
            // into the tree.
            target.set(powerDownArrayResult);
        }
    }
    
    /**
     * Appends and returns a new empty "PowerDownArrayResult" element
     */
    public PowerDownArrayResultDocument.PowerDownArrayResult addNewPowerDownArrayResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PowerDownArrayResultDocument.PowerDownArrayResult target = null;
            // Unlike the setter, this appends even when the element already exists, and a second
            // copy would not be returned by the getter, which reads index 0.
            target = (PowerDownArrayResultDocument.PowerDownArrayResult)get_store().add_element_user(POWERDOWNARRAYRESULT$0);
            return target;
        }
    }
    /**
     * An XML PowerDownArrayResult(@).
     *
     * This is a complex type.
     */
    public static class PowerDownArrayResultImpl extends XmlComplexContentImpl implements PowerDownArrayResultDocument.PowerDownArrayResult
    {
        
        public PowerDownArrayResultImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both child names are unqualified; these keys drive the lookups and inserts for POWERDOWN
         * and ERROR below.
         */
        private static final javax.xml.namespace.QName POWERDOWN$0 = new javax.xml.namespace.QName("", "POWERDOWN");
        private static final javax.xml.namespace.QName ERROR$2 = new javax.xml.namespace.QName("", "ERROR");
        
        
        /**
         * Gets the "POWERDOWN" element
         */
        public String getPOWERDOWN()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reading through SimpleValue yields the element's text without exposing the
                // schema type.
                target = (SimpleValue)get_store().find_element_user(POWERDOWN$0, 0);
                if (target == null)
                {
                    return null;
                }
                // Returns the text content of the first POWERDOWN child found.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "POWERDOWN" element
         */
        public XmlString xgetPOWERDOWN()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(POWERDOWN$0, 0);
                // Returns the typed XmlString view, or null when no POWERDOWN child exists;
                // nothing is created.
                return target;
            }
        }
        
        /**
         * Sets the "POWERDOWN" element
         */
        public void setPOWERDOWN(String powerdown)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(POWERDOWN$0, 0);
                if (target == null)
                {
                    // The element is added only on first set, so later calls overwrite the same
                    // POWERDOWN text.
                    target = (SimpleValue)get_store().add_element_user(POWERDOWN$0);
                }
                target.setStringValue(powerdown);
            }
        }
        
        /**
         * Sets (as xml) the "POWERDOWN" element
         */
        public void xsetPOWERDOWN(XmlString powerdown)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(POWERDOWN$0, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(POWERDOWN$0);
                }
                // Copies the typed value into the existing or newly added element.
                target.set(powerdown);
            }
        }
        
        /**
         * Gets the "ERROR" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Like the other getters, this returns the first ERROR child or null, leaving the
                // document unchanged.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "ERROR" element
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$2, 0);
                if (target == null)
                {
                    // Creates the ERROR element only if it is missing, and then fills it from the
                    // argument.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$2);
                }
                target.set(error);
            }
        }
        
        /**
         * Appends and returns a new empty "ERROR" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Always appends another ERROR element, even if one is already present.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$2);
                return target;
            }
        }
    }
}
