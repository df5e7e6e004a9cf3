/*
 * Holds an XML document whose one expected top-level child is a ModemStateResult element, plus the
 * nested type that reads and writes an ERROR child and a modemState text child inside it. Each
 * accessor synchronizes on the object's monitor, checks that the object is still attached, and
 * then finds the child in the store by its unqualified QName. A missing child is reported by the
 * getters as null, and the setters add it on first use before copying the value in. The addNew
 * methods append without checking, so duplicates are possible, and every getter and setter here
 * only reads or writes the first match.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.ModemStateResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;

/**
 * A document containing one ModemStateResult(@).
 *
 * This is a complex type.
 */
public class ModemStateResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
        implements com.sun.netstorage.mgmt.fm.storade.schema.admin.ModemStateResultDocument
{

  /**
   * An empty namespace means the document's child must be the unqualified, case-sensitive name
   * "ModemStateResult".
   */
  private static final QName MODEMSTATERESULT_QNAME = new QName("", "ModemStateResult");

  public ModemStateResultDocumentImpl(SchemaType sType)
  {
    super(sType);
  }



  /**
   * Gets the "ModemStateResult" element
   */
  public ModemStateResult getModemStateResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      ModemStateResult target = null;
      // Only the first match at index 0 is looked at, so the result stays the same when an extra
      // ModemStateResult is appended.
      target = (ModemStateResult) get_store().find_element_user(MODEMSTATERESULT_QNAME, 0);
      if (target == null)
      {
        return null;
      }
      return (ModemStateResult) target;
    }
  }

  /**
   * Sets the "ModemStateResult" element
   */
  public void setModemStateResult(ModemStateResult modemStateResult)
  {
    synchronized (monitor())
    {
      check_orphaned();
      ModemStateResult target = null;
      target = (ModemStateResult) get_store().find_element_user(MODEMSTATERESULT_QNAME, 0);
      if (target == null)
      {
        // This branch runs only on the first set, so later calls overwrite the same element.
        target = (ModemStateResult) get_store().add_element_user(MODEMSTATERESULT_QNAME);
      }
      // Copies the caller's ModemStateResult content into the stored element instead of linking
      // the caller's object in.
      target.set(modemStateResult);
    }
  }

  /**
   * Appends and returns a new empty "ModemStateResult" element
   */
  public ModemStateResult addNewModemStateResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      ModemStateResult target = null;
      // Calling this twice yields two ModemStateResult children, and getModemStateResult returns
      // the first of them.
      target = (ModemStateResult) get_store().add_element_user(MODEMSTATERESULT_QNAME);
      return target;
    }
  }

  /**
   * An XML ModemStateResult(@).
   *
   * This is a complex type.
   */
  public static class ModemStateResultImpl extends
          org.apache.xmlbeans.impl.values.XmlComplexContentImpl
          implements ModemStateResultDocument.ModemStateResult
  {

    /**
     * These QNames are shared by all instances and must match the element names exactly, including
     * case.
     */
    private static final QName ERROR_QNAME = new QName("", "ERROR");
    private static final QName MODEMSTATE_QNAME = new QName("", "modemState");

    public ModemStateResultImpl(SchemaType sType)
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
        // When no ERROR child is present this yields null, which the method then returns.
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
          // The first setERROR creates the child, and later calls reuse it.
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
        // This always adds a further ERROR child, even when one is already present.
        target = (Error) get_store().add_element_user(ERROR_QNAME);
        return target;
      }
    }

    /**
     * Gets the "modemState" element
     */
    public String getModemState()
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        // Reading through SimpleValue returns the text as a String. Null means the element is
        // missing, and "" means it is present but empty.
        target = (SimpleValue) get_store().find_element_user(MODEMSTATE_QNAME, 0);
        if (target == null)
        {
          return null;
        }
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "modemState" element
     */
    public org.apache.xmlbeans.XmlString xgetModemState()
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        // Returns the typed XmlString for the first modemState child, or null when none exists.
        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(MODEMSTATE_QNAME, 0);
        return target;
      }
    }

    /**
     * Sets the "modemState" element
     */
    public void setModemState(String modemState)
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue) get_store().find_element_user(MODEMSTATE_QNAME, 0);
        if (target == null)
        {
          // The child is created if needed so that setModemState works on a newly added result.
          target = (SimpleValue) get_store().add_element_user(MODEMSTATE_QNAME);
        }
        // This overwrites the text of the first modemState child with the given string.
        target.setStringValue(modemState);
      }
    }

    /**
     * Sets (as xml) the "modemState" element
     */
    public void xsetModemState(org.apache.xmlbeans.XmlString modemState)
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(MODEMSTATE_QNAME, 0);
        if (target == null)
        {
          // Uses the same create-if-missing step as setModemState, so both setters act on one
          // element.
          target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(MODEMSTATE_QNAME);
        }
        // The XmlString's value is copied in, and the argument stays separate from this document.
        target.set(modemState);
      }
    }
  }
}
