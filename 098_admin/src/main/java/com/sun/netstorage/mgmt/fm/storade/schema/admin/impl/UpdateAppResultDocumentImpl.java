/*
 * Maps an XML document whose root is a single UpdateAppResult element onto Java objects, on top of
 * the Apache XMLBeans store. The outer class reads, replaces or appends that root element. The
 * nested UpdateAppResultImpl does the same for the root's ERROR child and for its UPDATEAPP text
 * child. Each accessor locks monitor() and calls check_orphaned() before it touches get_store(),
 * so access to one document is serialized and a node cut off from its document fails at once.
 * Getters read only the first matching child, at index 0.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.UpdateAppResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class UpdateAppResultDocumentImpl extends XmlComplexContentImpl implements UpdateAppResultDocument
{
    /**
     * The namespace URI is empty, so this name matches only an unqualified UpdateAppResult tag.
     */
    private static final QName UPDATEAPPRESULT$0 = new QName("", "UpdateAppResult");
    
    public UpdateAppResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    public UpdateAppResult getUpdateAppResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // find_element_user returns the first UpdateAppResult child, or null when the document
            // has none yet, so the null test below gives the same result as returning result
            // directly.
            UpdateAppResult result = (UpdateAppResult)get_store().find_element_user(UPDATEAPPRESULT$0, 0);
            
            if (result == null)
            {
                return null;
            }
            
            return result;
        }
    }
    
    public void setUpdateAppResult(UpdateAppResult result)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Find-or-create: the method reuses the root element if there is one and appends one
            // only when it is absent, so repeated calls keep a single element.
            UpdateAppResult result2 = (UpdateAppResult)get_store().find_element_user(UPDATEAPPRESULT$0, 0);
            
            if (result2 == null)
            {
                result2 = (UpdateAppResult)get_store().add_element_user(UPDATEAPPRESULT$0);
            }
            
            // set overwrites the stored element's content with that of the argument, so the node
            // this document holds stays the same object.
            result2.set(result);
        }
    }
    
    public UpdateAppResult addNewUpdateAppResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This appends a new element even when one already exists, and getUpdateAppResult
            // reads only index 0, so a second call leaves its new element out of the getter's
            // reach.
            UpdateAppResult result = (UpdateAppResult)get_store().add_element_user(UPDATEAPPRESULT$0);
            return result;
        }
    }
    
    /**
     * An XML UpdateAppResult(@).
     *
     * This is a complex type.
     */
    public static class UpdateAppResultImpl extends XmlComplexContentImpl implements UpdateAppResult
    {
        /**
         * These are the two unqualified child names this type reads and writes; every getter below
         * looks only at the first match of each.
         */
        private static final QName ERROR$0 = new QName("", "ERROR");
        private static final QName UPDATEAPP$2 = new QName("", "UPDATEAPP");
        
        public UpdateAppResultImpl(SchemaType sType)
        {
            super(sType);
        }
        
        public Error getERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // A null result means no ERROR child is present; the method does not create one.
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
                // The same find-or-create step as the outer setter: the first call adds ERROR and
                // later calls overwrite its content in place.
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
                Error result = (Error)get_store().add_element_user(ERROR$0);
                return result;
            }
        }
        
        public String getUPDATEAPP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The UPDATEAPP content is read as a plain String; null means the element is
                // absent, which is not the same as an empty string.
                SimpleValue result = (SimpleValue)get_store().find_element_user(UPDATEAPP$2, 0);
                
                if (result == null)
                {
                    return null;
                }
                
                return result.getStringValue();
            }
        }
        
        public XmlString xgetUPDATEAPP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // This returns the typed XmlString node itself, or null when UPDATEAPP is absent,
                // so callers can work on the XML value directly.
                XmlString result = (XmlString)get_store().find_element_user(UPDATEAPP$2, 0);
                return result;
            }
        }
        
        public void setUPDATEAPP(String value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The first call adds UPDATEAPP and later calls replace its text, so the element
                // never repeats through this setter.
                SimpleValue result = (SimpleValue)get_store().find_element_user(UPDATEAPP$2, 0);
                
                if (result == null)
                {
                    result = (SimpleValue)get_store().add_element_user(UPDATEAPP$2);
                }
                
                result.setStringValue(value);
            }
        }
        
        public void xsetUPDATEAPP(XmlString value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // This is the typed counterpart of setUPDATEAPP: it finds or creates the element
                // and then copies in the given XmlString's value with set.
                XmlString result = (XmlString)get_store().find_element_user(UPDATEAPP$2, 0);
                
                if (result == null)
                {
                    result = (XmlString)get_store().add_element_user(UPDATEAPP$2);
                }
                
                result.set(value);
            }
        }
    }
}
