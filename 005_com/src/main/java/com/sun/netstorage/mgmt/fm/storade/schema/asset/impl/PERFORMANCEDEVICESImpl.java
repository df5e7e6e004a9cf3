/*
 * XML Type:  performanceDevices
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML performanceDevices(@).
 *
 * This is a complex type.
 */
public class PERFORMANCEDEVICESImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES
{
    private static final long serialVersionUID = 1L;
    
    public PERFORMANCEDEVICESImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName DEVICE$0 = 
        new javax.xml.namespace.QName("", "DEVICE");
    
    
    /**
     * Gets array of all "DEVICE" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE[] getDEVICEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(DEVICE$0, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE[] result = new com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "DEVICE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE getDEVICEArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE)get_store().find_element_user(DEVICE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "DEVICE" element
     */
    public int sizeOfDEVICEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DEVICE$0);
        }
    }
    
    /**
     * Sets array of all "DEVICE" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setDEVICEArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE[] deviceArray)
    {
        check_orphaned();
        arraySetterHelper(deviceArray, DEVICE$0);
    }
    
    /**
     * Sets ith "DEVICE" element
     */
    public void setDEVICEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE device)
    {
        generatedSetterHelperImpl(device, DEVICE$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "DEVICE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE insertNewDEVICE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE)get_store().insert_element_user(DEVICE$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "DEVICE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE addNewDEVICE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE)get_store().add_element_user(DEVICE$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "DEVICE" element
     */
    public void removeDEVICE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(DEVICE$0, i);
        }
    }
}
