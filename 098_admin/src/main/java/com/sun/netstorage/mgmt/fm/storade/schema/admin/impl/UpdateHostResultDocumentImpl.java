/*
 * Gives typed access, through Apache XMLBeans, to an XML document whose root is one
 * UpdateHostResult element. UpdateHostResultDocumentImpl handles that root. The nested
 * UpdateHostResultImpl handles the root's optional ERROR child and UPDATEHOST text child. Each
 * method first takes the lock from monitor() and then calls check_orphaned(), so calls on one
 * document run one at a time and a node cut off from its document fails before any store access.
 * Setters create a missing element before writing it, while getters only read and return null when
 * nothing is there.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.UpdateHostResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class UpdateHostResultDocumentImpl extends XmlComplexContentImpl implements UpdateHostResultDocument
{
    /**
     * The namespace is empty, so only an UpdateHostResult tag without a namespace prefix or
     * default namespace matches.
     */
    private static final QName UPDATEHOSTRESULT$0 = new QName("", "UpdateHostResult");
    
    public UpdateHostResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    public UpdateHostResult getUpdateHostResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Only the first UpdateHostResult child, at index 0, is read; null comes back when the
            // document has no root element yet.
            UpdateHostResult result = (UpdateHostResult)get_store().find_element_user(UPDATEHOSTRESULT$0, 0);
            
            if (result == null)
            {
                return null;
            }
            
            return result;
        }
    }
    
    public void setUpdateHostResult(UpdateHostResult result)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // The method looks up the existing root first and appends a new one only if none is
            // found, so calling it twice keeps one element.
            UpdateHostResult result2 = (UpdateHostResult)get_store().find_element_user(UPDATEHOSTRESULT$0, 0);
            
            if (result2 == null)
            {
                result2 = (UpdateHostResult)get_store().add_element_user(UPDATEHOSTRESULT$0);
            }
            
            // set replaces the stored element's content with the argument's, so references to the
            // stored node stay valid.
            result2.set(result);
        }
    }
    
    public UpdateHostResult addNewUpdateHostResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This adds a fresh, empty element unconditionally, so calling it when a root already
            // exists gives two, and the getter still returns the first.
            UpdateHostResult result = (UpdateHostResult)get_store().add_element_user(UPDATEHOSTRESULT$0);
            return result;
        }
    }
    
    /**
     * An XML UpdateHostResult(@).
     *
     * This is a complex type.
     */
    public static class UpdateHostResultImpl extends XmlComplexContentImpl implements UpdateHostResult
    {
        /**
         * These are the unqualified names of the two children; lookups by index 0 mean only the
         * first occurrence of each is used.
         */
        private static final QName ERROR$0 = new QName("", "ERROR");
        private static final QName UPDATEHOST$2 = new QName("", "UPDATEHOST");
        
        public UpdateHostResultImpl(SchemaType sType)
        {
            super(sType);
        }
        
        public Error getERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // null here means the ERROR child is absent; reading never adds it.
                Error result = (Error)get_store().find_element_user(ERROR$0, 0);
                
                if (result == null)
                {
                    return null;
                }
                
                return result;
            }
        }
        
        public void setERROR(Error result)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The ERROR child is found or, if it is missing, appended, and its content is then
                // overwritten from the argument.
                Error result2 = (Error)get_store().find_element_user(ERROR$0, 0);
                
                if (result2 == null)
                {
                    result2 = (Error)get_store().add_element_user(ERROR$0);
                }
                
                result2.set(result);
            }
        }
        
        public Error addNewERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This appends another ERROR element each time, and getERROR keeps returning the
                // first one.
                Error result = (Error)get_store().add_element_user(ERROR$0);
                return result;
            }
        }
        
        public String getUPDATEHOST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The text is read from the first UPDATEHOST element; a missing element gives null
                // rather than an empty string.
                SimpleValue result = (SimpleValue)get_store().find_element_user(UPDATEHOST$2, 0);
                
                if (result == null)
                {
                    return null;
                }
                
                return result.getStringValue();
            }
        }
        
        public XmlString xgetUPDATEHOST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The schema-typed node is returned without conversion, or null if UPDATEHOST has
                // not been written.
                XmlString result = (XmlString)get_store().find_element_user(UPDATEHOST$2, 0);
                return result;
            }
        }
        
        public void setUPDATEHOST(String value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The first call adds UPDATEHOST and later calls rewrite its text in place.
                SimpleValue result = (SimpleValue)get_store().find_element_user(UPDATEHOST$2, 0);
                
                if (result == null)
                {
                    result = (SimpleValue)get_store().add_element_user(UPDATEHOST$2);
                }
                
                result.setStringValue(value);
            }
        }
        
        public void xsetUPDATEHOST(XmlString value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // This has the same find-or-create flow as setUPDATEHOST, but it copies an
                // XmlString value in with set instead of setting a plain string.
                XmlString result = (XmlString)get_store().find_element_user(UPDATEHOST$2, 0);
                
                if (result == null)
                {
                    result = (XmlString)get_store().add_element_user(UPDATEHOST$2);
                }
                
                result.set(value);
            }
        }
    }
}
