/*
 * Maps an XML document with one UtilitiesResult root onto Java objects using Apache XMLBeans. The
 * outer class handles the root element. UtilitiesResultImpl handles three optional children of the
 * root: alarmSummary, COREFILES and EXTRACTS. COREFILESImpl and EXTRACTSImpl treat their repeated
 * CORE and EXTRACT children as an indexed list with get, set, insert, add, remove and size
 * operations. Each method locks monitor() and calls check_orphaned() before any get_store() call,
 * so access to one document is serialized and a node that has left its document fails early.
 * Single-valued getters return the first match or null; indexed accessors throw
 * IndexOutOfBoundsException instead.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.Extract;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.UtilitiesResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one UtilitiesResult(@) element.
 *
 * This is a complex type.
 */
public class UtilitiesResultDocumentImpl extends XmlComplexContentImpl implements UtilitiesResultDocument
{
    /**
     * An empty namespace URI means only an unqualified UtilitiesResult tag is matched.
     */
    private static final QName UTILITIESRESULT$0 = new QName("", "UtilitiesResult");
    
    public UtilitiesResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    public UtilitiesResultDocument.UtilitiesResult getUtilitiesResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // The first UtilitiesResult child is returned, or null when the document is still
            // empty.
            UtilitiesResultDocument.UtilitiesResult result = (UtilitiesResultDocument.UtilitiesResult)get_store().find_element_user(UTILITIESRESULT$0, 0);
            
            if (result == null)
            {
                return null;
            }
            
            return result;
        }
    }
    
    public void setUtilitiesResult(UtilitiesResultDocument.UtilitiesResult result)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Find-or-create keeps a single root element: the method appends one only when none is
            // found, then copies the argument's content into it.
            UtilitiesResultDocument.UtilitiesResult result2 = (UtilitiesResultDocument.UtilitiesResult)get_store().find_element_user(UTILITIESRESULT$0, 0);
            
            if (result2 == null)
            {
                result2 = (UtilitiesResultDocument.UtilitiesResult)get_store().add_element_user(UTILITIESRESULT$0);
            }
            
            result2.set(result);
        }
    }
    
    public UtilitiesResultDocument.UtilitiesResult addNewUtilitiesResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This always appends, so a document that already has a root gains a second one that
            // getUtilitiesResult, which reads index 0, will not return.
            UtilitiesResultDocument.UtilitiesResult result = (UtilitiesResultDocument.UtilitiesResult)get_store().add_element_user(UTILITIESRESULT$0);
            return result;
        }
    }
    
    /**
     * An XML UtilitiesResult(@).
     *
     * This is a complex type.
     */
    public static class UtilitiesResultImpl extends XmlComplexContentImpl implements UtilitiesResultDocument.UtilitiesResult
    {
        /**
         * These are the three unqualified child names; the alarmSummary name is lower-case, unlike
         * the other two.
         */
        private static final QName ALARMSUMMARY$0 = new QName("", "alarmSummary");
        private static final QName COREFILES$2 = new QName("", "COREFILES");
        private static final QName EXTRACTS$4 = new QName("", "EXTRACTS");
        
        public UtilitiesResultImpl(SchemaType sType)
        {
            super(sType);
        }
        
        public AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // null means no alarmSummary child is present; reading does not create one.
                AlarmSummary result = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                
                if (result == null)
                {
                    return null;
                }
                
                return result;
            }
        }
        
        public void setAlarmSummary(AlarmSummary result)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // An existing alarmSummary is overwritten in place with set, and one is appended
                // first only if it is missing.
                AlarmSummary result2 = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                
                if (result2 == null)
                {
                    result2 = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                }
                
                result2.set(result);
            }
        }
        
        public AlarmSummary addNewAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This appends a new alarmSummary even if one exists; only the first is reachable
                // through getAlarmSummary.
                AlarmSummary result = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return result;
            }
        }
        
        public UtilitiesResultDocument.UtilitiesResult.COREFILES getCOREFILES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The single COREFILES container is fetched at index 0; its CORE entries are then
                // reached through COREFILESImpl.
                UtilitiesResultDocument.UtilitiesResult.COREFILES result = (UtilitiesResultDocument.UtilitiesResult.COREFILES)get_store().find_element_user(COREFILES$2, 0);
                
                if (result == null)
                {
                    return null;
                }
                
                return result;
            }
        }
        
        public void setCOREFILES(UtilitiesResultDocument.UtilitiesResult.COREFILES result)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // Find-or-create: a missing COREFILES container is appended, then its whole
                // content, including any CORE children, is replaced from the argument.
                UtilitiesResultDocument.UtilitiesResult.COREFILES result2 = (UtilitiesResultDocument.UtilitiesResult.COREFILES)get_store().find_element_user(COREFILES$2, 0);
                
                if (result2 == null)
                {
                    result2 = (UtilitiesResultDocument.UtilitiesResult.COREFILES)get_store().add_element_user(COREFILES$2);
                }
                
                result2.set(result);
            }
        }
        
        public UtilitiesResultDocument.UtilitiesResult.COREFILES addNewCOREFILES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new container is empty; callers add CORE entries to it with addNewCORE or
                // insertNewCORE.
                UtilitiesResultDocument.UtilitiesResult.COREFILES result = (UtilitiesResultDocument.UtilitiesResult.COREFILES)get_store().add_element_user(COREFILES$2);
                return result;
            }
        }
        
        public UtilitiesResultDocument.UtilitiesResult.EXTRACTS getEXTRACTS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // The first EXTRACTS container is returned, or null if none has been added.
                UtilitiesResultDocument.UtilitiesResult.EXTRACTS result = (UtilitiesResultDocument.UtilitiesResult.EXTRACTS)get_store().find_element_user(EXTRACTS$4, 0);
                
                if (result == null)
                {
                    return null;
                }
                
                return result;
            }
        }
        
        public void setEXTRACTS(UtilitiesResultDocument.UtilitiesResult.EXTRACTS result)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // As with setCOREFILES, the EXTRACTS container is created if it is missing and
                // then overwritten from the argument with set.
                UtilitiesResultDocument.UtilitiesResult.EXTRACTS result2 = (UtilitiesResultDocument.UtilitiesResult.EXTRACTS)get_store().find_element_user(EXTRACTS$4, 0);
                
                if (result2 == null)
                {
                    result2 = (UtilitiesResultDocument.UtilitiesResult.EXTRACTS)get_store().add_element_user(EXTRACTS$4);
                }
                
                result2.set(result);
            }
        }
        
        public UtilitiesResultDocument.UtilitiesResult.EXTRACTS addNewEXTRACTS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Each call appends another EXTRACTS container, and getEXTRACTS still returns the
                // first one.
                UtilitiesResultDocument.UtilitiesResult.EXTRACTS result = (UtilitiesResultDocument.UtilitiesResult.EXTRACTS)get_store().add_element_user(EXTRACTS$4);
                return result;
            }
        }
        
        /**
         * An XML EXTRACTS(@).
         *
         * This is a complex type.
         */
        public static class EXTRACTSImpl extends XmlComplexContentImpl implements UtilitiesResultDocument.UtilitiesResult.EXTRACTS
        {
            /**
             * Name of the repeated child element; positions used by the indexed methods count only
             * EXTRACT children, in document order.
             */
            private static final QName EXTRACT$0 = new QName("", "EXTRACT");
            
            public EXTRACTSImpl(SchemaType sType)
            {
                super(sType);
            }
            
            public Extract[] getEXTRACTArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // All EXTRACT children are gathered in document order and then copied into an
                    // array of exactly that size; with no children the result is an empty array,
                    // not null.
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(EXTRACT$0, targetList);
                    Extract[] result = new Extract[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            public Extract getEXTRACTArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Object target = null;
                    // A null from the store means there is no EXTRACT at position i; for example,
                    // with three entries, i = 3 lands here and throws.
                    Extract result = (Extract)get_store().find_element_user(EXTRACT$0, i);
                    
                    if (result == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    
                    return result;
                }
            }
            
            public int sizeOfEXTRACTArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // This counts only EXTRACT children; other elements under EXTRACTS do not
                    // affect the count.
                    return get_store().count_elements(EXTRACT$0);
                }
            }
            
            public void setEXTRACTArray(Extract[] e_PropertyArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // arraySetterHelper makes the EXTRACT children match the given array, so the
                    // list afterwards has the same length and order as the argument.
                    arraySetterHelper(e_PropertyArray, EXTRACT$0);
                }
            }
            
            public void setEXTRACTArray(int i, Extract e_Property)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Object target = null;
                    // This only overwrites an existing entry and never grows the list; a position
                    // past the end throws instead of appending.
                    Extract e_Property2 = (Extract)get_store().find_element_user(EXTRACT$0, i);
                    
                    if (e_Property2 == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    
                    e_Property2.set(e_Property);
                }
            }
            
            public Extract insertNewEXTRACT(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The new empty entry goes in at position i and later entries shift up; for
                    // example, with entries A, B, C, insertNewEXTRACT(1) gives A, new, B, C.
                    Extract result = (Extract)get_store().insert_element_user(EXTRACT$0, i);
                    return result;
                }
            }
            
            public Extract addNewEXTRACT()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // An empty entry is appended after the last EXTRACT, so its index equals the
                    // old sizeOfEXTRACTArray().
                    Extract result = (Extract)get_store().add_element_user(EXTRACT$0);
                    return result;
                }
            }
            
            public void removeEXTRACT(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // This removes the entry at position i; later entries shift down by one, so
                    // their indices change.
                    get_store().remove_element(EXTRACT$0, i);
                }
            }
        }
        
        /**
         * An XML COREFILES(@).
         *
         * This is a complex type.
         */
        public static class COREFILESImpl extends XmlComplexContentImpl implements UtilitiesResultDocument.UtilitiesResult.COREFILES
        {
            /**
             * Name of the repeated CORE child; the indexed methods count positions among CORE
             * elements only.
             */
            private static final QName CORE$0 = new QName("", "CORE");
            
            public COREFILESImpl(SchemaType sType)
            {
                super(sType);
            }
            
            public CoreFile[] getCOREArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The CORE children are collected in document order into a list and copied
                    // into an array sized to match; an empty container gives a zero-length array.
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(CORE$0, targetList);
                    CoreFile[] result = new CoreFile[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            public CoreFile getCOREArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Object target = null;
                    // A null from find_element_user means there is no CORE at that position, and
                    // the method throws instead of returning null.
                    CoreFile result = (CoreFile)get_store().find_element_user(CORE$0, i);
                    
                    if (result == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    
                    return result;
                }
            }
            
            public int sizeOfCOREArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    return get_store().count_elements(CORE$0);
                }
            }
            
            public void setCOREArray(CoreFile[] coreFileArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The CORE children are replaced by the contents of the given array, with
                    // length and order taken from it.
                    arraySetterHelper(coreFileArray, CORE$0);
                }
            }
            
            public void setCOREArray(int i, CoreFile coreFile)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Object target = null;
                    // This updates an existing entry in place with set; an index with no entry
                    // throws rather than appending a new CORE.
                    CoreFile coreFile2 = (CoreFile)get_store().find_element_user(CORE$0, i);
                    
                    if (coreFile2 == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    
                    coreFile2.set(coreFile);
                }
            }
            
            public CoreFile insertNewCORE(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The new CORE goes in at position i and entries from i onward move up by one;
                    // for example, insertNewCORE(0) on two entries makes them positions 1 and 2.
                    CoreFile result = (CoreFile)get_store().insert_element_user(CORE$0, i);
                    return result;
                }
            }
            
            public CoreFile addNewCORE()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The CORE is appended at the end, so its index is the count before the call.
                    CoreFile result = (CoreFile)get_store().add_element_user(CORE$0);
                    return result;
                }
            }
            
            public void removeCORE(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // This deletes the CORE at position i, and every later entry's index drops by
                    // one.
                    get_store().remove_element(CORE$0, i);
                }
            }
        }
    }
}
