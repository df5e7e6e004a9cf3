package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.net.URLEncoder;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
  * This is the module that handles api requests to modify the cluster 
  */
public class ModifyCluster extends ModifyModule implements Constants 
{

	/**
	  * Class name for use in traces.
	  */
	private static String CLASSNAME = "ModifyCluster";

	/**
	 * Declared for callers; the handler below builds its own three-element telnet arrays and does
	 * not read this value.
	 */
	public static final int CMDS_NUMBER = 3;

	/**
	 * The class names this module accepts; the match against them ignores case.
	 */
	private static final String[] classes = {
			"SunStorEdge_6120SystemSetting",
			"SunStorEdge_6120Cluster"
	};

	/**
	  * For now, this does nothing.
	  */
	public void shutdown()
	{
	}

	/**
	  * For a setInstance request on the Cluster class, changes the array
	  * description and shuts down, resets, resets the labels of or
	  * refreshes the cluster, depending on the requested status.
	  * For a setInstance on the settings class, posts the changed
	  * settings to the array and invalidates the cache.
	  *
	  * @param request Request encapsulating the request.
	  *
	  * @returns True if handled fully or false to let the others try.
	  *
	  * @throws CIMException for input problems.
	  * @throws ArrayException if something bad happens talking to the array.
	  * @throws StorEdgeIOException if something bad happens communicating with
	  *                             the array.
	  */
	public boolean handleRequest(ModifyRequest request) throws CIMException,
						   ArrayException, StorEdgeIOException
	{
		String METHOD = "handleRequest";
		boolean validClass = false;
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

		// need to validate the classnames as being in our domain.
		String classname = request.getCIMClassName();
		for (int i=0; i < classes.length; i++) {
			// Lower-casing both sides makes the match ignore case, so a request for
			// "sunstoredge_6120cluster" is still handled here.
			if (classname.toLowerCase().equals(classes[i].toLowerCase()))
			{
				validClass = true;
				break;
			}
		}
		if (!validClass) {
			WBEMDebug.trace3(CLASSNAME + "." + METHOD +
					 " not handling classname: " + classname);
			// Returning false lets the other modify modules try the request.
			return false;
		}

		// Only setInstance requests are supported.
		if (!(request instanceof SetRequest)) {
			// A request for one of our classes that is not a set is refused outright rather than
			// passed on to other modules.
			throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
		}
		Properties props = ((SetRequest)request).getProperties();

		// We will use a vector for command arguments.
		Vector postv = new Vector();

		String val = null;

		// refreshDone records whether the cache has already been
		// invalidated during this method.
		boolean refreshDone = false;

		// The main distinguishing factor here is the class.

		if (classname.equalsIgnoreCase("SunStorEdge_6120Cluster"))
		{
			WBEMDebug.trace3(CLASSNAME + "." + METHOD +
					 " handling Cluster.");

			// These flags only record what was asked; the actions run after any description change
			// has been posted.
			boolean shutdown = false;
			boolean reset = false;
			boolean resetLabels = false;
			// Check the requested operational status.
			try {
				Vector status = (Vector)((SetRequest)request).
					getPropertyValue("OperationalStatus");
				// An absent or empty OperationalStatus skips the status actions, so only a Caption
				// change is applied.
				if (status != null && status.size() > 0)
				{
					// Only the first value is checked.
					int statusValue =
					       ((UnsignedInt16)status.elementAt(0)).
					                                 intValue();
		                        // If the status is Dormant then we issue sysShutdown.
		                        if (statusValue == 15)
		                        {
			                	WBEMDebug.trace3(CLASSNAME +
					 		 "." + METHOD +
					 		 " OperationalStatus is " +
							 "Dormant.");
						shutdown = true;
		                        }
		                        else if (statusValue == 1)
		                        {
			                	// For Other the StatusDescriptions
				                // tell what to do.
				                Vector otherStatus =
				                	(Vector)((SetRequest)request).
				                   getPropertyValue("StatusDescriptions");
		                                if (otherStatus != null && otherStatus.size() > 0)
		                                {
		                                        String otherStatusValue =
				                     (String)(otherStatus.elementAt(0));
				                	WBEMDebug.trace3(CLASSNAME +
					 				 "." + METHOD +
					 				 " OperationalStatus is " +
									 "Other and StatusDescriptions" +
									 " value is: " +
									 otherStatusValue);
						        // The StatusDescriptions text must match exactly, including case,
						        // or nothing is flagged.
						        if ("Rebooting".equals(otherStatusValue))
						        {
							        reset = true;
						        }
						        else if ("Resetting Labels".equals(
							                otherStatusValue))
						        {
							        resetLabels = true;
						        }
                                			else if ("Refresh".equals(otherStatusValue) && !refreshDone)
                                			{
			                                        // A refresh only drops the cache and returns at
			                                        // once, so a Caption sent in the same request is
			                                        // ignored.
			                                        RequestBroker.getInstance().invalidateCache(getSystem());
			                                        return true;
                                			}
		                                }
				        }
					else if (statusValue == 8)
					{
						// Only record the Starting status.
				                WBEMDebug.trace2(CLASSNAME + "." +
							    METHOD + " set status to " +
                                                8);
						// Status 8 is only recorded on the broker; nothing is sent to the array,
						// and any Caption in the request is ignored.
						RequestBroker.getInstance().
							setClusterOperationalStatus(
							   getSystem(),
				                           8,
							   null);
							// Nothing more to do so return
		                                return true;
					}
				}
			} catch (CIMException ex) {}

			// the only thing that can be changed here is the description.
			if ((val = props.getProperty("Caption")) != null)
			{
				// If the description already has this value
				// then skip the post.
				boolean needToPost = true;
				// The current cluster instance is read so an unchanged description does not cause
				// a post to the array.
				CIMInstance [] cluster = RequestBroker.getInstance().
					enumerateInstances(getSystem(),
					        new CIMObjectPath(
						    "SunStorEdge_6120Cluster"),
						false,
						true,
						false, null, null);
				// If no cluster instance comes back, the post is made anyway.
				if (cluster != null && cluster.length > 0)
				{
					// We will continue if the properties
					// are not identical.
					if (((SetRequest)request).areValuesIdentical(
					                cluster[0],
							new String[] { "Caption" } ))
					{
			                	WBEMDebug.trace3(CLASSNAME +
					 		 "." +  METHOD  +
					 		 " no change to array " +
					 		 "description needed");
						needToPost = false;
					}
				}

				if (needToPost)
				{
					// The value is URL-encoded because the array takes its settings as form-style
					// name=value pairs.
					postv.add("sysId=" + URLEncoder.encode(val));
					DevComm.getInstance().post(getSystem(),
					     postv, "sysApplySettings");
	
					// If this works (above) then invalidate cache.
					RequestBroker.getInstance().invalidateCache(
								getSystem());
					// Marks the cache as already invalidated in this call.
					refreshDone = true;
				}
			}
			if (shutdown)
			{
		                WBEMDebug.trace3(CLASSNAME + "." +
					 METHOD + " performing shutdown of " +
					 "Cluster.");
				// The status is set to Dormant before the shutdown is sent, so it is recorded even
				// if the array stops answering.
				RequestBroker.getInstance().
					setClusterOperationalStatus(
					getSystem(), 15,
					null);

				// Now take the cluster down.
				try
				{
					DevComm.getInstance().post(getSystem(),
						new Vector(0), // empty argv.
						"sysShutdown");
				} catch (ArrayException ae)
				{
					// A failure from sysShutdown is only traced; the request still reports
					// success.
					WBEMDebug.trace3(CLASSNAME + "." +
						 METHOD + " caught and " +
						 "swallowed ArrayException: "
						 + ae.getMessage());
				}
			}
			if (reset)
			{
		                WBEMDebug.trace3(CLASSNAME + "." +
					 METHOD + " Performing the reset of " +
					 "the cluster.");

                       		// Now reset/reboot the cluster.
			        try
                        	{
                                	DevComm.getInstance().post(getSystem(),
                                       		new Vector(0), // empty argv.
                                       		"sysReset");
                        	} catch (ArrayException ae)
                        	{
                                	WBEMDebug.trace3(CLASSNAME + "." +
		                                 METHOD + " caught and " +
                                		 "swallowed ArrayException: "
		                                 + ae.getMessage());
                        	}
				// Unlike shutdown, the Rebooting status is set after the reset is posted, and it
				// is set whether or not the post failed.
				RequestBroker.getInstance().
					setClusterOperationalStatus(
					getSystem(), 1,
					"Rebooting");
			} 
			if (resetLabels)
			{
				// The default reset command, used when feature 4 is not supported.
				String resetCommand = "boot -w";

				// Arrays supporting feature 4 use "boot -r".
				if (ArrayInventory.getInstance().
				                getArrayObject(
				                 getSystem().getHost()).
				                isFeatureSupported(4))
				{
					resetCommand = "boot -r";
				}
	                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                              " Performing command: " +
					      resetCommand);
				 // Telnet to clear properties and return
				// to boot prompt.
				String[] cmds = new String[3];
				// Each cmds[i] waits for resp[i] within timeouts[i]: "rm properties" waits up to
				// 180 for ">", the reset command up to 200 for the confirmation question, and "Y"
				// up to 5 for ">".
				String[] resp = new String[3];
				int[] timeouts = new int[3];
				String prompt = ">";
				String areYouSure = "are you sure?";
				resp[0] = prompt;
				resp[1] = areYouSure;
				resp[2] = prompt;
				cmds[0] = "rm properties";
				cmds[1] = resetCommand;
				cmds[2] = "Y";
				timeouts[0] = 180;
                                timeouts[1] = 200;
                                timeouts[2] = 5;
				try
				{
					// The same resp array is passed in both response positions, with no entries in
					// between.
					DevComm.getInstance().telnetMultiPost(
						getSystem(),
						cmds,
						resp,
						new String[]{},
						resp,
						timeouts);
				} catch (Exception ae) {
					// Any telnet failure is swallowed here, and the status is still set to
					// Resetting Labels afterwards.
					WBEMDebug.trace3(CLASSNAME + "." +
						 METHOD + " caught and " +
						 "swallowed ArrayException: "
						 + ae.getMessage());
				}
				RequestBroker.getInstance().
					setClusterOperationalStatus(
					getSystem(), 1,
					"Resetting Labels");
			}
			// Standard return that the request was handled.
			return true;
		}
	
		// handle the ClusterSettings
		else if (classname.equalsIgnoreCase("SunStorEdge_6120SystemSetting"))
		{
			// If this setting is the same do not set.
			boolean needPost = true;
			// The settings post is skipped only when all seven listed properties match the current
			// instance.
			CIMInstance [] clusterSetting = RequestBroker.getInstance().
					enumerateInstances(getSystem(),
					        new CIMObjectPath(
						   "SunStorEdge_6120SystemSetting"),
						false,
						true,
						false, null, null);
			if (clusterSetting != null && clusterSetting.length > 0)
			{
				// we will continue if the properties
				// are not identical.
				if (((SetRequest)request).areValuesIdentical(
				   clusterSetting[0],
				   new String[] { "SegmentSize",
				                  "ReadAheadMode", "ReconRate",
				                  "CacheMode", "FailoverMode",
				                  "DiskScrubber", "ONDGMode"}))
				{
			               WBEMDebug.trace3(CLASSNAME + "." +  METHOD +
					 " no change to array settings needed");
					// No need to post this.
					needPost = false;
				}
			}
			// Only the properties present in the request are sent; when none are present, an empty
			// post is still made.
			if (needPost)
			{

				if ((val = props.getProperty("SegmentSize")) != null)
				{
					postv.add("sysStripeUnitSize=" + URLEncoder.encode(val));
				}
				if ((val = props.getProperty("ReadAheadMode")) != null)
				{
					postv.add("sysReadAhead=" + URLEncoder.encode(val));
				}
				if ((val = props.getProperty("ReconRate")) != null)
				{
					postv.add("sysReconRate=" + URLEncoder.encode(val));
				}
				if ((val = props.getProperty("CacheMode")) != null)
				{
					postv.add("sysCacheMode=" + URLEncoder.encode(val));
				}
				if ((val = props.getProperty("FailoverMode")) != null)
				{
					postv.add("sysMpSupport=" + URLEncoder.encode(val));
				}
				if ((val = props.getProperty("DiskScrubber")) != null)
				{
					postv.add("sysDiskScrubber=" + URLEncoder.encode(val));
				}
				if ((val = props.getProperty("ONDGMode")) != null)
				{
					postv.add("sysOndgMode=" + URLEncoder.encode(val));
				}
				// The cache is invalidated only after the post returns; a thrown post leaves the
				// cache as it was.
				DevComm.getInstance().post(getSystem(),
				           postv, "sysApplySettings");

				// If this works (above) then invalidate cache.
				RequestBroker.getInstance().invalidateCache(
							getSystem());
			}

			return true;
		}
		// Reached only if the class list above and the two branches here get out of step.
		return false;
	}
	public ModifyCluster (ArrayObject array)
	{
		super (array);
	}
}
