/*
 * Binds one XML element to typed Java accessors over the XMLBeans store it belongs to. It has ten
 * unqualified child elements: nine text children (ID, HOST, STATUS, OPTIONS, START_DATE, END_DATE,
 * PID, ERROR, OUTPUT) and one nested INFO element. Every accessor locks the shared monitor, checks
 * that the object is still attached, and then looks up the first child with the matching name.
 * Getters never create elements and return null when the child is absent. Setters reuse the first
 * existing child or append one, so calling a setter again overwrites the value instead of adding a
 * duplicate.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * All state lives in the XMLBeans store reached through get_store(), not in Java fields, so any
 * other object viewing the same tree sees changes at once.
 */
public class DiagDetailsImpl extends XmlComplexContentImpl implements DiagDetails {

	/**
	 * The empty namespace URI means these names match only unqualified child elements; an element
	 * with the same local name in a namespace is not found.
	 */
	private static final QName ID_QNAME = new QName("", "ID");
	private static final QName HOST_QNAME = new QName("", "HOST");
	private static final QName STATUS_QNAME = new QName("", "STATUS");
	private static final QName OPTIONS_QNAME = new QName("", "OPTIONS");
	private static final QName START_DATE_QNAME = new QName("", "START_DATE");
	private static final QName END_DATE_QNAME = new QName("", "END_DATE");
	private static final QName PID_QNAME = new QName("", "PID");
	private static final QName ERROR_QNAME = new QName("", "ERROR");
	private static final QName OUTPUT_QNAME = new QName("", "OUTPUT");
	private static final QName INFO_QNAME = new QName("", "INFO");

	/**
	 * The schema type passed in decides how the parent class validates and serializes this node.
	 */
	public DiagDetailsImpl(SchemaType sType) {
        super(sType);
    }

	/**
	 * Reads the text of the first ID child, or returns null if there is no such child; it never
	 * adds one.
	 */
	public String getID() {
		// The monitor is shared across the whole document tree, so readers and writers on any node
		// of that tree run one at a time.
		synchronized (monitor()) {
			// Fails right away if this object has been cut off from its document, before any store
			// access is tried.
			check_orphaned();
			SimpleValue target = null;
			// Index 0 picks the first ID child only; any later ID children are ignored by every
			// accessor here.
			target = (SimpleValue)get_store().find_element_user(ID_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Returns the live typed node from the store rather than its text, so changes made through it
	 * change this document; null when absent.
	 */
	public XmlString xgetID() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(ID_QNAME, 0);
			return target;
		}
	}

	/**
	 * Find-or-add: the first call appends an ID element and later calls overwrite that same
	 * element, so repeated calls leave exactly one ID child.
	 */
	public void setID(String id) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(ID_QNAME, 0);
			if (target == null) {
				// Appends a new child, so ordering among siblings follows the order in which the
				// setters are first called.
				target = (SimpleValue)get_store().add_element_user(ID_QNAME);
			}
			target.setStringValue(id);
		}
	}

	/**
	 * Same find-or-add as setID, but set copies the content of the given XmlString into the node
	 * in this tree instead of attaching the argument itself.
	 */
	public void xsetID(XmlString id) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(ID_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(ID_QNAME);
			}
			target.set(id);
		}
	}

	/**
	 * Same lookup as getID, for the HOST child; returns null when absent.
	 */
	public String getHOST() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(HOST_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetHOST() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(HOST_QNAME, 0);
			return target;
		}
	}

	/**
	 * Overwrites the first HOST child or creates it, keeping at most one written by this method.
	 */
	public void setHOST(String host) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(HOST_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(HOST_QNAME);
			}
			target.setStringValue(host);
		}
	}

	public void xsetHOST(XmlString host) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(HOST_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(HOST_QNAME);
			}
			target.set(host);
		}
	}

	/**
	 * STATUS is stored and returned as plain text; no set of allowed values is checked here.
	 */
	public String getSTATUS() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(STATUS_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetSTATUS() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(STATUS_QNAME, 0);
			return target;
		}
	}

	/**
	 * Writing the status goes through the same find-or-add path, so a status updated in several
	 * steps replaces the earlier value.
	 */
	public void setSTATUS(String status) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(STATUS_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(STATUS_QNAME);
			}
			target.setStringValue(status);
		}
	}

	public void xsetSTATUS(XmlString status) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(STATUS_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(STATUS_QNAME);
			}
			target.set(status);
		}
	}

	/**
	 * OPTIONS is kept as one opaque string; nothing here splits or parses it.
	 */
	public String getOPTIONS() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(OPTIONS_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetOPTIONS() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(OPTIONS_QNAME, 0);
			return target;
		}
	}

	public void setOPTIONS(String options) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(OPTIONS_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(OPTIONS_QNAME);
			}
			target.setStringValue(options);
		}
	}

	public void xsetOPTIONS(XmlString options) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(OPTIONS_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(OPTIONS_QNAME);
			}
			target.set(options);
		}
	}

	/**
	 * Dates are handled as raw strings with no parsing or format check, so a malformed date is
	 * stored and returned unchanged.
	 */
	public String getSTARTDATE() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(START_DATE_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetSTARTDATE() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(START_DATE_QNAME, 0);
			return target;
		}
	}

	/**
	 * The start date is written without comparison to END_DATE; no ordering between the two is
	 * enforced.
	 */
	public void setSTARTDATE(String startDate) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(START_DATE_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(START_DATE_QNAME);
			}
			target.setStringValue(startDate);
		}
	}

	public void xsetSTARTDATE(XmlString startDate) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(START_DATE_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(START_DATE_QNAME);
			}
			target.set(startDate);
		}
	}

	/**
	 * Returns the END_DATE text or null, so a missing element and an element with empty text give
	 * different results.
	 */
	public String getENDDATE() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(END_DATE_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetENDDATE() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(END_DATE_QNAME, 0);
			return target;
		}
	}

	public void setENDDATE(String endDate) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(END_DATE_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(END_DATE_QNAME);
			}
			target.setStringValue(endDate);
		}
	}

	public void xsetENDDATE(XmlString endDate) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(END_DATE_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(END_DATE_QNAME);
			}
			target.set(endDate);
		}
	}

	/**
	 * PID is text, not a number; callers that need an integer must parse it and handle non-numeric
	 * content.
	 */
	public String getPID() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(PID_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetPID() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(PID_QNAME, 0);
			return target;
		}
	}

	public void setPID(String pid) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(PID_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(PID_QNAME);
			}
			target.setStringValue(pid);
		}
	}

	public void xsetPID(XmlString pid) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(PID_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(PID_QNAME);
			}
			target.set(pid);
		}
	}

	/**
	 * Returns the ERROR text only; whether this child exists is independent of the STATUS value.
	 */
	public String getERROR() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(ERROR_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetERROR() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(ERROR_QNAME, 0);
			return target;
		}
	}

	public void setERROR(String error) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(ERROR_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(ERROR_QNAME);
			}
			target.setStringValue(error);
		}
	}

	/**
	 * Copies the given typed value into the first ERROR child, creating that child if needed.
	 */
	public void xsetERROR(XmlString error) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(ERROR_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(ERROR_QNAME);
			}
			target.set(error);
		}
	}

	/**
	 * OUTPUT is returned whole as one string, however large the stored text is.
	 */
	public String getOUTPUT() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(OUTPUT_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetOUTPUT() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(OUTPUT_QNAME, 0);
			return target;
		}
	}

	public void setOUTPUT(String output) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_element_user(OUTPUT_QNAME, 0);
			if (target == null) {
				target = (SimpleValue)get_store().add_element_user(OUTPUT_QNAME);
			}
			target.setStringValue(output);
		}
	}

	/**
	 * Like the other typed setters, this reuses the first OUTPUT child when it exists.
	 */
	public void xsetOUTPUT(XmlString output) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_element_user(OUTPUT_QNAME, 0);
			if (target == null) {
				target = (XmlString)get_store().add_element_user(OUTPUT_QNAME);
			}
			target.set(output);
		}
	}

	/**
	 * Returns the live nested INFO node, so edits made through it change this document; null if no
	 * INFO child exists.
	 */
	public DiagInfo getINFO() {
		synchronized (monitor()) {
			check_orphaned();
			DiagInfo target = null;
			target = (DiagInfo)get_store().find_element_user(INFO_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Copies the content of the given DiagInfo into the first INFO child (created if missing);
	 * later changes to the argument do not show up in this tree.
	 */
	public void setINFO(DiagInfo info) {
		synchronized (monitor()) {
			check_orphaned();
			DiagInfo target = null;
			target = (DiagInfo)get_store().find_element_user(INFO_QNAME, 0);
			if (target == null) {
				target = (DiagInfo)get_store().add_element_user(INFO_QNAME);
			}
			target.set(info);
		}
	}

	/**
	 * Always appends a new empty INFO child, even when one already exists; getINFO and setINFO
	 * reach only the first, so a second call creates an element those methods never see.
	 */
	public DiagInfo addNewINFO() {
		synchronized (monitor()) {
			check_orphaned();
			DiagInfo target = null;
			target = (DiagInfo)get_store().add_element_user(INFO_QNAME);
			return target;
		}
	}

}
