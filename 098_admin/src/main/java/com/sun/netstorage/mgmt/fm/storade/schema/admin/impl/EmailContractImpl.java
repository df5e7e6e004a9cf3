/*
 * Backs the EmailContract XML type, which carries an ordered list of VALUE child elements and an
 * optional ID string attribute. The list methods address VALUE children by zero-based position
 * among VALUE elements only. They throw IndexOutOfBoundsException when reading or overwriting a
 * position that does not exist, while addNew and insertNew grow the list. The ID comes in two
 * forms: getID and setID work on a plain Java string, and xgetID and xsetID on the XmlString node
 * itself. Every method locks monitor() and calls check_orphaned() before it touches the store.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

/*
 * XML Type:  EmailContract
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract
 */
public class EmailContractImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
    implements com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract
{
    
    public EmailContractImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * VALUE is a child element and is reached through the element calls of the store.
     */
    private static final javax.xml.namespace.QName VALUE$0 = 
        new javax.xml.namespace.QName("", "VALUE");
    /**
     * ID is an attribute, so it is reached only through find_attribute_user and
     * add_attribute_user, never through the element calls.
     */
    private static final javax.xml.namespace.QName ID$2 = 
        new javax.xml.namespace.QName("", "ID");
    
    
    /**
     * Gets array of all "VALUE" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // With no VALUE children the list stays empty, and the method returns a zero-length
            // array.
            get_store().find_all_element_users(VALUE$0, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.Value[] result = new com.sun.netstorage.mgmt.fm.storade.schema.Value[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
            // Position i counts only VALUE elements, from 0; a missing one throws
            // IndexOutOfBoundsException rather than returning null.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "VALUE" element
     */
    public int sizeOfVALUEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VALUE$0);
        }
    }
    
    /**
     * Sets array of all "VALUE" element
     */
    public void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] valueArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The whole VALUE list is replaced to match the array's length and order.
            arraySetterHelper(valueArray, VALUE$0);
        }
    }
    
    /**
     * Sets ith "VALUE" element
     */
    public void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(value);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
            // Inserting at i pushes the element previously at i, and every later one, up by one
            // place.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().insert_element_user(VALUE$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().add_element_user(VALUE$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "VALUE" element
     */
    public void removeVALUE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later VALUE elements move down one index, so indices held from earlier calls may
            // point elsewhere afterwards.
            get_store().remove_element(VALUE$0, i);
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
            // An absent attribute is reported as null, which callers can tell apart from a present
            // but empty ID.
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
            // No null check here, so an absent attribute comes back as null from this method as
            // well.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$2);
            return target;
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
            // When no ID attribute exists, one is added first so the string can be stored;
            // otherwise the existing one is overwritten.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$2);
            if (target == null)
            {
                // Same find-or-create step as setID, but the XmlString content is copied in with
                // set instead of a plain string.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ID$2);
            }
            target.set(id);
        }
    }
}
