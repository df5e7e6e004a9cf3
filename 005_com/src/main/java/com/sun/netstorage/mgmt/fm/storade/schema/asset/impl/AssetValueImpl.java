/*
 * XML Type:  assetValue
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetValue
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML assetValue(@).
 *
 * This is an atomic type that is a restriction of com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetValue.
 */
public class AssetValueImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetValue
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The public constructor always passes true to the string-holder base, while the protected one
     * below lets a subclass pick the flag.
     */
    public AssetValueImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, true);
    }
    
    protected AssetValueImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    
    /**
     * The element's text is the string value kept by the base class; this attribute name reads and
     * writes the ID stored on that same element.
     */
    private static final javax.xml.namespace.QName ID$0 = 
        new javax.xml.namespace.QName("", "ID");
    
    
    /**
     * Gets the "ID" attribute
     */
    public java.lang.String getID()
    {
        // Uses the store's monitor, so attribute edits cannot interleave with reads of the
        // element's text from other threads.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing attribute yields null here, giving getID a null result instead of an
            // exception.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$0);
            if (target == null)
            {
                return null;
            }
            // Only the attribute's text is returned; the element's own string content is read
            // through the base class.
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
            // Returns the live typed attribute, or null when absent, since no null check follows.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$0);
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
            // Set means present, whatever its text, including the empty string.
            return get_store().find_attribute_user(ID$0) != null;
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
            // Finding before adding keeps at most one ID attribute on the element across repeated
            // calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID$0);
            }
            // The new text replaces any earlier ID value.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ID$0);
            }
            // Copies the value of the argument into the attribute; the argument itself is not
            // attached.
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
            // Once removed, isSetID is false and getID returns null.
            get_store().remove_attribute(ID$0);
        }
    }
}
