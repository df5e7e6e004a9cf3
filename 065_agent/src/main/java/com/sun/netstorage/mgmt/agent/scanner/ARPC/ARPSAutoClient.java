package com.sun.netstorage.mgmt.agent.scanner.ARPC;

import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceCollectionFactory;
import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceHandler;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 *
 * The ARPS Client Class is used to connect to the
 * ARP Service. THis is then used to get
 * the required information and then translate it as
 * needed.
 */

public class ARPSAutoClient extends ARPSRawClient {

	/**
	 * Polling bounds enforced by setWaitTimes. Iterations are capped at 1000 and the wait at
	 * 120000 ms, so the worst case is about 1000 × 2 minutes.
	 */
	private static final int UPPER_ITERATION = 1000;
	private static final int UPPER_WAIT = 120000;

  /* Default value for amount of waiting iterations. */
  private static final int DEFAULT_ITERATION = 30;

  /* Default value for the wait time. */
  private static final int DEFAULT_WAIT_TIME = 5000;
  
  /* Default value for the instance count limit */
  private static final int DEFAULT_INSTANCE_COUNT_LIMIT = 4000;

  /* Messages */
  private static final String
      MESSAGE_FAIL_SUCCEED = "After receving failure from pervious ARPS interaction, no failure was retruend when attempting to get details!",
      MESSAGE_UNEXPCETED_WAKEUP = "Unexpected Wake up call, i.e. InterruptedException caught, proceeding as if woke up normally.",
      MESSAGE_BAD_RESULT = "Exception caught translating ARPResult class instace to ARPResult will result in the following result to be return instead. Result will be : ",
      MESSAGE_FAIL_START_UP = "Received Failure From Start Scan, will attempt to get details";

  /* Property Keys */
  private static final String
      PROP_KEY_DESC = "KeyDescription",
      PROP_KEY_BUNDLE = "BundleName",
      PROP_ARG_VALUES = "Args",
      PROP_ARG_NAMES = "ArgDescriptions";

  /* Default value to be applied if there is no guide on how to translate the arguments. */
  private static final String NO_VALUE = "No Values Supplied";
  
  /* Single instance limiting protocol. */
  private static int SINGLE_COUNT_LIMIT =	DEFAULT_INSTANCE_COUNT_LIMIT;

  /* Instance variables */
  private boolean pollScanStarted = false;
  private Enumeration mRawReport = null;
  private ESMInstanceHandler mReportInstances = null;
  private ESMInstanceHandler mResultInstances = null;
  // Polling Wait Times
  private int waitTime = 0;
  private int waitIteration = 0;
  
  static {
    // An optional property overrides the per-request instance limit. A missing or empty value
    // keeps 4000, while a zero or negative value turns chunked collection off (see
    // collectPollingScanRawDataRequest).
    try {											
      String limitString = 
          ESMProperties.returnPropertyValue("esm.ARPC.single.instance.count.limit");
          
      if ((null != limitString) && (0 < limitString.length())) {
        // Non-numeric text throws NumberFormatException. The catch below logs it and leaves the
        // default in place.
        SINGLE_COUNT_LIMIT = new Integer(limitString).intValue();
      }
    }
    catch (Exception e) {
      mTracer.exceptionESM(
          Level.WARNING,
          "ARPSAutoClient",
          "Static Initializer",
          "Failure getting ARPC single instance count limit.  Setting value to default : " +
          SINGLE_COUNT_LIMIT,
					e
      );
    }
    
    try {
      if (0 < SINGLE_COUNT_LIMIT) {
        mTracer.info("ARPSAutoClient : Instance Count Limit = " + SINGLE_COUNT_LIMIT);
      }
      else {
        mTracer.info("ARPSAutoClient : Instance Count Limit = UNLIMITED");
      }
    }
    catch (Exception e) {}
  }

  /**
   * Creates ARPSClient instance and initializes the
   * ARPS methods for the passed in parameters.
   * @param url The URL used to connect to the ARPS
   * @param namespace The name space on the that is to be used
   * @param protocol The protocol that needs to be used
	 * @param user the user name
	 * @param password the password
	 * @param locale the locale
	 * @param scannerPath the scanner path
	 * @param targetAddr the target address
    */
  public ARPSAutoClient (String url, String namespace, String protocol,
												 String user, String password, 
												 String locale, CIMObjectPath scannerPath, String targetAddr)
      throws ARPClientConnectionException, CIMValueMissingException {
    super(url, namespace, protocol, user, password, locale, scannerPath, targetAddr);
  }

	public ARPSAutoClient (String scannerUrl, CIMObjectPath scannerCfgPath, String targetAddr, CIMInstance tc)
	throws ARPClientConnectionException, CIMValueMissingException {
		super(scannerUrl, scannerCfgPath, targetAddr, tc);
	}

  /**
   * Method is used to get the Scan Job results.
   * @return ESMResult with all the results of the scan.
   * @throws ARPCOperationException if there is a value
   *         retrieval problem.
   */
  public ESMResult quickScanResult() throws ARPCOperationException {

    // Pulls all raw data in one request. analyzeResults then splits it into report instances and
    // result instances.
    mRawReport = super.gatherRawDataRequest();
    ESMResult results = null;

    try {
      results = analyzeResults();
    }
		catch (ESMException e) {
      // Any failure while analysing is wrapped so that callers only see ARPCOperationException.
      throw new ARPCOperationException (super.getScannerURL(),
                                        ARPResult.KEY_OPR_EXEC,
                                        ARPResult.KEY_OPR_EXEC.toString(),
                                        e);
    }

    return results;
  }

	/**
	 * Executes Gather Raw Data Request in ARPS and returns the result
	 * @param jobID the job identifier
	 * @return ESMResult the result
	 * @throws ARPCOperationException if there is a problem
	 */
	public ESMResult quickScanResult(String jobID)
	throws ARPCOperationException {
	    mRawReport = super.gatherRawDataRequest(jobID);
	    ESMResult results = null;
	
	    try {
	      results = analyzeResults();
	    }
			catch (ESMException e) {
	      throw new ARPCOperationException (
	      		super.getScannerURL(),
	          ARPResult.KEY_OPR_EXEC,
	          ARPResult.KEY_OPR_EXEC.toString(),
	          e
	      );
	    }
	
	    return results;
	}
	
  /**
   * Method used to start and poll to scan results from the ARPS
   * @param waitTimeMs int value in milliseconds how long to wait between finish
   * @param waitIterations int value of the number of times to wait
   * @return true if the scan finished and the job status return success false
   * otherwise
   * @throws ARPCOperationException if there was a communication error with the
   * ARPS
   */
  public ESMResult pollScanResult(int waitTimeMs, int waitIterations)
      throws ARPCOperationException {

    // Returns FALSE if the scan is still running after every iteration. The caller can call again,
    // and because pollScanStarted stays true the scan is not restarted.
    ESMResult results = ESMResult.FALSE;
    Level tLevel = Level.FINE;

		mTracer.entering(this);
    // set the wait times.
    setWaitTimes(waitTimeMs, waitIterations);
    // Start up the scan if it hasn't been done already.
    if (pollScanStarted == false) {

      if (mTracer.isLoggable(tLevel)) {
				ESMOMUtility.traceStatement(this,
          mTracer,
          "Starting polling scan.  WaitTime(ms) : " + waitTime +
          "\nIterations   : " + waitIteration,
					tLevel);
      }

      // start the remote scan and if it's successful proceed with data collection
      results = handlePollingScanStartup();

      // A failed or unknown start returns at once, and pollScanStarted stays false, so the next
      // call tries to start the scan again.
      if (('F' == results.getSeverity()) ||
          ('?' == results.getSeverity())) {
        return results;
      }
      else {
        pollScanStarted = true;
      }
    }

    results = ESMResult.FALSE;

    // remaining is only used for trace output, and it is decremented even when tracing is off
    // because the decrement sits inside the isLoggable branch. It therefore only counts down when
    // FINE logging is on.
    int remaining = waitIteration;
    int iteration = 0;

    // proccess has started at this point
    while (iteration < waitIteration) {

      if (mTracer.isLoggable(tLevel)) {
				ESMOMUtility.traceStatement(this,
          mTracer,
          "Polling Scan waiting : (" + waitTime + ")",
					tLevel);
      }

      try {
        synchronized (this) {
          // A timed wait on this object is used as a sleep. An interrupt is logged and treated
          // like a normal timeout rather than aborting the poll.
          wait(waitTime);
        }
      }
      catch (InterruptedException ie) {
				ESMOMUtility.traceStatement(this,
          mTracer,
          MESSAGE_UNEXPCETED_WAKEUP,
					Level.WARNING);
      }

      if (mTracer.isLoggable(tLevel)) {
				ESMOMUtility.traceStatement(this,
          mTracer,
          "Good morning! " + super.getScannerURL() + " Iteration (" + --remaining +
          ") left.",
         	tLevel);
      }

      if (false == isScanDone()) {

        if (mTracer.isLoggable(tLevel)) {
					ESMOMUtility.traceStatement(this,
            mTracer,
            "Scan not complete - " + remaining + " iterations left",
            tLevel);
        }

        iteration++;
        continue;
      }
      else {
        if (mTracer.isLoggable(tLevel)) {
					ESMOMUtility.traceStatement(this, mTracer, "Scan signaled complete!", tLevel);
        }

        try {
          collectPollingScanRawDataRequest();
          results = analyzeResults();
        }
        catch (ESMException e) {
          throw new ARPCOperationException (super.getScannerURL(),
                                            ARPResult.KEY_OPR_EXEC,
                                            ARPResult.KEY_OPR_EXEC.toString(),
                                            e);
        }

        // Successfully run return true to caller.
        if ((results.getSeverity() == 'S') ||
            (results.getSeverity() == 'I')) {
          // Success and info severities are collapsed to TRUE. Other severities are passed back as
          // they are.
          results = ESMResult.TRUE;
        }

        // set to false
        pollScanStarted = false;
        break;
      }
    }

    if (pollScanStarted) {
      if (mTracer.isLoggable(tLevel)) {
				ESMOMUtility.traceStatement(this,
          mTracer,
          "Scan not complete, returning false to caller",
          tLevel);
      }
    }
    mTracer.exiting(this);
    return results;
  }

  /**
   * Returns an ESMInstance Handler with the report.
   * @return ESMInstanceHandler instance of an ESMInstanceCollection-based
   * object that will return the report
   */
  public Enumeration getReport() {
    ESMInstanceHandler results = null;

    // Hands the report to the caller and clears it, so a second call returns a new empty handler
    // instead of the same data again.
    if (null == mReportInstances) {
      mReportInstances =
          ESMInstanceCollectionFactory.getDefaultInstanceHandler("BLANK");
    }
    results = mReportInstances;
    mReportInstances = null;
    return results;
  }
  
  
  /**
   * Returns a collection of the report results
   * @return Enumeration enumeration of results included in the report.
   */
  public Enumeration getInternalReportResults() {
    Enumeration results = null;

    // Same one-shot transfer as getReport, applied to the converted results.
    if (null == mResultInstances) {
      mResultInstances =
          ESMInstanceCollectionFactory.getDefaultInstanceHandler("BLANK");
    }
    results = mResultInstances;
    mResultInstances = null;
    return results;
  }

  public boolean isScanCurrentlyPolling() {
    return pollScanStarted;
  }

  /* Private Impl */

  /** Method will be used to analyze the results returned
   * from the ARPS.
   * All results will be either converted to reports or considered
   * results to the scanning process.
   * Results will be packaged and sent to the processing and as a
   * primary result a result will be sent.
   * @return ESMResult the return result of the operation
   */
  private ESMResult analyzeResults()
	throws ESMException {

    /* Local variables */
    ESMResult current = null;
    ESMResult rtn = null;
    CIMInstance temp = null;

    /* Check to see if the last call for data was to gather all info and the handler came back. */
    if ((mRawReport instanceof ESMInstanceHandler) &&
        (null == mReportInstances) &&
        (null != ((ESMInstanceHandler)mRawReport).peek()) &&
        (false == ( (CIMInstance)((ESMInstanceHandler)mRawReport).peek()).
         getClassName().equalsIgnoreCase("StorEdge_RM_ARPResult"))) {
      mReportInstances = (ESMInstanceHandler)mRawReport;
      return ESMResult.SUCCESS;
    }
    else {
      if (null == mResultInstances) {
        mResultInstances =
            ESMInstanceCollectionFactory.getDefaultInstanceHandler(
                "ARP_Results");
      }
      /* Report Atomic Instances Here */
      if (null == mReportInstances) {
        mReportInstances =
            ESMInstanceCollectionFactory.getDefaultInstanceHandler(
                "ARP_Report");
      }

      if (null != mRawReport) {
        while (mRawReport.hasMoreElements()) {
          // convert
          temp = (CIMInstance)mRawReport.nextElement();
          // ARPResult instances become ESMResults. The first one found becomes the return value,
          // and every other instance goes into the report.
          if (temp.getClassName().equalsIgnoreCase("StorEdge_RM_ARPResult")) {

            // Generate result
            current = ESMResultFromResultInstance(temp);

            // set primary
            if (null == rtn) { rtn = current; }

            // Add generated Result here
            mResultInstances.addInstance(current);
          }
          else {
            mReportInstances.addInstance(temp);
          }
        }
      }
      else {
        ESMOMUtility.traceStatement(this, mTracer, "No results to analyze!",
            Level.WARNING);
        // A null raw report yields a fail-safe result, which is also recorded among the results.
        rtn = new ESMResult("F_MISSING_VALUE");
        mResultInstances.addInstance(rtn);
      }
    }
    // Clears the raw data so the same enumeration is never analysed twice.
    mRawReport = null;

    if (mTracer.isInfo() && (null != rtn)) {
			mTracer.infoESM(this,
          "ARP Results found at beginning of report.  A Total of " +
          mResultInstances.getCount()
          + " results return.  Value " + " of first result is : " +
          rtn.getDebugMessage());
    }
    else if (mTracer.isFine()) {
			mTracer.fineESM(this,
          "A Total of " + mReportInstances.getCount() +
          " results return for " + super.getScannerURL());
    }
    // With no ARPResult instances at all, SUCCESS is returned.
    return (null == rtn ? ESMResult.SUCCESS : rtn);
  }

  /** Method is used to extract an instance and then create
   * and esm result that links to the current ARPBundles
   * that already exist.
   * If unsuccessful it will return a fail safe
   * @param temp CIMInstance; the result instance to be converted.
   * @return ESMResult the translated CIM Instance
   */
  private ESMResult ESMResultFromResultInstance(CIMInstance temp) {

    // init values.
    ESMResult result = null;
    String
        key = null,
        bundle = null;
    Vector descriptions = null,
        args = null;
    CIMValue valueHolder = null;

    // build up results array.
    try {
      // get bundle values.
      valueHolder =
          ESMOMUtility.getValueFromInstance(temp, PROP_KEY_DESC, true, true);
      // KeyDescription is required. If it is missing, CIMValueMissingException falls through to
      // the ARPResultBadResult fallback. BundleName is also required, though it is fetched with
      // different flags.
      key = (String)valueHolder.getValue();
      valueHolder =
          ESMOMUtility.getValueFromInstance(temp, PROP_KEY_BUNDLE, true, false);
      bundle = (String)valueHolder.getValue();

      // get arrays.
      valueHolder =
          ESMOMUtility.getValueFromInstance(temp, PROP_ARG_NAMES, false, false);
      if (null != valueHolder) {
        descriptions = (Vector)valueHolder.getValue();
      }

      valueHolder =
          ESMOMUtility.getValueFromInstance(temp, PROP_ARG_VALUES, false, false);
      if (null != valueHolder) {
        args = (Vector)valueHolder.getValue();
      }

      if (null == descriptions) { descriptions = new Vector(0); }
      if (null == args) { args = new Vector(0); }

      // build instance
      // create esm result with args.
      if (null != bundle) {
        result = new ESMResultWithArgs(bundle, key);
      }
      else {
        result = new ESMResultWithArgs(key);
      }

      // get args arrays.
      String
          value = null,
          desc = null;
      // Argument names drive the loop. Extra values beyond the names are dropped, and missing or
      // null entries become NO_VALUE. For example, 3 names with 2 values gives the third argument
      // "No Values Supplied".
      for (int i = 0; i < descriptions.size(); i++) {

        desc = (String)descriptions.elementAt(i);
        if (args.size() > i) {
          value = (String)args.elementAt(i);
        }
        else { value = NO_VALUE; }

        if (null == desc) { desc = NO_VALUE; }
        if (null == value) { value = NO_VALUE; }

        ( (ESMResultWithArgs)result).addArgument(value, desc);
      }
    }
    catch (CIMValueMissingException vme) {
      // bundle or key may still be null here, depending on which lookup failed. ARPResultBadResult
      // guards against that through ensureString.
      result = new ARPResultBadResult(bundle, key);
      if (mTracer.isWarning()) {
        String msg = MESSAGE_BAD_RESULT + result.getDebugMessage();
				ESMOMUtility.traceESMException(this, mTracer, vme, Level.WARNING, msg);
      }
    }

    if (mTracer.isInfo()) {
			ESMOMUtility.traceESMResult(this,
          mTracer,
          result,
          Level.INFO,
					"Converted result from ARPS report");
    }

    // return the result
    return result;
  }

  /** Method is used to validate and set the wait times
   * method assumes that there will be associated values
   * being passed in and is not responsible to validate
   * that there is or is not a correct pair;
   * ONLY validates value.
   * @param wTime int; the wait time in milliseconds
   * @param wIter int; the amount of iterations to wait
   */
  private void setWaitTimes(int wTime, int wIter) {

    // Out-of-range values are clamped rather than rejected. Values of zero or below fall to the
    // defaults (30 iterations, 5000 ms), and values above the limit fall to the upper bounds.
    if ( (0 >= wIter) ||
        (wIter > UPPER_ITERATION)) {
      int temp = wIter;
      wIter = (0 >= wIter ? DEFAULT_ITERATION : UPPER_ITERATION);
      if (mTracer.isWarning()) {
        String msg =
            "pollScanResult - Iterations value " + temp +
            " out of range. Setting to value : " + wIter;
        mTracer.warningESM(this, msg);
      }
    }

    waitIteration = wIter;

    if ( (0 >= wTime) ||
        (wTime > UPPER_WAIT)) {
      int temp = wTime;
      wTime = (0 >= wTime ? DEFAULT_WAIT_TIME : UPPER_WAIT);
      if (mTracer.isWarning()) {
        String msg =
            "pollScanResult - WaitTime value " + temp +
            " out of range. Setting to value : " + wTime;
        mTracer.warningESM(this, msg);
      }
    }

    waitTime = wTime;
  }

  /** Handles the startup for the polling scan experiance.
   * Returns fail safe if there is an issue with communication.
   * @return ESMRusult the result of the operation
   */
  private ESMResult handlePollingScanStartup() throws
																											 ARPCOperationException {

    ESMResult results = startScanRequest();
    if (('F' == results.getSeverity()) ||
        ('?' == results.getSeverity())) {

			ESMOMUtility.traceStatement(this,
          mTracer,
          MESSAGE_FAIL_START_UP,
					Level.WARNING);
      // After a failed start, a full data request is made to fetch the failure details. If that
      // request does not itself fail, the inconsistency is raised as an exception.
      results = quickScanResult();

      if ('F' != results.getSeverity()) {
				ESMOMUtility.traceStatement(this,
            mTracer,
            MESSAGE_FAIL_SUCCEED,
            Level.WARNING);
        Exception e = null;
        ARPCOperationException ae = new ARPCOperationException (
            super.getScannerURL(),
            ARPResult.ARPS_OPR_METHOD,
            "StartScanRequest",
            e);
        ae.addDebugMessage(MESSAGE_FAIL_SUCCEED);
        throw ae;
      }
    }
    return results;
  }

  /* Method is used to collect and properly store the raw data. */
  private void collectPollingScanRawDataRequest() throws ESMException 
  {
  	
  	// A limit of zero or below means one unbounded request. Otherwise data is pulled in chunks of
  	// SINGLE_COUNT_LIMIT until a request comes back empty.
  	if ((0 >= SINGLE_COUNT_LIMIT))
  	{
  		// Normal behavior.
  		mRawReport = super.gatherRawDataRequest();
  	}
  	else
  	{
  		// Special case, need to go get data in single instances based on ScanCountLimit.
  		ESMInstanceHandler instanceCollection = null;
  		Enumeration temp = null;
  		boolean keepGoing = true;
  		int execQueryCount = 0;
  		// Create holder Collection
  		instanceCollection = 
        ESMInstanceCollectionFactory.getDefaultInstanceHandler(
            "GatherResults");
            
      // The pre-incremented counter stops the loop just before Integer.MAX_VALUE. An empty chunk
      // also ends it.
      while ((true == keepGoing) && (Integer.MAX_VALUE > ++execQueryCount))
      {	  
		    temp = super.gatherRawDataRequest(SINGLE_COUNT_LIMIT);
		    if (temp.hasMoreElements())
		    {
					// Store additional instances
					for ( ; (temp.hasMoreElements()) ; )
					{
						instanceCollection.addInstance(temp.nextElement());
					}
					
					if (mTracer.isInfo())
					{
						mTracer.infoESM(this, "Current execQueryCount " + execQueryCount +
						". Total (cumulative) instance collected : " + instanceCollection.getCount());  
					}
		    }
		    else
		    {
		    	// No more instance to collect from provider.
		    	if (mTracer.isFine())
		    	{
		    		mTracer.fineESM(
		        	this,
		        	"All done after " + execQueryCount + ". Total instance collection : " +
		        	instanceCollection.getCount());
		    	}

		    	keepGoing = false;
		    }
      }
      
      // Collection is finished,  set the results
      mRawReport = instanceCollection;
  	}
  }

} // End Public Class ARPSAutoClient
