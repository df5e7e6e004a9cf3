/*
 * Models an element whose content is a plain string and which also carries an optional attribute
 * named no, in no namespace. The text content is handled by JavaStringHolderEx, while the methods
 * here only read and write that attribute. Each accessor locks monitor(), checks that the object
 * is still attached, and finds the attribute in the store, creating it on the first set.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class ErrorImpl extends JavaStringHolderEx implements com.sun.netstorage.mgmt.fm.storade.schema.Error {
    private static final QName NO$0 = new QName("", "no");

    public ErrorImpl(SchemaType sType) {
        // The public constructor always passes true as the superclass flag, whereas the protected
        // one lets a subclass choose the value.
        super(sType, true);
    }

    protected ErrorImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }


    public String getNo() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user takes no index because an element carries a given attribute at
            // most once. A missing attribute yields null.
            target = (SimpleValue) get_store().find_attribute_user(NO$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    
    /**
     * Returns the live attribute node, or null when the attribute is absent, rather than its text.
     */
    public XmlString xgetNo() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NO$0);
            return target;
        }
    }

    
    /**
     * Adds the attribute only when it is absent, so repeated calls overwrite a single no
     * attribute.
     */
    public void setNo(String no) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NO$0);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NO$0);
            }
            target.setStringValue(no);
        }
    }

    
    /**
     * Copies the given value into this element's own attribute node; the argument stays separate
     * from this document.
     */
    public void xsetNo(XmlString no) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NO$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NO$0);
            }
            target.set(no);
        }
    }
}
