/*
 * Exposes a list element holding any number of TOPO children as an indexed array, with whole-array
 * and per-index reads and writes, insertion, appending and removal. Indices follow the document
 * order of the TOPO children in the store. Each call locks the store monitor and checks that the
 * node is attached before acting.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Topo;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.TopoList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TopoList(@).
 *
 * This is a complex type.
 */
public class TopoListImpl extends XmlComplexContentImpl implements TopoList {

	/**
   * Constructor
   * @param v the schema type
   */
	public TopoListImpl(SchemaType v) {
		super(v);
	}

	private static final QName TOPO$0 = new QName("", "TOPO");

	public Topo[] getTopoArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Collects the current TOPO children into a new array on each call; with none present
			// the array has length zero, and adding or removing children later does not change an
			// array already returned.
			List targetList = new ArrayList();
			get_store().find_all_element_users(TOPO$0, targetList);
			Topo[] result = new Topo[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	public Topo getTopoArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Topo target = null;
			target = (Topo) get_store().find_element_user(TOPO$0, i);
			if (target == null) {
				// An index past the end, for example i = 2 with two TOPO children, finds nothing
				// and raises IndexOutOfBoundsException instead of returning null.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfTopoArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts in the store, so the result stays correct after inserts and removals.
			return get_store().count_elements(TOPO$0);
		}
	}

	public void setTopoArray(Topo[] topoArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Replaces the whole TOPO sequence so that its count and contents match the given
			// array.
			arraySetterHelper(topoArray, TOPO$0);
		}
	}

	public void setTopoArray(int i, Topo topo) {
		synchronized (monitor()) {
			check_orphaned();
			Topo target = null;
			target = (Topo) get_store().find_element_user(TOPO$0, i);
			// Only overwrites an existing position; this method never grows the list.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(topo);
		}
	}

	public Topo insertNewTopo(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Topo target = null;
			// Inserts before the element now at i, shifting it and every later element up by one
			// index.
			target = (Topo) get_store().insert_element_user(TOPO$0, i);
			return target;
		}
	}

	public Topo addNewTopo() {
		synchronized (monitor()) {
			check_orphaned();
			Topo target = null;
			// Appends at the end, so the new element's index equals the previous sizeOfTopoArray.
			target = (Topo) get_store().add_element_user(TOPO$0);
			return target;
		}
	}

	public void removeTopo(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Every later element shifts down by one index after removal.
			get_store().remove_element(TOPO$0, i);
		}
	}
}
