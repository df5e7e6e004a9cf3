/*
 * Maps a Port element whose content is an ordered list of VALUE children, each carrying text and
 * an ID attribute. All list operations go through the XmlBeans store by the VALUE name while
 * holding the object's monitor, after a check that the object is still attached. Operations at an
 * index throw IndexOutOfBoundsException when the store has no element there, while addNewVALUE and
 * insertNewVALUE grow the list. VALUEImpl keeps its text in a string holder and its ID as a store
 * attribute.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Port;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PortImpl
  extends XmlComplexContentImpl
  implements Port
{

  public PortImpl(SchemaType sType)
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
      // Collects all VALUE children in document order; a Port without any yields an empty array.
      get_store().find_all_element_users(VALUE$0, xgetList);
      VALUE targetArray[] =
          new VALUE[xgetList.size()];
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
      // find_element_user returns null for an index past the last VALUE, for example 5 on a list
      // of five, and that null becomes the exception below.
      if (target == null)
      {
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
      arraySetterHelper(valueArray, VALUE$0);
    }
  }

  public void setVALUEArray(int i, VALUE value)
  {
    synchronized (monitor())
    {
      check_orphaned();
      VALUE target = null;
      // Only an existing slot can be set; use addNewVALUE or insertNewVALUE to add one.
      target = (VALUE)get_store().find_element_user(VALUE$0, i);
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      target.set(value);
    }
  }

  public VALUE insertNewVALUE(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      VALUE target = null;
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
      // Appends after the current last VALUE, so the new element's index equals sizeOfVALUEArray()
      // as it was before the call.
      return target;
    }
  }

  public void removeVALUE(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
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
        // Null is returned when the VALUE has no ID attribute, which is distinct from an ID with
        // empty text.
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
        // Creates the ID attribute on first use, so a fresh VALUE from addNewVALUE can be given an
        // ID directly.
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
