/*
 * Binds a topology entry that carries only an ID attribute, offering text and typed views of it
 * plus a presence test and removal. Each accessor takes the store monitor and checks that the node
 * is attached before reading or changing the attribute, so a detached node fails instead of acting
 * on stale data.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Topo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Topo(@).
 *
 * This is a complex type.
 */
public class TopoImpl extends XmlComplexContentImpl implements Topo {

	/**
   * Constructor
   * @param v the schema type
   */
	public TopoImpl(SchemaType v) {
		super(v);
	}

	/**
	 * Empty namespace, so only an unqualified ID attribute matches.
	 */
	private static final QName ID$0 = new QName("", "ID");

	public String getID() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Null when the attribute is missing, otherwise its text.
			target = (SimpleValue) get_store().find_attribute_user(ID$0);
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
			target = (XmlString) get_store().find_attribute_user(ID$0);
			return target;
		}
	}

	public boolean isSetID() {
		synchronized (monitor()) {
			check_orphaned();
			// True exactly while the attribute exists; unsetID clears it and either setter
			// restores it.
			return get_store().find_attribute_user(ID$0) != null;
		}
	}

	public void setID(String id) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ID$0);
			if (target == null) {
				// The first write creates the attribute; later writes change its value in place.
				target = (SimpleValue) get_store().add_attribute_user(ID$0);
			}
			target.setStringValue(id);
		}
	}

	public void xsetID(XmlString id) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(ID$0);
			if (target == null) {
				// Same find-or-create order as setID, but it copies a typed value instead of
				// setting text.
				target = (XmlString) get_store().add_attribute_user(ID$0);
			}
			target.set(id);
		}
	}

	public void unsetID() {
		synchronized (monitor()) {
			check_orphaned();
			// After removal, getID and xgetID return null until a setter runs again.
			get_store().remove_attribute(ID$0);
		}
	}
}
