/*
 * Maps a list of unqualified ELEMENT children onto Java objects. Each ELEMENT has an optional ID
 * attribute and its own list of VALUE children, and each VALUE holds a string with an ID attribute
 * of its own. The outer and middle classes expose their repeated children through one indexed
 * pattern: whole-array get and set, indexed get and set, size, insert, append and remove. Every
 * method locks the shared monitor and calls check_orphaned before touching the store. Children
 * handed out are the live nodes of the tree, so edits through them change this document.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.Zones;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ZonesImpl extends
	XmlComplexContentImpl implements
	Zones
{
	private static final javax.xml.namespace.QName ELEMENT$0 =
        new javax.xml.namespace.QName("", "ELEMENT");



    public ZonesImpl(SchemaType sType)
    {
        super(sType);
    }



    /**
     * The array is a snapshot of the children present at call time. Adding or removing ELEMENTs
     * later does not change its length, though each entry is still a live node.
     */
    public Zones.ELEMENT[] getELEMENTArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(ELEMENT$0, targetList);
            // Sizing the array to the list lets toArray fill it in place; with no ELEMENT children
            // the result is a zero-length array, not null.
            Zones.ELEMENT[] result = new Zones.ELEMENT[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }



    public Zones.ELEMENT getELEMENTArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Zones.ELEMENT target = null;
            // The store returns null past the last child, and that becomes
            // IndexOutOfBoundsException. For example, with three ELEMENTs, index 2 is the last
            // valid one and index 3 throws.
            target = (Zones.ELEMENT)get_store().find_element_user(ELEMENT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }



    public int sizeOfELEMENTArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ELEMENT$0);
        }
    }



    /**
     * arraySetterHelper makes the ELEMENT children match the array in order, copying each entry's
     * value, so afterwards sizeOfELEMENTArray equals the array's length.
     */
    public void setELEMENTArray(Zones.ELEMENT[] eLEMENTArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(eLEMENTArray, ELEMENT$0);
        }
    }



    /**
     * This only overwrites a position that already exists and never grows the list; to add a
     * child, use insertNewELEMENT or addNewELEMENT.
     */
    public void setELEMENTArray(int i, Zones.ELEMENT element)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Zones.ELEMENT target = null;
            target = (Zones.ELEMENT)get_store().find_element_user(ELEMENT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(element);
        }
    }



    /**
     * Inserts an empty ELEMENT before the current i-th one and shifts the later ones up. For
     * example, inserting at 0 into a list of two moves the old first child to index 1.
     */
    public Zones.ELEMENT insertNewELEMENT(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Zones.ELEMENT target = null;
            target = (Zones.ELEMENT)get_store().insert_element_user(ELEMENT$0, i);
            return target;
        }
    }



    public Zones.ELEMENT addNewELEMENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Zones.ELEMENT target = null;
            target = (Zones.ELEMENT)get_store().add_element_user(ELEMENT$0);
            return target;
        }
    }



    /**
     * Later children shift down by one after a removal, so when removing several by index, go from
     * the highest index down to avoid skipping or misaddressing one.
     */
    public void removeELEMENT(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(ELEMENT$0, i);
        }
    }



	/**
	 * A single ELEMENT entry. It manages its VALUE children by index in the same way ZonesImpl
	 * manages ELEMENTs, and keeps its ID as an optional attribute.
	 */
	public static class ELEMENTImpl extends
		XmlComplexContentImpl implements
		Zones.ELEMENT
	{
		private static final javax.xml.namespace.QName VALUE$0 =
	        new javax.xml.namespace.QName("", "VALUE");
		private static final javax.xml.namespace.QName ID$2 =
	        new javax.xml.namespace.QName("", "ID");



        public ELEMENTImpl(SchemaType sType)
        {
            super(sType);
        }



        /**
         * Like getELEMENTArray, this returns a fresh array of the VALUE children present now; it
         * is empty rather than null when there are none.
         */
        public Zones.ELEMENT.VALUE[] getVALUEArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(VALUE$0, targetList);
                Zones.ELEMENT.VALUE[] result = new Zones.ELEMENT.VALUE[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }



        public Zones.ELEMENT.VALUE getVALUEArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Zones.ELEMENT.VALUE target = null;
                target = (Zones.ELEMENT.VALUE)get_store().find_element_user(VALUE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }



        public int sizeOfVALUEArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(VALUE$0);
            }
        }



        public void setVALUEArray(Zones.ELEMENT.VALUE[] vALUEArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                arraySetterHelper(vALUEArray, VALUE$0);
            }
        }



        /**
         * Throws IndexOutOfBoundsException when position i holds no VALUE. The existing child's
         * content is replaced by a copy of the given value.
         */
        public void setVALUEArray(int i, Zones.ELEMENT.VALUE value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Zones.ELEMENT.VALUE target = null;
                target = (Zones.ELEMENT.VALUE)get_store().find_element_user(VALUE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(value);
            }
        }



        public Zones.ELEMENT.VALUE insertNewVALUE(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Zones.ELEMENT.VALUE target = null;
                target = (Zones.ELEMENT.VALUE)get_store().insert_element_user(VALUE$0, i);
                return target;
            }
        }



        public Zones.ELEMENT.VALUE addNewVALUE()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Zones.ELEMENT.VALUE target = null;
                target = (Zones.ELEMENT.VALUE)get_store().add_element_user(VALUE$0);
                return target;
            }
        }



        /**
         * Removing a VALUE shifts the index of every later VALUE down by one.
         */
        public void removeVALUE(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(VALUE$0, i);
            }
        }



        /**
         * Reads the ID attribute as its lexical string. Null means the attribute is absent, which
         * is different from an ID that is present but empty.
         */
        public String getID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(ID$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }



        /**
         * Returns the typed attribute node itself, or null when it is absent. Setting a value
         * through the returned node writes straight into the attribute.
         */
        public XmlString xgetID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(ID$2);
                return target;
            }
        }



        /**
         * A null lookup means no ID attribute, so this is false exactly when getID would return
         * null.
         */
        public boolean isSetID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(ID$2) != null;
            }
        }



        /**
         * Creates the ID attribute when it is absent and then stores the string, so after this
         * call isSetID is true.
         */
        public void setID(String id)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(ID$2);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(ID$2);
                }
                target.setStringValue(id);
            }
        }



        public void xsetID(XmlString id)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(ID$2);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(ID$2);
                }
                target.set(id);
            }
        }



        /**
         * After removal, isSetID returns false and getID and xgetID return null until the ID is
         * set again.
         */
        public void unsetID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(ID$2);
            }
        }



		/**
		 * A VALUE whose text content is held by the JavaStringHolderEx string base, with ID kept
		 * as an attribute in the same store. Unlike ELEMENT, it offers only get and set for ID,
		 * with no isSetID or unsetID.
		 */
		public static class VALUEImpl extends
			JavaStringHolderEx implements
			Zones.ELEMENT.VALUE
		{
			private static final javax.xml.namespace.QName ID$0 =
		        new javax.xml.namespace.QName("", "ID");




            /**
             * The public constructor always passes true as the base's flag; the protected one lets
             * a subclass choose the flag.
             */
            public VALUEImpl(SchemaType sType)
            {
                super(sType, true);
            }



            protected VALUEImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }



            /**
             * Returns the VALUE's ID attribute as a string, or null when it is absent; the text
             * content is read through the string base, not here.
             */
            public String getID()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(ID$0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target.getStringValue();
                }
            }



            public XmlString xgetID()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString)get_store().find_attribute_user(ID$0);
                    return target;
                }
            }



            public void setID(String id)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(ID$0);
                    if (target == null)
                    {
                        target = (SimpleValue)get_store().add_attribute_user(ID$0);
                    }
                    target.setStringValue(id);
                }
            }



            /**
             * Adds the ID attribute first when it is absent, then copies the given XmlString's
             * value into it.
             */
            public void xsetID(XmlString id)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString)get_store().find_attribute_user(ID$0);
                    if (target == null)
                    {
                        target = (XmlString)get_store().add_attribute_user(ID$0);
                    }
                    target.set(id);
                }
            }

		}
	}
}
