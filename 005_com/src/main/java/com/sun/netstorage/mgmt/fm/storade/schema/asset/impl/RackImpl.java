/*
 * XML Type:  rack
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML rack(@).
 *
 * This is a complex type.
 */
public class RackImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type for rack; TrayMax, the Tray list and ID are kept in the backing store,
     * not in fields.
     */
    public RackImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * TrayMax, Tray and ID are all matched as unqualified child element names; unlike name in
     * performanceUnit, ID is an element, not an attribute.
     */
    private static final javax.xml.namespace.QName TRAYMAX$0 = 
        new javax.xml.namespace.QName("", "TrayMax");
    private static final javax.xml.namespace.QName TRAY$2 = 
        new javax.xml.namespace.QName("", "Tray");
    private static final javax.xml.namespace.QName ID$4 = 
        new javax.xml.namespace.QName("", "ID");
    
    
    /**
     * Gets the "TrayMax" element
     */
    public java.math.BigInteger getTrayMax()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TRAYMAX$0, 0);
            // Null means no TrayMax element, which is distinct from an element holding zero.
            if (target == null)
            {
                return null;
            }
            // The text is read as xs:integer into a BigInteger, so large values are returned
            // without overflow.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "TrayMax" element
     */
    public org.apache.xmlbeans.XmlInteger xgetTrayMax()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(TRAYMAX$0, 0);
            // The live XmlInteger lets a caller read or set the value without converting through
            // BigInteger; null when absent.
            return target;
        }
    }
    
    /**
     * True if has "TrayMax" element
     */
    public boolean isSetTrayMax()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test on the element count, so callers can skip getTrayMax when the element
            // is not there.
            return get_store().count_elements(TRAYMAX$0) != 0;
        }
    }
    
    /**
     * Sets the "TrayMax" element
     */
    public void setTrayMax(java.math.BigInteger trayMax)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TRAYMAX$0, 0);
            // The first TrayMax is reused when present and only created when missing, so the rack
            // keeps a single TrayMax.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TRAYMAX$0);
            }
            // For example, setTrayMax(BigInteger.valueOf(12)) leaves the element text as 12.
            target.setBigIntegerValue(trayMax);
        }
    }
    
    /**
     * Sets (as xml) the "TrayMax" element
     */
    public void xsetTrayMax(org.apache.xmlbeans.XmlInteger trayMax)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(TRAYMAX$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_element_user(TRAYMAX$0);
            }
            // Copies the given XmlInteger's value into the document node; the argument object is
            // not attached.
            target.set(trayMax);
        }
    }
    
    /**
     * Unsets the "TrayMax" element
     */
    public void unsetTrayMax()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first TrayMax element; getTrayMax returns null afterwards if it was the
            // only one.
            get_store().remove_element(TRAYMAX$0, 0);
        }
    }
    
    /**
     * Gets array of all "Tray" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray[] getTrayArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects every Tray child in document order, then copies them into an array sized
            // exactly to the list; with no trays the result is a zero-length array, never null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(TRAY$2, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray[] result = new com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray[targetList.size()];
            targetList.toArray(result);
            // The array is a snapshot: adding or removing entries in it does not change the
            // document, though each entry is the live Tray node.
            return result;
        }
    }
    
    /**
     * Gets ith "Tray" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray getTrayArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray target = null;
            // With three trays, indexes 0 to 2 return a Tray, while i = 3 finds nothing and ends
            // in the exception below.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray)get_store().find_element_user(TRAY$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "Tray" element
     */
    public int sizeOfTrayArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Number of Tray children at the time of the call; another thread may change it once
            // the lock is released.
            return get_store().count_elements(TRAY$2);
        }
    }
    
    /**
     * Sets array of all "Tray" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setTrayArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray[] trayArray)
    {
        // Here check_orphaned runs outside any lock; the helper then makes the Tray children match
        // the given array entry by entry.
        check_orphaned();
        arraySetterHelper(trayArray, TRAY$2);
    }
    
    /**
     * Sets ith "Tray" element
     */
    public void setTrayArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray tray)
    {
        // The array-item kind works on the existing i-th Tray and does not create a missing one,
        // so i must lie between 0 and sizeOfTrayArray() - 1.
        generatedSetterHelperImpl(tray, TRAY$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Tray" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray insertNewTray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray target = null;
            // The new Tray takes index i and the old i-th and later trays shift up one; with trays
            // at 0 and 1, insertNewTray(1) puts the new tray at 1 and moves the old one to 2.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray)get_store().insert_element_user(TRAY$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Tray" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray addNewTray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray target = null;
            // Appends after the last existing Tray, so its index equals the previous
            // sizeOfTrayArray().
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray)get_store().add_element_user(TRAY$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "Tray" element
     */
    public void removeTray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later trays shift down one index, so removing index 0 of three makes the old index 1
            // the new 0; a loop removing by index must allow for that.
            get_store().remove_element(TRAY$2, i);
        }
    }
    
    /**
     * Gets the "ID" element
     */
    public java.lang.String getID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first ID child; null below means the rack has no ID element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ID" element
     */
    public org.apache.xmlbeans.XmlString xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "ID" element
     */
    public boolean isSetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of ID is a count check, with no value read or created.
            return get_store().count_elements(ID$4) != 0;
        }
    }
    
    /**
     * Sets the "ID" element
     */
    public void setID(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$4, 0);
            // The first ID is updated in place and a new one appended only when none exists.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID$4);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "ID" element
     */
    public void xsetID(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ID$4);
            }
            // Copies the XmlString's value into the ID node rather than attaching the argument.
            target.set(id);
        }
    }
    
    /**
     * Unsets the "ID" element
     */
    public void unsetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first ID element.
            get_store().remove_element(ID$4, 0);
        }
    }
}
