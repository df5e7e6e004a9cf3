/*
 * Provides typed read and write access to an XML document whose root element is AckAlarmResult,
 * which holds an ERROR element and an ALARM text element. Every accessor first locks the shared
 * monitor and checks that the object is still attached to its document. It then finds or adds the
 * child element in the underlying XmlBeans store by its unqualified name, always using the first
 * occurrence. Getters return null when the element is absent. Setters create the element on first
 * use and overwrite it afterwards, while the addNew methods append another element every time.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.AckAlarmResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AckAlarmResultDocumentImpl extends XmlComplexContentImpl implements AckAlarmResultDocument
{
    
    public AckAlarmResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified AckAlarmResult element matches.
     */
    private static final QName ACKALARMRESULT$0 = new QName("", "AckAlarmResult");
    
    
    /**
     * Gets the "AckAlarmResult" element
     */
    public AckAlarmResultDocument.AckAlarmResult getAckAlarmResult()
    {
        // The monitor belongs to the XML store, so this lock serializes access with every other
        // object reading or changing the same document.
        synchronized (monitor())
        {
            // Fails fast if this object has been removed from its document, before any store
            // lookup.
            check_orphaned();
            AckAlarmResultDocument.AckAlarmResult x = null;
            // Index 0 reads only the first matching child, so any later duplicates stay invisible
            // here.
            x = (AckAlarmResultDocument.AckAlarmResult)get_store().find_element_user(ACKALARMRESULT$0, 0);
            if (x == null)
            {
                return null;
            }
            return x;
        }
    }
    
    /**
     * Sets the "AckAlarmResult" element
     */
    public void setAckAlarmResult(AckAlarmResultDocument.AckAlarmResult ackAlarmResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AckAlarmResultDocument.AckAlarmResult x = null;
            x = (AckAlarmResultDocument.AckAlarmResult)get_store().find_element_user(ACKALARMRESULT$0, 0);
            // Find-then-add reuses an existing element, so repeated calls to set never create more
            // than one element.
            if (x == null)
            {
                x = (AckAlarmResultDocument.AckAlarmResult)get_store().add_element_user(ACKALARMRESULT$0);
            }
            // Replaces the stored element's content with that of the argument.
            x.set(ackAlarmResult);
        }
    }
    
    /**
     * Appends and returns a new empty "AckAlarmResult" element
     */
    public AckAlarmResultDocument.AckAlarmResult addNewAckAlarmResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AckAlarmResultDocument.AckAlarmResult x = null;
            // There is no lookup first, so two calls leave two AckAlarmResult elements, and
            // getAckAlarmResult still returns only the first.
            x = (AckAlarmResultDocument.AckAlarmResult)get_store().add_element_user(ACKALARMRESULT$0);
            return x;
        }
    }
    /**
     * An XML AckAlarmResult(@).
     *
     * This is a complex type.
     */
    public static class AckAlarmResultImpl extends XmlComplexContentImpl implements AckAlarmResultDocument.AckAlarmResult
    {
        
        public AckAlarmResultImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both names are unqualified, like the root element, so ERROR and ALARM match only without
         * a namespace prefix.
         */
        private static final QName ERROR$0 = new QName("", "ERROR");
        private static final QName ALARM$2 = new QName("", "ALARM");
        
        
        /**
         * Gets the "ERROR" element
         */
        public Error getERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Error x = null;
                // A null result means no ERROR child is present in the store.
                x = (Error)get_store().find_element_user(ERROR$0, 0);
                if (x == null)
                {
                    return null;
                }
                return x;
            }
        }
        
        /**
         * Sets the "ERROR" element
         */
        public void setERROR(Error error)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Error x = null;
                x = (Error)get_store().find_element_user(ERROR$0, 0);
                if (x == null)
                {
                    // The first call adds ERROR at the end of the children, after any ALARM
                    // already present.
                    x = (Error)get_store().add_element_user(ERROR$0);
                }
                x.set(error);
            }
        }
        
        /**
         * Appends and returns a new empty "ERROR" element
         */
        public Error addNewERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Error x = null;
                x = (Error)get_store().add_element_user(ERROR$0);
                return x;
            }
        }
        
        /**
         * Gets the "ALARM" element
         */
        public String getALARM()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The string view returns null when ALARM is absent, but an empty string when
                // ALARM is present and empty.
                target = (SimpleValue)get_store().find_element_user(ALARM$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "ALARM" element
         */
        public XmlString xgetALARM()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(ALARM$2, 0);
                // Unlike getALARM, no null check is needed, because the typed node itself is
                // returned or null passes straight through.
                return target;
            }
        }
        
        /**
         * Sets the "ALARM" element
         */
        public void setALARM(String alarm)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(ALARM$2, 0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_element_user(ALARM$2);
                }
                // Writes the text through the simple-value interface, leaving the element in
                // place.
                target.setStringValue(alarm);
            }
        }
        
        /**
         * Sets (as xml) the "ALARM" element
         */
        public void xsetALARM(XmlString alarm)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // This uses the same lookup as setALARM, but copies a typed XmlString rather than
                // a plain Java string.
                target = (XmlString)get_store().find_element_user(ALARM$2, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(ALARM$2);
                }
                // Copies the value of the given XmlString into the stored ALARM node.
                target.set(alarm);
            }
        }
    }
}
