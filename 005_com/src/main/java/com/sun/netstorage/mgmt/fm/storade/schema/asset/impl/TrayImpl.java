/*
 * XML Type:  tray
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML tray(@).
 *
 * This is a complex type.
 */
public class TrayImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Hands the schema type to the XmlBeans base class; the store reached through get_store() in
     * every accessor belongs to that base.
     */
    public TrayImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each of the six QNames keys one child element, matched by local name with no namespace; all
     * six are read and written one element at a time at index 0.
     */
    private static final javax.xml.namespace.QName KEY$0 = 
        new javax.xml.namespace.QName("", "Key");
    private static final javax.xml.namespace.QName NAME$2 = 
        new javax.xml.namespace.QName("", "Name");
    private static final javax.xml.namespace.QName UNIT$4 = 
        new javax.xml.namespace.QName("", "Unit");
    private static final javax.xml.namespace.QName TRAYID$6 = 
        new javax.xml.namespace.QName("", "TrayID");
    private static final javax.xml.namespace.QName DISPLAYTYPE$8 = 
        new javax.xml.namespace.QName("", "DisplayType");
    /**
     * Order is the only one of the six read and written as an integer; the other five are plain
     * strings.
     */
    private static final javax.xml.namespace.QName ORDER$10 = 
        new javax.xml.namespace.QName("", "Order");
    
    
    /**
     * Gets the "Key" element
     */
    public java.lang.String getKey()
    {
        // The monitor lock and check_orphaned come before any store access, so a tray detached
        // from its document fails immediately rather than returning stale values.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_element_user returns the first Key child or null; a missing Key is reported as
            // null, never as an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(KEY$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Key" element
     */
    public org.apache.xmlbeans.XmlString xgetKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live node, so callers can edit Key in place; null when the element is
            // absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(KEY$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "Key" element
     */
    public boolean isSetKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as one Key child exists, even if its text is empty.
            return get_store().count_elements(KEY$0) != 0;
        }
    }
    
    /**
     * Sets the "Key" element
     */
    public void setKey(java.lang.String key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds the existing Key or appends a new one, so the tray never gains a second Key
            // through this setter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(KEY$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(KEY$0);
            }
            target.setStringValue(key);
        }
    }
    
    /**
     * Sets (as xml) the "Key" element
     */
    public void xsetKey(org.apache.xmlbeans.XmlString key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(KEY$0, 0);
            if (target == null)
            {
                // After the find-or-append step, set copies the given XmlString's value into the
                // element instead of taking a plain string.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(KEY$0);
            }
            target.set(key);
        }
    }
    
    /**
     * Unsets the "Key" element
     */
    public void unsetKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first Key child, at index 0, is removed.
            get_store().remove_element(KEY$0, 0);
        }
    }
    
    /**
     * Gets the "Name" element
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Name uses the same first-child lookup; absent gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Name" element
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned XmlString is part of this document, not a detached copy, and is null
            // when Name is missing.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "Name" element
     */
    public boolean isSetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks presence by count, so isSetName can be true while getName returns an empty
            // string.
            return get_store().count_elements(NAME$2) != 0;
        }
    }
    
    /**
     * Sets the "Name" element
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuse-or-append keeps a single Name element across repeated calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME$2);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "Name" element
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME$2, 0);
            if (target == null)
            {
                // A missing Name is appended before its value is copied in.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME$2);
            }
            target.set(name);
        }
    }
    
    /**
     * Unsets the "Name" element
     */
    public void unsetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first Name child only.
            get_store().remove_element(NAME$2, 0);
        }
    }
    
    /**
     * Gets the "Unit" element
     */
    public java.lang.String getUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing Unit yields null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNIT$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Unit" element
     */
    public org.apache.xmlbeans.XmlString xgetUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNIT$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "Unit" element
     */
    public boolean isSetUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test by count of Unit children.
            return get_store().count_elements(UNIT$4) != 0;
        }
    }
    
    /**
     * Sets the "Unit" element
     */
    public void setUnit(java.lang.String unit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNIT$4, 0);
            // Existing Unit is overwritten; a new one is appended only when none exists.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNIT$4);
            }
            target.setStringValue(unit);
        }
    }
    
    /**
     * Sets (as xml) the "Unit" element
     */
    public void xsetUnit(org.apache.xmlbeans.XmlString unit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNIT$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNIT$4);
            }
            target.set(unit);
        }
    }
    
    /**
     * Unsets the "Unit" element
     */
    public void unsetUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UNIT$4, 0);
        }
    }
    
    /**
     * Gets the "TrayID" element
     */
    public java.lang.String getTrayID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing TrayID yields null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TRAYID$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "TrayID" element
     */
    public org.apache.xmlbeans.XmlString xgetTrayID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live TrayID node or null; writes through it change the tray.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TRAYID$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "TrayID" element
     */
    public boolean isSetTrayID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(TRAYID$6) != 0;
        }
    }
    
    /**
     * Sets the "TrayID" element
     */
    public void setTrayID(java.lang.String trayID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TRAYID$6, 0);
            if (target == null)
            {
                // TrayID is appended when absent, then given the value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TRAYID$6);
            }
            target.setStringValue(trayID);
        }
    }
    
    /**
     * Sets (as xml) the "TrayID" element
     */
    public void xsetTrayID(org.apache.xmlbeans.XmlString trayID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TRAYID$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TRAYID$6);
            }
            target.set(trayID);
        }
    }
    
    /**
     * Unsets the "TrayID" element
     */
    public void unsetTrayID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(TRAYID$6, 0);
        }
    }
    
    /**
     * Gets the "DisplayType" element
     */
    public java.lang.String getDisplayType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing DisplayType yields null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DISPLAYTYPE$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "DisplayType" element
     */
    public org.apache.xmlbeans.XmlString xgetDisplayType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DISPLAYTYPE$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "DisplayType" element
     */
    public boolean isSetDisplayType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DISPLAYTYPE$8) != 0;
        }
    }
    
    /**
     * Sets the "DisplayType" element
     */
    public void setDisplayType(java.lang.String displayType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DISPLAYTYPE$8, 0);
            // DisplayType is overwritten if present, appended otherwise.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DISPLAYTYPE$8);
            }
            target.setStringValue(displayType);
        }
    }
    
    /**
     * Sets (as xml) the "DisplayType" element
     */
    public void xsetDisplayType(org.apache.xmlbeans.XmlString displayType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DISPLAYTYPE$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DISPLAYTYPE$8);
            }
            target.set(displayType);
        }
    }
    
    /**
     * Unsets the "DisplayType" element
     */
    public void unsetDisplayType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first DisplayType child only.
            get_store().remove_element(DISPLAYTYPE$8, 0);
        }
    }
    
    /**
     * Gets the "Order" element
     */
    public java.math.BigInteger getOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Order uses the same lookup as the string elements; only the conversion of its text
            // differs.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDER$10, 0);
            if (target == null)
            {
                return null;
            }
            // Reads the text as a BigInteger, which has no fixed range, so a value such as
            // 12345678901234567890 comes back whole rather than overflowing an int or long.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "Order" element
     */
    public org.apache.xmlbeans.XmlInteger xgetOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            // The node is cast to XmlInteger rather than XmlString, matching the integer value
            // type of Order.
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(ORDER$10, 0);
            return target;
        }
    }
    
    /**
     * True if has "Order" element
     */
    public boolean isSetOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test by count; a present Order is reported even before its value is read.
            return get_store().count_elements(ORDER$10) != 0;
        }
    }
    
    /**
     * Sets the "Order" element
     */
    public void setOrder(java.math.BigInteger order)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds the existing Order or appends one, keeping a single Order element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDER$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ORDER$10);
            }
            // Stores the BigInteger as the element's text; setOrder(BigInteger.valueOf(3)) leaves
            // Order holding 3.
            target.setBigIntegerValue(order);
        }
    }
    
    /**
     * Sets (as xml) the "Order" element
     */
    public void xsetOrder(org.apache.xmlbeans.XmlInteger order)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInteger target = null;
            target = (org.apache.xmlbeans.XmlInteger)get_store().find_element_user(ORDER$10, 0);
            if (target == null)
            {
                // A missing Order is appended as an XmlInteger node before the copy.
                target = (org.apache.xmlbeans.XmlInteger)get_store().add_element_user(ORDER$10);
            }
            // Copies the value of the given XmlInteger into this tray's Order element.
            target.set(order);
        }
    }
    
    /**
     * Unsets the "Order" element
     */
    public void unsetOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first Order child.
            get_store().remove_element(ORDER$10, 0);
        }
    }
}
