package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.Countries;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML COUNTRIES(@).
 *
 * This is a complex type.
 */
public class CountriesImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements Countries
{

  /**
   * Elements are matched by this name with no namespace; a VALUE element in any namespace is not
   * seen by these accessors.
   */
  private static final QName VALUE_QNAME = new QName("", "VALUE");

  public CountriesImpl(SchemaType sType)
  {
    super(sType);
  }



  /**
   * Gets array of all "VALUE" elements
   */
  public Value[] getVALUEArray()
  {
    // Every accessor holds the store monitor, so a read and the write that depends on it cannot
    // interleave with another thread on the same document.
    synchronized (monitor())
    {
      // Each accessor first checks that this object is still attached to a document before it
      // touches the store.
      check_orphaned();
      java.util.List targetList = new java.util.ArrayList();
      // Collects the VALUE children in document order; when there are none, the result is an empty
      // array, not null.
      get_store().find_all_element_users(VALUE_QNAME, targetList);
      Value[] result = new Value[targetList.size()];
      targetList.toArray(result);
      return result;
    }
  }

  /**
   * Gets ith "VALUE" element
   */
  public Value getVALUEArray(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      Value target = null;
      // An index that is negative or past the last element finds nothing, which is turned into an
      // IndexOutOfBoundsException here instead of a null return.
      target = (Value) get_store().find_element_user(VALUE_QNAME, i);
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      return (Value) target;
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
      return get_store().count_elements(VALUE_QNAME);
    }
  }

  /**
   * Sets array of all "VALUE" element
   */
  public void setVALUEArray(Value[] vALUEArray)
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Replaces the whole sequence: with three existing elements and a two-entry array, two are
      // overwritten and the third is removed.
      arraySetterHelper(vALUEArray, VALUE_QNAME);
    }
  }

  /**
   * Sets ith "VALUE" element
   */
  public void setVALUEArray(int i, Value vALUE)
  {
    synchronized (monitor())
    {
      check_orphaned();
      Value target = null;
      target = (Value) get_store().find_element_user(VALUE_QNAME, i);
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      // Copies the contents of the argument into the existing element in place; the caller's
      // object is not attached to this document.
      target.set(vALUE);
    }
  }

  /**
   * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
   */
  public Value insertNewVALUE(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      Value target = null;
      // Elements at index i and after shift up by one; with two elements, inserting at 1 leaves
      // the new one at index 1 and the old second one at index 2.
      target = (Value) get_store().insert_element_user(VALUE_QNAME, i);
      return target;
    }
  }

  /**
   * Appends and returns a new empty value (as xml) as the last "VALUE" element
   */
  public Value addNewVALUE()
  {
    synchronized (monitor())
    {
      check_orphaned();
      Value target = null;
      target = (Value) get_store().add_element_user(VALUE_QNAME);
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
      get_store().remove_element(VALUE_QNAME, i);
    }
  }
}
