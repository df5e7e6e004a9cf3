/*
 * Binds a result document whose root ConfigurePatchProResult element may carry an ERROR child of
 * the schema's Error type and a PATCHPROSETUP string child. The outer class manages the root
 * element, and the inner ConfigurePatchProResultImpl reads and writes the two children by
 * unqualified name. Each accessor takes the store's monitor and verifies through check_orphaned
 * that the node is still in a document. Getters return null for absent elements, setters reuse the
 * first match or create one, and addNew methods append. PATCHPROSETUP is offered both as plain
 * text and as an XmlString node.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ConfigurePatchProResultDocumentImpl extends XmlComplexContentImpl implements ConfigurePatchProResultDocument {
    /**
     * The root name is unqualified, so a ConfigurePatchProResult element carrying any namespace is
     * not matched.
     */
    private static final QName CONFIGUREPATCHPRORESULT = new QName("", "ConfigurePatchProResult");

    public ConfigurePatchProResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    public ConfigurePatchProResultDocument.ConfigurePatchProResult getConfigurePatchProResult() {
        synchronized (monitor()) {
            check_orphaned();
            ConfigurePatchProResultDocument.ConfigurePatchProResult target = null;
            // Index 0 selects the first root; any later ones appended by
            // addNewConfigurePatchProResult are never returned here.
            target = (ConfigurePatchProResultDocument.ConfigurePatchProResult)
                    get_store().find_element_user(CONFIGUREPATCHPRORESULT, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setConfigurePatchProResult(ConfigurePatchProResultDocument.ConfigurePatchProResult configurePatchProResult) {
        synchronized (monitor()) {
            check_orphaned();
            ConfigurePatchProResultDocument.ConfigurePatchProResult target = null;
            target = (ConfigurePatchProResultDocument.ConfigurePatchProResult)
                    get_store().find_element_user(CONFIGUREPATCHPRORESULT, 0);
            // The root is created only when it is missing, so calling the setter twice overwrites
            // one root rather than adding a second.
            if (target == null) {
                target = (ConfigurePatchProResultDocument.ConfigurePatchProResult)
                        get_store().add_element_user(CONFIGUREPATCHPRORESULT);
            }
            // set copies the argument's ERROR and PATCHPROSETUP content into the stored root.
            target.set(configurePatchProResult);
        }
    }

    public ConfigurePatchProResultDocument.ConfigurePatchProResult addNewConfigurePatchProResult() {
        synchronized (monitor()) {
            check_orphaned();
            ConfigurePatchProResultDocument.ConfigurePatchProResult target = null;
            // Appends unconditionally, so on a document that already has a root this leaves two of
            // them.
            target = (ConfigurePatchProResultDocument.ConfigurePatchProResult)
                    get_store().add_element_user(CONFIGUREPATCHPRORESULT);
            return target;
        }
    }
/**
 * An XML ConfigurePatchProResult(@).
 *
 * This is a complex type.
 */
    public static class ConfigurePatchProResultImpl extends XmlComplexContentImpl implements ConfigurePatchProResultDocument.ConfigurePatchProResult {
        /**
         * The QNames are case-sensitive and have an empty namespace, so ERROR and PATCHPROSETUP
         * must appear upper case and unqualified.
         */
        private static final QName ERROR = new QName("", "ERROR");
        private static final QName PATCHPROSETUP = new QName("", "PATCHPROSETUP");

        public ConfigurePatchProResultImpl(SchemaType sType) {
            super(sType);
        }

        public Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // Error here is the imported schema type, which shadows java.lang.Error within
                // this file, so these casts and return types do not refer to the throwable.
                target = (Error) get_store().find_element_user(ERROR, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setERROR(Error error) {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                target = (Error) get_store().find_element_user(ERROR, 0);
                if (target == null) {
                    // ERROR is created on demand, so setERROR works on a result that has none yet.
                    target = (Error) get_store().add_element_user(ERROR);
                }
                target.set(error);
            }
        }

        public Error addNewERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // Appends even when an ERROR exists; getERROR keeps returning the first one.
                target = (Error) get_store().add_element_user(ERROR);
                return target;
            }
        }

        public String getPATCHPROSETUP() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Returns the text of PATCHPROSETUP, or null when the element is absent.
                target = (SimpleValue) get_store().find_element_user(PATCHPROSETUP, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetPATCHPROSETUP() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the live XmlString node or null; unlike the String from
                // getPATCHPROSETUP, changes made through it alter the document.
                target = (XmlString) get_store().find_element_user(PATCHPROSETUP, 0);
                return target;
            }
        }

        public void setPATCHPROSETUP(String PATCHPROSETUP1) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // A parameter named PATCHPROSETUP would shadow the QName field, so these store
                // calls would no longer refer to it; the trailing 1 keeps the two names apart.
                target = (SimpleValue) get_store().find_element_user(PATCHPROSETUP, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(PATCHPROSETUP);
                }
                target.setStringValue(PATCHPROSETUP1);
            }
        }

        public void xsetPATCHPROSETUP(XmlString PATCHPROSETUP1) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(PATCHPROSETUP, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(PATCHPROSETUP);
                }
                // Copies the given XmlString's content into the first PATCHPROSETUP node, which
                // was created just above if it was missing.
                target.set(PATCHPROSETUP1);
            }
        }
    }
}
