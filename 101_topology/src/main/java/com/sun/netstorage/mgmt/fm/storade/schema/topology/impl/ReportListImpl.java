/*
 * Binds the REPORTLIST schema type to the XMLBeans store and exposes its repeated REPORT children,
 * each typed as AssetSummary, as an indexed list. Each method locks the object's monitor and calls
 * check_orphaned to reject use after the node has left its document. It then queries or edits the
 * store by the REPORT name, and the index getter and setter turn a missing child into
 * IndexOutOfBoundsException.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.AssetSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.ReportList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML REPORTLIST(@).
 *        <p>
 *        This is a complex type.
 *     </p>
 */
public class ReportListImpl extends XmlComplexContentImpl implements ReportList {
	/**
	 * Children are matched by this unqualified REPORT name, and each one found is returned as
	 * AssetSummary.
	 */
	private static final QName REPORT$0 = new QName("", "REPORT");

	public ReportListImpl(SchemaType sType) {
		super(sType);
	}

	public AssetSummary[] getREPORTArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			get_store().find_all_element_users(REPORT$0, targetList);
			// The array is sized from the list, so toArray fills it in place and an empty list
			// gives a zero-length array.
			AssetSummary[] result = new AssetSummary[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	public AssetSummary getREPORTArray(int i) {
		synchronized (monitor()) {
			check_orphaned();

			AssetSummary target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.AssetSummary) get_store().find_element_user(
					REPORT$0, i);
			// An index at or past the count finds no child; with one REPORT, i = 1 throws.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfREPORTArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(REPORT$0);
		}
	}

	public void setREPORTArray(AssetSummary[] REPORTArray) {
		synchronized (monitor()) {
			check_orphaned();
			arraySetterHelper(REPORTArray, REPORT$0);
		}
	}

	public void setREPORTArray(int i, AssetSummary REPORT) {
		synchronized (monitor()) {
			check_orphaned();

			AssetSummary target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.AssetSummary) get_store().find_element_user(
					REPORT$0, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// Copies REPORT's content over the existing i-th child, which stays at its position.
			target.set(REPORT);
		}
	}

	public AssetSummary insertNewREPORT(int i) {
		synchronized (monitor()) {
			check_orphaned();

			AssetSummary target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.AssetSummary) get_store().insert_element_user(
					REPORT$0, i);
			return target;
		}
	}

	public AssetSummary addNewREPORT() {
		synchronized (monitor()) {
			check_orphaned();

			AssetSummary target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.AssetSummary) get_store().add_element_user(
					REPORT$0);
			return target;
		}
	}

	public void removeREPORT(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later REPORT children move down one index after the removal.
			get_store().remove_element(REPORT$0, i);
		}
	}
}
