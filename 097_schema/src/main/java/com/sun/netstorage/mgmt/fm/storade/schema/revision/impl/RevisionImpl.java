/*
 * Keeps one revision record as eight optional string child elements in an XmlBeans store: TYPE,
 * NAME, STATUS, CURVERSION, EXPVERSION, CURPATCH, EXPPATCH and COMMENT. Each element has four
 * accessors that follow one pattern. The plain getter returns the element's text, or null when the
 * element is missing. The x-getter returns the live typed XmlString node. The two setters find the
 * first element of that name, create it if absent, and overwrite its value. Every accessor locks
 * monitor() and calls check_orphaned() before it touches get_store(). The Java fields hold only
 * element names, and every value lives in the store, so two beans over the same node see the same
 * data.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A XML Bean that implements the Revision xml type.  See Revision
 * for more information.
 */

public class RevisionImpl extends XmlComplexContentImpl
        implements Revision {
    /**
     * Each name uses an empty namespace URI, so lookups match only unqualified child elements. A
     * TYPE element in some other namespace would not be found, and reads would return null.
     */
    private static final
    QName TYPE_QNAME = new QName("", "TYPE");
    private static final
    QName NAME_QNAME = new QName("", "NAME");
    private static final
    QName STATUS_QNAME = new QName("", "STATUS");
    private static final
    QName CURVERSION_QNAME = new QName("", "CURVERSION");
    private static final
    QName EXPVERSION_QNAME = new QName("", "EXPVERSION");
    private static final
    QName CURPATCH_QNAME = new QName("", "CURPATCH");
    private static final
    QName EXPPATCH_QNAME = new QName("", "EXPPATCH");
    private static final
    QName COMMENT_QNAME = new QName("", "COMMENT");

    /**
     * Creates a new RevisionImpl.java instance.
     *
     * @param parentType - See org.apache.xmlbeans.SchemaType for more information.
     */
    public RevisionImpl(SchemaType parentType) {
        // The schema type passed in governs how the store types this node and the children it
        // creates.
        super(parentType);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getTYPE()
     */
    public java.lang.String getTYPE() {
        // The lookup and the read run under the store's monitor. A concurrent setter on the same
        // monitor cannot remove or replace the node between the two steps.
        synchronized (monitor()) {
            // This runs before any store access, so a bean whose node has been cut out of its tree
            // is refused instead of reading detached data.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 picks the first TYPE child. If a document held several, only the first would
            // ever be read or written through these accessors.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(TYPE_QNAME, 0);
            // A missing element gives null. A present but empty element gives "", so callers can
            // tell the two cases apart.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetTYPE()
     */
    public org.apache.xmlbeans.XmlString xgetTYPE() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The node is returned without copying, so a change made through it writes straight
            // into the document. The result is null when TYPE is absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(TYPE_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setTYPE(java.lang.String)
     */
    public void setTYPE(java.lang.String TYPE) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The setter looks up the existing element first, so repeated calls overwrite one TYPE
            // element instead of adding another.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                // The element is created only on the first set. After that, getTYPE stops
                // returning null.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(TYPE_QNAME);
            }
            target.setStringValue(TYPE);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetTYPE(org.apache.xmlbeans.XmlString)
     */
    public void xsetTYPE(org.apache.xmlbeans.XmlString TYPE) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(TYPE_QNAME);
            }
            // set copies the argument's value into this document's node rather than attaching the
            // argument object. Later edits to the argument do not show here.
            target.set(TYPE);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getNAME()
     */
    public java.lang.String getNAME() {
        // Same read pattern as getTYPE, keyed on NAME_QNAME: first NAME child's text, or null if
        // there is none.
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NAME_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetNAME()
     */
    public org.apache.xmlbeans.XmlString xgetNAME() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // This returns the live NAME node, or null. Writing through it changes the document.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(NAME_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setNAME(java.lang.String)
     */
    public void setNAME(java.lang.String NAME) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The find-or-create step keeps at most one NAME element produced by this setter,
            // however often it is called.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NAME_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(NAME_QNAME);
            }
            target.setStringValue(NAME);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetNAME(org.apache.xmlbeans.XmlString)
     */
    public void xsetNAME(org.apache.xmlbeans.XmlString NAME) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XmlString's value is copied into the found or new NAME node.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(NAME_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(NAME_QNAME);
            }
            target.set(NAME);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getSTATUS()
     */
    public java.lang.String getSTATUS() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the text of the first STATUS child element. This is separate from any status
            // attribute on other types.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(STATUS_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetSTATUS()
     */
    public org.apache.xmlbeans.XmlString xgetSTATUS() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live STATUS node or null, with no copy made.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(STATUS_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setSTATUS(java.lang.String)
     */
    public void setSTATUS(java.lang.String STATUS) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // If STATUS is missing, it is appended and then filled in. Otherwise the first STATUS
            // is overwritten in place.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(STATUS_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(STATUS_QNAME);
            }
            target.setStringValue(STATUS);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetSTATUS(org.apache.xmlbeans.XmlString)
     */
    public void xsetSTATUS(org.apache.xmlbeans.XmlString STATUS) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create pattern as the other x-setters, applied to STATUS.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(STATUS_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(STATUS_QNAME);
            }
            target.set(STATUS);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getCURVERSION()
     */
    public java.lang.String getCURVERSION() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first CURVERSION child. An absent element yields null, not an empty
            // string.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CURVERSION_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetCURVERSION()
     */
    public org.apache.xmlbeans.XmlString xgetCURVERSION() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live CURVERSION node, or null when the element was never set.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CURVERSION_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setCURVERSION(java.lang.String)
     */
    public void setCURVERSION(java.lang.String CURVERSION) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // CURVERSION is created on the first call only, and later calls overwrite the same
            // node.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CURVERSION_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(CURVERSION_QNAME);
            }
            target.setStringValue(CURVERSION);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetCURVERSION(org.apache.xmlbeans.XmlString)
     */
    public void xsetCURVERSION(org.apache.xmlbeans.XmlString CURVERSION) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The value is copied from the argument XmlString into the document's CURVERSION node.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CURVERSION_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(CURVERSION_QNAME);
            }
            target.set(CURVERSION);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getEXPVERSION()
     */
    public java.lang.String getEXPVERSION() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads EXPVERSION under the same lock and orphan check as the other getters. The
            // result is null when the element is missing.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(EXPVERSION_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetEXPVERSION()
     */
    public org.apache.xmlbeans.XmlString xgetEXPVERSION() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live EXPVERSION node or null. Edits through it show up in the document.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EXPVERSION_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setEXPVERSION(java.lang.String)
     */
    public void setEXPVERSION(java.lang.String EXPVERSION) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The find-then-add order means one EXPVERSION element is reused across calls.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(EXPVERSION_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(EXPVERSION_QNAME);
            }
            target.setStringValue(EXPVERSION);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetEXPVERSION(org.apache.xmlbeans.XmlString)
     */
    public void xsetEXPVERSION(org.apache.xmlbeans.XmlString EXPVERSION) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies the typed value into the first EXPVERSION element, creating it if needed.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EXPVERSION_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EXPVERSION_QNAME);
            }
            target.set(EXPVERSION);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getCURPATCH()
     */
    public java.lang.String getCURPATCH() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First CURPATCH child's text, or null if the element is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CURPATCH_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetCURPATCH()
     */
    public org.apache.xmlbeans.XmlString xgetCURPATCH() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the CURPATCH node itself, not a copy, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CURPATCH_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setCURPATCH(java.lang.String)
     */
    public void setCURPATCH(java.lang.String CURPATCH) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates CURPATCH only when no such element exists yet, then sets its text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CURPATCH_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(CURPATCH_QNAME);
            }
            target.setStringValue(CURPATCH);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetCURPATCH(org.apache.xmlbeans.XmlString)
     */
    public void xsetCURPATCH(org.apache.xmlbeans.XmlString CURPATCH) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XmlString's value is copied into the found or newly added CURPATCH node.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CURPATCH_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(CURPATCH_QNAME);
            }
            target.set(CURPATCH);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getEXPPATCH()
     */
    public java.lang.String getEXPPATCH() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads EXPPATCH the same way as the other string getters, returning null for a
            // missing element.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(EXPPATCH_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetEXPPATCH()
     */
    public org.apache.xmlbeans.XmlString xgetEXPPATCH() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live EXPPATCH node or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EXPPATCH_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setEXPPATCH(java.lang.String)
     */
    public void setEXPPATCH(java.lang.String EXPPATCH) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps repeated calls to this setter pointed at one EXPPATCH element.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(EXPPATCH_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(EXPPATCH_QNAME);
            }
            target.setStringValue(EXPPATCH);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetEXPPATCH(org.apache.xmlbeans.XmlString)
     */
    public void xsetEXPPATCH(org.apache.xmlbeans.XmlString EXPPATCH) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies the argument's value into the first EXPPATCH element, adding one if absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EXPPATCH_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EXPPATCH_QNAME);
            }
            target.set(EXPPATCH);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#getCOMMENT()
     */
    public java.lang.String getCOMMENT() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // COMMENT is read like every other field: first matching child, null when absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(COMMENT_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xgetCOMMENT()
     */
    public org.apache.xmlbeans.XmlString xgetCOMMENT() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live COMMENT node, or null when no COMMENT element exists.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(COMMENT_QNAME, 0);
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#setCOMMENT(java.lang.String)
     */
    public void setCOMMENT(java.lang.String COMMENT) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // COMMENT is added on the first set and overwritten on later calls.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(COMMENT_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(COMMENT_QNAME);
            }
            target.setStringValue(COMMENT);
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision#xsetCOMMENT(org.apache.xmlbeans.XmlString)
     */
    public void xsetCOMMENT(org.apache.xmlbeans.XmlString COMMENT) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // This is the last of the eight x-setters. The value is copied into the first COMMENT
            // node, which is created if missing.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(COMMENT_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(COMMENT_QNAME);
            }
            target.set(COMMENT);
        }
    }
}
