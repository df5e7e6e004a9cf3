/*
 * Binds the STORAGE schema type. Its content is an INFO, a PORT and a PORTINFO child, each handled
 * as a single element, plus an optional ID string attribute. For each element, the getter reads
 * the first matching child or returns null, the setter creates that child when it is missing and
 * copies the argument in, and the addNew method appends an empty child. The ID attribute can be
 * read as text or as an XmlString, tested for presence, written either way, and removed. Every
 * method synchronizes on the object's monitor and calls check_orphaned before using the store.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Info;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Port;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML STORAGE(@).
 *        <p>
 *        This is a complex type.
 *     </p>
 */
public class StorageImpl extends XmlComplexContentImpl implements Storage {
	/**
	 * Keys for the three child elements and the ID attribute; the children are found with element
	 * calls on the store and ID with attribute calls.
	 */
	private static final QName INFO$0 = new QName("", "INFO");
	private static final QName PORT$2 = new QName("", "PORT");
	private static final QName PORTINFO$4 = new QName("", "PORTINFO");
	private static final QName ID$6 = new QName("", "ID");

	public StorageImpl(SchemaType sType) {
		super(sType);
	}

	public Info getInfo() {
		synchronized (monitor()) {
			check_orphaned();

			Info target;
			// Only index 0 is read, so when several INFO children exist, the later ones are not
			// reached here.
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

			Info target;
			target = (Info) get_store().find_element_user(INFO$0, 0);
			// Creating the child on demand keeps setInfo usable on an empty STORAGE, while an
			// existing INFO keeps its place and only its content changes.
			if (target == null) {
				target = (Info) get_store().add_element_user(INFO$0);
			}
			target.set(info);
		}
	}

	public Info addNewInfo() {
		synchronized (monitor()) {
			check_orphaned();

			Info target;
			// Each call appends one more INFO, even when one already exists.
			target = (Info) get_store().add_element_user(INFO$0);
			return target;
		}
	}

	public Port getPort() {
		synchronized (monitor()) {
			check_orphaned();

			Port target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.Port) get_store().find_element_user(PORT$2, 0);
			// Returns null when STORAGE has no PORT child.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setPort(Port port) {
		synchronized (monitor()) {
			check_orphaned();

			Port target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.Port) get_store().find_element_user(PORT$2, 0);
			// A missing PORT is added before the argument's content is copied into it.
			if (target == null) {
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.Port) get_store().add_element_user(PORT$2);
			}
			target.set(port);
		}
	}

	public Port addNewPort() {
		synchronized (monitor()) {
			check_orphaned();

			Port target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.Port) get_store().add_element_user(PORT$2);
			return target;
		}
	}

	public PortInfo getPortInfo() {
		synchronized (monitor()) {
			check_orphaned();

			PortInfo target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo) get_store().find_element_user(
					PORTINFO$4, 0);
			// Returns null when STORAGE has no PORTINFO child.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setPortInfo(PortInfo portInfo) {
		synchronized (monitor()) {
			check_orphaned();

			PortInfo target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo) get_store().find_element_user(
					PORTINFO$4, 0);
			// Adds PORTINFO on demand, then copies portInfo's content, including its ELEMENT list,
			// into it.
			if (target == null) {
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo) get_store().add_element_user(
						PORTINFO$4);
			}
			target.set(portInfo);
		}
	}

	public PortInfo addNewPortInfo() {
		synchronized (monitor()) {
			check_orphaned();

			PortInfo target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo) get_store().add_element_user(
					PORTINFO$4);
			return target;
		}
	}

	/**
	 * Gets the "ID" attribute
	 */
	public String getID() {
		synchronized (monitor()) {
			check_orphaned();

			SimpleValue target;
			target = (SimpleValue) get_store().find_attribute_user(ID$6);
			// Returns null when the ID attribute is absent.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "ID" attribute
	 */
	public XmlString xgetID() {
		synchronized (monitor()) {
			check_orphaned();

			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(ID$6);
			return target;
		}
	}

	/**
	 * Tells whether the "ID" attribute is set
	 */
	public boolean isSetID() {
		synchronized (monitor()) {
			check_orphaned();
			// Checks presence only, without converting the value to text.
			return get_store().find_attribute_user(ID$6) != null;
		}
	}

	/**
	 * Sets the "ID" attribute
	 */
	public void setID(String id) {
		synchronized (monitor()) {
			check_orphaned();

			SimpleValue target;
			target = (SimpleValue) get_store().find_attribute_user(ID$6);
			// The attribute is created on first use, so setID works whether or not ID exists yet.
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(ID$6);
			}
			target.setStringValue(id);
		}
	}

	/**
	 * Sets (as xml) the "ID" attribute
	 */
	public void xsetID(XmlString id) {
		synchronized (monitor()) {
			check_orphaned();

			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(ID$6);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(ID$6);
			}
			// Copies the XmlString's value into the attribute instead of linking the passed
			// object.
			target.set(id);
		}
	}

	/**
	 * Unsets the "ID" attribute
	 */
	public void unsetID() {
		synchronized (monitor()) {
			check_orphaned();
			// After removal, getID and xgetID return null and isSetID returns false.
			get_store().remove_attribute(ID$6);
		}
	}
}
