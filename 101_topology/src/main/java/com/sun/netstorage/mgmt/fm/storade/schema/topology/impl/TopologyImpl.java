/*
 * Gives typed read and write access to a topology XML element held in an XmlBeans store. The
 * element has four repeating child lists, HOST, SWITCH, HUB and STORAGE, and one optional ID
 * attribute. Each list has the same operations: get or set the whole array, get or set one item by
 * index, size, insert, append and remove. Each operation passes its QName constant straight to the
 * store from get_store(). Every method first locks monitor() and then calls check_orphaned(), so
 * an element already cut from its tree is not read or changed.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Host;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TopologyImpl extends XmlComplexContentImpl implements Topology
{
    /**
     * Names the store matches children and the attribute by; they must equal the names in the
     * topology schema, or every lookup and count finds nothing.
     */
    private static final javax.xml.namespace.QName HOST$0 
        = new javax.xml.namespace.QName("", "HOST");
    private static final javax.xml.namespace.QName SWITCH$2 
        = new javax.xml.namespace.QName("", "SWITCH");
    private static final javax.xml.namespace.QName HUB$4 
        = new javax.xml.namespace.QName("", "HUB");
    private static final javax.xml.namespace.QName STORAGE$6 
        = new javax.xml.namespace.QName("", "STORAGE");
    /**
     * Unlike the four element names above, ID is used only with the store's attribute calls, never
     * the element calls.
     */
    private static final javax.xml.namespace.QName ID$8 
        = new javax.xml.namespace.QName("", "ID");
    
    
    /**
     * sType is handed to the base class, which binds this object to its schema type; from then on
     * all child access goes through the store that base class owns.
     */
    public TopologyImpl(SchemaType sType)
    {
        super(sType);
    }
    
    
    // <HOST> Array / List
    public Host[] getHostArray()
    {
        // The lock and orphan check here open every accessor below; reading without the lock could
        // see the HOST list halfway through a change made on another thread.
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills this list with every HOST child in document order, and it is then
            // copied into a typed array, so an element with no HOST children yields an empty array
            // rather than null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(HOST$0, targetList);
            Host[] result = new Host[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    

    // <HOST> Array / List
    public Host getHostArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Host target = null;
            // find_element_user yields null when no HOST sits at i, which is turned into
            // IndexOutOfBoundsException; with three hosts, i = 3 finds nothing and throws.
            target = (Host)get_store().find_element_user(HOST$0, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    

    // <HOST> Array / List
    public int sizeOfHostArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(HOST$0);
        }
    }
    

    // <HOST> Array / List
    public void setHostArray(Host[] hostArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The base-class helper rewrites the whole run of HOST children to match hostArray, so
            // afterwards sizeOfHostArray() equals the array's length.
            arraySetterHelper(hostArray, HOST$0);
        }
    }
    
    // <HOST> Array / List
    public void setHostArray(int i, Host host)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Host target = null;
            // Only an existing HOST can be overwritten here; nothing is added, so i must already
            // be below sizeOfHostArray().
            target = (Host)get_store().find_element_user(HOST$0, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            // set replaces the content of the element already at i with that of host, leaving the
            // other HOST children and their order as they were.
            target.set(host);
        }
    }
    
    
    // <HOST> Array / List
    public Host insertNewHost(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Host target = null;
            // The new empty HOST goes in at position i and later ones move up; with two hosts, i =
            // 0 makes it first and the old first becomes index 1.
            target = (Host)get_store().insert_element_user(HOST$0, i);
            return target;
        }
    }
    
    
    // <HOST> Array / List
    public Host addNewHost()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Host target = null;
            // The new empty HOST goes after all existing ones and is returned for the caller to
            // fill in.
            target = (Host)get_store().add_element_user(HOST$0);
            return target;
        }
    }
    
    
    // <HOST> Array / List
    public void removeHost(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later HOST children shift down by one, so indexes taken before this call may point
            // at different elements after it.
            get_store().remove_element(HOST$0, i);
        }
    }
    

    
    // <SWITCH> Array / List
    public Switch[] getSwitchArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same pattern as the HOST list, but keyed by SWITCH$2, so only SWITCH children are
            // gathered and hosts, hubs and storage are ignored.
            get_store().find_all_element_users(SWITCH$2, targetList);
            Switch[] result = new Switch[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    

    // <SWITCH> Array / List
    public Switch getSwitchArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Switch target = null;
            // A null result means i is outside the current SWITCH list, reported as
            // IndexOutOfBoundsException, not as a null return.
            target = (Switch)get_store().find_element_user(SWITCH$2, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    

    // <SWITCH> Array / List
    public int sizeOfSwitchArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // count_elements counts only children named SWITCH, so adding hosts or hubs never
            // changes this size.
            return get_store().count_elements(SWITCH$2);
        }
    }
    

    // <SWITCH> Array / List
    public void setSwitchArray(com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch[] switchArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(switchArray, SWITCH$2);
        }
    }
    
    // <SWITCH> Array / List
    public void setSwitchArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch switchIn)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Switch target = null;
            // The index check comes before any write, so an out-of-range i throws and leaves the
            // SWITCH list unchanged.
            target = (Switch)get_store().find_element_user(SWITCH$2, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            target.set(switchIn);
        }
    }
    
    
    // <SWITCH> Array / List
    public Switch insertNewSwitch(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Switch target = null;
            // Inserting at i equal to the current size places the new SWITCH last, the same as
            // addNewSwitch.
            target = (Switch)get_store().insert_element_user(SWITCH$2, i);
            return target;
        }
    }
    
    
    // <SWITCH> Array / List
    public Switch addNewSwitch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Switch target = null;
            target = (Switch)get_store().add_element_user(SWITCH$2);
            return target;
        }
    }
    
    
    // <SWITCH> Array / List
    public void removeSwitch(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal the SWITCH count drops by one, and sizeOfSwitchArray() reflects it at
            // once.
            get_store().remove_element(SWITCH$2, i);
        }
    }
    

    
    // <HUB> Array / List
    public Hub[] getHUBArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects only HUB children; an empty list gives a zero-length Hub array.
            get_store().find_all_element_users(HUB$4, targetList);
            Hub[] result = new Hub[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    

    // <HUB> Array / List
    public Hub getHUBArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Hub target = null;
            // Indexes count HUB children alone, so the first hub is index 0 even when hosts and
            // switches come before it in the document.
            target = (Hub)get_store().find_element_user(HUB$4, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    

    // <HUB> Array / List
    public int sizeOfHUBArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(HUB$4);
        }
    }
    

    // <HUB> Array / List
    public void setHUBArray(com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub[] hubArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces every HUB child at once; the other three lists keep their elements.
            arraySetterHelper(hubArray, HUB$4);
        }
    }
    
    // <HUB> Array / List
    public void setHUBArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub hub)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Hub target = null;
            target = (Hub)get_store().find_element_user(HUB$4, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the hub already at i; the index was checked just above.
            target.set(hub);
        }
    }
    
    
    // <HUB> Array / List
    public Hub insertNewHUB(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Hub target = null;
            // The new HUB is empty until the caller fills in the returned object.
            target = (Hub)get_store().insert_element_user(HUB$4, i);
            return target;
        }
    }
    
    
    // <HUB> Array / List
    public Hub addNewHUB()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Hub target = null;
            target = (Hub)get_store().add_element_user(HUB$4);
            return target;
        }
    }
    
    
    // <HUB> Array / List
    public void removeHUB(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(HUB$4, i);
        }
    }
    

    
    // <STORAGE> Array / List
    public Storage[] getStorageArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects only STORAGE children, in document order, into a typed array.
            get_store().find_all_element_users(STORAGE$6, targetList);
            Storage[] result = new Storage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    

    // <STORAGE> Array / List
    public Storage getStorageArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Storage target = null;
            // A null result means no STORAGE sits at i and becomes IndexOutOfBoundsException
            // below.
            target = (Storage)get_store().find_element_user(STORAGE$6, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    

    // <STORAGE> Array / List
    public int sizeOfStorageArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(STORAGE$6);
        }
    }
    

    // <STORAGE> Array / List
    public void setStorageArray(com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage[] storageArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Rewrites the whole STORAGE list to match storageArray in count and order.
            arraySetterHelper(storageArray, STORAGE$6);
        }
    }
    
    // <STORAGE> Array / List
    public void setStorageArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage storage)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Storage target = null;
            target = (Storage)get_store().find_element_user(STORAGE$6, i);
            if (target == null)
            {
              throw new IndexOutOfBoundsException();
            }
            target.set(storage);
        }
    }
    
    
    // <STORAGE> Array / List
    public Storage insertNewStorage(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Storage target = null;
            // Later STORAGE children move up by one to make room at i.
            target = (Storage)get_store().insert_element_user(STORAGE$6, i);
            return target;
        }
    }
    
    
    // <STORAGE> Array / List
    public Storage addNewStorage()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Storage target = null;
            target = (Storage)get_store().add_element_user(STORAGE$6);
            return target;
        }
    }
    
    
    // <STORAGE> Array / List
    public void removeStorage(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later STORAGE children move down by one after the removal.
            get_store().remove_element(STORAGE$6, i);
        }
    }
    

    
    // <ID> Property
    public String getID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The ID attribute is looked up with the attribute calls, not the element calls used
            // for the lists above.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$8);
            if (target == null)
            {
                // A missing ID attribute is reported as null, not as an exception.
                return null;
            }
            return target.getStringValue();
        }
    }
    

    // <ID> Property
    public org.apache.xmlbeans.XmlString xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Gives the schema-typed XmlString for ID rather than its text, or null when the
            // attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$8);
            return target;
        }
    }
    

    // <ID> Property
    public boolean isSetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests only whether the attribute exists, not what its value is.
            return get_store().find_attribute_user(ID$8) != null;
        }
    }
    

    // <ID> Property
    public void setID(String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$8);
            // ID is created only when it is missing, so repeated setID calls keep a single
            // attribute and just overwrite its text.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID$8);
            }
            target.setStringValue(id);
        }
    }
    

    // <ID> Property
    public void xsetID(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$8);
            if (target == null)
            {
                // Same create-if-missing step as setID, but copies in a typed XmlString instead of
                // plain text.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ID$8);
            }
            target.set(id);
        }
    }
    

    // <ID> Property
    public void unsetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, isSetID() is false and getID() returns null until setID or xsetID adds
            // the attribute again.
            get_store().remove_attribute(ID$8);
        }
    }
    
    
}
