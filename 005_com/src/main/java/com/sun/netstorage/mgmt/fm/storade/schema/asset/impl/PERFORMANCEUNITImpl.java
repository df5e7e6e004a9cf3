/*
 * XML Type:  performanceUnit
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML performanceUnit(@).
 *
 * This is a complex type.
 */
public class PERFORMANCEUNITImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT
{
    /**
     * Fixed serialization version for this generated bean; the document content travels through
     * the XMLBeans store rather than through fields of this class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type passed in fixes which XML type this instance reads, validates and serializes
     * as; the superclass keeps it, and all values live in the backing store rather than in fields
     * here.
     */
    public PERFORMANCEUNITImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI makes READ, WRITE and name match unqualified XML names, and the
     * match is case sensitive, so an element spelled "read" would not be found by these accessors.
     */
    private static final javax.xml.namespace.QName READ$0 = 
        new javax.xml.namespace.QName("", "READ");
    private static final javax.xml.namespace.QName WRITE$2 = 
        new javax.xml.namespace.QName("", "WRITE");
    /**
     * This name is only used with the attribute lookups below, while READ and WRITE are looked up
     * as child elements.
     */
    private static final javax.xml.namespace.QName NAME$4 = 
        new javax.xml.namespace.QName("", "name");
    
    
    /**
     * Gets the "READ" element
     */
    public java.lang.String getREAD()
    {
        // Each accessor locks on monitor(), the lock shared by the XML document this node belongs
        // to, so reads and writes on any node of the same document from different threads do not
        // interleave.
        synchronized (monitor())
        {
            // check_orphaned throws when this object has been cut off from its document, for
            // example after its element was removed or replaced, so a stale reference fails at
            // once instead of reading a dead store.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first READ child; if the XML holds more than one, every accessor
            // here works on the first and ignores the rest.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(READ$0, 0);
            if (target == null)
            {
                // Null means no READ element at all; a present but empty READ yields an empty
                // string, so isSetREAD is how a caller tells the two apart.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "READ" element
     */
    public org.apache.xmlbeans.XmlString xgetREAD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(READ$0, 0);
            // The returned XmlString is a live view of the element, so changing it edits the
            // document directly; it is null when READ is absent.
            return target;
        }
    }
    
    /**
     * True if has "READ" element
     */
    public boolean isSetREAD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero counts as set, so two READ elements still report true.
            return get_store().count_elements(READ$0) != 0;
        }
    }
    
    /**
     * Sets the "READ" element
     */
    public void setREAD(java.lang.String read)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(READ$0, 0);
            // Reuse the first READ if there is one and only append when none exists, so repeated
            // calls update one element and never add duplicates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(READ$0);
            }
            target.setStringValue(read);
        }
    }
    
    /**
     * Sets (as xml) the "READ" element
     */
    public void xsetREAD(org.apache.xmlbeans.XmlString read)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(READ$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(READ$0);
            }
            // set copies the content of the given value into the document's own node; the argument
            // itself is not attached to this document.
            target.set(read);
        }
    }
    
    /**
     * Unsets the "READ" element
     */
    public void unsetREAD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first READ element; any further READ elements remain.
            get_store().remove_element(READ$0, 0);
        }
    }
    
    /**
     * Gets the "WRITE" element
     */
    public java.lang.String getWRITE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for READ, keyed on WRITE$2; the two elements are stored and changed
            // independently.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(WRITE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "WRITE" element
     */
    public org.apache.xmlbeans.XmlString xgetWRITE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WRITE$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "WRITE" element
     */
    public boolean isSetWRITE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(WRITE$2) != 0;
        }
    }
    
    /**
     * Sets the "WRITE" element
     */
    public void setWRITE(java.lang.String write)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(WRITE$2, 0);
            // As in setREAD, an existing first WRITE is updated in place and a new one is appended
            // only when missing.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(WRITE$2);
            }
            target.setStringValue(write);
        }
    }
    
    /**
     * Sets (as xml) the "WRITE" element
     */
    public void xsetWRITE(org.apache.xmlbeans.XmlString write)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WRITE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(WRITE$2);
            }
            target.set(write);
        }
    }
    
    /**
     * Unsets the "WRITE" element
     */
    public void unsetWRITE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first WRITE is removed, after which getWRITE returns null if no other WRITE
            // exists.
            get_store().remove_element(WRITE$2, 0);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An element has at most one attribute of a given name, so the attribute lookup takes
            // no index.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$4);
            return target;
        }
    }
    
    /**
     * True if has "name" attribute
     */
    public boolean isSetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Attribute presence is tested with a non-null lookup, where the element checks above
            // count children.
            return get_store().find_attribute_user(NAME$4) != null;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$4);
            // add_attribute_user creates the attribute only when it is missing, so setName both
            // adds and updates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$4);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$4);
            }
            target.set(name);
        }
    }
    
    /**
     * Unsets the "name" attribute
     */
    public void unsetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The attribute is removed altogether, so getName and xgetName then return null.
            get_store().remove_attribute(NAME$4);
        }
    }
}
