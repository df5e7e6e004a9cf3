package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

// Storage configuration service for the DSP: removes consistency groups and GALs from the DSP,
// handles SCSI rescans, and holds the listeners that wait for new remote mirror and mirror volumes.
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {

    private static String RESPONSE_PAGE = "response.xml";
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";

    /**
     * Sends a request to the DSP to delete a consistency group. Failures and exceptions are only
     * traced, so callers cannot detect them.
     */
    private void deleteConsistenyGroupFromDSP(ArrayObject system, String groupName) {
        DspResults results = null;
        final String METHOD = "deleteConsistenyGroupFromDSP";
        Trace.methodBegin(this, METHOD);
        // A null name is treated as nothing to delete rather than as an error.
        if (groupName != null) {
            try {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Deleting the group from the DSP.  Wwn = " + groupName);
                Vector groupDeleteTokens = new Vector();
                groupDeleteTokens.add(new String("samCG_GroupNameDelete=" + groupName));
                results = DevComm.getInstance().postWithDspResults(system, RESPONSE_PAGE, groupDeleteTokens);
                if (results.requestSucceeded()) {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " group - " + groupName + " deleted");
                } else {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " Delete of group - " + groupName + " FAILED!");
                }
            } catch (Exception groupDeleteException) {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Took exception trying to delete group - " + groupName + " BAD!");
            }
        } else {
            Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " No group to delete from DSP");
        }
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Asks the DSP to delete the volume with this WWN through VolDel.htm. Returns true only when
     * the DSP reports success. A null WWN, a failed request or any exception all return false.
     */
    private boolean deleteGalFromDSP(ArrayObject system, String galWwn) {
        boolean result = false;
        DspResults dspResults = null;
        final String METHOD = "deleteGalFromDSP";
        Trace.methodBegin(this, METHOD);
        if (galWwn != null) {
            try {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Deleting the GAL from the DSP.  Wwn = " + galWwn);
                Vector galDeleteTokens = new Vector();
                galDeleteTokens.add(new String("samVolume_SetByWwn=" + galWwn));
                dspResults = DevComm.getInstance().postWithDspResults(system, "VolDel.htm", galDeleteTokens);
                if (dspResults.requestSucceeded()) {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " GAL - " + galWwn + " deleted");
                    result = true;
                } else {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " Delete of GAL - " + galWwn + " FAILED!");
                }
            } catch (Exception galDeleteException) {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Took exception trying to delete GAL - " + galWwn + " BAD!");
            }
        } else {
            Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " No GAL to delete from DSP");
        }
        Trace.methodEnd(this, METHOD);
        return result;
    }

    public ModifySunStorEdge_DSPStorageConfigurationService(ArrayObject array) {
        super(array);
    }

    /**
     * Asks the DSP to rescan storage and puts the outcome in invokeRequest as a CIM return code.
     */
    private void handleScsiScan(InvokeRequest invokeRequest, CIMArgument[] inParams, CIMArgument[] outParams)
            throws CIMException, ArrayException, StorEdgeIOException {
        final String METHOD = "handleScsiScan";
        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD, "Sending POST to rescan storage.");
        Vector tokens = new Vector();
        tokens.add("sysDoRescan=1");
        String page = new String("results.xml");
        DspResults results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);
        if (results.requestSucceeded()) {
            Trace.info(this, METHOD, "Rescan request succeeded.");
            invokeRequest.setResults(new CIMValue(Constants.CIM_RETURN_SUCCESS, new CIMDataType(5)));
        } else {
            Trace.info(this, METHOD, "Rescan request failed: " + results);
            // A failed rescan passes back the DSP's own return code, mapped to its CIM value.
            invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
                    new CIMDataType(5)));
        }
        // The cache is invalidated and volume-pool associations are rebuilt whether or not the
        // rescan succeeded, because a partial rescan can still change the device list.
        RequestBroker.getInstance().invalidateCache(getSystem());
        ModifySunStorEdge_DSPStorageVolume.healVolumePoolAssocs();
        Trace.methodEnd(this, METHOD);
    }


    /**
     * Waits for a newly created mirror volume to show up, then wakes the thread waiting on caller.
     * Listener type POOL_CLASS waits for a new-volume event; VOLUME_CLASS waits for a state change
     * on the volume named mirrorName.
     */
    private static class NewMirrorListener
        extends DspPropertyChangeListener {

        String mirrorName;
        Object caller;
        UnsignedInt16 writeAct = new UnsignedInt16(0);
        UnsignedInt16 snapCnt  = new UnsignedInt16(0);
        DspJobVolumeMirrorResilverAll resilverAllJob = null;
        CIMObjectPath jobPath = null;
        CIMObjectPath scsPath = null;
        boolean notifyDone = false;
        String listenerType = new String();
        boolean registered = false;
        String wwn = null;
        boolean createFromExisting = false;
        private final ModifySunStorEdge_DSPStorageConfigurationService owner;

        NewMirrorListener(ModifySunStorEdge_DSPStorageConfigurationService owner, Object obj, ArrayObject dsp, String name, CIMObjectPath scs, boolean createFromExisting) {
            super(dsp, name, false);
            this.owner = owner;
            final String METHOD = "Constructor";
            Trace.methodBegin(this, METHOD);

            mirrorName = name;
            Trace.info(this, METHOD, " Mirror name is " + mirrorName);
            caller = obj;
            scsPath = scs;
            this.createFromExisting = createFromExisting;
            // The delay set here is passed to the DspPropertyChangeListener base class.
            this.setDelay(10);
            Trace.info(this, METHOD, " End ");
        }

        public synchronized void setWwn(String wwn) {
            this.wwn = wwn;
        }

        public synchronized String getWwn() {
            return this.wwn;
        }

        public synchronized void setWriteAct(UnsignedInt16 activity) {
            this.writeAct = activity;
        }

        public synchronized void setSnapCnt(UnsignedInt16 count) {
            this.snapCnt = count;
        }

        public synchronized CIMObjectPath getResilverJob() {
            if (resilverAllJob == null) {
                return null;
            } else {
                return resilverAllJob.getCimJobPath();
            }
        }

        public synchronized void setVolumeName(String mirrorVolName) {
            final String METHOD = "setVolumeName";
            mirrorName = mirrorVolName;
            Trace.info(this, METHOD, " Mirror name is " + mirrorName);
        }

        public boolean isNotifyDone() {
            return notifyDone;
        }

        private void setRegistered(boolean flag) {
            registered = flag;
        }

        private boolean isRegistered() {
            return registered;
        }

        /**
         * Registering is a separate step from construction. No events arrive until this is called
         * with POOL_CLASS or VOLUME_CLASS; any other value is only logged, and nothing is
         * registered.
         */
        public synchronized void setListenerType(String listenerType) {

            final String METHOD = "setListenerType";
            if (listenerType.equals(POOL_CLASS)) {
                Trace.info(this, METHOD, " Registering for newVolume notifications");
                this.listenerType = listenerType;
                getDsp().getDspChangeListener().addPropertyChangeListener(this,"asynchNewVolume");
                setRegistered(true);

            } else if (listenerType.equals(VOLUME_CLASS)) {
                Trace.info(this, METHOD, " Registering for volumeStateChange notifications");
                this.listenerType = listenerType;
                getDsp().getDspChangeListener().addPropertyChangeListener(this,"asynchVolumeStateChange");
                setRegistered(true);
            } else {
                Trace.error(this, METHOD, " Unsupported listenerType " + listenerType);
            }
        }

        private String getListenerType() {
            return listenerType;
        }

        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);

            DspRapidMark rm = (DspRapidMark)e.getSource();
            String newValue = e.getNewValue().toString();

            Trace.info(this, METHOD, " Property changed.  RM = " + rm.getName() +
                            ", new value = " + newValue);

            // Events already queued when unregisterListener ran can still arrive; this flag makes
            // them no-ops instead of acting a second time on the same mirror.
            if (!isRegistered()){
                 Trace.info(this, METHOD, " Listener is no longer registered.  Not doing any work");
                 return;
            }

            boolean ourNotification = false;

            String type = getListenerType();
            // A pool listener claims the first asynchNewVolume event it sees without checking a
            // name, so it is only correct while one mirror create at a time is waiting on this
            // DSP.
            if (type.equals(POOL_CLASS)) {
                ourNotification = true;
                Trace.info(this, METHOD, " Taking 1st newVolume asynch as our mirror notification");
                // For new-volume events the event's new value is the WWN itself; volume-state
                // events carry it inside an encoded notification instead.
                setWwn(newValue);

            } else if (type.equals(VOLUME_CLASS)){
                String operation = DspPropertyVolumeModified.getOperationFromNotification(newValue);
                // Volume-modified notifications cover several operations; only a state change
                // counts as the mirror becoming ready.
                if (!operation.equals("stateChange")){
                    Trace.info(this, METHOD, " Not a state change notification");
                    return;
                }

                String volName = new String();
                String wwn = DspPropertyVolumeModified.getWwnFromNotification(newValue);
                setWwn(wwn);
                Trace.info(this, METHOD, " wwn = " + wwn);

                try {
                    // The WWN from the notification is converted first because getStorageVolume is
                    // looked up by the converted string form.
                    wwn = Convert.wwnToString(wwn);
                    Trace.info(this, METHOD, " wwn = " + wwn);
                    CIMInstance volInstance = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(wwn);
                    volName = (String)volInstance.getProperty("ElementName").getValue().getValue();
                    Trace.info(this, METHOD, " Volume name = " + volName + " for WWN = " + wwn);
                } catch (CIMException ce) {
                    Trace.error(this, METHOD, " Can't get vol name for WWN");
                    // A failed lookup leaves the listener registered, so a later state change for
                    // the same volume can still complete the wait.
                    return;
                }

                if (mirrorName.equals(volName)) {
                    ourNotification = true;
                    Trace.info(this, METHOD, " Got volume modified notification for our volume = " + mirrorName);
                } else {
                    Trace.info(this, METHOD, " Got volume modified notification for volume = " + volName + " - does not match our volume = " + mirrorName);
                }
            } else {
                Trace.error(this, METHOD, " Don't know why I got notified.  I'm not registered!");
            }

            if (!ourNotification) {
                Trace.info(this, METHOD, " Not our notification - skipping");
                return;

            } else {
                // Unregister before doing the slow cache and volume work so this listener cannot
                // act on the same mirror twice.
                unregisterListener();
            }

            CIMInstance origVol;

            try {
                // When the mirror is built from an existing volume, that volume is cleaned for
                // mirroring before the page reload and lookup below.
                if (createFromExisting) {
                    origVol = RequestBroker.getInstance().findVolume(mirrorName);
                    ModifySunStorEdge_DSPStorageVolume.cleanVolumeForMirroring(getDsp(), origVol.getObjectPath());
                }

                // The reload is keyed by the WWN captured from the notification, not by the mirror
                // name, so setWwn must have run on this path.
                String volPage = new String("lmcreate.xml?samVolume_SetByWwn=" + getWwn());

                RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

                CIMObjectPath curVolPath = null;

                CIMInstance curVol = RequestBroker.getInstance().findVolume(mirrorName);

                // If the volume is still not in the cache the caller is never notified, and its
                // wait must time out on its own.
                if (curVol != null) {
                    curVolPath = curVol.getObjectPath();
                    Trace.info(this, METHOD, " Notifying create request");
                    try{
                        // notify() must be called while holding the caller's monitor, or it throws
                        // IllegalMonitorStateException; notifyDone lets the waiter tell a real
                        // wake-up from a timeout.
                        synchronized(caller) {
                            caller.notify();
                            notifyDone = true;
                        }
                    } catch (Exception ex) {
                        Trace.info(this, METHOD, " Took exception notifying create request");
                    }

                    // Configure persistent snapshot parms
                    if (snapCnt.intValue() != 0) {
                        owner.persistSnapSettings(curVolPath, snapCnt, writeAct);
                    }
                }
            } catch (CIMException ce) {
            }

            Trace.methodEnd(this, METHOD);
        }

        public synchronized void unregisterListener() {
            final String METHOD = "unregisterListener";
            Trace.methodBegin(this, METHOD);

            String type = getListenerType();
            // Cleared before removing the listener so that an event already in flight sees the
            // unregistered state.
            setRegistered(false);
            if (type.equals(POOL_CLASS)) {
                Trace.info(this, METHOD, " Unregistering for newVolume notifications");
                getDsp().getDspChangeListener().removePropertyChangeListener(this,"asynchNewVolume");

            } else if (type.equals(VOLUME_CLASS)){
                Trace.info(this, METHOD, " Unregistering for volumeStateChange notifications");
                getDsp().getDspChangeListener().removePropertyChangeListener(this,"asynchVolumeStateChange");

            } else {
                Trace.info(this, METHOD, " Not a currently registered listener");
            }
        }

        String buildPageNameWithParam(PropertyChangeEvent e) {
            String pageName = new String("");

            return pageName;
        }

        void processNewInstances(List deviceList) {
        }

    } /* End of NewMirrorListener class definition */



    /**
     * Waits for the local volume of a remote mirror to appear, wakes the thread waiting on caller,
     * and can start a job that tracks the resync.
     */
    private static class NewRemoteMirrorListener
        extends DspPropertyChangeListener {

        String localVolName;
        Object caller;
        String remoteWwn;
        boolean trackResync = false;
        private final ModifySunStorEdge_DSPStorageConfigurationService owner;

        NewRemoteMirrorListener(ModifySunStorEdge_DSPStorageConfigurationService owner, Object obj, ArrayObject dsp, String name, String remWwn, boolean bAutoSync) {
            super(dsp, name, false);
            this.owner = owner;
            final String METHOD = "Constructor";
            Trace.methodBegin(this, METHOD);

            localVolName = name;
            caller = obj;
            remoteWwn = remWwn;
            trackResync = bAutoSync;
            // Registration happens in the constructor, so an event can arrive before the creating
            // thread starts waiting on caller; that wake-up is then lost.
            getDsp().getDspChangeListener().addPropertyChangeListener(this,"asynchNewVolume");
            Trace.info(this, METHOD, " End ");
        }

        /*
         * Interface methods for DspPropertyChangeListener
         */

        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);

            // unregister the listener so that we will not attempt to process duplicate notifications
            unregisterListener();

            DspRapidMark rm = (DspRapidMark)e.getSource();
            String newValue = e.getNewValue().toString();

            Trace.warn(this, METHOD, " Property changed.  RM = " + rm.getName() +
                ", new value = " + newValue);

            try {
                // The WWN is passed to the volume page exactly as received; only the volume lookup
                // below strips its colons.
                String volPage = new String(DspPage.VOL_PAGE +"?"+
                                             "samVolume_SetByWwn" +"="+ newValue);

                RequestBroker.getInstance().reloadCachePage(owner.getSystem(), volPage);

                CIMObjectPath curVolPath = null;

                String nameSpace = "\\root\\se6x20\\";
                // For example, 60:00:0a becomes 60000a, the form getStorageVolume is searched by.
                String searchWwn = newValue.replaceAll(":","");
                CIMInstance curVol = null;

                try {
                     curVol = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(searchWwn);
                } catch (CIMException e1){
                         Trace.error(this, METHOD, " Exception searching for volume with WWN = " + newValue);

                }
                if (curVol == null){
                       Trace.error(this, METHOD, " Unable to find remote mirror local volume. ");
                       CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                       tmpe.setDescription( "Internal error: Failed getStorageVolume");
                       throw tmpe;
                }else {
                   curVolPath = curVol.getObjectPath();

                   // If the volume name matches then start job tracking resilvering to completion only if specified
                   if (curVol.getProperty("ElementName").getValue().getValue().equals(localVolName) && trackResync) {
                        Trace.info(this, METHOD, " JOB STARTED TO MONITOR RESILVERING");
                        DspJobResilver resilverJob = new DspJobResilver(getDsp(), newValue, remoteWwn, 1);
                        resilverJob.startPolling();

                  }
                  // notify waiting thread
                  Trace.info(this, METHOD, " Notifying attach remote request");
                  try{
                      synchronized(caller) {
                          // Unlike NewMirrorListener, no done flag is set, so the waiter cannot
                          // tell this wake-up from a timeout.
                          caller.notify();
                      }
                  } catch (Exception ex) {
                      Trace.info(this, METHOD, " Took exception notifying attach remote request");
                  }
                }
            } catch (CIMException ce) {}
        }

        public synchronized void unregisterListener() {
            final String METHOD = "handleRequest";

            Trace.info(this, METHOD, "Unregistering NewRemoteMirrorListener.");
            getDsp().getDspChangeListener().removePropertyChangeListener(this, "asynchNewVolume");
            Trace.info(this, METHOD, "NewRemoteMirrorListener unregistered.");
        }

        String buildPageNameWithParam(PropertyChangeEvent e) {
            String pageName = new String("");
            return pageName;
        }

         void processNewInstances(List deviceList) {
        }
    }


     }
