package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * This class provides methods for the user to get the attribute name and related
 * value.
 * <p>For example, The <b>Value</b> object =
 * <br>&lt;VALUE ID="token"&gt; value &lt;/VALUE&gt;
 * <br>will be seen as the value element which has an attribute called as 'ID' with a
 * value <b>token</b>.
 *
 */
public class ValueImpl extends JavaStringHolderEx implements Value
{
    /**
     * "ID" is an attribute in the empty namespace, not a child element, so case and namespace must
     * match exactly.
     */
    private static final QName ID$0 = new QName("", "ID");

    public ValueImpl(SchemaType sType) {
        // The boolean is passed straight to the JavaStringHolderEx constructor; this public
        // constructor always passes true.
        super(sType, true);
    }

    protected ValueImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }

    /**
     * This method gets the value of the attribute
     * 'ID' of the <b>Value</b> XML object.
     *
     * @return String
     */
    public String getID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Attribute lookup takes no index because an element can carry an attribute name only
            // once.
            target = (SimpleValue) get_store().find_attribute_user(ID$0);
            // A missing attribute gives null; the text content of the element is read through the
            // inherited string accessors instead.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets the value of the attribute
     * 'ID' of the <b>Value</b> XML object as xml.
     *
     * @return XmlString
     */
    public XmlString xgetID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ID$0);
            // The attribute node is returned live, or null when it is absent.
            return target;
        }
    }

    /**
     * This method sets the value of the attribute 'ID' of <b>Value</b>
     *
     * @param iD The value to be set
     */
    public void setID(String iD) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID$0);
            if (target == null) {
                // The attribute is created only when absent, so setting it again overwrites it in
                // place.
                target = (SimpleValue) get_store().add_attribute_user(ID$0);
            }
            target.setStringValue(iD);
        }
    }

    /**
     * This method sets the value of the attribute 'ID' of <b>Value</b> as XmlString
     *
     * @param iD The value for the attribute 'ID' to be set.
     */
    public void xsetID(XmlString iD) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ID$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ID$0);
            }
            target.set(iD);
        }
    }
}
