/*
 * Maps an Info element holding a repeating sequence of VALUE children, each a string with its own
 * ID attribute. The outer class gives index-based access to that sequence: reading all or one,
 * counting, replacing, inserting, appending and removing. Each of these runs under the object's
 * monitor after checking that it is still attached. Indexed reads and writes throw
 * IndexOutOfBoundsException when no VALUE exists at the index. The nested VALUEImpl stores its
 * text through its string-holder base and its ID through the store's attribute calls.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class InfoImpl
  extends XmlComplexContentImpl
  implements Info
{

  public InfoImpl(SchemaType sType)
  {
    super(sType);
  }

  private static final QName VALUE$0 =
    new QName("", "VALUE");

  public VALUE[] getVALUEArray()
  {
    synchronized (monitor())
    {
      check_orphaned();
      List xgetList = new ArrayList();
      // Fills the list with every VALUE child in document order; with none, the method returns a
      // zero-length array, not null.
      get_store().find_all_element_users(VALUE$0, xgetList);
      VALUE targetArray[] =
          new VALUE[xgetList.size()];
      // The array is presized to the list, so toArray fills it in place; for example, three VALUE
      // children give an array of length 3.
      xgetList.toArray(targetArray);
      return targetArray;
    }
  }

  public VALUE getVALUEArray(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      VALUE target = null;
      target = (VALUE)get_store().find_element_user(VALUE$0, i);
      if (target == null)
      {
        // For example, index 2 on an Info with two VALUE children finds nothing and lands here.
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }

  public int sizeOfVALUEArray()
  {
    synchronized (monitor())
    {
      check_orphaned();
      return get_store().count_elements(VALUE$0);
    }
  }

  public void setVALUEArray(VALUE[] valueArray)
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Delegates replacement of the whole VALUE sequence to arraySetterHelper in the base class.
      arraySetterHelper(valueArray, VALUE$0);
    }
  }

  public void setVALUEArray(int i, VALUE value)
  {
    synchronized (monitor())
    {
      check_orphaned();
      VALUE target = null;
      target = (VALUE)get_store().find_element_user(VALUE$0, i);
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      // Overwrites the content of the existing i-th VALUE; this never grows the sequence.
      target.set(value);
    }
  }

  public VALUE insertNewVALUE(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      VALUE target = null;
      // Inserts at position i, so later VALUEs shift up: inserting at 1 into [a, b] gives [a, new,
      // b].
      target = (VALUE)get_store().insert_element_user(VALUE$0, i);
      return target;
    }
  }

  public VALUE addNewVALUE()
  {
    synchronized (monitor())
    {
      check_orphaned();
      VALUE target = null;
      target = (VALUE)get_store().add_element_user(VALUE$0);
      return target;
    }
  }

  public void removeVALUE(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      // Removes the i-th VALUE, shifting later ones down by one.
      get_store().remove_element(VALUE$0, i);
    }
  }
  /**
   * An XML VALUE(@): string content with an ID attribute.
   */
  public static class VALUEImpl
    extends JavaStringHolderEx
    implements VALUE
  {

    public VALUEImpl(SchemaType sType)
    {
      // The public constructor fixes the flag passed to JavaStringHolderEx to true; the protected
      // one lets subclasses choose it.
      super(sType, true);
    }

    protected VALUEImpl(SchemaType sType, boolean b)
    {
      super(sType, b);
    }

    private static final QName ID$0 =
      new QName("", "ID");

    public String getID()
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue)get_store().find_attribute_user(ID$0);
        if (target == null)
        {
          return null;
        }
        return target.getStringValue();
      }
    }

    public XmlString xgetID()
    {
      synchronized (monitor())
      {
        check_orphaned();
        XmlString target = null;
        target = (XmlString)get_store().find_attribute_user(ID$0);
        return target;
      }
    }

    public void setID(String id)
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue)get_store().find_attribute_user(ID$0);
        if (target == null)
        {
          target = (SimpleValue)get_store().add_attribute_user(ID$0);
        }
        target.setStringValue(id);
      }
    }

    public void xsetID(XmlString id)
    {
      synchronized (monitor())
      {
        check_orphaned();
        XmlString target = null;
        target = (XmlString)get_store().find_attribute_user(ID$0);
        if (target == null)
        {
          target = (XmlString)get_store().add_attribute_user(ID$0);
        }
        target.set(id);
      }
    }
  }
}
