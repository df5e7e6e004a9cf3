/*
 * Maps a GridInfo XML element to six optional string children, ACTIONABLE, DESC, INFO, CODE, CAUSE
 * and ACTION, each reached through the same four accessors. The plain getter and setter work with
 * a Java String, while the x-prefixed pair works with the XmlString node itself. Each accessor
 * locks the object's monitor, checks that the object is still attached, and finds the first child
 * with the field's name in the XMLBeans store. Getters return null when the child is missing, and
 * setters create the child on first use, so a field is never duplicated by setters alone.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

/**
 * An XML GridInfo(@).
 *
 * This is a complex type.
 */
public class GridInfoImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo
{
    
    /**
     * Binds the object to its schema type through the base class; all field values live in the
     * store, not in Java fields.
     */
    public GridInfoImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each of the six names has an empty namespace URI, so only unqualified children match, and
     * the accessors below pick the one for their field.
     */
    private static final javax.xml.namespace.QName ACTIONABLE$0 = 
        new javax.xml.namespace.QName("", "ACTIONABLE");
    private static final javax.xml.namespace.QName DESC$2 = 
        new javax.xml.namespace.QName("", "DESC");
    private static final javax.xml.namespace.QName INFO$4 = 
        new javax.xml.namespace.QName("", "INFO");
    private static final javax.xml.namespace.QName CODE$6 = 
        new javax.xml.namespace.QName("", "CODE");
    private static final javax.xml.namespace.QName CAUSE$8 = 
        new javax.xml.namespace.QName("", "CAUSE");
    private static final javax.xml.namespace.QName ACTION$10 = 
        new javax.xml.namespace.QName("", "ACTION");
    
    
    /**
     * Gets the "ACTIONABLE" element
     */
    public java.lang.String getACTIONABLE()
    {
        // Holding the monitor keeps this read consistent with writes from other objects on the
        // same tree.
        synchronized (monitor())
        {
            // Stops early if this GridInfo no longer belongs to a live document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first ACTIONABLE child is read; any later duplicates are ignored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ACTIONABLE$0, 0);
            // Null here means the element is absent, which differs from an element that is present
            // but empty, for which getStringValue returns "".
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ACTIONABLE" element
     */
    public org.apache.xmlbeans.XmlString xgetACTIONABLE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the XmlString node itself, or null when absent, so the caller can work with
            // it as XML rather than as text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ACTIONABLE$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ACTIONABLE" element
     */
    public void setACTIONABLE(java.lang.String actionable)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the existing element first so that repeated sets overwrite one ACTIONABLE
            // instead of adding more.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ACTIONABLE$0, 0);
            if (target == null)
            {
                // The element is created on the first set, e.g. on a fresh GridInfo.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ACTIONABLE$0);
            }
            // Stores the text as the element's string value.
            target.setStringValue(actionable);
        }
    }
    
    /**
     * Sets (as xml) the "ACTIONABLE" element
     */
    public void xsetACTIONABLE(org.apache.xmlbeans.XmlString actionable)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create order as setACTIONABLE, but it copies from an XmlString rather
            // than a String.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ACTIONABLE$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ACTIONABLE$0);
            }
            // Copies the argument's content into the ACTIONABLE element held in this tree.
            target.set(actionable);
        }
    }
    
    /**
     * Gets the "DESC" element
     */
    public java.lang.String getDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads only the first DESC child; if none exists, the method returns null below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESC$2, 0);
            if (target == null)
            {
                // Absent DESC gives null, while an empty DESC element gives "".
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "DESC" element
     */
    public org.apache.xmlbeans.XmlString xgetDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Gives the DESC node as XmlString, or null if it is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESC$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "DESC" element
     */
    public void setDESC(java.lang.String desc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing DESC so the element stays single.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESC$2, 0);
            if (target == null)
            {
                // Adds DESC only on first use.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESC$2);
            }
            target.setStringValue(desc);
        }
    }
    
    /**
     * Sets (as xml) the "DESC" element
     */
    public void xsetDESC(org.apache.xmlbeans.XmlString desc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Find-or-create as in setDESC, with content taken from an XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESC$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESC$2);
            }
            target.set(desc);
        }
    }
    
    /**
     * Gets the "INFO" element
     */
    public java.lang.String getINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First INFO child only; null when it is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(INFO$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "INFO" element
     */
    public org.apache.xmlbeans.XmlString xgetINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of INFO, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(INFO$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "INFO" element
     */
    public void setINFO(java.lang.String info)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing INFO, so repeated calls overwrite it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(INFO$4, 0);
            if (target == null)
            {
                // Creates INFO only when the lookup found nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(INFO$4);
            }
            target.setStringValue(info);
        }
    }
    
    /**
     * Sets (as xml) the "INFO" element
     */
    public void xsetINFO(org.apache.xmlbeans.XmlString info)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(INFO$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(INFO$4);
            }
            // Copies the XmlString's content into this INFO element.
            target.set(info);
        }
    }
    
    /**
     * Gets the "CODE" element
     */
    public java.lang.String getCODE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First CODE child only; null means CODE was never set or was not present in the
            // parsed XML.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CODE$6, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the element's text; no trimming or conversion is done here.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "CODE" element
     */
    public org.apache.xmlbeans.XmlString xgetCODE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the CODE node as XmlString, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CODE$6, 0);
            return target;
        }
    }
    
    /**
     * Sets the "CODE" element
     */
    public void setCODE(java.lang.String code)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single CODE element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CODE$6, 0);
            if (target == null)
            {
                // First set on a GridInfo without CODE adds the element here.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CODE$6);
            }
            target.setStringValue(code);
        }
    }
    
    /**
     * Sets (as xml) the "CODE" element
     */
    public void xsetCODE(org.apache.xmlbeans.XmlString code)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CODE$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(CODE$6);
            }
            // Replaces the CODE content with the argument's content.
            target.set(code);
        }
    }
    
    /**
     * Gets the "CAUSE" element
     */
    public java.lang.String getCAUSE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads only the first CAUSE child and returns null if there is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CAUSE$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "CAUSE" element
     */
    public org.apache.xmlbeans.XmlString xgetCAUSE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // CAUSE as an XmlString node, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CAUSE$8, 0);
            return target;
        }
    }
    
    /**
     * Sets the "CAUSE" element
     */
    public void setCAUSE(java.lang.String cause)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Existing CAUSE is overwritten; a new one is added only when missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CAUSE$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CAUSE$8);
            }
            target.setStringValue(cause);
        }
    }
    
    /**
     * Sets (as xml) the "CAUSE" element
     */
    public void xsetCAUSE(org.apache.xmlbeans.XmlString cause)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CAUSE$8, 0);
            if (target == null)
            {
                // Created on first use, as in setCAUSE.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(CAUSE$8);
            }
            target.set(cause);
        }
    }
    
    /**
     * Gets the "ACTION" element
     */
    public java.lang.String getACTION()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First ACTION child only; null when missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ACTION$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ACTION" element
     */
    public org.apache.xmlbeans.XmlString xgetACTION()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // ACTION node as XmlString, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ACTION$10, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ACTION" element
     */
    public void setACTION(java.lang.String action)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing ACTION element so repeated sets do not add siblings.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ACTION$10, 0);
            if (target == null)
            {
                // Adds ACTION only when none exists yet.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ACTION$10);
            }
            target.setStringValue(action);
        }
    }
    
    /**
     * Sets (as xml) the "ACTION" element
     */
    public void xsetACTION(org.apache.xmlbeans.XmlString action)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ACTION$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ACTION$10);
            }
            // Copies the XmlString's content into the ACTION element.
            target.set(action);
        }
    }
}
