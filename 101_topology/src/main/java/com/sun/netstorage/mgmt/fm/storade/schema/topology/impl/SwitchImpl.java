/*
 * Binds a switch element of the topology XML schema to typed Java accessors over an XMLBeans
 * store. Four single-occurrence child elements (INFO, PORT, PORTINFO, ZONES) and one ID attribute
 * are each looked up by a QName constant. Every accessor first takes the store's monitor and calls
 * check_orphaned, so reads and writes are serialized with other users of the same document and
 * fail on a node that has been detached from it. Getters return null when the child or attribute
 * is absent, setters create it on first use, and the addNew methods always append a fresh child.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Info;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Port;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Zones;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Switch(@).
 *
 * This is a complex type.
 */
public class SwitchImpl extends XmlComplexContentImpl implements Switch {

	/**
   * Constructor
   * @param v the schema type
   */
	public SwitchImpl(SchemaType v) {
		// Hands the schema type to the base class, which ties this object's typed view to the
		// matching content in the store.
		super(v);
	}

	/**
	 * Names use the empty namespace, so they match only unqualified elements and attributes; the
	 * other QName constants follow the same rule.
	 */
	private static final QName INFO$0 = new QName("", "INFO");

	private static final QName PORT$2 = new QName("", "PORT");

	private static final QName PORTINFO$4 = new QName("", "PORTINFO");

	private static final QName ZONES$6 = new QName("", "ZONES");

	private static final QName ID$8 = new QName("", "ID");

	public Info getInfo() {
		synchronized (monitor()) {
			check_orphaned();
			Info target = null;
			// Index 0 picks the first INFO child; the store gives null when there is none, and
			// that null reaches the caller unchanged.
			target = (Info) get_store().find_element_user(INFO$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setInfo(Info info) {
		synchronized (monitor()) {
			check_orphaned();
			Info target = null;
			// Reuses the first existing INFO child and creates one only when it is absent, so
			// repeated calls overwrite rather than add elements.
			target = (Info) get_store().find_element_user(INFO$0, 0);
			if (target == null) {
				target = (Info) get_store().add_element_user(INFO$0);
			}
			// set copies the argument's content into the stored element; the argument itself is
			// not attached to this document.
			target.set(info);
		}
	}

	public Info addNewInfo() {
		synchronized (monitor()) {
			check_orphaned();
			Info target = null;
			// Appends without looking for an existing INFO child, so calling this after setInfo or
			// another addNewInfo leaves several INFO children, of which getInfo and setInfo only
			// see the first.
			target = (Info) get_store().add_element_user(INFO$0);
			return target;
		}
	}

	public Port getPort() {
		synchronized (monitor()) {
			check_orphaned();
			Port target = null;
			target = (Port) get_store().find_element_user(PORT$2, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setPort(Port port) {
		synchronized (monitor()) {
			check_orphaned();
			Port target = null;
			// Same find-or-create order as setInfo, keyed by PORT.
			target = (Port) get_store().find_element_user(PORT$2, 0);
			if (target == null) {
				target = (Port) get_store().add_element_user(PORT$2);
			}
			target.set(port);
		}
	}

	public Port addNewPort() {
		synchronized (monitor()) {
			check_orphaned();
			Port target = null;
			// Like addNewInfo, this always appends another PORT child.
			target = (Port) get_store().add_element_user(PORT$2);
			return target;
		}
	}

	public PortInfo getPortInfo() {
		synchronized (monitor()) {
			check_orphaned();
			PortInfo target = null;
			target = (PortInfo) get_store().find_element_user(PORTINFO$4, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setPortInfo(PortInfo portInfo) {
		synchronized (monitor()) {
			check_orphaned();
			PortInfo target = null;
			// Same find-or-create order, keyed by PORTINFO, so only the first PORTINFO child is
			// ever replaced.
			target = (PortInfo) get_store().find_element_user(PORTINFO$4, 0);
			if (target == null) {
				target = (PortInfo) get_store().add_element_user(PORTINFO$4);
			}
			target.set(portInfo);
		}
	}

	public PortInfo addNewPortInfo() {
		synchronized (monitor()) {
			check_orphaned();
			PortInfo target = null;
			target = (PortInfo) get_store().add_element_user(PORTINFO$4);
			return target;
		}
	}

	public Zones getZONES() {
		synchronized (monitor()) {
			check_orphaned();
			Zones target = null;
			target = (Zones) get_store().find_element_user(ZONES$6, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setZONES(Zones zones) {
		synchronized (monitor()) {
			check_orphaned();
			Zones target = null;
			// Same find-or-create order, keyed by ZONES.
			target = (Zones) get_store().find_element_user(ZONES$6, 0);
			if (target == null) {
				target = (Zones) get_store().add_element_user(ZONES$6);
			}
			target.set(zones);
		}
	}

	public Zones addNewZONES() {
		synchronized (monitor()) {
			check_orphaned();
			Zones target = null;
			target = (Zones) get_store().add_element_user(ZONES$6);
			return target;
		}
	}

	public String getID() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// ID is an attribute rather than a child element, so it is found by name alone with no
			// index; a missing attribute yields null, otherwise its text is returned.
			target = (SimpleValue) get_store().find_attribute_user(ID$8);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetID() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Returns the typed attribute object, or null when ID is absent, so callers can work
			// with the schema value instead of plain text.
			target = (XmlString) get_store().find_attribute_user(ID$8);
			return target;
		}
	}

	public boolean isSetID() {
		synchronized (monitor()) {
			check_orphaned();
			// True only while the attribute exists; unsetID makes it false, and setID or xsetID
			// make it true again.
			return get_store().find_attribute_user(ID$8) != null;
		}
	}

	public void setID(String id) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ID$8);
			if (target == null) {
				// The first write creates the attribute; later writes change its text in place.
				target = (SimpleValue) get_store().add_attribute_user(ID$8);
			}
			target.setStringValue(id);
		}
	}

	public void xsetID(XmlString id) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(ID$8);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(ID$8);
			}
			// Copies the typed value's content, so the passed XmlString stays separate from this
			// element.
			target.set(id);
		}
	}

	public void unsetID() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the attribute entirely, after which getID and xgetID return null until a
			// setter runs.
			get_store().remove_attribute(ID$8);
		}
	}
}
