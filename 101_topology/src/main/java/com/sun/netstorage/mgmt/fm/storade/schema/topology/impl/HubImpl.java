/*
 * Maps a Hub element to its XmlBeans store: optional INFO and PORT child elements plus an ID
 * attribute held as text. Every accessor takes the object's monitor and checks that it is still
 * attached, then reads or writes the store by qualified name. Element getters return the first
 * match or null; setters reuse that match or create it first; addNew methods always append. The ID
 * attribute can also be tested for presence and removed.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Info;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Port;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class HubImpl
  extends XmlComplexContentImpl
  implements Hub
{

  public HubImpl(SchemaType sType)
  {
    super(sType);
  }

  /**
   * These names have empty namespace URIs, so only unqualified INFO, PORT and ID nodes match.
   */
  private static final QName INFO$0 =
    new QName("", "INFO");
  private static final QName PORT$2 =
    new QName("", "PORT");
  private static final QName ID$4 =
    new QName("", "ID");

  public Info getInfo()
  {
    synchronized (monitor())
    {
      check_orphaned();
      Info target = null;
      // Returns the stored INFO object itself, so changes made through it alter the document.
      target = (Info)get_store().find_element_user(INFO$0, 0);
      if (target == null)
      {
        return null;
      }
      return target;
    }
  }

  public void setInfo(Info info)
  {
    synchronized (monitor())
    {
      check_orphaned();
      Info target = null;
      target = (Info)get_store().find_element_user(INFO$0, 0);
      if (target == null)
      {
        target = (Info)get_store().add_element_user(INFO$0);
      }
      // Writes the argument's content into the stored element rather than attaching the argument
      // object to this Hub.
      target.set(info);
    }
  }

  public Info addNewInfo()
  {
    synchronized (monitor())
    {
      check_orphaned();
      Info target = null;
      target = (Info)get_store().add_element_user(INFO$0);
      return target;
    }
  }

  public Port getPort()
  {
    synchronized (monitor())
    {
      check_orphaned();
      Port target = null;
      target = (Port)get_store().find_element_user(PORT$2, 0);
      if (target == null)
      {
        return null;
      }
      return target;
    }
  }

  public void setPort(Port port)
  {
    synchronized (monitor())
    {
      check_orphaned();
      Port target = null;
      target = (Port)get_store().find_element_user(PORT$2, 0);
      if (target == null)
      {
        target = (Port)get_store().add_element_user(PORT$2);
      }
      target.set(port);
    }
  }

  public Port addNewPort()
  {
    synchronized (monitor())
    {
      check_orphaned();
      Port target = null;
      // Appends a new PORT even when one exists; getPort and setPort keep working on the first of
      // them.
      target = (Port)get_store().add_element_user(PORT$2);
      return target;
    }
  }

  public String getID()
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_attribute_user(ID$4);
      if (target == null)
      {
        return null;
      }
      // Returns the attribute's lexical text, or null when the attribute is absent.
      return target.getStringValue();
    }
  }

  public XmlString xgetID()
  {
    synchronized (monitor())
    {
      check_orphaned();
      XmlString target = null;
      // Typed view of the same ID attribute, or null when it is absent.
      target = (XmlString)get_store().find_attribute_user(ID$4);
      return target;
    }
  }

  public boolean isSetID()
  {
    synchronized (monitor())
    {
      check_orphaned();
      return get_store().find_attribute_user(ID$4) != null;
    }
  }

  public void setID(String id)
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_attribute_user(ID$4);
      if (target == null)
      {
        target = (SimpleValue)get_store().add_attribute_user(ID$4);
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
      target = (XmlString)get_store().find_attribute_user(ID$4);
      if (target == null)
      {
        target = (XmlString)get_store().add_attribute_user(ID$4);
      }
      target.set(id);
    }
  }

  public void unsetID()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // After removal, setID or xsetID recreates the attribute through add_attribute_user.
      get_store().remove_attribute(ID$4);
    }
  }
}
