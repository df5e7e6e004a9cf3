package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument;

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
 * Implementation of com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.
 */
public class ActivateHostResultDocumentImpl extends XmlComplexContentImpl
    implements ActivateHostResultDocument {
  /**
   * Constructor.
   *
   * @param sType this is type.
   */
  public ActivateHostResultDocumentImpl(final SchemaType sType) {
    // The schema type passed here decides which concrete classes the store builds for child
    // elements, which is what lets the casts below succeed.
    super(sType);
  }

  /**
   * The namespace URI is empty, so the element only matches when it is unqualified in the
   * document.
   */
  private static final QName ACTIVATEHOSTRESULT$0 =
      new QName("", "ActivateHostResult");

  /**
   * Gets the "ActivateHostResult" element.
   *
   * @return an ActivateHostResultDocument.ActivateHostResult object.
   */
  public ActivateHostResultDocument.ActivateHostResult
                                        getActivateHostResult() {
    // Every accessor locks the shared document monitor, so reads and writes on any node of the
    // same tree never interleave.
    synchronized (monitor()) {
      // Fails fast if this node was removed from its tree, instead of reading or writing a
      // detached store.
      check_orphaned();
      ActivateHostResultDocument.ActivateHostResult target = null;

      // Looks only at the first matching child (index 0); any later duplicates are ignored by the
      // getter.
      target = (ActivateHostResultDocument.ActivateHostResult)
          get_store().find_element_user(ACTIVATEHOSTRESULT$0, 0);

      // A missing element gives null rather than an empty object; callers must check before use.
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "ActivateHostResult" element.
   *
   * @param activateHostResult an API ActivateHostResult object to set.
   */
  public void setActivateHostResult(
      final ActivateHostResultDocument.ActivateHostResult activateHostResult) {
    synchronized (monitor()) {
      check_orphaned();
      ActivateHostResultDocument.ActivateHostResult target = null;

      // Setting reuses the first existing element so repeated calls replace its content instead of
      // adding siblings.
      target = (ActivateHostResultDocument.ActivateHostResult)
          get_store().find_element_user(ACTIVATEHOSTRESULT$0, 0);

      if (target == null) {
        target = (ActivateHostResultDocument.ActivateHostResult)
            get_store().add_element_user(ACTIVATEHOSTRESULT$0);
      }
      // Copies the content of the given object into the stored element; the argument itself is not
      // attached to the tree.
      target.set(activateHostResult);
    }
  }

  /**
   * Appends and returns a new empty "ActivateHostResult" element.
   *
   * @return an ActivateHostResultDocument.ActivateHostResult object.
   */
  public ActivateHostResultDocument.ActivateHostResult
                                        addNewActivateHostResult() {
    synchronized (monitor()) {
      check_orphaned();
      ActivateHostResultDocument.ActivateHostResult target = null;
      // Always appends, even when one element already exists, so calling this twice yields two
      // elements and the getter still sees the first.
      target = (ActivateHostResultDocument.ActivateHostResult)
          get_store().add_element_user(ACTIVATEHOSTRESULT$0);
      return target;
    }
  }

  /**
   * The content of the "ActivateHostResult" element.
   *
   * Implementation of com.sun.netstorage.mgmt.fm.storade.schema.
   * admin.ActivateHostResultDocument$ActivateHostResult.
   */
  public static class ActivateHostResultImpl extends XmlComplexContentImpl
      implements ActivateHostResultDocument.ActivateHostResult {
    /**
     * Constructor.
     *
     * @param sType this is type.
     */
    public ActivateHostResultImpl(final SchemaType sType) {
      super(sType);
    }

    /**
     * ERROR and ACTIVATEHOST are both unqualified child names; the suffix numbers only keep the
     * constant names distinct.
     */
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

        // A result element may carry no ERROR child, in which case this returns null.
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

        // Creates the ERROR child on first set, so a later get returns the same element that was
        // filled here.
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
        // Appends a further ERROR child each call; only the first is reachable through getERROR.
        target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)
            get_store().add_element_user(ERROR$0);
        return target;
      }
    }

    private static final QName ACTIVATEHOST$2 =
        new QName("", "ACTIVATEHOST");

    /**
     * Gets the "ACTIVATEHOST" element.
     *
     * @return activateHost is a String object.
     */
    public String getACTIVATEHOST() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;

        // The child is read as a plain simple value so the text is returned without schema type
        // checks.
        target = (SimpleValue) get_store().find_element_user(ACTIVATEHOST$2, 0);

        if (target == null) {
          return null;
        }
        // Returns the element text as stored, so an empty element yields an empty string, not
        // null.
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "ACTIVATEHOST" element.
     *
     * @return activateHost as an XmlString object.
     */
    public XmlString xgetACTIVATEHOST() {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;

        // Returns the live typed node, so changes made through it alter the document directly.
        target = (XmlString) get_store().find_element_user(ACTIVATEHOST$2, 0);

        return target;
      }
    }

    /**
     * Sets the "ACTIVATEHOST" element.
     *
     * @param activateHost is a String object to set.
     */
    public void setACTIVATEHOST(final String activateHost) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;

        target = (SimpleValue) get_store().find_element_user(ACTIVATEHOST$2, 0);

        if (target == null) {
          // Adds the element only when absent, keeping at most one ACTIVATEHOST written through
          // this setter.
          target = (SimpleValue) get_store().add_element_user(ACTIVATEHOST$2);
        }
        target.setStringValue(activateHost);
      }
    }

    /**
     * Sets (as xml) the "ACTIVATEHOST" element.
     *
     * @param activateHost is an XmlString object to set.
     */
    public void xsetACTIVATEHOST(final XmlString activateHost) {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;

        target = (XmlString) get_store().find_element_user(ACTIVATEHOST$2, 0);

        if (target == null) {
          // Unlike the string setter, this copies a whole typed value, which keeps its schema type
          // information.
          target = (XmlString) get_store().add_element_user(ACTIVATEHOST$2);
        }
        target.set(activateHost);
      }
    }
  }
}
