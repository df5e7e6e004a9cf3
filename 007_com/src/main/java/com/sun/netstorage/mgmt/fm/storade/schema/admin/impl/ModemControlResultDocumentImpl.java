/*
 * Wraps an XML document whose one expected top-level child is a ModemControlResult element, along
 * with the nested type that reads and writes that element's ERROR child and its modemControl text
 * child. Every accessor locks the object's monitor, checks that the object is still attached to
 * its store, and then finds the child by QName. Getters return null when the child is absent.
 * Setters create the child the first time they are called and then copy the given value into it,
 * so no prior add call is needed. The addNew methods always append, which can leave duplicate
 * children; the getters and setters only ever use the first one, at index 0.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.ModemControlResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;

/**
 * A document containing one ModemControlResult(@).
 *
 * This is a complex type.
 */
public class ModemControlResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
        implements com.sun.netstorage.mgmt.fm.storade.schema.admin.ModemControlResultDocument
{

  /**
   * The namespace URI is empty, so only an unqualified element whose local name is exactly
   * "ModemControlResult" matches.
   */
  private static final QName MODEMCONTROLRESULT_QNAME = new QName("", "ModemControlResult");

  public ModemControlResultDocumentImpl(SchemaType sType)
  {
    super(sType);
  }



  /**
   * Gets the "ModemControlResult" element
   */
  public ModemControlResult getModemControlResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      ModemControlResult target = null;
      // Index 0 selects the first matching child, so any later duplicates made by
      // addNewModemControlResult are not seen here.
      target = (ModemControlResult) get_store().find_element_user(MODEMCONTROLRESULT_QNAME, 0);
      if (target == null)
      {
        return null;
      }
      return (ModemControlResult) target;
    }
  }

  /**
   * Sets the "ModemControlResult" element
   */
  public void setModemControlResult(ModemControlResult modemControlResult)
  {
    synchronized (monitor())
    {
      check_orphaned();
      ModemControlResult target = null;
      target = (ModemControlResult) get_store().find_element_user(MODEMCONTROLRESULT_QNAME, 0);
      if (target == null)
      {
        // The element is created only when none exists, so repeated set calls reuse one element
        // instead of adding siblings.
        target = (ModemControlResult) get_store().add_element_user(MODEMCONTROLRESULT_QNAME);
      }
      // set copies the argument's contents into the stored element, so later changes to the
      // argument do not show up in this document.
      target.set(modemControlResult);
    }
  }

  /**
   * Appends and returns a new empty "ModemControlResult" element
   */
  public ModemControlResult addNewModemControlResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      ModemControlResult target = null;
      // No existence check is made: two calls leave two ModemControlResult children, and
      // getModemControlResult still returns the first.
      target = (ModemControlResult) get_store().add_element_user(MODEMCONTROLRESULT_QNAME);
      return target;
    }
  }

  /**
   * An XML ModemControlResult(@).
   *
   * This is a complex type.
   */
  public static class ModemControlResultImpl extends
          org.apache.xmlbeans.impl.values.XmlComplexContentImpl
          implements ModemControlResultDocument.ModemControlResult
  {

    /**
     * Both child names are unqualified and case-sensitive, so "ERROR" and "modemControl" must
     * match the XML exactly.
     */
    private static final QName ERROR_QNAME = new QName("", "ERROR");
    private static final QName MODEMCONTROL_QNAME = new QName("", "modemControl");

    public ModemControlResultImpl(SchemaType sType)
    {
      super(sType);
    }



    /**
     * Gets the "ERROR" element
     */
    public Error getERROR()
    {
      synchronized (monitor())
      {
        check_orphaned();
        Error target = null;
        // A missing ERROR child is the usual case when no error was reported, and it is returned
        // as null.
        target = (Error) get_store().find_element_user(ERROR_QNAME, 0);
        if (target == null)
        {
          return null;
        }
        return (Error) target;
      }
    }

    /**
     * Sets the "ERROR" element
     */
    public void setERROR(Error error)
    {
      synchronized (monitor())
      {
        check_orphaned();
        Error target = null;
        target = (Error) get_store().find_element_user(ERROR_QNAME, 0);
        if (target == null)
        {
          // Adding here keeps at most one ERROR child as long as callers use setERROR rather than
          // addNewERROR.
          target = (Error) get_store().add_element_user(ERROR_QNAME);
        }
        target.set(error);
      }
    }

    /**
     * Appends and returns a new empty "ERROR" element
     */
    public Error addNewERROR()
    {
      synchronized (monitor())
      {
        check_orphaned();
        Error target = null;
        // This appends unconditionally, so calling it after setERROR gives a second ERROR that
        // getERROR will not return.
        target = (Error) get_store().add_element_user(ERROR_QNAME);
        return target;
      }
    }

    /**
     * Gets the "modemControl" element
     */
    public String getModemControl()
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        // The child is read through SimpleValue to get its text as a String. An empty element
        // gives an empty string, while a missing element gives null.
        target = (SimpleValue) get_store().find_element_user(MODEMCONTROL_QNAME, 0);
        if (target == null)
        {
          return null;
        }
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "modemControl" element
     */
    public org.apache.xmlbeans.XmlString xgetModemControl()
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        // There is no explicit null branch, but the result is null when modemControl is absent,
        // the same as in getModemControl.
        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(MODEMCONTROL_QNAME, 0);
        return target;
      }
    }

    /**
     * Sets the "modemControl" element
     */
    public void setModemControl(String modemControl)
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue) get_store().find_element_user(MODEMCONTROL_QNAME, 0);
        if (target == null)
        {
          // If the child is absent it is created first, so setting a value on a fresh result adds
          // the modemControl element.
          target = (SimpleValue) get_store().add_element_user(MODEMCONTROL_QNAME);
        }
        // This replaces the element's whole text with the given string.
        target.setStringValue(modemControl);
      }
    }

    /**
     * Sets (as xml) the "modemControl" element
     */
    public void xsetModemControl(org.apache.xmlbeans.XmlString modemControl)
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(MODEMCONTROL_QNAME, 0);
        if (target == null)
        {
          // The lookup-then-add order matches setModemControl, so the string and XML setters share
          // the same single child.
          target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(MODEMCONTROL_QNAME);
        }
        // This copies the XmlString's value into the stored element rather than attaching the
        // argument object.
        target.set(modemControl);
      }
    }
  }
}
