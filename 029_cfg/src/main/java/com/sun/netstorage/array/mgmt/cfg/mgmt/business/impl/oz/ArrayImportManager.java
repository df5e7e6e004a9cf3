package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.HashMap;

/**
 * ArrayImportManager keeps track of all the importing done on the array.
 * It makes sure only one import is done at any given time for the array.
 */
public class ArrayImportManager {

    // singleton
    private static ArrayImportManager _manager = null;

    // keeps track of all the import threads
    private HashMap _threadMap = null;

    /**
     * ArrayImportManager is a singleton.
     * @return ArrayImportManager.
     */
    public synchronized static ArrayImportManager getInstance() {
        // Lazy creation is guarded by the static synchronized method, so only one manager is ever
        // built.
        if (_manager == null) {
            _manager = new ArrayImportManager();
        }
        return _manager;
    }

    /**
     * Constructor.
     */
    private ArrayImportManager() {
        _threadMap = new HashMap();
    }

    /**
     * Spawn a thread to actually do the import.
     * @param arrayWwn
     * @param arrayMgr the array
     * @param cc config context
     * @param xml
     * @param checkOnly true if only validation is to be done.
     * @return status
     */
    public synchronized MethodCallStatus importConfigToArray(String arrayWwn, ManageArrays arrayMgr,
                                                ConfigContext cc, StringBuffer xml,
										        boolean checkOnly)
        throws UnsupportedOperationException, ConfigMgmtException {
        // Every public method is synchronized on the manager, so checking and updating _threadMap
        // for one WWN happens atomically.
        String METHOD_NAME = "importConfigToArray";
        Trace.methodBegin(this, METHOD_NAME);
        com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus methodCallStatus =
            new com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus();

        // find out if there's already an import on going
        ImportThread thread = (ImportThread)_threadMap.get(arrayWwn);
        // There is at most one import per array WWN. A dead thread left in the map is dropped so a
        // new import can start.
        if (thread != null) {
            // if it is still running, no go
            if (thread.isAlive()) {
                addError (methodCallStatus, null, "import already running",
                    ErrorCode.ERROR_IMPORT_ALREADY_RUNNING);
                return methodCallStatus;
            } else {
                //clean up stale import
                _threadMap.remove(arrayWwn);
            }
        }

        // spawn a new import thread
        thread = new ImportThread(this, arrayWwn, arrayMgr, cc, xml, checkOnly);
        // When checkOnly is false, this also resets the array before the thread starts, so a
        // failed check leaves the array reset state as set by resetArray.
        boolean valid = thread.initAndValidateConfig(methodCallStatus);

        // map the new import thread to the array
        if (checkOnly || (valid == false)) {
            return methodCallStatus;
        }
        _threadMap.put(arrayWwn, thread);
        thread.start();
        // IMPORT_STARTED is reported through the error list even though it marks success.
        addError (methodCallStatus, null, "Import Job started",
            ErrorCode.IMPORT_STARTED);
        return methodCallStatus;
    }

    /**
     * add a new error
     * @param mcs set of errors
     * @param i18nparam i18n parameter
     * @param msg error message
     * @param error error code
     */
    private void addError (com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus mcs,
        String i18nparam, String msg, ErrorCode error) {
        // There is always one i18n parameter slot, which may hold null.
        ErrorDescriptor ed = new ErrorDescriptor (error);
        String[] p = new String[1];
        p[0] = i18nparam;
        ed.setI18nParams(p);
        ed.setMsg(msg);
        mcs.addErrorDescriptor (ed);
    }


    /**
     * query if an array is in the middle of an import
     * @param arrayWwn arrayWwn
     * @return true if array is being imported
     */
     public synchronized boolean isImporting (String arrayWwn) {

       // does the array have an import thread
	    ImportThread thread = (ImportThread)_threadMap.get(arrayWwn);
        if (thread != null) {
			// if it has a live thread, it's doing an import
            if (thread.isAlive()) {
                return true;
            } else {
                //clean up stale import
                _threadMap.remove(arrayWwn);
            }
        }
		return false;
	}

    /**
     * get the percentage an array has been imported
     * @param arrayWwn arrayWwn
     * @return percentage value
     */
     public synchronized int getPercentComplete (String arrayWwn) {

        // get the import thread of the array
        ImportThread thread = (ImportThread)_threadMap.get(arrayWwn);
        if (thread != null) {
            // if import thread is still running report the progress
            if (thread.isAlive()) {
                return thread.getPercentComplete();
            } else {
                //clean up stale import
                _threadMap.remove(arrayWwn);
                // Both an unknown WWN and a finished import report 100 percent.
                return 100;
            }
        }
        return 100;
    }


    /**
     * if there is an import in progress, stop it.
     * @param arrayWwn arrayWwn
     * @return true if a running import was stopped
     */
     public synchronized boolean killImport (String arrayWwn) {
        // get the array import thread
        ImportThread thread = (ImportThread)_threadMap.get(arrayWwn);
        if (thread != null && thread.isAlive()) {
			// stop the thread
 		    Trace.verbose (this, "killImport", "Killing import " + thread);
           // Stopping is cooperative: setStop only signals the import object. The entry stays
           // until the thread has ended, so no new import starts while the old one winds down.
           thread.setStop();
           if (!thread.isAlive()) {
               _threadMap.remove(arrayWwn);
           }
			return true;
		}
		return false;
	}


        /**
         * Priority codes used by callers: 0 is highest and 4 is lowest. They are mapped onto Java
         * thread priorities.
         */
        private final int TF_PRIORITY_HIGHEST = 0;
        private final int TF_PRIORITY_HIGH    = 1;
        private final int TF_PRIORITY_MEDIUM  = 2;
        private final int TF_PRIORITY_LOW     = 3;
        private final int TF_PRIORITY_LOWEST  = 4;

    /**
     * set import priority
     * @param arrayWwn arrayWwn
     * @param priority priority
     */
    public synchronized void setPriority (String arrayWwn, String priority) {
	    Trace.verbose (this, "setPriority", priority);
        // get the array import thread
         ImportThread thread = (ImportThread)_threadMap.get(arrayWwn);
         if (thread != null && thread.isAlive()) {
	        // A non-numeric priority throws NumberFormatException. Unknown codes fall back to
	        // NORM_PRIORITY.
	        int tfPriority = Integer.parseInt (priority);
            int threadPriority = Thread.NORM_PRIORITY;
			switch (tfPriority) {
				case TF_PRIORITY_HIGHEST :
                    threadPriority = Thread.MAX_PRIORITY;
					break;

				case TF_PRIORITY_HIGH :
					// With the standard values 10 and 5, this gives 7. The LOW case gives (1 + 5)
					// / 2 = 3.
					threadPriority = (Thread.MAX_PRIORITY + Thread.NORM_PRIORITY) / 2;
					break;

				case TF_PRIORITY_LOWEST :
					threadPriority = Thread.MIN_PRIORITY;
					break;

				case TF_PRIORITY_LOW :
					threadPriority = (Thread.MIN_PRIORITY + Thread.NORM_PRIORITY) / 2;
					break;

				default :
					threadPriority = Thread.NORM_PRIORITY;
			}
          thread.setPriority (threadPriority);
       }
	 }


    /**
     * get import priority
     * @param arrayWwn arrayWwn
     * @return priority
     */
    public synchronized int getPriority (String arrayWwn) {

        // get the import thread
        ImportThread thread = (ImportThread)_threadMap.get(arrayWwn);
        if (thread != null) {
            if (thread.isAlive()) {
                int priority = thread.getPriority();
				// Reverse mapping of setPriority. A thread at 7 reads back as HIGH, and one at 3
				// reads back as LOW. Medium priority is only returned for exactly NORM_PRIORITY.
				switch (priority) {
					case Thread.MIN_PRIORITY :
						return TF_PRIORITY_LOWEST;

					case Thread.MAX_PRIORITY :
						return TF_PRIORITY_HIGHEST;

					case Thread.NORM_PRIORITY :
						return TF_PRIORITY_MEDIUM;

					default :
						if (priority >= Thread.MAX_PRIORITY || priority <= Thread.MIN_PRIORITY)  {
							return TF_PRIORITY_LOW;
						} else 	if (priority > Thread.NORM_PRIORITY) {
							return TF_PRIORITY_HIGH;
						} else {
							return TF_PRIORITY_LOW;
						}
				}
            } else {
                //clean up stale import
                _threadMap.remove(arrayWwn);
            }
        }
        // -1 means no live import exists for the WWN.
        return -1;
    }

    /**
     * thread spawned for an import
     */
    private static class ImportThread extends Thread {
        private volatile ArrayImportExport _aie = null;
        private String _wwn = null;
        private StringBuffer _xml = null;
        private boolean _checkOnly = true;
		/**
		 * Back-reference to the owning manager. It is only stored here.
		 */
		private final ArrayImportManager manager;

        /**
         * Constructor
         * @param manager
         * @param arrayWwn
         * @param arrayMgr
         * @param cc
         * @param xml
         * @param checkOnly true if only validation is to be done
         * @exception ConfigMgmtException
         */
        public ImportThread (ArrayImportManager manager, String arrayWwn, ManageArrays arrayMgr,
                            ConfigContext cc, StringBuffer xml, boolean checkOnly)
                                throws ConfigMgmtException {
			this.manager = manager;
            _wwn = arrayWwn;
            _checkOnly = checkOnly;
            _xml = xml;
            _aie = new ArrayImportExport (arrayWwn, arrayMgr, cc);
        }

        /**
         * return percent import completes
         * @return percentage
         */
        public int getPercentComplete () {
           ArrayImportExport aie = _aie;
           if (aie == null) {
               return 100;
           }
           return aie.getPercentComplete();
        }


        /**
         * validate the XML
         * @param mcs the set of errors from validation
         * @return true if validation successful
         */
        public boolean initAndValidateConfig(MethodCallStatus mcs)
            throws ConfigMgmtException {
            // _aie is cleared at the end of run(), so a finished thread reports 100 percent and
            // fails validation.
            if (_aie == null) {
                return false;
            }

            boolean rc = _aie.initAndValidateConfig(_wwn, _xml, mcs);

            // in case this is not checkOnly, reset the array
            if (rc && !_checkOnly) {
                try {
                    // Any exception during the reset counts as validation failure rather than
                    // propagating.
                    rc = _aie.resetArray(_wwn, mcs);
                } catch (Exception e) {
                    rc = false;
                }
            }

            return rc;
        }

        /**
         * stop thread
         */
        public void setStop () {
            ArrayImportExport aie = _aie;
            if (aie != null) {
                aie.setStop();
            }
        }

        /**
         * import thread body
         */
        public void run() {
            com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus methodCallStatus =
                new com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus();


            // The name is read before the import so the start, success and failure log entries all
            // use the same name.
            String arrayName = _aie.getOriginalArrayName();
            try {

                LogAPI.staticLog("ARRAY_IMPORT_START", new String[]{arrayName},
                                new String[0]);
                // just run the import
                _aie.doImport (_wwn, _xml, methodCallStatus);

                // log success if import succesful
                LogAPI.staticLog("ARRAY_IMPORT_SUCCESS", new String[]{arrayName},
                               new String[0]);
            } catch (Exception e) {
                    // Failures are only traced and logged. The status collected during the import
                    // is not returned to anyone.
                    Trace.verbose (this, "run", e);
					LogAPI.staticLog("ARRAY_IMPORT_FAILURE", new String[]{arrayName},
                               new String[0]);
				 }
				// Releases the import object whether the import succeeded or failed. Progress
				// queries then return 100.
				_aie = null;
        }
    }
}
