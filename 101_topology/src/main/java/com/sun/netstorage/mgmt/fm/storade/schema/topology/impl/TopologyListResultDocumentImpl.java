/*
 * Wraps a TopologyListResult XML document. The outer class reaches the document's single
 * TopologyListResult root element, and the nested TopologyListResultImpl reaches that element's
 * two children, alarmSummary and TOPOLIST. Every accessor follows one pattern on the XmlBeans
 * store: lock monitor(), check the object is still in its tree, then find, add or overwrite the
 * child named by a QName constant. Getters return null when a child is absent, set creates the
 * child on first use and overwrites it after that, and addNew appends a fresh empty child without
 * first looking for one.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.TopoList;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TopologyListResultDocumentImpl extends XmlComplexContentImpl implements TopologyListResultDocument
{
    private static final javax.xml.namespace.QName TOPOLOGYLISTRESULT$0 
        = new javax.xml.namespace.QName("", "TopologyListResult");
    
    
    public TopologyListResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    
    // <TopologyListResult> Element
    public TopologyListResult getTopologyListResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TopologyListResult target = null;
            // Only the first TopologyListResult, at index 0, is examined; a document without one
            // gives null here, not an exception.
            target = (TopologyListResult)get_store().find_element_user(TOPOLOGYLISTRESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    

    // <TopologyListResult> Element
    public void setTopologyListResult(TopologyListResult topologyListResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TopologyListResult target = null;
            target = (TopologyListResult)get_store().find_element_user(TOPOLOGYLISTRESULT$0, 0);
            if (target == null)
            {
                // The first call on an empty document appends the root element, and later calls
                // overwrite that same element's content.
                target = (TopologyListResult)get_store().add_element_user(TOPOLOGYLISTRESULT$0);
            }
            target.set(topologyListResult);
        }
    }
    

    // <TopologyListResult> Element
    public TopologyListResult addNewTopologyListResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TopologyListResult target = null;
            // No lookup happens first, so calling this when a root already exists appends a second
            // element beside it.
            target = (TopologyListResult)get_store().add_element_user(TOPOLOGYLISTRESULT$0);
            return target;
        }
    }
    
    
    /**
     * Holds the root element's two children, each looked up at index 0 of its name, so only the
     * first alarmSummary and the first TOPOLIST are ever read or replaced.
     */
    public static class TopologyListResultImpl extends XmlComplexContentImpl implements TopologyListResult
    {
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 
            = new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName TOPOLIST$2 
            = new javax.xml.namespace.QName("", "TOPOLIST");
        
        
        public TopologyListResultImpl(SchemaType sType)
        {
            super(sType);
        }
        
        
        // <alarmSummary> Element
        public AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                // A result with no alarmSummary gives null, so callers must check before use.
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        

        // <alarmSummary> Element
        public void setAlarmSummary(AlarmSummary alarmSummary)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    // alarmSummary is created only when missing, then overwritten with the value
                    // passed in.
                    target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                }
                target.set(alarmSummary);
            }
        }
        

        // <alarmSummary> Element
        public AlarmSummary addNewAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                // Appends a new empty alarmSummary even if one exists; getAlarmSummary keeps
                // returning the first.
                target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        
        // <TOPOLIST> Element
        public TopoList getTopoList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TopoList target = null;
                // A result without a TOPOLIST gives null, the same as for alarmSummary above.
                target = (TopoList)get_store().find_element_user(TOPOLIST$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        

        // <TOPOLIST> Element
        public void setTopoList(TopoList topoList)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TopoList target = null;
                target = (TopoList)get_store().find_element_user(TOPOLIST$2, 0);
                if (target == null)
                {
                    // TOPOLIST is added only when it is missing, so later calls reuse the existing
                    // one.
                    target = (TopoList)get_store().add_element_user(TOPOLIST$2);
                }
                target.set(topoList);
            }
        }
        

        // <TOPOLIST> Element
        public TopoList addNewTopoList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TopoList target = null;
                // Appends a new empty TOPOLIST for the caller to fill; if one was already there,
                // getTopoList still returns the first.
                target = (TopoList)get_store().add_element_user(TOPOLIST$2);
                return target;
            }
        }
        
        
    }
    
}
