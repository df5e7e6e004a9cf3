package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Handles the events received from the array
 * and creates the corresponding indications.
 */

class IndicationEventHandler implements Runnable, Constants
{
    /** Class name */
    private String CLASSNAME = "IndicationEventHandler";

    /** The cache event being handled */
    private CIMCacheEvent event = null;

    /** The event type */
    private int eventType;

    /**
     * Constructor
     */
    public IndicationEventHandler (CIMCacheEvent event)
    {
	this.event = event;
    }

    /**
     * Dispatches the event to the handler for its type.
     */
    @SuppressWarnings("unchecked")
	public void run()
    {
	final String METHOD = "run";
	Trace.methodBegin (this, METHOD);
	eventType = event.getType();
	try
	{
	    // Types 1 to 6 each go to their handler; anything else is only traced.
	    if(eventType == 2)
	    {
		// array reloaded
		handleArrayReload();
		return;
	    }
	    else if(eventType == 1)
	    {
		// array added
		this.handleNewArray();
		return;
	    }
	    else if(eventType == 3)
	    {
		// array removed
		this.handleArrayRemoved();
		return;
	    }
	    else if(eventType == 4)
	    {
		//instance created
		this.handleInstanceAdded();
		return;
	    }
	    else if(eventType == 5)
	    {
		//instance removed!
		this.handleInstanceRemoved();
		return;
	    }
	    else if(eventType == 6)
	    {
		// instance changed
		this.handleInstanceChanged();
		return;
	    }
	    else
	    {
		//ignore
		Trace.debug (this, METHOD, "event " +
			      CIMCacheEvent.eventTypeName[eventType] + " ignored.");
		return;
	    }
	}
	catch(Exception e)
	{
	    // Failures are traced and swallowed, so one bad event does not stop the thread that runs
	    // this handler.
	    Trace.debug (this, METHOD, " An exception occurred while handling event. " + e);
	}
    }

    /*
     * Handles the event of a new array being added.
     * No indication is raised for discovered arrays.
     */
    private void handleNewArray()
    {
	final String METHOD = "handleNewArray";
	Trace.methodBegin (this, METHOD);
    }

    /*
     * Handles the event when an array is removed.
     * No indication is raised for removed arrays.
     */
    private void handleArrayRemoved()
    {
	final String METHOD = "handleArrayRemoved";
	Trace.methodBegin (this, METHOD);
    }

    /*
     * Handles the event when an instance is added to the cache
     * for an CIM_InstCreation Indication
     */
    @SuppressWarnings("unchecked")
	private void  handleInstanceAdded()
    {
	final String METHOD = "handleInstanceAdded";
	Trace.methodBegin (this, METHOD);
	CIMInstance source = null;
	
	// The event may carry instances or only object paths,
	// so we have to be prepared for either
	ArrayList instList = event.getInstances();
	// When no instance is attached, the first object path is used and any further ones are
	// ignored.
	if (instList.isEmpty() ) {
	    ArrayList ops = event.getObjectPaths();	
	    if (ops.isEmpty())
	    {
		    throw new NoSuchElementException("No source CIM instance supplied");
	    }
	    Object ob = ops.get(0);
	    CIMObjectPath cop ;
	    // The path may come wrapped in ObjectPath or as a raw CIMObjectPath.
	    if (ob instanceof ObjectPath )
		cop = ((ObjectPath)ob).getCIMObjectPath();
	    else {
		cop = (CIMObjectPath)ob;
	    }
	    IndicationHelper.getInstance().createIndication("CIM_InstCreation", cop );
	    return;
	    
	} else {
	    source = (CIMInstance)event.getInstances().get(0);
	    IndicationHelper.getInstance().createIndication("CIM_InstCreation", source);
	}

    }

    /*
     * Handles the event when an instance is removed from the cache
     * for an CIM_InstDeletion Indication
     */
    @SuppressWarnings("unchecked")
	private void  handleInstanceRemoved()
    {
	final String METHOD = "handleInstanceRemoved";
	Trace.methodBegin (this, METHOD);
	CIMInstance source = null;
	
	// The event may carry instances or only object paths,
	// so we have to be prepared for either
	ArrayList instList = event.getInstances();
	// Same fallback as for additions: only the first instance or path ever raises an indication.
	if (instList.isEmpty() ) {
	    ArrayList ops = event.getObjectPaths();	
	    if (ops.isEmpty())
	    {
		    throw new NoSuchElementException("No source CIM instance supplied");
	    }
	    Object ob = ops.get(0);
	    CIMObjectPath cop ;
	    if (ob instanceof ObjectPath )
		cop = ((ObjectPath)ob).getCIMObjectPath();
	    else {
		cop = (CIMObjectPath)ob;
	    }
	    IndicationHelper.getInstance().createIndication("CIM_InstDeletion", cop );
	    return;
	    
	} else {
	    source = (CIMInstance)event.getInstances().get(0);
	    IndicationHelper.getInstance().createIndication("CIM_InstDeletion", source);
	}
    }


    /*
     * Handles the event when an instance is changed in the cache
     * for an CIM_InstModification Indication
     */
    @SuppressWarnings("unchecked")
	private void handleInstanceChanged()
    {
	final String METHOD = "handleInstanceChanged";
	Trace.methodBegin (this, METHOD);
	//get the two instances
	CIMInstance oldInst = (CIMInstance)event.getInstances().get(0);
	CIMInstance source = (CIMInstance)event.getInstances().get(1);
	IndicationHelper.getInstance().createIndication("CIM_InstModification", source, oldInst);
    }
    
    /**
     * Posts an instance-added event for each new instance that is
     * not in the current list.
     */
    private void findNewInstances(CIMCacheEvent event, 
	CIMInstance[] newInsts, Vector current) {
	
		// This copy is never read here; only the current list is checked.
		Vector differences = (Vector) current.clone();
		// For each of the new instances, we'll check to see if it's in the list
		// of current instances
		for (int i = 0; (newInsts != null) && (i < newInsts.length); i++) {
			// If the new instances are not in the current list,
			if (!current.contains(newInsts[i])) {
				CIMCacheEvent arrayEvent = 
				    new CIMCacheEvent(4,
							RequestBroker.getInstance().getDevCache(),
							event.getArray());
				arrayEvent.addObjectPath(newInsts[i].getObjectPath());
				arrayEvent.addInstance(newInsts[i]);
				RequestBroker.getInstance().getDevCache().postEvent(arrayEvent);
			}
		}
	}
	    
    /**
     * Posts an instance-removed event for each current instance that is
     * no longer among the new instances.
     */
    private void findRemovedInstances(CIMCacheEvent event, 
	CIMInstance[] newInsts, Vector current) {
		Vector differences = (Vector) current.clone();
		//For each of the new instances, we'll check to see if it's in
		//the current list
		for (int i = 0; (newInsts != null) && (i < newInsts.length); i++) {
		    // Each new instance's path gets this namespace before the comparison, so the check
		    // against the current list runs with it set.
		    newInsts[i].getObjectPath().setNameSpace("\\root\\se6x20\\");
			// Matched instances are removed from the copy; whatever is left at the end is gone
			// from the cache.
			if (differences.contains(newInsts[i])) {
				differences.remove(newInsts[i]);
			}			    			    
		}
		//after the loop ends, whatever is left over in differences
		// have been removed from the cache and this must be processed.
		if (!differences.isEmpty()) {
			for (int i = 0; (i < differences.size()); i++) {
				
				CIMCacheEvent arrayEvent = 
				    new CIMCacheEvent(5,
							RequestBroker.getInstance().getDevCache(),
							event.getArray());
				
				arrayEvent.addObjectPath(
				    ((CIMInstance)differences.get(i)).getObjectPath());
				    
				arrayEvent.addInstance(((CIMInstance)differences.get(i)));
				RequestBroker.getInstance().getDevCache().postEvent(arrayEvent);
			}
		}
	}
    /**
     * Posts an instance-changed event for each new instance that is in the
     * current list but whose properties differ from the current instance.
     */
    @SuppressWarnings("unchecked")
	private void findChangedInstances(CIMCacheEvent event, 
	CIMInstance[] newInsts, Vector current) {
		// A copy is used so the indexOf lookup below leaves the caller's list untouched.
		Vector differences = (Vector) current.clone();
		
		//For each of the new instances, we'll check to see if it's in
		//the current list
		
		for (int i = 0; (newInsts != null) && (i < newInsts.length); i++) {
		    // Same namespace rewrite as for deletions, done before the contains check.
		    newInsts[i].getObjectPath().setNameSpace("\\root\\se6x20\\");
		    //is it in the list
			if (differences.contains(newInsts[i]) ) {
			    //get the list of properties to check
			    ArrayList props = new ArrayList(newInsts[i].getProperties());
			    //get the old instance
			    CIMInstance oldInst = (CIMInstance)differences.get(
				differences.indexOf(newInsts[i]));
			    //see if any of the properties are different
			    if (!CIMUtils.arePropertiesEqual(newInsts[i], oldInst, props)) {
				//Now here can create a CIM_InstModification
				CIMCacheEvent arrayEvent = 
				    new CIMCacheEvent(6,
							RequestBroker.getInstance().getDevCache(),
							event.getArray());
				
				// The event carries the old instance first and the new one second, the order
				// handleInstanceChanged reads.
				arrayEvent.addObjectPath(oldInst.getObjectPath());
				    
				arrayEvent.addInstance(oldInst);
				arrayEvent.addInstance(newInsts[i]);
				RequestBroker.getInstance().getDevCache().postEvent(arrayEvent);
			    }
			    
			}			    			    
		}
	}
	    
	    
    /**
     * Handles the ARRAY_RELOADED event: compares the instances now in the
     * cache with the current list for each registered class and posts the
     * resulting creation, deletion and modification events.
     */
    @SuppressWarnings("unchecked")
	public void handleArrayReload() {
	    final String METHOD = "handleArrayReload";
	    Trace.methodBegin (this, METHOD);
		// With no registered classes there is nothing to compare, and the stored lists stay as
		// they are.
		if (IndicationHelper.getInstance().getRegisteredClasses().isEmpty() )
			return;
			
		
		ArrayObject targetArray = event.getArray();
		
		Iterator classIter = IndicationHelper.getInstance().getRegisteredClasses().iterator();
		while (classIter.hasNext()) {
			String className = (String)classIter.next();
			
			
			//get the current list for this array and this class
			Vector current = (Vector) IndicationHelper.getInstance().getClassInsts(className).get(targetArray);
			
			Trace.info (this, METHOD, " Running instances for "+ className 
			    + " size of current list: "+ current.size());
			//search the cache for new instances and get difference
			CIMInstance[] newInsts = event.findNewInstancesInCache(className);			
			// All activities for a class compare against the same old list, so they must run
			// before it is replaced.
			Iterator activities = IndicationHelper.getInstance().getActivities(className);
			while (activities.hasNext() ) {
				String activity = (String) activities.next();
				if (activity.equalsIgnoreCase("CIM_InstCreation") ) {
					findNewInstances(event, newInsts, current);
				} else if (activity.equalsIgnoreCase("CIM_InstDeletion") ) {
					findRemovedInstances(event, newInsts, current);
				} else if (activity.equalsIgnoreCase("CIM_InstModification") ) {
					findChangedInstances(event, newInsts, current);
				}
			}
	
			//now update the current list
			IndicationHelper.getInstance().updateClassInsts(className, targetArray, newInsts);
		}
	}
}
