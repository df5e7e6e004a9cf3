/*
 * Wraps a document whose single top-level element is DeleteSnapshotResult, and the nested
 * DeleteSnapshotResultImpl wraps that element's children: an ERROR element of the shared Error
 * type and a DELETESNAPSHOT text element. Every accessor locks the object's monitor and checks
 * that the object is still attached. It then reads or writes through the XmlBeans store by
 * qualified name, so the data lives in the store rather than in Java fields. Getters look up the
 * first matching element and return null when none exists. Setters reuse that first element or
 * create it before writing, and addNew methods always append a fresh element.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.DeleteSnapshotResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DeleteSnapshotResultDocumentImpl
  extends XmlComplexContentImpl
  implements DeleteSnapshotResultDocument
{

  public DeleteSnapshotResultDocumentImpl(SchemaType sType)
  {
    super(sType);
  }

  /**
   * Qualified name with an empty namespace URI, so the element matches only when it is in no
   * namespace.
   */
  private static final QName DELETESNAPSHOTRESULT$0 =
    new QName("", "DeleteSnapshotResult");

  public DeleteSnapshotResultDocument.DeleteSnapshotResult getDeleteSnapshotResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      DeleteSnapshotResultDocument.DeleteSnapshotResult target = null;
      // Index 0 picks the first DeleteSnapshotResult child; any later ones that were appended are
      // never returned here.
      target = (DeleteSnapshotResultDocument.DeleteSnapshotResult)get_store().find_element_user(DELETESNAPSHOTRESULT$0, 0);
      if (target == null)
      {
        return null;
      }
      return target;
    }
  }

  public void setDeleteSnapshotResult(DeleteSnapshotResultDocument.DeleteSnapshotResult deleteSnapshotResult)
  {
    synchronized (monitor())
    {
      check_orphaned();
      DeleteSnapshotResultDocument.DeleteSnapshotResult target = null;
      target = (DeleteSnapshotResultDocument.DeleteSnapshotResult)get_store().find_element_user(DELETESNAPSHOTRESULT$0, 0);
      // Creating the element on demand lets set work on an empty document; when one already
      // exists, its content is overwritten in place instead of a second being added.
      if (target == null)
      {
        target = (DeleteSnapshotResultDocument.DeleteSnapshotResult)get_store().add_element_user(DELETESNAPSHOTRESULT$0);
      }
      target.set(deleteSnapshotResult);
    }
  }

  public DeleteSnapshotResultDocument.DeleteSnapshotResult addNewDeleteSnapshotResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      DeleteSnapshotResultDocument.DeleteSnapshotResult target = null;
      // Appends without looking for an existing element: after two calls the store holds two
      // DeleteSnapshotResult children, and getDeleteSnapshotResult still returns the first.
      target = (DeleteSnapshotResultDocument.DeleteSnapshotResult)get_store().add_element_user(DELETESNAPSHOTRESULT$0);
      return target;
    }
  }
  /**
   * An XML DeleteSnapshotResult(@).
   *
   * This is a complex type.
   */
  public static class DeleteSnapshotResultImpl
    extends XmlComplexContentImpl
    implements DeleteSnapshotResultDocument.DeleteSnapshotResult
  {

    public DeleteSnapshotResultImpl(SchemaType sType)
    {
      super(sType);
    }

    private static final QName ERROR$0 =
      new QName("", "ERROR");
    private static final QName DELETESNAPSHOT$2 =
      new QName("", "DELETESNAPSHOT");

    public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR()
    {
      synchronized (monitor())
      {
        check_orphaned();
        com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$0, 0);
        if (target == null)
        {
          return null;
        }
        return target;
      }
    }

    public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error)
    {
      synchronized (monitor())
      {
        check_orphaned();
        com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$0, 0);
        if (target == null)
        {
          target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$0);
        }
        target.set(error);
      }
    }

    public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR()
    {
      synchronized (monitor())
      {
        check_orphaned();
        com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$0);
        return target;
      }
    }

    public String getDELETESNAPSHOT()
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        // DELETESNAPSHOT is read as a SimpleValue so its text can be returned as a plain String; a
        // missing element yields null rather than an empty string.
        target = (SimpleValue)get_store().find_element_user(DELETESNAPSHOT$2, 0);
        if (target == null)
        {
          return null;
        }
        return target.getStringValue();
      }
    }

    /**
     * Unlike getDELETESNAPSHOT, this returns the typed XmlString node itself, or null when it is
     * absent, so callers can inspect or change it within the document.
     */
    public XmlString xgetDELETESNAPSHOT()
    {
      synchronized (monitor())
      {
        check_orphaned();
        XmlString target = null;
        target = (XmlString)get_store().find_element_user(DELETESNAPSHOT$2, 0);
        return target;
      }
    }

    public void setDELETESNAPSHOT(String deletesnapshot)
    {
      synchronized (monitor())
      {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue)get_store().find_element_user(DELETESNAPSHOT$2, 0);
        if (target == null)
        {
          target = (SimpleValue)get_store().add_element_user(DELETESNAPSHOT$2);
        }
        // setStringValue writes the lexical text, whereas xsetDELETESNAPSHOT below writes the
        // content of an XmlString node into the element.
        target.setStringValue(deletesnapshot);
      }
    }

    public void xsetDELETESNAPSHOT(XmlString deletesnapshot)
    {
      synchronized (monitor())
      {
        check_orphaned();
        XmlString target = null;
        target = (XmlString)get_store().find_element_user(DELETESNAPSHOT$2, 0);
        if (target == null)
        {
          target = (XmlString)get_store().add_element_user(DELETESNAPSHOT$2);
        }
        target.set(deletesnapshot);
      }
    }
  }
}
