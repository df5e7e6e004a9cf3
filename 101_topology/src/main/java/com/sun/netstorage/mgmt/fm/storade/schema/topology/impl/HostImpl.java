/*
 * Maps a Host element onto its XmlBeans store: three optional child elements, INFO, PORT and
 * PORTINFO, each read and written as a typed object, and an ID attribute handled as text. Each
 * method synchronizes on the shared monitor and checks that the object is still attached before
 * touching the store. Element getters return the first match or null, setters fill the first match
 * or create it, and addNew methods append unconditionally. Only the ID attribute has a presence
 * test and removal, through isSetID and unsetID.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Host;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Info;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Port;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class HostImpl
  extends XmlComplexContentImpl
  implements Host
{

  public HostImpl(SchemaType sType)
  {
    super(sType);
  }

  private static final QName INFO$0 =
    new QName("", "INFO");
  private static final QName PORT$2 =
    new QName("", "PORT");
  private static final QName PORTINFO$4 =
    new QName("", "PORTINFO");
  private static final QName ID$6 =
    new QName("", "ID");

  public Info getInfo()
  {
    synchronized (monitor())
    {
      check_orphaned();
      Info target = null;
      // Index 0 returns only the first INFO child, so a Host that gained several through
      // addNewInfo exposes just one here.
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
        // Create-then-set keeps setInfo usable on a Host that has no INFO yet; the argument's
        // content is written into the element the store holds.
        target = (Info)get_store().add_element_user(INFO$0);
      }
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
      // There is no lookup first: each call adds another PORT element after any existing ones.
      target = (Port)get_store().add_element_user(PORT$2);
      return target;
    }
  }

  public PortInfo getPortInfo()
  {
    synchronized (monitor())
    {
      check_orphaned();
      PortInfo target = null;
      // PORTINFO is a separate element from PORT and is looked up under its own name.
      target = (PortInfo)get_store().find_element_user(PORTINFO$4, 0);
      if (target == null)
      {
        return null;
      }
      return target;
    }
  }

  public void setPortInfo(PortInfo portInfo)
  {
    synchronized (monitor())
    {
      check_orphaned();
      PortInfo target = null;
      target = (PortInfo)get_store().find_element_user(PORTINFO$4, 0);
      if (target == null)
      {
        target = (PortInfo)get_store().add_element_user(PORTINFO$4);
      }
      target.set(portInfo);
    }
  }

  public PortInfo addNewPortInfo()
  {
    synchronized (monitor())
    {
      check_orphaned();
      PortInfo target = null;
      target = (PortInfo)get_store().add_element_user(PORTINFO$4);
      return target;
    }
  }

  public String getID()
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      // ID is stored as an attribute, so it is found by name alone with no index, and the element
      // carries at most one.
      target = (SimpleValue)get_store().find_attribute_user(ID$6);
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
      target = (XmlString)get_store().find_attribute_user(ID$6);
      return target;
    }
  }

  public boolean isSetID()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // This is a presence test only: an ID attribute with empty text still counts as set.
      return get_store().find_attribute_user(ID$6) != null;
    }
  }

  public void setID(String id)
  {
    synchronized (monitor())
    {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_attribute_user(ID$6);
      if (target == null)
      {
        // Adds the attribute only when it is absent, so repeated setID calls overwrite the same ID
        // attribute.
        target = (SimpleValue)get_store().add_attribute_user(ID$6);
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
      target = (XmlString)get_store().find_attribute_user(ID$6);
      if (target == null)
      {
        target = (XmlString)get_store().add_attribute_user(ID$6);
      }
      target.set(id);
    }
  }

  public void unsetID()
  {
    synchronized (monitor())
    {
      check_orphaned();
      // After removal, getID and xgetID return null and isSetID returns false.
      get_store().remove_attribute(ID$6);
    }
  }
}
