package com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor;

import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceHandler;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Keeps one scanner's previous snapshot as a serialized, optionally gzipped, stream of
 * CIMInstances and tracks this cycle's matches, changes and deletes against it. Changes go to a
 * temp file that replaces the snapshot only in commitAnyChanges.
 */
public class SingleSnapShotList	{

	private static ESMTracer mTracer =
		new ESMTracer("com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.SingleSnapShotList");

	private static final String FALSE = "false";

	// number of writes after which the output stream is reset
	private static final int OUTPUT_LIMIT_TO_RESET = 100;

	// persistance qualifiers
	private static final String QUAL_HISTORY = "StorEdge_RM_KeepHistory";
	private static final String QUAL_ASSOCIATION = "ASSOCIATION";

	// Keep History FLAG
	private static final CIMQualifier KEEP_HISTORY =
		new CIMQualifier(QUAL_HISTORY);
	private static final CIMQualifier ASSOCIATION =
		new CIMQualifier(QUAL_ASSOCIATION);

	// ESMOMUtility reference
	private ESMOMUtility ESMOMUtil = null;

	// has commit be called?
	private boolean changesCommited = false;

	// constant dictating the size of the list
	private int limit = 0;

	// File reference to list
	private File snapShotListFile = null;

	// reference to temp file awaiting persistance
	private File newTempListFile = null;

	// size of list at last snaphot
	private int startingSize = 0;

	// size of list this cycle (count of postive match of new instance)
	private int matchedValueCount = 0;

	// stores the counr of positive writes this cycle
	private int newObjectCount = 0;

	/**
	 * Static and read once at class load, so every list shares it; a snapshot written in the other
	 * mode is handled by resolveInputStream.
	 */
	private static boolean COMPRESS_MODE = true;

    /**
    * We will maintain a map to speed resolution.
    */
    private HashMap OPMap = null;

	// write handle on our file
	private ObjectOutputStream OOS = null;

	// have any modifications occured
	private boolean instanceChanged = false;

	/**
	 * Set when the snapshot could only be read in the opposite compression mode; commitAnyChanges
	 * then rewrites it in the current mode.
	 */
	private boolean resizeCopyRequired = false;

	static {
		// by default we will compress.  However, may be tweaked if needed
		Object propValue = null;
		try {
			propValue = ESMProperties.returnPropertyValue("esm.report.snapshot.compress");
			if (null != propValue) {
				if (propValue instanceof String) {
					String stringVal = (String) propValue;
					// Only a literal "false", in any case, turns compression off; any other value,
					// or no value, keeps it on.
					if (0 < stringVal.length() && FALSE.equalsIgnoreCase(stringVal))
						COMPRESS_MODE = false;
				}
			}
		} catch (Exception excep) {
			mTracer.exceptionESM(
				Level.WARNING,
				"ESMInstanceCollection",
				"Static Initializer",
				"Failure getting compression override, will default to "+COMPRESS_MODE,
				excep);
		}

		// dbg out
		try {
		       StringBuffer buf = new StringBuffer(
				"SingleSnapShotLit : Compress Mode = ");
			buf.append(COMPRESS_MODE);
	        	mTracer.info(buf.toString());
		} catch (Exception n) {}	
	}	
	/**
	 * Initialize the list with the givem limit and file. It is assumed that any
	 * validation of the list limit has already occured.
	 * @param theLimit - contraint size of this list
	 * @param theFile - file to read list from
	 */
	public SingleSnapShotList(int theLimit, File theFile, ESMOMUtility theOMUtility)
		throws ESMException {

		// A limit of zero passes this check; such a list accepts no new instances, since
		// canPutNewObjectPath needs newObjectCount below limit.
		if ((0 > theLimit) || (null == theFile)) {
			throw new IllegalArgumentException("limit must be greater than zero"
				+ " and listFile can not be null");
		} else {
			limit = theLimit;
			snapShotListFile = theFile;
			ESMOMUtil = theOMUtility;
		} // end else
	} // end cons

	/**
	 * Indicates status of reads from File vs. negative writes to the list.
	 * Note this only refelcts post findInstance and resolveDeletedInstsances.
	 * Does not reflect posting of new instances.  Use canPutNewInstance for
	 * that.
	 * @return boolean true if there are still REMOVABLE items in the list e.g
     	* items previously reported not seen this cycle.
	 */
	public boolean hasMore() {
		// Unmatched entries still left in the map are the candidates for deletion in
		// resolveDeletesandMods.
		return ((matchedValueCount < startingSize) ? true : false);
	} // end has more

	/**
	 * Used to return the file handle size of this list.
	 * @return long value of file size or 0 if file is not open.
	 */
	public long getSnapShotFileSize()
	{
		long fileSize = 0;
		if (null != snapShotListFile) fileSize = snapShotListFile.length();
		return fileSize;
	} // end return file size

	/**
	 * pvt close output stream
	 */
	private void closeOutPutStream() {
		if (null != OOS) {
			try {
				OOS.close();
			} catch (IOException io) {
				mTracer.warningESM(this,"IO EXCEP ATTEMPTIONG TO CLOSE OUTPUT FILE");
			}
			OOS = null;
		}
	}

	/**
	 * The snapshot file that commitAnyChanges replaces.
	 */
	public File getOldListFile() { return snapShotListFile; }

	/**
	 * Compares persisted object with respective matching method and returns
	 * a value based on the detection of changes.  IMPORTANT if instance
	 * match exists in that found is returned true.
	 * @param theNewInstance - instance to compare on
	 * @return true if changes detected in match that was found
	 */
	public FoundChanged checkInstanceChanged(
		CIMInstance theNewInstance
		) throws ESMException {

		// Both flags start false, which is what is returned when no snapshot entry has this path.
		FoundChanged returnVal = new FoundChanged();

		// get normalized path for value retrieval
		CIMObjectPath opToFind = ESMOMUtil.returnNormalizeNameSpace(theNewInstance.getObjectPath());
		
		// Needs populateMap to have run first; OPMap is null before that and after
		// resolveDeletesandMods or extractInstanceList.
		MatchedValue matchVal = (MatchedValue) OPMap.get(opToFind);
		// Only the first report of a path takes the normal match route; a repeat of an already
		// matched path drops to the duplicate branch.
		if ((null != matchVal) && (false == matchVal.matched)) {
			matchVal.matched = true;
			matchedValueCount++;
			returnVal.found = true;
			// return true if persistence is required
			if (checkAlwaysSend(theNewInstance)) {
				// KeepHistory instances count as changed every cycle without comparison, and the
				// stored instance is left as it was.
				returnVal.changed = true;
			} else {
				if (differenceDetected(theNewInstance, matchVal.theInstance)) {
					// The newer instance replaces the stored one, so resolveDeletesandMods writes
					// the current values back out.
					matchVal.theInstance = theNewInstance;
					returnVal.changed = true;
					instanceChanged = true;
				}
			}
		} else {
			// log duplicate disovery or special duplicated processing logic
			if (null != matchVal) {

				if (mTracer.isWarning()) {
					// generate warning
					String instanceName = theNewInstance.getName();
					String theOPValue = theNewInstance.getObjectPath().toString();
					StringBuffer msgBuff = new StringBuffer("Duplicate ObjectPath found for Instance");
					msgBuff.append(instanceName).append(".\n");
					msgBuff.append(" Value of ObjectPath : ");
					msgBuff.append(theOPValue);
					mTracer.warningESM(this,msgBuff.toString());
				}
				// provide for duplicateds reporting
				if (0 < matchVal.duplicateCount) {
					returnVal.found = true;
					returnVal.changed = true;
					matchVal.duplicateCount--;
					matchVal.duplicateMatch++;
					matchedValueCount++;
				} else {
					returnVal.found = false;
					returnVal.changed = false;
				} // end else
			} // end if has match and is dirrrty
		} // end else has match and if not dirty

		return returnVal;
	} // end check change

	/**
	 * Either creates a new handle for writing and assigns all values in the map
	 * that are tagged as being found as writable OR it creates a handle and writes out
	 * instances tagged as not found and passes the found in an EnumerationHandle
	 * @param theInstanceHandler - IN-OUT ESMInstanceHandler used to store flagged for remove
	 *	instance prior to deletion by base class.
	 * @param theAssociationHandler - IN-OUT ESMInstanceHandler used to store flagged for remove
	 *	association instancein prior to deletion by base class.
	 * @return int - number of unmatched instances treated as deletes
	 */
	public int resolveDeletesandMods(
		ESMInstanceHandler theInstanceHandler,
		ESMInstanceHandler theAssociationHandler
		) throws ESMException {

		mTracer.entering(this);

		if (mTracer.isFiner()) mTracer.fineESM(this,"PROCESSING DELETES AND OR MODS");

		// assumed no deletes written
		int deletesAdded = 0;

		// create OPMap if needed
		if (null == OPMap) OPMap = new HashMap();

		try {

			// When every stored entry was matched and nothing changed, the old file is kept as it
			// is and no temp file is opened; newObjectCount is set to the full starting size.
			if ((matchedValueCount == startingSize) && !instanceChanged) {

				// no deletes or mods generate with file
				if (mTracer.isFiner()) mTracer.finerESM(this,"NO DELETES OR MODS TO PROCESS");

				// report what's processed (we claim it all)
				newObjectCount = startingSize;
				return 0;

			} else {

				// OK prepare the output stream files
				if (null == OOS) prepareList();

				MatchedValue matchVal = null;
                	        Iterator iter = OPMap.values().iterator();
	                        while (iter.hasNext()) {
	                                matchVal = (MatchedValue) iter.next();
					// Matched entries are written once plus once per duplicate match, keeping the
					// duplicate count in the new snapshot.
					if (true == matchVal.matched) {
						// write the instance back out (use bulper write method)
						try {
							writeNewObject(matchVal.theInstance);
							while (0 < matchVal.duplicateMatch) {
								writeNewObject(matchVal.theInstance);
								matchVal.duplicateMatch--;
							}
						} catch (ESMException esm) {
							ESMOMUtility.traceESMException(this, mTracer, esm, Level.SEVERE,
								"ERROR when processing delete!");
						}
					} else {
						// unmatched entries are handed off for removal and counted as matched
						if ((null != theInstanceHandler) && (null != theAssociationHandler)) {
							try {
								// Association instances go to their own handler so they can be
								// removed apart from ordinary instances.
								if (this.checkIsAssoc(matchVal.theInstance)) {
									theAssociationHandler.addInstance(matchVal.theInstance);
								} else {
									theInstanceHandler.addInstance(matchVal.theInstance);
								} // end if is histroy
							} catch (ESMException esm) {
								ESMOMUtility.traceESMException(this, mTracer, esm, Level.SEVERE,
									"ERROR when processing delete!");
							}
						}

						// Counting the delete as a match makes hasMore false once every entry is
						// resolved.
						matchedValueCount++;
						deletesAdded++;
					}

					// remove the mapping even if it fails serialize (prevent non-system class exceptions
					// when matching next each BUNDLE cycle
					iter.remove();
				} // end while
			} // end else needs doing
		} finally {
			// release the map
			if (null != OPMap) {
				if (mTracer.isFiner()) mTracer.finerESM(this,"FREEING MAP FREEING MAP");
				// The map is always released, even on failure; populateMap has to run again before
				// the next comparison.
				OPMap = null;
			}

			// The output stream is reset but left open so new instances can follow the written
			// matches.
			resetList();
		}

		mTracer.exiting(this);

		// return the number of deletes generated returned
		return deletesAdded;
	} // end resolve deletes

	/**
	 * Reset out put stream if any modifications, reading or writing have took place.
	 */
	public void resetList() {

		// well we did read or write
		if (null != OOS) {
			try {
				mTracer.finerESM(this,"RESETTING LIST");
				 // flush streams
                		OOS.reset();
			} catch (IOException io) {
				mTracer.severeESM(this,"WARING RESETTING LIST");
			}
		} // end reset if needed
	} // end reset

	/**
	 * Determines the state of more instances to write.
	 * @return true if starting list does not contain as many instances
	 *	as the limit.
	 */
	public boolean canPutNewObjectPath() {
		// Counts every instance already written this cycle, both the carried-over matches and the
		// new ones.
		return (newObjectCount < limit) ? true : false;
	} // end cpnp

	/**
	 * puts a new instance in the list and returns true if the put oepration
	 * suffied based on size contraints.
	 * @param theInstance - instance to place in the starting list
	 * @return boolean true if instance could be added.
	 */

	boolean putNewInstance(
		CIMInstance theInstance

		) throws ESMException {

		// just ignore nulls but record positive put
		if (null == theInstance) {
			mTracer.warningESM(this,"NO OBJECT TO PUT");
			// A null instance counts as a successful put but is not written and does not use up
			// the limit.
			return true;
		}

		boolean returnVal = false;

		try {
			if (null == OOS) {
				// When no stream is open yet, the whole old snapshot is copied to the temp file
				// before the new instance is appended.
				prepareList();
				copyList();
			}

			// could we put this in the list
			if (newObjectCount < limit) {
				// write the instance to the output pipe.
				writeNewObject(theInstance);
				returnVal = true;
			} else {
				// Once the limit is reached the stream is closed, so later puts reopen a new list
				// and copy again.
				closeOutPutStream();
			}
		} finally {
			// OK we are finished
		}		

		return returnVal;
	} // end put new obj path

	/* pvt method to copy old list to new list */
	private void copyList() throws ESMException {
		CIMInstance tempInstance = null;
		ObjectInputStream OIS = null;

		try {
			// check for exsistence of file
			if (snapShotListFile.exists()) {

				OIS = resolveInputStream();
				// The loop ends on EOFException, since the stream holds no null end marker.
				while (null != (tempInstance = (CIMInstance)OIS.readObject())) {
					// just write the instance again
					writeNewObject(tempInstance);
				} // end copy list
			} else {
				mTracer.infoESM(this,"WARNING NO FILE! SKIPPING READ OPERATION, GENERATING MT MAP");
			}
		} catch (EOFException eof) {
			// legal and expected and handles truncated file as needed
		} catch (ClassNotFoundException cnfe) {
			ESMException esmExcep = new ESMException(
				ATResult.RT_ERROR, cnfe);
			esmExcep.addDebugMessage(
				"Occured while attempting to populate list with "
				+ "instances. List filename = : "
				+ snapShotListFile.getName());
			throw esmExcep;
		} catch (FileNotFoundException fne) {
			ESMException esmExcep = new ESMException(
				ATResult.RT_ERROR, fne);
			esmExcep.addDebugMessage(
				"Occured while attempting to populate list with "
				+ "instances. List filename = : "
				+ snapShotListFile.getName());
			throw esmExcep;
		} catch (java.io.IOException io) {
			ESMException esmExcep = new ESMException(
				ATResult.RT_ERROR, io);
			esmExcep.addDebugMessage(
				"Occured while attempting to populate list with "
				+ "instances. List filename = : "
				+ snapShotListFile.getName());
			throw esmExcep;
		} finally {
			// Any copy, including one that fails, clears the rewrite request.
			resizeCopyRequired = false;
			if(null != OIS ) {
				try { OIS.close(); } catch (IOException io) {}
			}
		} // end finally
	} // end copy list


	/**
	 * Call to commit any resizing or file replacment opeartions as needed. If
	 * an internal excpetion or error occurs, replacmend will not occur.
	 */
	void commitAnyChanges() {

		try {

			// if list was re-initialized without previous file changes the list from stream
			// copy has already occured
			if ((true == resizeCopyRequired) && (null == newTempListFile)) {
				mTracer.infoESM(this, "Do to change in compression preference, the snapshot will be re-written");
				prepareList();
				copyList();
			}
		
			if (null != newTempListFile) {
				// update with new file if opened for write
				closeOutPutStream();
				snapShotListFile.delete();
				newTempListFile.renameTo(snapShotListFile);
			}

			// Marking the commit stops finalize from deleting the temp file.
			changesCommited = true;
		} catch (ESMException esm) {
			mTracer.exceptionESM(this,Level.WARNING,"Error commiting snapshot changes!",esm);
		}
	} // end commit

	/**
	 * Deletes the temp file if any and closes the output stream.
	 */
	void abortAnyChanges() {
		// close handles
		if (null != newTempListFile) newTempListFile.delete();
		closeOutPutStream();
	} // end abort changes

    /**
     * Loads the snapshot into OPMap keyed on namespace-normalized object paths, so paths reported
     * in another namespace form still match.
     */
    public void populateMap() throws ESMException
    {
        try
        {
            if (null == OPMap) OPMap = new HashMap();
            CIMObjectPath tempOP = null;
            CIMInstance tempInstance = null;
			ObjectInputStream OIS = null;

            // reset size
            startingSize = 0;

            try
            {
                // check for exsistence of file
                if (snapShotListFile.exists())
                {

					OIS = resolveInputStream();
					MatchedValue matchVal = null;

                    if (mTracer.isFine())
                        mTracer.fineESM(this,"ABOUT TO POPULATE : " + OPMap.size());

                    while (null != (tempInstance = (CIMInstance)OIS.readObject()))
                    {
						tempOP = ESMOMUtility.returnNormalizeNameSpace(tempInstance.getObjectPath());
						matchVal = (MatchedValue) OPMap.get(tempOP);
						if (null == matchVal) {
							// first occurrence of this path; later duplicates are only counted
							OPMap.put(tempOP, new MatchedValue(tempInstance));
						} else {
							matchVal.duplicateCount++;
						}
						// Counts every stored copy, duplicates included, so startingSize can be
						// larger than the map size.
						startingSize++;
                    }
                } else {
                	// debug out
               	 mTracer.infoESM(this,"WARNING NO FILE! SKIPPING READ OPERATION, GENERATING MT MAP");
                }

            } catch (EOFException eof)
            {
                // legal end
            } finally 
			{
				if(null != OIS )
				{
					try { OIS.close(); } catch (IOException io) {}
				}
            }

            if (mTracer.isFine()) mTracer.fineESM(this,"POPULATION REPROT : " + OPMap.size());

            if (startingSize != OPMap.size()) {
				// generate warning
				mTracer.warningESM(this,"Mismatch in map count from snapshot count "
					+ "(possibly due to duplicate instances reported previously.  "
					+ "Number in snapshot = " + startingSize
					+ ". Number in map = " + OPMap.size());
			}

        } catch (ClassNotFoundException cnfe)
        {
            ESMException esmExcep = new ESMException(
                ATResult.RT_ERROR, cnfe);
            esmExcep.addDebugMessage(
                "Occured while attempting to populate list with instances. "
                + "List filename = : " + snapShotListFile.getName());
            esmExcep.addDebugMessage("Deleteing file!  All data from this snapshot "
				+ "will be lost. File will be rebuilt.");
			ESMOMUtility.traceESMException(this, mTracer, esmExcep,
                Level.WARNING, null);

            // An unreadable snapshot is deleted and treated as empty, so every instance this cycle
            // is reported as new.
            snapShotListFile.delete();
            OPMap = new HashMap();
            startingSize = 0;
        } catch (java.io.IOException io)
        {
            ESMException esmExcep = new ESMException(
                ATResult.RT_ERROR, io);
            esmExcep.addDebugMessage(
                "Occured while attempting to populate list with instances. "
                + "List filename = : "
                + snapShotListFile.getName());
            esmExcep.addDebugMessage("Deleteing file!  All data from this snapshot "
				+ "will be lost. File will be rebuilt.");
			ESMOMUtility.traceESMException(this, mTracer, esmExcep,
                Level.WARNING, null);

            snapShotListFile.delete();
            OPMap = new HashMap();
            startingSize = 0;
        }
    } // end  method

    /**
     * Moves every stored instance out of the map and leaves OPMap null; populateMap is needed
     * before any later comparison.
     */
    public List extractInstanceList()
    {
        // create new return list
        MatchedValue temp = null;
        Iterator fileIter = OPMap.values().iterator();
        List returnList = new LinkedList();

        while (fileIter.hasNext())
        {
            temp = (MatchedValue) fileIter.next();
            returnList.add(temp.theInstance);
            fileIter.remove();
        } // end copy

         OPMap = null;
         return returnList;
    } // end extractCMC

	/**
	 * If possible aborst any write operations to DB or closes out
	 * the list if no changes have beeen written.
	 */
	protected void finalize() throws Throwable {
		// if update started abort
		if (!changesCommited)  abortAnyChanges();
		// Only abortAnyChanges depends on changesCommited, and cleanup runs only when the
		// collector gets to it.
		super.finalize();
	}

	/**
	 * Returns input stream appropriately according to the tweakable settings. Throws
	 * exception if a valid stream could not be established.
	 * @return ObjectInputStream valid stream given max number of attempts.
	 */
	private ObjectInputStream resolveInputStream()
		throws FileNotFoundException, IOException {
		// init new stream
		ObjectInputStream OIS = null;

		// local tweakabble variable copies
		boolean tempCompress = COMPRESS_MODE;
		boolean tempStatus = this.resizeCopyRequired;

		// At most two attempts: first with the configured compression mode, then with the opposite
		// one.
		for (int i = 0; i < 2; i++) {
			FileInputStream FIS = null;
			try {
				FIS = new FileInputStream(snapShotListFile);
				if (tempCompress) {
					OIS = new ObjectInputStream(new GZIPInputStream(FIS));
				} else {
					OIS = new ObjectInputStream(FIS);
				}

				// if here all is OK
				break;
			} catch (IOException io) {
				if (null != FIS) {
					try { FIS.close(); } catch (IOException ce) {}
				}
				// note at this point we are still within the for loop
				if (i > 0) {
					// we have already tried both paths, restore state and rethrow exception
					this.resizeCopyRequired = tempStatus;
					throw io;
				} else {
					// dbg out warning
					if (mTracer.isWarning()) {
						StringBuffer msgBuf = new StringBuffer("First attempt to read input stream with compression = ");
						msgBuf.append(tempCompress)
							.append(" failed with exception ").append(io.getMessage())
							.append(". This may be due to a user preference change.  "
							+ "Will attempt second attempt with opposite compression mode");
						// dbg out
						mTracer.warningESM(this, msgBuf.toString());
					} // end if warning
					// in case we succeed mark the snapshot for rewrite (i.e. a copy)
					this.resizeCopyRequired = true;
					tempCompress = !tempCompress;
				} // end catch
			} // end catch
		} // end for

		return OIS;
	} // end resolve input stream

	/**
	 * Utility method to write the new instance prior to disk
	 */
	private void writeNewObject(CIMInstance theInstance)
		throws ESMException {

		try {

			if (null == OOS) throw new IOException("No output stream open for snapshot list");
			OOS.writeObject(theInstance);
			newObjectCount++;

			// not eficient but ok
			if (0 == (newObjectCount % OUTPUT_LIMIT_TO_RESET)) OOS.reset();

		} catch (FileNotFoundException fne) {
			ESMException esmExcep = new ESMException(
				ATResult.RT_ERROR, fne);
			esmExcep.addDebugMessage(
				"Occured while attempting to update snapshot list with new instance");
			throw esmExcep;
		} catch (IOException io) {
			ESMException esmExcep = new ESMException(
				ATResult.RT_ERROR, io);
			esmExcep.addDebugMessage(
				"Occured while attempting to update snapshot list with new instance");
			throw esmExcep;
		}
	} // end write new object

	/**
	 * pvt method
	 */
	private void prepareList() {
		// check if we are already setup
		if (null != OOS) return;

		// init tally
		newObjectCount = 0;
		mTracer.fineESM(this,"STARTING NEW LIST!");
		try {
			// create a temp file that will replace the old file
			newTempListFile = File.createTempFile(
				 "TEMP_SNAPSHOT_FILE",
				 ".SnapShottmp", SnapShotHandler.FILE_DIR);

			if (COMPRESS_MODE) {
				OOS = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(newTempListFile)));
			} else {
				OOS = new ObjectOutputStream(new FileOutputStream(newTempListFile));
			}

		} catch (IOException io) {
			// On failure OOS stays null, the temp file is dropped, and later writes report an error.
			mTracer.exceptionESM(this,Level.SEVERE,"FAILED TO GET NEW LIST",io);
			if (null != newTempListFile) newTempListFile.delete();
			newTempListFile = null;
		}
	} // end prepare ll

	/**
	 * Determines if a property change has occured between each property
	 * in list.
	 * @param theRecentInstance - recently reported instance
	 * @param thePersistedInstance - persisted (i.e. last seen instance)
	 * @return true if any property value do not match, including local
         * instance CCN, INST matching happens here so we should be safe
         * ok to tweak.
	 */
	private boolean differenceDetected(
		CIMInstance theRecentInstance,
		CIMInstance thePersistedInstance

		) throws ESMException {

		// init vars
		boolean returnVal = false;
		// Only properties of the new instance are walked; a property that exists only on the
		// persisted instance does not count as a difference.
		Vector props = theRecentInstance.getProperties();
		CIMProperty prop = null;
		CIMValue rawVal = null;
		CIMValue lastVal = null;
		String debugVal = null;
		String debugName = null;
		String debugRaw = null;
		String debugLast = null;

		for (int i = 0; i < props.size(); i++) {
			prop = (CIMProperty) props.elementAt(i);
			rawVal = prop.getValue();
			lastVal = ESMOMUtility.getValueFromInstance(thePersistedInstance, prop.getName(), false,
                              false);

			if (null == rawVal) {
				// if one is null then break of diff has been discovered
				if (null != lastVal) {
					returnVal = true;
					break;
				} // assume continue then

			} else {
				if (null == lastVal) {
					returnVal = true;
					break;
				} else {
					CIMDataType rawType = rawVal.getType();
					CIMDataType lastType = lastVal.getType();

					// A value whose type changed between reports is treated as an error instead of
					// a difference, and the whole comparison fails.
					if ( ((null != rawType) && (!rawType.equals(lastType)))
						|| ((null == rawType) && (null != lastType))) {

						String rawTypeVal = null;
						String lastTypeVal = null;
						rawTypeVal = (null == rawType) ? ATResult.INFO_NULL_VALUE.getStatusString()
							: rawType.toString();
						lastTypeVal = (null == lastType) ? ATResult.INFO_NULL_VALUE.getStatusString()
							: lastType.toString();
						ATResultWithArgs.DataTypeMismatch atr = new ATResultWithArgs.DataTypeMismatch(
							 thePersistedInstance.getClassName(), prop.getName(), rawTypeVal,
							 lastTypeVal);

						throw new ESMException(atr);
					} else {

						// last and presistence NOTE that scanner descriminator checks
						// assume equals will worrk ok derived from the name prop match
						if (false == rawVal.equals(lastVal)) {
							returnVal = true;
							break;
						} // end insner if
					} // end else route same data type
				} // end not lastval null
			} // end if val is null else not null
		} // end for all prop's


		// dbg out discovered records
		if ((true == returnVal) && mTracer.isFine()) {

                        // After a break, prop and the two values still hold the property that
                        // differed, so the trace names it.
                        if (null == theRecentInstance)
                                debugName = "NULL VALUE";
                        else
                                debugName = theRecentInstance.getClassName();

                        if (null == prop)
                                debugVal = "NULL VALUE";
                        else
                                debugVal = prop.getName();

                        if ((null == rawVal) || (null == rawVal.getValue()))
                                debugRaw = "NULL VALUE";
                        else
                                debugRaw = rawVal.getValue().toString();

                        if ((null == lastVal) || (null == lastVal.getValue()))
                                debugLast = "NULL VALUE";
                        else
                                debugLast = lastVal.getValue().toString();

                        StringBuffer strBuff = new StringBuffer("");
                        strBuff.append("Change Analysis : Difference Detected between reported  and persisted instances of ");
                        strBuff.append(debugName);
                        strBuff.append(" detected in property ");
                        strBuff.append(debugVal);
                        strBuff.append(". rawValue = (");
                        strBuff.append(debugRaw);
                        strBuff.append(") lastValue = (");
                        strBuff.append(debugLast);
                        strBuff.append(")");
                        try
                        {
                                mTracer.fineESM(this,strBuff.toString());
                        }
                        catch(Exception e)
                        {
                                mTracer.exceptionESM(this,Level.WARNING,"ERROR tracing Change Analysis!",e);
                        }
		} // end if discovery

		return returnVal;
	} // end difference detected


	/* pvt method to check if we shoul always report this instance */
	private boolean checkAlwaysSend(CIMInstance theInstance) {

		// asume no
		boolean returnVal = false;
		// check for flag
		if (theInstance.getQualifiers().contains(KEEP_HISTORY)) returnVal = true;

		return returnVal;
	} // end always Send

	/**
	 * Checks to determine if the supplied instance is in fact an association.
	 * @param theInstance	Instance to evaluate
	 * @return boolean true if qualifier for ASSOC is present, meaning that his is an association class
	 */
	public static boolean checkIsAssoc(CIMInstance theInstance) {
		boolean returnVal = false;
		// check for flag
		if (theInstance.getQualifiers().contains(ASSOCIATION)) returnVal = true;

		return returnVal;
	} // end is assoc

	/** private inner class to hold value and matchd state
	  */
	private class MatchedValue {
		CIMInstance theInstance = null;
		public boolean matched = false;
		public int duplicateCount = 0;
		public int duplicateMatch = 0;

		public MatchedValue(CIMInstance theValue) {	theInstance = theValue; }
	} // end private class

	public static class FoundChanged {
		public boolean found = false;
		public boolean changed = false;
	}
} // end SingleSnapshotList
