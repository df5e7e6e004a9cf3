/*
 * Binds an element with three optional string children, IP, NAME and MAC, each exposed twice: as a
 * plain String through get/set and as a typed XmlString through xget/xset. All accessors lock on
 * monitor(), call check_orphaned() and address the first child of the given name (index 0).
 * Setters create that child when it is missing, so repeated sets update one element instead of
 * adding more.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EtherDeviceImpl extends XmlComplexContentImpl
    implements EtherDevice {
    /**
     * Child element names in no namespace, matched case-sensitively, so lowercase ip, name or mac
     * elements are not found.
     */
    private static final QName IP$0 = new QName("", "IP");
    private static final QName NAME$2 = new QName("", "NAME");
    private static final QName MAC$4 = new QName("", "MAC");

    public EtherDeviceImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Reads the text of the first IP child as a String; null is returned only when the element is
     * absent.
     */
    public String getIP() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IP$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the typed XmlString view of the same child with no null check, so it passes null
     * straight through when IP is missing; unlike getIP, it returns the live schema object.
     */
    public XmlString xgetIP() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(IP$0, 0);
            return target;
        }
    }

    /**
     * Find-or-create, then write the text; the element is appended only on the first call and
     * updated in place afterwards.
     */
    public void setIP(String ip) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IP$0, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(IP$0);
            }
            target.setStringValue(ip);
        }
    }

    /**
     * Same as setIP but copies the content of a typed XmlString through set instead of assigning
     * plain text.
     */
    public void xsetIP(XmlString ip) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(IP$0, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(IP$0);
            }
            target.set(ip);
        }
    }

    /**
     * NAME follows the same get/xget/set/xset pattern as IP, over the NAME$2 child.
     */
    public String getNAME() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NAME$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetNAME() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME$2, 0);
            return target;
        }
    }

    public void setNAME(String name) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NAME$2, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(NAME$2);
            }
            target.setStringValue(name);
        }
    }

    public void xsetNAME(XmlString name) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME$2, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(NAME$2);
            }
            target.set(name);
        }
    }

    /**
     * MAC follows the same pattern over the MAC$4 child; null again means the element is absent.
     */
    public String getMAC() {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(MAC$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetMAC() {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(MAC$4, 0);
            return target;
        }
    }

    public void setMAC(String mac) {
        synchronized(monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(MAC$4, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(MAC$4);
            }
            target.setStringValue(mac);
        }
    }

    public void xsetMAC(XmlString mac) {
        synchronized(monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(MAC$4, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(MAC$4);
            }
            target.set(mac);
        }
    }
}
