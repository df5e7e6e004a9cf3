/*
 * Tracks how far a resilver of a volume mirror or a replication set has progressed by polling CIM
 * once a minute on a thread of its own. startPolling starts a thread that runs run(), which calls
 * updatePercentComplete and then sleeps, repeating until percentComplete is exactly 100. For a
 * mirror, the progress is the average ResyncPercent of the synchronized components of the volume
 * matching mirrorWwn. For a replication set, it is the ResyncPercent of the first
 * remote-synchronized association of the set matching remoteWwn.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * This class creates a volume resilver job that polls the resilver percent complete.
 */
public class DspJobResilver extends DspJob implements Runnable {
	private static final String CLASSNAME  = "DspJobResilver";
	private static final String VOLUME_RESILVER_DESCRIPTION = "Volume resilver";
	private static final String VOLUME_RESILVER_JOBNAME = "Volume resilver";
	/**
	 * 60 * 1000 ms is 60 s; run sleeps this long after every poll, so it also waits once more
	 * after the final update.
	 */
	private static final int SLEEP_INTERVAL = 60 * 1000;
	/**
	 * Written only through setPercentComplete; run keeps polling until this holds exactly 100.
	 */
	private int percentComplete = 0;
	/**
	 * The value 0 selects the mirror path in updatePercentComplete; any other value selects the
	 * replication set path.
	 */
	private int mirrorType = 0;
	/**
	 * Matched against volume DeviceIDs on the mirror path, placed in the cache page query on the
	 * replication path, and shown in every trace message.
	 */
	private String mirrorWwn = new String();
	/**
	 * Used only on the replication set path, where it is compared with each set's DeviceID.
	 */
	private String remoteWwn = new String();
	/**
	 * Kept so that updatePercentComplete can pass this DSP to reloadCachePage.
	 */
	private ArrayObject dspObj;

	public int getPercentComplete()
	{
		return percentComplete;
	}

	/**
	 * No range check is done here, so a value above 100 would never equal 100 and would not stop
	 * run's loop.
	 */
	public synchronized void setPercentComplete(int pC)
	{
		percentComplete = pC;
	}

	/**
     * Constructor.
     *
     * @param dsp the ArrayObject this job is created on
	 * @param mirrorWwn  the wwn of the volume being resilvered
	 * @param remoteWwn  the device id of the replication set
     * @param type 0 for a volume mirror, otherwise a replication set
	 */
    DspJobResilver(ArrayObject dsp, String mirrorWwn, String remoteWwn, int type) {
        super(dsp);
		this.mirrorWwn 	= mirrorWwn;
		dspObj			= dsp;
		mirrorType 		= type;
		this.remoteWwn 	= remoteWwn;
		final String METHOD = "Constructor";
		Trace.info(this, METHOD, " Begin ");
        setCimDescription(VOLUME_RESILVER_DESCRIPTION);
        setCimJobName(VOLUME_RESILVER_JOBNAME);
		Trace.info(this, METHOD, " End ");
    }

    /**
     * We will be setting this value every 60 seconds during the resilver,
     * from the ResyncPercent reported for the mirror or replication set.
     */
    protected synchronized void updatePercentComplete () {
		final String METHOD = "updatePercentComplete";
		Trace.info(this, METHOD, " Begin ");
		int percentComplete = getPercentComplete();

//	The DSP now supports resynchPercent
		if(mirrorType == 0)
		{
			try
			{
				String volPage = new String("volumes.xml");
				// Reloads the volumes.xml cache page for this DSP before the volumes are
				// enumerated below.
				RequestBroker.getInstance().reloadCachePage(this.dspObj, volPage);
				CIMInstance curVol = null;

				CIMObjectPath curVolPath = null;
				CIMObjectPath volPath = new CIMObjectPath("SunStorEdge_DSPStorageVolume");
				volPath.setNameSpace("\\root\\se6x20\\");
				CIMClass volClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(volPath, false, true, true, null);
				CIMInstance[] vols = RequestBroker.getInstance().enumerateInstances(volPath, false, true, true, null, volClass);
				if(vols != null)
				{
					for(int j=0; j < vols.length; j++)
					{
						curVol = vols[j];
						// The first volume whose DeviceID equals mirrorWwn is used; if none
						// matches, curVolPath stays null and this poll leaves the percent
						// unchanged.
						if(curVol.getProperty("DeviceID").getValue().getValue().equals(mirrorWwn))
						{
							curVolPath = vols[j].getObjectPath();
							break;
						}
					}
				}
				if(curVolPath != null)
				{
					CIMObjectPath syncComp = new CIMObjectPath("SunStorEdge_DSPSynchronizedComponent");
					curVolPath.setNameSpace("\\root\\se6x20\\");
					// Finds the SynchronizedComponent associations in which the volume is the
					// Dependent end; each one carries its own ResyncPercent.
					CIMInstance[] SyncComps = RequestBroker.getInstance().references(syncComp, curVolPath, "Dependent", true, true, null);
					int tempPercent = 0;
					if(SyncComps != null && SyncComps.length > 0)
					{
						for(int j=0; j < SyncComps.length; j++)
						{
							// A null ResyncPercent adds nothing to the sum but still counts in the
							// divisor; for example, 80 and null give 80 / 2 = 40.
							CIMValue percent = SyncComps[j].getProperty("ResyncPercent").getValue();
							if(percent != null)
							{
								UnsignedInt16 percentVal = (UnsignedInt16)percent.getValue();
								tempPercent += percentVal.intValue();
							}
						}
						Trace.info(this, METHOD, "Setting percent complete to: " + tempPercent/SyncComps.length);
						// The reported value is the integer average across components. For
						// example, 50 and 75 give 125 / 2 = 62.
						this.setPercentComplete(tempPercent/SyncComps.length);
					}
				}
			}
			catch(CIMException ce)
			{
				Trace.info(this, " " + mirrorWwn + " Took exception calculating percentComplete ", ce);
			}
		}
		else
		{
			try
			{
				// On the replication path, only the page for the volume with this WWN is reloaded.
				String volPage = new String("volume.xml?samVolume_SetByWwn=" + mirrorWwn);
				RequestBroker.getInstance().reloadCachePage(this.dspObj, volPage);
				CIMInstance curRs = null;
				CIMObjectPath curRsPath = null;
				CIMObjectPath rsPath = new CIMObjectPath("SunStorEdge_DSPReplicationSet");
				rsPath.setNameSpace("\\root\\se6x20\\");
				CIMClass rsClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(rsPath, false, true, true, null);
				CIMInstance[] repSets = RequestBroker.getInstance().enumerateInstances(rsPath, false, true, true, null, rsClass);

				if(repSets != null)
				{
					for(int j=0; j < repSets.length; j++)
					{
						curRs = repSets[j];
						// On this path the match is on remoteWwn, not on mirrorWwn.
						if(curRs.getProperty("DeviceID").getValue().getValue().equals(remoteWwn))
						{
							curRsPath = repSets[j].getObjectPath();
							break;
						}
					}
				}
				if(curRsPath != null)
				{
					CIMObjectPath storSync = new CIMObjectPath("SunStorEdge_DSPRemoteStorageSynchronized");
					curRsPath.setNameSpace("\\root\\se6x20\\");
					CIMInstance[] storSyncs = RequestBroker.getInstance().references(storSync, curRsPath, "SyncedElement", true, true, null);
					int tempPercent = 0;
					if(storSyncs != null && storSyncs.length > 0)
					{
						// Only the first association is read; if its ResyncPercent is null, the
						// percent is left as it was, yet the trace below reports 0.
						CIMValue percent = storSyncs[0].getProperty("ResyncPercent").getValue();
						if(percent != null)
						{
							UnsignedInt16 percentVal = (UnsignedInt16)percent.getValue();
							tempPercent = percentVal.intValue();
							this.setPercentComplete(percentVal.intValue());
						}
						Trace.info(this, METHOD, "Setting percent complete to: " + tempPercent);
					}
				}
			}
			catch(CIMException ce)
			{
				Trace.info(this, " " + mirrorWwn + " Took exception calculating percentComplete ", ce);
			}
		}
	}

	/**
	 * Start polling for percentComplete every 60 seconds
	 */
	public void startPolling()
	{
		final String METHOD = "startPolling";
		Trace.info(this, METHOD, " Begin ");
		// Each call starts another thread running run() on this same object.
		new Thread(this).start();
	}

	/**
	 * Every 60 seconds report percentComplete to the job
	 */
    public void run() {
		final String METHOD = "run";
		Trace.info(this, METHOD, " Begin ");
		int percentComplete = 0;
		// A CIMException is caught inside updatePercentComplete and does not end this loop; only a
		// percent of exactly 100 does.
		while(getPercentComplete() != 100)
		{
			try
			{
				Trace.info(this, METHOD, " " + mirrorWwn + " Updating percent complete for jobs");
				updatePercentComplete();
			}
			catch(Exception percentException)
			{
				Trace.info(this, " " + mirrorWwn + " Took exception calculating percentComplete ", percentException);
				// Any other exception forces 100, so the loop exits after the sleep that follows.
				setPercentComplete(100);
			}
			try
			{
				int polls = SLEEP_INTERVAL/1000;
				Trace.info(this, METHOD, " " + mirrorWwn + " Sleeping for " + polls + " seconds");
				Thread.sleep(SLEEP_INTERVAL);
			}
			catch(InterruptedException iE)
			{
				// An interrupt is only logged; the loop then polls again.
				Trace.info(this, METHOD, " " + mirrorWwn + " Received InterruptedException");
			}
		}
				Trace.info(this, METHOD, " " + mirrorWwn + " Polling complete ");
				Trace.info(this, METHOD, " " + mirrorWwn + " End ");
	}

    /**
     * Nothing to check here; completion is tracked by the polling thread.
     */
    public void checkForJobCompletion () {
        final String METHOD = "checkForJobCompletion";
        Trace.methodBegin(this, METHOD);
    }
}
