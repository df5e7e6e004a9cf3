/*
 * XML Type:  assetContent
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML assetContent(@).
 *
 * This is a complex type.
 */
public class AssetContentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent
{
    /**
     * Version stamp used when instances of this implementation are serialized.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Receives the resolved assetContent schema type. The superclass keeps it and backs all child
     * access below with its store.
     */
    public AssetContentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All four child names are in the empty namespace, matching the unqualified elements of this
     * type. The $n suffixes only keep the field names distinct.
     */
    private static final javax.xml.namespace.QName FRU$0 = 
        new javax.xml.namespace.QName("", "FRU");
    private static final javax.xml.namespace.QName COMPONENT$2 = 
        new javax.xml.namespace.QName("", "COMPONENT");
    private static final javax.xml.namespace.QName PORT$4 = 
        new javax.xml.namespace.QName("", "PORT");
    private static final javax.xml.namespace.QName LOGICAL$6 = 
        new javax.xml.namespace.QName("", "LOGICAL");
    
    
    /**
     * Gets the "FRU" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent getFRU()
    {
        // Every getter, test, adder and remover here locks the same monitor(), so reads and edits
        // of these children are serialized with other threads that use the same store.
        synchronized (monitor())
        {
            // check_orphaned throws XmlValueDisconnectedException once this object has been
            // detached from its document, for example after its parent removed it, so a stale
            // reference is never read.
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent target = null;
            // Index 0 selects the first FRU child. If several exist (see addNewFRU), only the
            // first is ever returned here.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent)get_store().find_element_user(FRU$0, 0);
            if (target == null)
            {
                // A missing FRU gives null, whereas the indexed COMPONENT getter in
                // AssetComponentImpl throws IndexOutOfBoundsException.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "FRU" element
     */
    public boolean isSetFRU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts the matching children instead of fetching one, so any count above zero, for
            // example 1 or 2, reports true.
            return get_store().count_elements(FRU$0) != 0;
        }
    }
    
    /**
     * Sets the "FRU" element
     */
    public void setFRU(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent fru)
    {
        // The singleton kind tells the helper to replace the first FRU child if there is one and
        // to add one if not, so afterwards FRU is present with the given content.
        generatedSetterHelperImpl(fru, FRU$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "FRU" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent addNewFRU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent target = null;
            // add_element_user appends a new empty child at the end. If FRU already exists, a
            // second one is added, and getFRU keeps returning the earlier one.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent)get_store().add_element_user(FRU$0);
            return target;
        }
    }
    
    /**
     * Unsets the "FRU" element
     */
    public void unsetFRU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first FRU child. If none is present, the store throws
            // IndexOutOfBoundsException, so test isSetFRU first when the element may be absent.
            get_store().remove_element(FRU$0, 0);
        }
    }
    
    /**
     * Gets the "COMPONENT" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent getCOMPONENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent target = null;
            // This COMPONENT is a single AssetComponent holder, and that holder in turn carries
            // the repeated COMPONENT children handled by AssetComponentImpl. A path therefore
            // reads content, then COMPONENT, then COMPONENT[i].
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent)get_store().find_element_user(COMPONENT$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "COMPONENT" element
     */
    public boolean isSetCOMPONENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(COMPONENT$2) != 0;
        }
    }
    
    /**
     * Sets the "COMPONENT" element
     */
    public void setCOMPONENT(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent component)
    {
        generatedSetterHelperImpl(component, COMPONENT$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "COMPONENT" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent addNewCOMPONENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent)get_store().add_element_user(COMPONENT$2);
            return target;
        }
    }
    
    /**
     * Unsets the "COMPONENT" element
     */
    public void unsetCOMPONENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(COMPONENT$2, 0);
        }
    }
    
    /**
     * Gets the "PORT" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent getPORT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent target = null;
            // Same first-match rule as FRU and COMPONENT: the lookup at index 0 yields null when
            // there is no PORT child.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent)get_store().find_element_user(PORT$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "PORT" element
     */
    public boolean isSetPORT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PORT$4) != 0;
        }
    }
    
    /**
     * Sets the "PORT" element
     */
    public void setPORT(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent port)
    {
        generatedSetterHelperImpl(port, PORT$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "PORT" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent addNewPORT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent target = null;
            // Appends after any existing PORT, so a second call leaves two PORT children, and
            // getPORT still returns the first.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent)get_store().add_element_user(PORT$4);
            return target;
        }
    }
    
    /**
     * Unsets the "PORT" element
     */
    public void unsetPORT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PORT$4, 0);
        }
    }
    
    /**
     * Gets the "LOGICAL" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical getLOGICAL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical target = null;
            // LOGICAL is the only child typed AssetLogical rather than AssetComponent, so the cast
            // here and in addNewLOGICAL differs from the other three.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical)get_store().find_element_user(LOGICAL$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "LOGICAL" element
     */
    public boolean isSetLOGICAL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(LOGICAL$6) != 0;
        }
    }
    
    /**
     * Sets the "LOGICAL" element
     */
    public void setLOGICAL(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical logical)
    {
        // Replaces or creates the single LOGICAL child from the given AssetLogical, following the
        // same singleton rule as setFRU.
        generatedSetterHelperImpl(logical, LOGICAL$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "LOGICAL" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical addNewLOGICAL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical)get_store().add_element_user(LOGICAL$6);
            return target;
        }
    }
    
    /**
     * Unsets the "LOGICAL" element
     */
    public void unsetLOGICAL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Like the other unset methods, this removes only index 0 and needs a LOGICAL child to
            // be present.
            get_store().remove_element(LOGICAL$6, 0);
        }
    }
}
