package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument;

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
 * Implementation of com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.
 */
public class AddHostResultDocumentImpl extends XmlComplexContentImpl
    implements AddHostResultDocument {
  /**
   * Constructor.
   *
   * @param sType this is type.
   */
  public AddHostResultDocumentImpl(final SchemaType sType) {
    // The schema type given here decides which child classes the store builds, so the casts below
    // succeed.
    super(sType);
  }

  /**
   * Empty namespace: matches only an unqualified AddHostResult element.
   */
  private static final QName ADDHOSTRESULT$0 = new QName("", "AddHostResult");

  /**
   * Gets the "AddHostResult" element.
   *
   * @return an AddHostResultDocument.AddHostResult object.
   */
  public AddHostResultDocument.AddHostResult getAddHostResult() {
    // Locks the shared document monitor so all nodes of one tree are accessed one thread at a
    // time.
    synchronized (monitor()) {
      check_orphaned();
      AddHostResultDocument.AddHostResult target = null;

      // Only the first matching child is returned; later duplicates are ignored.
      target = (AddHostResultDocument.AddHostResult)
          get_store().find_element_user(ADDHOSTRESULT$0, 0);

      // Null means the element is absent; reading never creates it.
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "AddHostResult" element.
   *
   * @param addHostResult an API AddHostResult object to set.
   */
  public void setAddHostResult(
      final AddHostResultDocument.AddHostResult addHostResult) {
    synchronized (monitor()) {
      check_orphaned();
      AddHostResultDocument.AddHostResult target = null;

      // Reuses the first element so repeated sets overwrite instead of appending.
      target = (AddHostResultDocument.AddHostResult)
          get_store().find_element_user(ADDHOSTRESULT$0, 0);

      if (target == null) {
        target = (AddHostResultDocument.AddHostResult)
                 get_store().add_element_user(ADDHOSTRESULT$0);
      }
      // Copies the given object's content into the stored element.
      target.set(addHostResult);
    }
  }

  /**
   * Appends and returns a new empty "AddHostResult" element.
   *
   * @return an AddHostResultDocument.AddHostResult object.
   */
  public AddHostResultDocument.AddHostResult addNewAddHostResult() {
    synchronized (monitor()) {
      check_orphaned();
      AddHostResultDocument.AddHostResult target = null;
      // Always appends, even when an element already exists; the getter still sees the first one.
      target =
          (AddHostResultDocument.AddHostResult)
          get_store().add_element_user(ADDHOSTRESULT$0);
      return target;
    }
  }

  /**
   * The content of the "AddHostResult" element.
   *
   * Implementation of com.sun.netstorage.mgmt.fm.storade.schema.
   * admin.AddHostResultDocument$AddHostResult.
   */
  public static class AddHostResultImpl extends XmlComplexContentImpl
      implements AddHostResultDocument.AddHostResult {
    /**
     * Constructor.
     *
     * @param sType this is type.
     */
    public AddHostResultImpl(final SchemaType sType) {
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

        // Returns null when no ERROR child is present.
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

        // Creates ERROR on first set so later gets return this same element.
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
        // Each call appends another ERROR; only the first is reachable by getERROR.
        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)
            get_store().add_element_user(ERROR$0);
        return target;
      }
    }

    private static final QName ADDHOST$2 =
        new QName("", "ADDHOST");

    /**
     * Gets the "ADDHOST" element.
     *
     * @return addHost is a String object.
     */
    public String getADDHOST() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;

        // Read as a simple value to return the raw element text.
        target = (SimpleValue) get_store().find_element_user(ADDHOST$2, 0);

        if (target == null) {
          return null;
        }
        // An empty element gives an empty string; only a missing one gives null.
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "ADDHOST" element.
     *
     * @return addHost as an XmlString object.
     */
    public XmlString xgetADDHOST() {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;

        // The returned node is live, so changes through it alter the document.
        target = (XmlString) get_store().find_element_user(ADDHOST$2, 0);

        return target;
      }
    }

    /**
     * Sets the "ADDHOST" element.
     *
     * @param addHost is a String object to set.
     */
    public void setADDHOST(final String addHost) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;

        target = (SimpleValue) get_store().find_element_user(ADDHOST$2, 0);

        if (target == null) {
          // Added only if absent, so this setter keeps one ADDHOST element.
          target = (SimpleValue) get_store().add_element_user(ADDHOST$2);
        }
        target.setStringValue(addHost);
      }
    }

    /**
     * Sets (as xml) the "ADDHOST" element.
     *
     * @param addHost is an XmlString object to set.
     */
    public void xsetADDHOST(final XmlString addHost) {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;

        target = (XmlString) get_store().find_element_user(ADDHOST$2, 0);

        if (target == null) {
          // Copies a typed value and its schema type, unlike the plain string setter.
          target = (XmlString) get_store().add_element_user(ADDHOST$2);
        }
        target.set(addHost);
      }
    }
  }
}
