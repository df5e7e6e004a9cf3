/*
 * XML Type:  assetLogical
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML assetLogical(@).
 *
 * This is a complex type.
 */
public class AssetLogicalImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical
{
    private static final long serialVersionUID = 1L;
    
    public AssetLogicalImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName COMPONENT$0 = 
        new javax.xml.namespace.QName("", "COMPONENT");
    
    
    /**
     * Gets array of all "COMPONENT" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Component[] getCOMPONENTArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMPONENT$0, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Component[] result = new com.sun.netstorage.mgmt.fm.storade.schema.asset.Component[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "COMPONENT" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Component getCOMPONENTArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Component target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Component)get_store().find_element_user(COMPONENT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "COMPONENT" element
     */
    public int sizeOfCOMPONENTArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(COMPONENT$0);
        }
    }
    
    /**
     * Sets array of all "COMPONENT" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setCOMPONENTArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.Component[] componentArray)
    {
        check_orphaned();
        arraySetterHelper(componentArray, COMPONENT$0);
    }
    
    /**
     * Sets ith "COMPONENT" element
     */
    public void setCOMPONENTArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.Component component)
    {
        generatedSetterHelperImpl(component, COMPONENT$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "COMPONENT" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Component insertNewCOMPONENT(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Component target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Component)get_store().insert_element_user(COMPONENT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "COMPONENT" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Component addNewCOMPONENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Component target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Component)get_store().add_element_user(COMPONENT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "COMPONENT" element
     */
    public void removeCOMPONENT(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(COMPONENT$0, i);
        }
    }
}
