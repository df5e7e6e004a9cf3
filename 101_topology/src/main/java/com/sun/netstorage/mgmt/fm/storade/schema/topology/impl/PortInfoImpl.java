/*
 * Binds the PORTINFO schema type to the XMLBeans store. A PORTINFO exposes its repeated ELEMENT
 * children as an indexed list. Each ELEMENT holds its own repeated VALUE children and an optional
 * ID attribute, and each VALUE is a string value that carries its own ID attribute. Every accessor
 * takes the object's monitor and calls check_orphaned, so a node already removed from its document
 * fails instead of reading stale data, and then reads or edits the store by QName. Index getters
 * and setters throw IndexOutOfBoundsException when no child exists at that index, while the
 * whole-array setters replace the full run of children in one step.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML PORTINFO(@).
 *        <p>
 *        This is a complex type.
 *     </p>
 */
public class PortInfoImpl extends XmlComplexContentImpl implements PortInfo {
	/**
	 * The ELEMENT children are stored under this unqualified name, and every list method below
	 * finds them by this key, so changing it changes which XML elements are seen.
	 */
	private static final QName ELEMENT$0 = new QName("", "ELEMENT");

	public PortInfoImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Builds a new array of all ELEMENT children in document order; a PORTINFO with none gives a
	 * zero-length array, and the array keeps its length even if children are added or removed
	 * later.
	 */
	public ELEMENT[] getELEMENTArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// The store fills targetList with the child objects bound to the document, so editing
			// a returned element edits the document itself.
			get_store().find_all_element_users(ELEMENT$0, targetList);
			ELEMENT[] result = new ELEMENT[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	public ELEMENT getELEMENTArray(int i) {
		synchronized (monitor()) {
			check_orphaned();

			ELEMENT target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT) get_store()
					.find_element_user(ELEMENT$0, i);
			// The store returns null for an index with no child, which is turned into an exception
			// here rather than handed back; with three children, i = 0 to 2 succeed and i = 3
			// throws.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfELEMENTArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts the children without building an array, which is the way to bound a loop over
			// getELEMENTArray(i).
			return get_store().count_elements(ELEMENT$0);
		}
	}

	public void setELEMENTArray(ELEMENT[] ELEMENTArray) {
		synchronized (monitor()) {
			check_orphaned();
			// arraySetterHelper makes the ELEMENT children match the given array in count and
			// content, adding or removing children where the lengths differ.
			arraySetterHelper(ELEMENTArray, ELEMENT$0);
		}
	}

	public void setELEMENTArray(int i, ELEMENT ELEMENT) {
		synchronized (monitor()) {
			check_orphaned();

			ELEMENT target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT) get_store()
					.find_element_user(ELEMENT$0, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// set copies the given ELEMENT's content into the existing child, so the child keeps
			// its position and the caller's object stays separate from the document.
			target.set(ELEMENT);
		}
	}

	public ELEMENT insertNewELEMENT(int i) {
		synchronized (monitor()) {
			check_orphaned();

			ELEMENT target;
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT) get_store()
					.insert_element_user(ELEMENT$0, i);
			return target;
		}
	}

	public ELEMENT addNewELEMENT() {
		synchronized (monitor()) {
			check_orphaned();

			ELEMENT target;
			// Appends an empty ELEMENT after the last one and returns it for the caller to fill.
			target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT) get_store()
					.add_element_user(ELEMENT$0);
			return target;
		}
	}

	public void removeELEMENT(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later children shift down by one, so an index taken before the call no longer points
			// at the same child.
			get_store().remove_element(ELEMENT$0, i);
		}
	}

	/**
	 * An XML ELEMENT(@).
	 * 
	 * This is a complex type.
	 */
	public static class ELEMENTImpl extends XmlComplexContentImpl implements ELEMENT {
		/**
		 * These keys name the VALUE children and the ID attribute of one ELEMENT; elements and
		 * attributes go through separate store calls.
		 */
		private static final QName VALUE$0 = new QName("", "VALUE");
		private static final QName ID$2 = new QName("", "ID");

		public ELEMENTImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * The VALUE list methods keep the same pattern as the ELEMENT list of PORTINFO: a snapshot
		 * array, index access that throws on a missing child, a count, a bulk replace, insert,
		 * append and remove.
		 */
		public VALUE[] getVALUEArray() {
			synchronized (monitor()) {
				check_orphaned();
				List targetList = new ArrayList();
				get_store().find_all_element_users(VALUE$0, targetList);
				VALUE[] result = new VALUE[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		public VALUE getVALUEArray(int i) {
			synchronized (monitor()) {
				check_orphaned();

				VALUE target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT.VALUE) get_store()
						.find_element_user(VALUE$0, i);
				// With two VALUE children, i = 2 finds nothing and throws instead of returning
				// null.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		public int sizeOfVALUEArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(VALUE$0);
			}
		}

		public void setVALUEArray(VALUE[] valueArray) {
			synchronized (monitor()) {
				check_orphaned();
				arraySetterHelper(valueArray, VALUE$0);
			}
		}

		public void setVALUEArray(int i, VALUE value) {
			synchronized (monitor()) {
				check_orphaned();

				VALUE target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT.VALUE) get_store()
						.find_element_user(VALUE$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(value);
			}
		}

		public VALUE insertNewVALUE(int i) {
			synchronized (monitor()) {
				check_orphaned();

				VALUE target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT.VALUE) get_store()
						.insert_element_user(VALUE$0, i);
				return target;
			}
		}

		public VALUE addNewVALUE() {
			synchronized (monitor()) {
				check_orphaned();

				VALUE target;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.topology.PortInfo.ELEMENT.VALUE) get_store()
						.add_element_user(VALUE$0);
				return target;
			}
		}

		public void removeVALUE(int i) {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(VALUE$0, i);
			}
		}

		/**
		 * Gets the "ID" attribute
		 */
		public String getID() {
			synchronized (monitor()) {
				check_orphaned();

				SimpleValue target;
				target = (SimpleValue) get_store().find_attribute_user(ID$2);
				// An absent attribute gives null rather than an exception; isSetID answers the
				// same question without converting the value to text.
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
				// Returns the attribute's typed XmlString node, or null when it is absent, so a
				// caller can read or change the typed value directly.
				target = (XmlString) get_store().find_attribute_user(ID$2);
				return target;
			}
		}

		/**
		 * Tells whether the "ID" attribute is set
		 */
		public boolean isSetID() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(ID$2) != null;
			}
		}

		/**
		 * Sets the "ID" attribute
		 */
		public void setID(String id) {
			synchronized (monitor()) {
				check_orphaned();

				SimpleValue target;
				target = (SimpleValue) get_store().find_attribute_user(ID$2);
				// The attribute is created on first use and then written, so setID works whether
				// or not ID already exists.
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(ID$2);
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
				target = (XmlString) get_store().find_attribute_user(ID$2);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(ID$2);
				}
				// set copies the value of the given XmlString into the document's attribute
				// instead of linking the passed object.
				target.set(id);
			}
		}

		/**
		 * Unsets the "ID" attribute
		 */
		public void unsetID() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the attribute entirely, after which getID and xgetID return null and
				// isSetID returns false.
				get_store().remove_attribute(ID$2);
			}
		}

		/**
		 * An XML VALUE(@).
		 * 
		 * This is an atomic string type.
		 */
		public static class VALUEImpl extends JavaStringHolderEx implements VALUE {
			/**
			 * This key is declared in this class, so its lookups read the ID on the VALUE node
			 * itself and not the one on its parent ELEMENT.
			 */
			private static final QName ID$0 = new QName("", "ID");

			public VALUEImpl(SchemaType sType) {
				// Passes true as the superclass flag; the protected constructor lets a subclass
				// choose the flag.
				super(sType, true);
			}

			protected VALUEImpl(SchemaType sType, boolean b) {
				super(sType, b);
			}

			/**
			 * Gets the "ID" attribute
			 */
			public String getID() {
				synchronized (monitor()) {
					check_orphaned();

					SimpleValue target;
					target = (SimpleValue) get_store().find_attribute_user(ID$0);
					// Same null-on-absent rule as the ELEMENT getID, applied to this VALUE's own
					// attribute.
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
					target = (XmlString) get_store().find_attribute_user(ID$0);
					return target;
				}
			}

			/**
			 * Sets the "ID" attribute
			 */
			public void setID(String id) {
				synchronized (monitor()) {
					check_orphaned();

					SimpleValue target;
					target = (SimpleValue) get_store().find_attribute_user(ID$0);
					// Adds the attribute on first set, as the ELEMENT setID does.
					if (target == null) {
						target = (SimpleValue) get_store().add_attribute_user(ID$0);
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
					target = (XmlString) get_store().find_attribute_user(ID$0);
					if (target == null) {
						target = (XmlString) get_store().add_attribute_user(ID$0);
					}
					target.set(id);
				}
			}
		}
	}
}
