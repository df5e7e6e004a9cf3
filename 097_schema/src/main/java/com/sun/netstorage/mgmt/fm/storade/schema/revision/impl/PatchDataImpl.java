/*
 * Reads and writes the children of a PatchData element: the single PATCHID, PATCH_SYNOPSIS and
 * ERROR strings and a repeated FRU list of PatchUpgradeFRU elements, all kept in the XmlBeans
 * store behind this object. Each accessor takes the document monitor and calls check_orphaned
 * before touching the store. The single-valued fields share one pattern: plain getters return the
 * text or null, x-getters return the XmlString node or null, and both kinds of setter create the
 * element on first use and otherwise overwrite the first occurrence. The FRU methods work by
 * index, and out-of-range reads and in-place sets become IndexOutOfBoundsException.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML PatchData element.
 *
 * This is a complex type.
 */
public class PatchDataImpl extends XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchData
{
    /**
     * Element names in no namespace; the store matches children by these QNames, so each must
     * equal the schema element name exactly, including the underscore in PATCH_SYNOPSIS.
     */
    private static final QName PATCHID$0 = new QName("", "PATCHID");
    private static final QName PATCHSYNOPSIS$2 = new QName("", "PATCH_SYNOPSIS");
    private static final QName ERROR$4 = new QName("", "ERROR");
    private static final QName FRU$6 = new QName("", "FRU");
    
    /**
     * The loader supplies the schema type, which the superclass keeps for the store.
     */
    public PatchDataImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "PATCHID" element
     */
    public java.lang.String getPATCHID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Only the first PATCHID child, index 0, is read; a missing element gives null, while
            // an element that is present but empty gives an empty string.
            target = (SimpleValue) get_store().find_element_user(PATCHID$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "PATCHID" element
     */
    public org.apache.xmlbeans.XmlString xgetPATCHID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the typed node itself, or null when it is absent, with no check; changes
            // made through that node go straight into the document.
            target = (XmlString) get_store().find_element_user(PATCHID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "PATCHID" element
     */
    public void setPATCHID(java.lang.String pATCHID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Looks up the first PATCHID and appends one only when none exists, so repeated calls
            // keep a single element instead of adding more.
            target = (SimpleValue) get_store().find_element_user(PATCHID$0, 0);
            if (target == null)
            {
                target = (SimpleValue) get_store().add_element_user(PATCHID$0);
            }
            target.setStringValue(pATCHID);
        }
    }
    
    /**
     * Sets (as xml) the "PATCHID" element
     */
    public void xsetPATCHID(org.apache.xmlbeans.XmlString pATCHID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PATCHID$0, 0);
            if (target == null)
            {
                target = (XmlString) get_store().add_element_user(PATCHID$0);
            }
            // Copies the content of the given XmlString into the node in the document, so the
            // caller's object stays separate from the tree.
            target.set(pATCHID);
        }
    }
    
    /**
     * Gets the "PATCH_SYNOPSIS" element
     */
    public java.lang.String getPATCHSYNOPSIS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same first-occurrence lookup as PATCHID; null means no PATCH_SYNOPSIS element is
            // present.
            target = (SimpleValue) get_store().find_element_user(PATCHSYNOPSIS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "PATCH_SYNOPSIS" element
     */
    public org.apache.xmlbeans.XmlString xgetPATCHSYNOPSIS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PATCHSYNOPSIS$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "PATCH_SYNOPSIS" element
     */
    public void setPATCHSYNOPSIS(java.lang.String pATCHSYNOPSIS)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PATCHSYNOPSIS$2, 0);
            if (target == null)
            {
                target = (SimpleValue) get_store().add_element_user(PATCHSYNOPSIS$2);
            }
            target.setStringValue(pATCHSYNOPSIS);
        }
    }
    
    /**
     * Sets (as xml) the "PATCH_SYNOPSIS" element
     */
    public void xsetPATCHSYNOPSIS(org.apache.xmlbeans.XmlString pATCHSYNOPSIS)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PATCHSYNOPSIS$2, 0);
            if (target == null)
            {
                target = (XmlString) get_store().add_element_user(PATCHSYNOPSIS$2);
            }
            target.set(pATCHSYNOPSIS);
        }
    }
    
    /**
     * Gets the "ERROR" element
     */
    public java.lang.String getERROR()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Here ERROR is plain text read as a string, unlike the complex Error element that
            // RunRevisionCheckResult holds under the same name.
            target = (SimpleValue) get_store().find_element_user(ERROR$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ERROR" element
     */
    public org.apache.xmlbeans.XmlString xgetERROR()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ERROR$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ERROR" element
     */
    public void setERROR(java.lang.String eRROR)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ERROR$4, 0);
            if (target == null)
            {
                // As with the other fields, an ERROR element is created only when none is found,
                // then its text is overwritten.
                target = (SimpleValue) get_store().add_element_user(ERROR$4);
            }
            target.setStringValue(eRROR);
        }
    }
    
    /**
     * Sets (as xml) the "ERROR" element
     */
    public void xsetERROR(org.apache.xmlbeans.XmlString eRROR)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ERROR$4, 0);
            if (target == null)
            {
                target = (XmlString) get_store().add_element_user(ERROR$4);
            }
            target.set(eRROR);
        }
    }
    
    /**
     * Gets array of all "FRU" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU[] getFRUArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new java.util.ArrayList();
            // All FRU children are gathered in document order and copied into a typed array sized
            // to match; with none, an empty array comes back.
            get_store().find_all_element_users(FRU$6, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU[] result = new com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "FRU" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU getFRUArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU target = null;
            // Null from the store for an index past the last FRU becomes
            // IndexOutOfBoundsException; with one FRU, getFRUArray(1) throws.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) get_store().find_element_user(FRU$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "FRU" element
     */
    public int sizeOfFRUArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts FRU children in the store directly, without building the array that
            // getFRUArray does.
            return get_store().count_elements(FRU$6);
        }
    }
    
    /**
     * Sets array of all "FRU" element
     */
    public void setFRUArray(com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU[] fruArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the FRU sequence match the array, adding or removing children as needed.
            arraySetterHelper(fruArray, FRU$6);
        }
    }
    
    /**
     * Sets ith "FRU" element
     */
    public void setFRUArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU fru)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) get_store().find_element_user(FRU$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // An index with no FRU throws before anything is written, so this method never changes
            // the list length; insertNewFRU or addNewFRU grow it.
            target.set(fru);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "FRU" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU insertNewFRU(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU target = null;
            // Places a new empty FRU at position i; the existing FRUs from i onward move up one
            // index.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) get_store().insert_element_user(FRU$6, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "FRU" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU addNewFRU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU target = null;
            // Appends an empty FRU after the last one and returns it for the caller to fill.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) get_store().add_element_user(FRU$6);
            return target;
        }
    }
    
    /**
     * Removes the ith "FRU" element
     */
    public void removeFRU(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later FRUs move down one index, so when removing several, going from the highest
            // index down keeps the remaining indices correct.
            get_store().remove_element(FRU$6, i);
        }
    }
}
