/*
 * Maps a document whose root is a single unqualified topologyResult element, and that element's
 * eight optional children (alarm summary, alarms, topology, topology list, error, hosts, devices,
 * report list), onto typed Java accessors over an XmlBeans store. Every accessor takes the
 * instance's monitor lock and calls check_orphaned, so a node already cut from its tree fails
 * rather than reading stale data, and then works on the store by element name. Getters return the
 * first matching child or null. Setters reuse that first child or add one, then copy the given
 * value into it. The addNew methods always add a fresh child and return it so the caller can fill
 * it in place.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Alarms;
import com.sun.netstorage.mgmt.fm.storade.schema.Devices;
import com.sun.netstorage.mgmt.fm.storade.schema.Values;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.ReportList;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.TopoList;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology;
import com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The store, monitor and orphan check all come from XmlComplexContentImpl, and the SchemaType
 * passed in fixes the type this instance stands for.
 */
public class TopologyResultDocumentImpl extends
	XmlComplexContentImpl implements
	TopologyResultDocument
{
	/**
	 * The namespace URI is empty, so only an unqualified topologyResult element is found; the same
	 * local name in some namespace is a different QName and does not match.
	 */
	private static final javax.xml.namespace.QName TOPOLOGYRESULT$0 =
	    new javax.xml.namespace.QName("", "topologyResult");



    public TopologyResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }



    public TopologyResultDocument.TopologyResult getTopologyResult()
    {
        // Holding the shared monitor keeps the lookup from interleaving with another thread that
        // is editing the same tree.
        synchronized (monitor())
        {
            check_orphaned();
            TopologyResultDocument.TopologyResult target = null;
            // Index 0 picks the first topologyResult child; when there is none the store gives
            // null, which is passed on instead of an exception.
            target = (TopologyResultDocument.TopologyResult)get_store().find_element_user(TOPOLOGYRESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }



    /**
     * Overwrites the content of the existing root element, creating it first if it is absent, so
     * repeated calls keep one element rather than adding one per call.
     */
    public void setTopologyResult(TopologyResultDocument.TopologyResult topologyResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TopologyResultDocument.TopologyResult target = null;
            target = (TopologyResultDocument.TopologyResult)get_store().find_element_user(TOPOLOGYRESULT$0, 0);
            if (target == null)
            {
                target = (TopologyResultDocument.TopologyResult)get_store().add_element_user(TOPOLOGYRESULT$0);
            }
            // set copies the argument's value into the stored node, so the caller's object stays
            // separate from the tree.
            target.set(topologyResult);
        }
    }



    public TopologyResultDocument.TopologyResult addNewTopologyResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TopologyResultDocument.TopologyResult target = null;
            // This adds a child without checking for an existing one, so calling it when a
            // topologyResult already exists leaves two; getTopologyResult and setTopologyResult
            // only ever see the first.
            target = (TopologyResultDocument.TopologyResult)get_store().add_element_user(TOPOLOGYRESULT$0);
            return target;
        }
    }



	/**
	 * Content of the topologyResult element. Each of its eight children has a get, set and addNew
	 * trio that follows the same find-first-or-add pattern as the document class.
	 */
	public static class TopologyResultImpl extends
		XmlComplexContentImpl implements
		TopologyResultDocument.TopologyResult
	{
		/**
		 * Child names are all unqualified and are matched by exact QName, so the mixed casing
		 * (alarmSummary, Hosts, and upper case for the rest) must match the XML exactly.
		 */
		private static final javax.xml.namespace.QName ALARMSUMMARY$0 =
	        new javax.xml.namespace.QName("",
	            "alarmSummary");
		private static final javax.xml.namespace.QName ALARMS$2 =
	        new javax.xml.namespace.QName("",
	            "ALARMS");
		private static final javax.xml.namespace.QName TOPOLOGY$4 =
	        new javax.xml.namespace.QName("",
	            "TOPOLOGY");
		private static final javax.xml.namespace.QName TOPOLIST$6 =
	        new javax.xml.namespace.QName("",
	            "TOPOLIST");
		private static final javax.xml.namespace.QName ERROR$8 =
	        new javax.xml.namespace.QName("", "ERROR");
		private static final javax.xml.namespace.QName HOSTS$10 =
	        new javax.xml.namespace.QName("", "Hosts");
		private static final javax.xml.namespace.QName DEVICES$12 =
	        new javax.xml.namespace.QName("",
	            "DEVICES");
		private static final javax.xml.namespace.QName REPORTLIST$14 =
	        new javax.xml.namespace.QName("",
	            "REPORTLIST");



        public TopologyResultImpl(SchemaType sType)
        {
            super(sType);
        }



        /**
         * Reading never creates an alarmSummary, so a get on a result that lacks one returns null
         * and leaves the document unchanged.
         */
        public AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        public void setAlarmSummary(AlarmSummary alarmSummary)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                }
                // For example, on a result with no alarmSummary the lookup gives null, an empty
                // child is added, and the argument's value is copied into it; a second call finds
                // that child and overwrites it.
                target.set(alarmSummary);
            }
        }



        public AlarmSummary addNewAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                // This adds a child even if one exists, and the get and set methods only reach the
                // first, so later ones are hidden from them.
                target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }



        public Alarms getALARMS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Alarms target = null;
                target = (Alarms)get_store().find_element_user(ALARMS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        /**
         * Follows the same find-or-add order as setAlarmSummary. Looking first is what keeps a
         * single ALARMS child when this is called more than once.
         */
        public void setALARMS(Alarms alarms)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Alarms target = null;
                target = (Alarms)get_store().find_element_user(ALARMS$2, 0);
                if (target == null)
                {
                    target = (Alarms)get_store().add_element_user(ALARMS$2);
                }
                target.set(alarms);
            }
        }



        public Alarms addNewALARMS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Alarms target = null;
                target = (Alarms)get_store().add_element_user(ALARMS$2);
                return target;
            }
        }



        /**
         * Returns the live Topology child, so edits made through the result change this document
         * directly.
         */
        public Topology getTopology()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Topology target = null;
                target = (Topology)get_store().find_element_user(TOPOLOGY$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        public void setTopology(Topology topology)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Topology target = null;
                target = (Topology)get_store().find_element_user(TOPOLOGY$4, 0);
                if (target == null)
                {
                    target = (Topology)get_store().add_element_user(TOPOLOGY$4);
                }
                target.set(topology);
            }
        }



        /**
         * Gives back the new, empty Topology to be filled in place. Unlike setTopology, it never
         * reuses an existing child.
         */
        public Topology addNewTopology()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Topology target = null;
                target = (Topology)get_store().add_element_user(TOPOLOGY$4);
                return target;
            }
        }



        public TopoList getTopoList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TopoList target = null;
                target = (TopoList)get_store().find_element_user(TOPOLIST$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        /**
         * If an earlier addNewTopoList left several TOPOLIST children, only the first is
         * overwritten.
         */
        public void setTopoList(TopoList topoList)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TopoList target = null;
                target = (TopoList)get_store().find_element_user(TOPOLIST$6, 0);
                if (target == null)
                {
                    target = (TopoList)get_store().add_element_user(TOPOLIST$6);
                }
                target.set(topoList);
            }
        }



        public TopoList addNewTopoList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TopoList target = null;
                target = (TopoList)get_store().add_element_user(TOPOLIST$6);
                return target;
            }
        }



        /**
         * The schema Error type is written out in full because an unqualified Error here would
         * resolve to java.lang.Error.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$8, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        /**
         * Copies the given value into the first ERROR child, adding one when the result has none.
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$8, 0);
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$8);
                }
                target.set(error);
            }
        }



        public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$8);
                return target;
            }
        }



        /**
         * The Hosts child is typed as the shared Values type, and its element name is mixed case,
         * unlike its upper-case siblings.
         */
        public Values getHosts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Values target = null;
                target = (Values)get_store().find_element_user(HOSTS$10, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        public void setHosts(Values hosts)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Values target = null;
                target = (Values)get_store().find_element_user(HOSTS$10, 0);
                if (target == null)
                {
                    target = (Values)get_store().add_element_user(HOSTS$10);
                }
                target.set(hosts);
            }
        }



        /**
         * Adds an empty Values child named Hosts and returns it. An existing Hosts child is left
         * in place, ahead of the new one.
         */
        public Values addNewHosts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Values target = null;
                target = (Values)get_store().add_element_user(HOSTS$10);
                return target;
            }
        }



        public Devices getDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Devices target = null;
                target = (Devices)get_store().find_element_user(DEVICES$12, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        /**
         * Uses the same first-child-or-add logic as the other setters, keyed on the unqualified
         * DEVICES name.
         */
        public void setDEVICES(Devices devices)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Devices target = null;
                target = (Devices)get_store().find_element_user(DEVICES$12, 0);
                if (target == null)
                {
                    target = (Devices)get_store().add_element_user(DEVICES$12);
                }
                target.set(devices);
            }
        }



        public Devices addNewDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Devices target = null;
                target = (Devices)get_store().add_element_user(DEVICES$12);
                return target;
            }
        }



        /**
         * Returns null rather than an empty list when the result carries no REPORTLIST child.
         */
        public ReportList getREPORTLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReportList target = null;
                target = (ReportList)get_store().find_element_user(REPORTLIST$14, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }



        public void setREPORTLIST(ReportList reportList)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReportList target = null;
                target = (ReportList)get_store().find_element_user(REPORTLIST$14, 0);
                if (target == null)
                {
                    target = (ReportList)get_store().add_element_user(REPORTLIST$14);
                }
                target.set(reportList);
            }
        }



        /**
         * This is the only way to add a REPORTLIST without copying an existing value; the caller
         * fills in the returned child.
         */
        public ReportList addNewREPORTLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReportList target = null;
                target = (ReportList)get_store().add_element_user(REPORTLIST$14);
                return target;
            }
        }

	}
}
