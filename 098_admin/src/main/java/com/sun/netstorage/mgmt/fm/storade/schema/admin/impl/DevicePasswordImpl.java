package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.DevicePassword;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Binding for a device credential: a TYPE string and a PASSWORD string, each stored as the first
 * matching child element.
 */
public class DevicePasswordImpl extends XmlComplexContentImpl implements DevicePassword {

    /** TYPE element. **/
    private static final QName TYPE$0 = new QName("", "TYPE");

    /** PASSWORD element. **/
    private static final QName PASSWORD$2 = new QName("", "PASSWORD");


    /**
     * Constructor to create by passing a SchemaType.
     * @param sType schema type of this element.
     */
    public DevicePasswordImpl(final SchemaType sType) {
        super(sType);
    }


    //////////////////////////////
    // Accessors and Mutators

    /**
     * Getter for property of type string.
     *
     * @return String object.
     */
    public String getTYPE() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;

            // A missing TYPE returns null, not an empty string.
            target = (SimpleValue)
                    get_store().find_element_user(TYPE$0, 0);

            if (target == null) {
                return null;
            }

            return target.getStringValue();
        }
    }


    /**
     * Getter for property of type XmlString.
     * @return XmlString object.
     */
    public XmlString xgetTYPE() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;

            target = (XmlString)
                    get_store().find_element_user(TYPE$0, 0);

            return target;
        }
    }


    /**
     * Setter for property of type String.
     * @param type  String Object.
     *
     */
    public void setTYPE(final String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;

            target = (SimpleValue)
                    get_store().find_element_user(TYPE$0, 0);

            // Find-or-add keeps a single TYPE child across repeated sets.
            if (target == null) {
                target = (SimpleValue)
                        get_store().add_element_user(TYPE$0);
            }

            target.setStringValue(type);
        }
    }


    /**
     * Setter for property of type XmlString.
     *
     * @param type XmlString Object.
     */
    public void xsetTYPE(final XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;

            target = (XmlString)
                    get_store().find_element_user(TYPE$0, 0);

            if (target == null) {
                target = (XmlString)
                        get_store().add_element_user(TYPE$0);
            }

            // Copies the XmlString value into the existing or newly added node, not the argument
            // object itself.
            target.set(type);
        }
    }


    /**
     * Getter for property of type string.
     *
     * @return String object.
     */
    public String getPASSWORD() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;

            target = (SimpleValue)
                    get_store().find_element_user(PASSWORD$2, 0);

            // A missing PASSWORD yields null; an empty PASSWORD element yields "".
            if (target == null) {
                return null;
            }

            return target.getStringValue();
        }
    }


    /**
     * Getter for property of type XmlString.
     *
     * @return XmlString object.
     */
    public XmlString xgetPASSWORD() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;

            target = (XmlString)
                    get_store().find_element_user(PASSWORD$2, 0);

            return target;
        }
    }


    /**
     * Setter for property of type String.
     *
     * @param password String object.
     */
    public void setPASSWORD(final String password) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;

            target = (SimpleValue)
                    get_store().find_element_user(PASSWORD$2, 0);

            // Creates the PASSWORD child on first use, so the setter works on a freshly built
            // element.
            if (target == null) {
                target = (SimpleValue)
                        get_store().add_element_user(PASSWORD$2);
            }

            target.setStringValue(password);
        }
    }


    /**
     * Setter for property of type XmlString.
     *
     * @param password XmlString object.
     */
    public void xsetPASSWORD(final XmlString password) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;

            target = (XmlString)
                    get_store().find_element_user(PASSWORD$2, 0);

            if (target == null) {
                target = (XmlString)
                        get_store().add_element_user(PASSWORD$2);
            }

            target.set(password);
        }
    }
}
