/*
 * Maps an XML document whose root is one DriveChannelResult element, plus that element's content:
 * a DRIVECHANNEL text child and an ERROR child. Every accessor locks the store's monitor, checks
 * that the object is still attached, and then finds or creates children by qualified name in the
 * XmlBeans store. Setters reuse the first matching child and create one only when none exists, so
 * calling a setter again overwrites rather than appends. The addNew methods always append, and the
 * getters read only the child at index 0.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.asset.DriveChannelResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * <p/>
 * This is a complex type.
 */
public class DriveChannelResultDocumentImpl extends XmlComplexContentImpl
        implements DriveChannelResultDocument {
    /**
     * The namespace URI is empty, so the root is matched as an unqualified element named
     * DriveChannelResult.
     */
    private static final QName DRIVECHANNELRESULT$0 =
    new QName("", "DriveChannelResult");

    /**
     * Creates a new DriveChannelResultDocumentImpl object.
     */
    public DriveChannelResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the DriveChannelResult element.
     */
    public DriveChannelResultDocument.DriveChannelResult getDriveChannelResult() {
        // All store reads and writes happen under the store's shared monitor, so concurrent
        // callers on the same document are serialized.
        synchronized (monitor()) {
            // Throws before any store access if this object has been detached from its document.
            check_orphaned();

            DriveChannelResultDocument.DriveChannelResult target = null;
            // Index 0 selects the first DriveChannelResult child; null means the document has no
            // root element yet.
            target = (DriveChannelResultDocument.DriveChannelResult) get_store()
                         .find_element_user(DRIVECHANNELRESULT$0, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Sets the DriveChannelResult
     */
    public void setDriveChannelResult(DriveChannelResultDocument.DriveChannelResult driveChannelResult) {
        synchronized (monitor()) {
            check_orphaned();

            DriveChannelResultDocument.DriveChannelResult target = null;
            // Looking up before creating keeps a single root, so a second call updates the
            // existing element instead of adding another.
            target = (DriveChannelResultDocument.DriveChannelResult) get_store()
                         .find_element_user(DRIVECHANNELRESULT$0, 0);

            if (target == null) {
                target = (DriveChannelResultDocument.DriveChannelResult) get_store()
                             .add_element_user(DRIVECHANNELRESULT$0);
            }

            // Replaces the stored element's content with the content of the argument.
            target.set(driveChannelResult);
        }
    }

    /**
     * Appends and returns a new empty DriveChannelResult element.
     */
    public DriveChannelResultDocument.DriveChannelResult addNewDriveChannelResult() {
        synchronized (monitor()) {
            check_orphaned();

            DriveChannelResultDocument.DriveChannelResult target = null;
            // Appends without checking for an existing root; if one is already present, the getter
            // keeps returning the first.
            target = (DriveChannelResultDocument.DriveChannelResult) get_store()
                         .add_element_user(DRIVECHANNELRESULT$0);

            return target;
        }
    }

    /**
     * An XML DriveChannelResult(@).
     * <p/>
     * This is a complex type.
     */
    public static class DriveChannelResultImpl extends XmlComplexContentImpl
            implements DriveChannelResultDocument.DriveChannelResult {
        /**
         * Unqualified text child that carries the drive channel value.
         */
        private static final QName DRIVECHANNEL$0 = new QName("", "DRIVECHANNEL");

        /**
         * Unqualified child that carries error details when the request failed.
         */
        private static final QName ERROR$2 = new QName("", "ERROR");

        /**
         * Creates a new DriveChannelResultImpl object.
         */
        public DriveChannelResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the value of the DRIVECHANNEL element
         */
        public String getDRIVECHANNEL() {
            synchronized (monitor()) {
                check_orphaned();

                SimpleValue target = null;
                // The child is read as a simple value so its text can be returned directly; a
                // missing DRIVECHANNEL gives null, not an empty string.
                target = (SimpleValue) get_store().find_element_user(DRIVECHANNEL$0, 0);

                if (target == null) {
                    return null;
                }

                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the XmlString(@).
         */
        public XmlString xgetDRIVECHANNEL() {
            synchronized (monitor()) {
                check_orphaned();

                XmlString target = null;
                // Returns the typed XmlString, or null when the element is absent, so callers can
                // inspect or validate the raw value.
                target = (XmlString) get_store().find_element_user(DRIVECHANNEL$0, 0);

                return target;
            }
        }

        /**
         * Sets the value of the DRIVECHANNEL element
         */
        public void setDRIVECHANNEL(String driveChannel) {
            synchronized (monitor()) {
                check_orphaned();

                SimpleValue target = null;
                // Finds the existing DRIVECHANNEL child so its text is rewritten in place.
                target = (SimpleValue) get_store().find_element_user(DRIVECHANNEL$0, 0);

                if (target == null) {
                    // On the first set there is no child yet, so one is appended before its text
                    // is written.
                    target = (SimpleValue) get_store().add_element_user(DRIVECHANNEL$0);
                }

                target.setStringValue(driveChannel);
            }
        }

        /**
         * Sets (as xml) the XmlString(@)
         */
        public void xsetDRIVECHANNEL(XmlString drivechannel) {
            synchronized (monitor()) {
                check_orphaned();

                XmlString target = null;
                // Uses the same find-or-create order as setDRIVECHANNEL, but copies a typed value
                // instead of a plain string.
                target = (XmlString) get_store().find_element_user(DRIVECHANNEL$0, 0);

                if (target == null) {
                    target = (XmlString) get_store().add_element_user(DRIVECHANNEL$0);
                }

                target.set(drivechannel);
            }
        }

        /**
         * Returns the first ERROR child, or null when the result carries no error.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();

                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
                             .find_element_user(ERROR$2, 0);

                if (target == null) {
                    return null;
                }

                return target;
            }
        }

        /**
         * Sets the ERROR
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error) {
            synchronized (monitor()) {
                check_orphaned();

                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Reuses an existing ERROR child so that setting it twice leaves one error
                // element.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
                             .find_element_user(ERROR$2, 0);

                if (target == null) {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
                                 .add_element_user(ERROR$2);
                }

                // Replaces the stored error's content with the content of the given Error.
                target.set(error);
            }
        }

        /**
         * Appends a new empty ERROR child for the caller to fill in; it does not check for one
         * already present, and getERROR reads only the first.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR() {
            synchronized (monitor()) {
                check_orphaned();

                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
                             .add_element_user(ERROR$2);

                return target;
            }
        }
    }
}
