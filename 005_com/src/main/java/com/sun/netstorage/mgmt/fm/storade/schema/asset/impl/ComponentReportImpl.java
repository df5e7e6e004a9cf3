/*
 * XML Type:  componentReport
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML componentReport(@).
 *
 * This is a complex type.
 */
public class ComponentReportImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport
{
    private static final long serialVersionUID = 1L;
    
    public ComponentReportImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Binds the object to its schema type through the XmlBeans base class; the type system
        // creates instances of it.
        super(sType);
    }
    
    /**
     * Content is matched as an unqualified element name; only its first occurrence is read, set or
     * removed below.
     */
    private static final javax.xml.namespace.QName CONTENT$0 = 
        new javax.xml.namespace.QName("", "Content");
    private static final javax.xml.namespace.QName ID$2 = 
        new javax.xml.namespace.QName("", "ID");
    
    
    /**
     * Gets the "Content" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent getContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent target = null;
            // Only the first Content child is read, so if addNewContent was called twice the
            // second one is never returned here.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent)get_store().find_element_user(CONTENT$0, 0);
            // A missing Content element reads as null rather than throwing, unlike the indexed
            // array getters of the other types.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "Content" element
     */
    public boolean isSetContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as at least one Content child exists, whatever that child holds.
            return get_store().count_elements(CONTENT$0) != 0;
        }
    }
    
    /**
     * Sets the "Content" element
     */
    public void setContent(com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent content)
    {
        // The singleton kind overwrites the first Content child and creates it when absent, so
        // this path never adds a second one.
        generatedSetterHelperImpl(content, CONTENT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Content" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent addNewContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent target = null;
            // Appends without checking for an existing Content, so calling it while isSetContent
            // is true leaves two Content elements.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent)get_store().add_element_user(CONTENT$0);
            return target;
        }
    }
    
    /**
     * Unsets the "Content" element
     */
    public void unsetContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first Content child; after two addNewContent calls the second
            // remains and isSetContent stays true.
            get_store().remove_element(CONTENT$0, 0);
        }
    }
    
    /**
     * Gets the "ID" attribute
     */
    public java.lang.String getID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$2);
            // An absent ID reads as null, matching isSetID returning false.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ID" attribute
     */
    public org.apache.xmlbeans.XmlString xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when the attribute is absent; otherwise the returned object is bound to the
            // document, so setting it edits this ID.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$2);
            return target;
        }
    }
    
    /**
     * True if has "ID" attribute
     */
    public boolean isSetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ID$2) != null;
        }
    }
    
    /**
     * Sets the "ID" attribute
     */
    public void setID(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$2);
            // Creates the attribute only on first set, so repeated calls never give the element
            // two ID attributes.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID$2);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "ID" attribute
     */
    public void xsetID(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same lookup-or-add step as setID, for callers holding a typed XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ID$2);
            }
            target.set(id);
        }
    }
    
    /**
     * Unsets the "ID" attribute
     */
    public void unsetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getID returns null and isSetID returns false until the next set.
            get_store().remove_attribute(ID$2);
        }
    }
}
