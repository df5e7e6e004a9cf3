package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.AddAppResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * (An XML element corresponding to the global element declaration.)
 *
 * Implementation of com.sun.netstorage.mgmt.fm.storade.schema.admin.AddAppResultDocument.
 */
public class AddAppResultDocumentImpl extends XmlComplexContentImpl
    implements AddAppResultDocument {
  /**
   * Constructor.
   *
   * @param sType this is type.
   */
  public AddAppResultDocumentImpl(final SchemaType sType) {
    // The schema type given here decides which classes the store builds for child elements, so the
    // casts below hold.
    super(sType);
  }

  /**
   * The empty namespace means the element only matches when unqualified in the document.
   */
  private static final QName ADDAPPRESULT$0 = new QName("", "AddAppResult");

  /**
   * Gets the "AddAppResult" element.
   *
   * @return an AddAppResultDocument.AddAppResult object.
   */
  public AddAppResultDocument.AddAppResult getAddAppResult() {
    // Locks the whole document's monitor so concurrent access to any node of the tree is
    // serialized.
    synchronized (monitor()) {
      check_orphaned();
      AddAppResultDocument.AddAppResult target = null;

      // Only the first AddAppResult child is ever returned; further duplicates are ignored.
      target = (AddAppResultDocument.AddAppResult)
               get_store().find_element_user(ADDAPPRESULT$0, 0);

      // Null signals the element is absent; no empty element is created on read.
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "AddAppResult" element.
   *
   * @param addAppResult an API AddAppResult object to set.
   */
  public void setAddAppResult(
      final AddAppResultDocument.AddAppResult addAppResult) {
    synchronized (monitor()) {
      check_orphaned();
      AddAppResultDocument.AddAppResult target = null;

      // Reuses the first existing element so repeated sets overwrite rather than append.
      target = (AddAppResultDocument.AddAppResult)
               get_store().find_element_user(ADDAPPRESULT$0, 0);

      if (target == null) {
        target = (AddAppResultDocument.AddAppResult)
                 get_store().add_element_user(ADDAPPRESULT$0);
      }
      // The given object's content is copied into the stored element, not linked in.
      target.set(addAppResult);
    }
  }

  /**
   * Appends and returns a new empty "AddAppResult" element.
   *
   * @return an AddAppResultDocument.AddAppResult object.
   */
  public AddAppResultDocument.AddAppResult addNewAddAppResult() {
    synchronized (monitor()) {
      check_orphaned();
      AddAppResultDocument.AddAppResult target = null;
      // Always appends a new element, even if one exists; the getter keeps returning the first.
      target = (AddAppResultDocument.AddAppResult)
               get_store().add_element_user(ADDAPPRESULT$0);
      return target;
    }
  }

  /**
   * The content of the "AddAppResult" element.
   *
   * Implementation of com.sun.netstorage.mgmt.fm.storade.schema.
   * admin.AddAppResultDocument$AddAppResult.
   */
  public static class AddAppResultImpl extends XmlComplexContentImpl
      implements AddAppResultDocument.AddAppResult {
    /**
     * Constructor.
     *
     * @param sType this is type.
     */
    public AddAppResultImpl(final SchemaType sType) {
      super(sType);
    }

    private static final QName ERROR$0 =
        new QName("", "ERROR");

    /**
     * Gets the "ERROR" element.
     *
     * @return a Error object.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR() {
      synchronized (monitor()) {
        check_orphaned();
        com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;

        // Returns null when the result has no ERROR child.
        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)
                 get_store().find_element_user(ERROR$0, 0);

        if (target == null) {
          return null;
        }
        return target;
      }
    }

    /**
     * Sets the "ERROR" element.
     *
     * @param err an API Error object to set.
     */
    public void setERROR(
        final com.sun.netstorage.mgmt.fm.storade.schema.Error err) {
      synchronized (monitor()) {
        check_orphaned();
        com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;

        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)
                 get_store().find_element_user(ERROR$0, 0);

        // Creates ERROR on first use so later gets find the element filled here.
        if (target == null) {
          target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)
                   get_store().add_element_user(ERROR$0);
        }
        target.set(err);
      }
    }

    /**
     * Appends and returns a new empty "ERROR" element.
     *
     * @return a Error object.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR() {
      synchronized (monitor()) {
        check_orphaned();
        com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
        // Each call adds another ERROR child; only the first is reachable via getERROR.
        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)
                 get_store().add_element_user(ERROR$0);
        return target;
      }
    }

    private static final QName ADDAPP$2 =
        new QName("", "ADDAPP");

    /**
     * Gets the "ADDAPP" element.
     *
     * @return addApp is a String object.
     */
    public String getADDAPP() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;

        // Read as a plain simple value to get the raw element text.
        target = (SimpleValue) get_store().find_element_user(ADDAPP$2, 0);

        if (target == null) {
          return null;
        }
        // An empty element gives an empty string; only a missing element gives null.
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "ADDAPP" element.
     *
     * @return addApp as an XmlString object.
     */
    public XmlString xgetADDAPP() {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;

        // Returns the live node, so edits through it change the document.
        target = (XmlString) get_store().find_element_user(ADDAPP$2, 0);

        return target;
      }
    }

    /**
     * Sets the "ADDAPP" element.
     *
     * @param addApp is a String object to set.
     */
    public void setADDAPP(final String addApp) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;

        target = (SimpleValue) get_store().find_element_user(ADDAPP$2, 0);

        if (target == null) {
          // Added only when absent, so this setter keeps a single ADDAPP element.
          target = (SimpleValue) get_store().add_element_user(ADDAPP$2);
        }
        target.setStringValue(addApp);
      }
    }

    /**
     * Sets (as xml) the "ADDAPP" element.
     *
     * @param addApp is an XmlString object to set.
     */
    public void xsetADDAPP(final XmlString addApp) {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;

        target = (XmlString) get_store().find_element_user(ADDAPP$2, 0);

        if (target == null) {
          // Copies a typed value, keeping its schema type, unlike the plain string setter.
          target = (XmlString) get_store().add_element_user(ADDAPP$2);
        }
        target.set(addApp);
      }
    }
  }
}
