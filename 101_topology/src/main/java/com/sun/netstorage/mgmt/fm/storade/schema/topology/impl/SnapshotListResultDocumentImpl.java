/*
 * Binds a document whose root is a SnapshotListResult element. That root holds an alarmSummary
 * child and a SNAPSHOTLIST child, and SNAPSHOTLIST holds a repeated list of VALUE elements of the
 * shared Value type. Callers navigate from the document to the result, then to the list, then to
 * the values, reaching each level through get or addNew calls on the level above. Single-child
 * getters read only the child at index 0 and return null when it is absent, and setters reuse that
 * first child or create it before copying the argument's content into it. All access synchronizes
 * on the object's monitor and checks for orphaning before touching the store.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one SnapshotListResult(@).
 *        <p>
 *        This is a complex type.
 *     </p>
 */
public class SnapshotListResultDocumentImpl extends XmlComplexContentImpl implements SnapshotListResultDocument {
	/**
	 * The root element is unqualified, so only a SnapshotListResult in no namespace matches.
	 */
	private static final QName SNAPSHOTLISTRESULT$0 = new QName("", "SnapshotListResult");

	public SnapshotListResultDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the "SnapshotListResult" element
	 */
	public SnapshotListResult getSnapshotListResult() {
		synchronized (monitor()) {
			check_orphaned();

			SnapshotListResult target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult) get_store()
					.find_element_user(SNAPSHOTLISTRESULT$0, 0);
			// The store already gives null for an absent root, so this branch returns that same
			// null.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "SnapshotListResult" element
	 */
	public void setSnapshotListResult(SnapshotListResult snapshotListResult) {
		synchronized (monitor()) {
			check_orphaned();

			SnapshotListResult target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult) get_store()
					.find_element_user(SNAPSHOTLISTRESULT$0, 0);
			// When no root exists it is created first, so the setter works on an empty document;
			// when a root exists, its content is overwritten in place.
			if (target == null) {
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult) get_store()
						.add_element_user(SNAPSHOTLISTRESULT$0);
			}
			target.set(snapshotListResult);
		}
	}

	/**
	 * Appends and returns a new empty "SnapshotListResult" element
	 */
	public SnapshotListResult addNewSnapshotListResult() {
		synchronized (monitor()) {
			check_orphaned();

			SnapshotListResult target;
			// Appends without looking for an existing root; called on a document that already has
			// one, it leaves two, and the getter and setter keep using only the first.
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult) get_store()
					.add_element_user(SNAPSHOTLISTRESULT$0);
			return target;
		}
	}

	/**
	 * An XML SnapshotListResult(@).
	 * 
	 * This is a complex type.
	 */
	public static class SnapshotListResultImpl extends XmlComplexContentImpl implements SnapshotListResult {
		/**
		 * The two local names differ in case, and QName comparison is case-sensitive, so each must
		 * match the XML exactly.
		 */
		private static final QName ALARMSUMMARY$0 = new QName("", "alarmSummary");
		private static final QName SNAPSHOTLIST$2 = new QName("", "SNAPSHOTLIST");

		public SnapshotListResultImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Gets the "alarmSummary" element
		 */
		public AlarmSummary getAlarmSummary() {
			synchronized (monitor()) {
				check_orphaned();

				AlarmSummary target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary) get_store().find_element_user(
						ALARMSUMMARY$0, 0);
				// Returns null when no alarmSummary child exists.
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Sets the "alarmSummary" element
		 */
		public void setAlarmSummary(AlarmSummary alarmSummary) {
			synchronized (monitor()) {
				check_orphaned();

				AlarmSummary target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary) get_store().find_element_user(
						ALARMSUMMARY$0, 0);
				// A missing alarmSummary is added first, and then the argument's content is copied
				// into it.
				if (target == null) {
					target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary) get_store().add_element_user(
							ALARMSUMMARY$0);
				}
				target.set(alarmSummary);
			}
		}

		/**
		 * Appends and returns a new empty "alarmSummary" element
		 */
		public AlarmSummary addNewAlarmSummary() {
			synchronized (monitor()) {
				check_orphaned();

				AlarmSummary target;
				// Each call appends one more alarmSummary, even when one is already present.
				target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary) get_store().add_element_user(
						ALARMSUMMARY$0);
				return target;
			}
		}

		/**
		 * Gets the "SNAPSHOTLIST" element
		 */
		public SNAPSHOTLIST getSNAPSHOTLIST() {
			synchronized (monitor()) {
				check_orphaned();

				SNAPSHOTLIST target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult.SNAPSHOTLIST) get_store()
						.find_element_user(SNAPSHOTLIST$2, 0);
				// Returns null when the result has no SNAPSHOTLIST yet; addNewSNAPSHOTLIST or
				// setSNAPSHOTLIST creates one.
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Sets the "SNAPSHOTLIST" element
		 */
		public void setSNAPSHOTLIST(SNAPSHOTLIST snapshotlist) {
			synchronized (monitor()) {
				check_orphaned();

				SNAPSHOTLIST target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult.SNAPSHOTLIST) get_store()
						.find_element_user(SNAPSHOTLIST$2, 0);
				// Creating the child on demand lets the setter fill a result that had no list,
				// while an existing list keeps its place and only its content changes.
				if (target == null) {
					target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult.SNAPSHOTLIST) get_store()
							.add_element_user(SNAPSHOTLIST$2);
				}
				target.set(snapshotlist);
			}
		}

		/**
		 * Appends and returns a new empty "SNAPSHOTLIST" element
		 */
		public SNAPSHOTLIST addNewSNAPSHOTLIST() {
			synchronized (monitor()) {
				check_orphaned();

				SNAPSHOTLIST target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.SnapshotListResultDocument.SnapshotListResult.SNAPSHOTLIST) get_store()
						.add_element_user(SNAPSHOTLIST$2);
				return target;
			}
		}

		/**
		 * An XML SNAPSHOTLIST(@).
		 * 
		 * This is a complex type.
		 */
		public static class SNAPSHOTLISTImpl extends XmlComplexContentImpl implements SNAPSHOTLIST {
			/**
			 * These VALUE children use the shared Value type from the parent schema package, and
			 * the nested VALUE class in PortInfoImpl is a separate type.
			 */
			private static final QName VALUE$0 = new QName("", "VALUE");

			public SNAPSHOTLISTImpl(SchemaType sType) {
				super(sType);
			}

			public Value[] getVALUEArray() {
				synchronized (monitor()) {
					check_orphaned();
					List targetList = new ArrayList();
					// Gives a new array of all Value children in document order, empty when the
					// list has none.
					get_store().find_all_element_users(VALUE$0, targetList);
					Value[] result = new Value[targetList.size()];
					targetList.toArray(result);
					return result;
				}
			}

			public Value getVALUEArray(int i) {
				synchronized (monitor()) {
					check_orphaned();

					Value target;
					target = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().find_element_user(VALUE$0, i);
					// Past the last value, for example i = 2 with two values, the store gives null
					// and this throws IndexOutOfBoundsException.
					if (target == null) {
						throw new IndexOutOfBoundsException();
					}
					return target;
				}
			}

			public int sizeOfVALUEArray() {
				synchronized (monitor()) {
					check_orphaned();
					// The count bounds any index loop over getVALUEArray(i).
					return get_store().count_elements(VALUE$0);
				}
			}

			public void setVALUEArray(Value[] valueArray) {
				synchronized (monitor()) {
					check_orphaned();
					// Makes the VALUE children match valueArray in count and content.
					arraySetterHelper(valueArray, VALUE$0);
				}
			}

			public void setVALUEArray(int i, Value value) {
				synchronized (monitor()) {
					check_orphaned();

					Value target;
					target = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().find_element_user(VALUE$0, i);
					if (target == null) {
						throw new IndexOutOfBoundsException();
					}
					// Copies value's content into the i-th child without moving it.
					target.set(value);
				}
			}

			public Value insertNewVALUE(int i) {
				synchronized (monitor()) {
					check_orphaned();

					Value target;
					// The new empty Value takes position i, and the values at i and after shift up
					// by one.
					target = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().insert_element_user(VALUE$0, i);
					return target;
				}
			}

			public Value addNewVALUE() {
				synchronized (monitor()) {
					check_orphaned();

					Value target;
					target = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().add_element_user(VALUE$0);
					return target;
				}
			}

			public void removeVALUE(int i) {
				synchronized (monitor()) {
					check_orphaned();
					// Values after i move down one index.
					get_store().remove_element(VALUE$0, i);
				}
			}
		}
	}
}
