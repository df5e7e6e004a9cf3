package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.wbem.cim.CIMInstance;

public class ManageDisks
	implements	ManageDisksInterface {

	private	Disk	disk;

	private ArrayList	diskList;
			/**
			 * Saves off the hot spare count so that we don't have to
			 * load the object's until we need them.
			 */
	private	int		numOfHotSpare = -1;
			/**
			 * Save off the context(it is needed by the real
			 * implementations).
			 */
	private	ConfigContext	context;
			/**
			 * For classes that take scopes.
			 */
	private InstanceWrapper	scope;
			/**
			 * If we are scoping we will have an T4 to worry about.
			 */
	private	T4Interface		scopingT4;

	  /**
	   *   Method to load up the data in preparation for
	   * filtering operations
	   *
	   *
	   * @param _context information from the originator of the request
	   * @param filter the filter criteria to use
	   * @throws ConfigMgmtException wrapped exception
	   */
	public void init (ConfigContext _context, SearchFilter filter)
		throws ConfigMgmtException {
		final String	METHOD = "init";

		Trace.methodBegin(this, METHOD);

		this.context = _context;


		// The list is replaced on every init, so lists handed out earlier by getItemList are not
		// updated.
		diskList = new ArrayList();
		numOfHotSpare = -1;
		CIMOMHandleWrapper	cimClient = context.getClient ();

		Enumeration				disksEnum = getDisksEnum(cimClient);

		Disk					d;
		// A null enumeration from getDisksEnum counts as no disks.
		while (disksEnum != null && disksEnum.hasMoreElements()) {

			CIMInstance	diskInstance = (CIMInstance)disksEnum.nextElement();
			Trace.verbose(this, METHOD,
						  "Have disk instance.");
			//
			// Only an empty filter lets the disk into the list;
			// any non-empty filter rejects it.
			//
			if (filter != null && !filter.isEmpty()) {
				Trace.verbose(this, METHOD,
							  "Rejected by filter.");
				continue;
			} else {
				Trace.verbose(this, METHOD,
							  "Passes filter.");
			}

			d = new Disk (context, diskInstance);
			/**
			 * If we have a scoping T4 then we save it off for all the
			 * disks.
			 */
			if (scopingT4 != null) {
				d.setScopingT4(scopingT4);
			}

			diskList.add(d);
		}

		Trace.verbose(this, METHOD, "Loaded " + diskList.size() +
					  " disks into list.");

	}


	  /**
	   * Sets the instance that is used as the scope.
	   *
	   *
	   * @param _scope that contains the scope of the request
	   */
	public void setScope (InstanceWrapper _scope) {
		Trace.methodBegin(this, "setScope");

		// Only takes effect at the next init, because the query is built there.
		this.scope = _scope;
	}

	  /**
	   * returns a list of items under this object.
	   *
	   *
	   * @return list of type  specified by the returnType
	   * @throws ConfigMgmtException wrapped exception
	   */
	public List getItemList()
		throws ConfigMgmtException {

		// This is the internal list itself, so changes made by the caller change this object's
		// list.
		return diskList;
	}

	  /**
	   * returns the number of items under this object
	   *
	   *
	   *
	   * @return number of items in the collection
	   * @throws ConfigMgmtException wrapped exception
	   */
	public int getItemCount()
		throws ConfigMgmtException {

		// Always reports 0, whatever the list holds. getNumberOfDisk gives the real count.
		return 0;
	}

	  /**
	   * helper method to get the disk enumerations for a T4.
	   * Used to lessen the dependency on init.
	   *
	   *
	   * @param cimClient handle to use for the request
	   * @return Enumeration of CIMInstance that represent the disks
	   * @throws ConfigMgmtException wrapped exception
	   */
	private Enumeration getDisksEnum(CIMOMHandleWrapper	cimClient)
		throws ConfigMgmtException {

		final String METHOD = "getDisksEnum";
		Trace.methodBegin(this, METHOD);

		Enumeration		disksEnum = null;

		// With a null client, no query runs and null is returned. init then loads an empty list
		// without raising an error.
		if (cimClient != null) {

			try {

				/**
				 * If we are scoped to an array, then we need only
				 * the disk for that array.
				 */
				if (scope instanceof T4Interface) {
					Trace.verbose(this, METHOD,
								  "scope is Array, getting disks on whole array.");
					// scopingT4 is set as a side effect of building the query, and init reads it
					// right after this returns. An unscoped query clears it.
					scopingT4 = (T4Interface)scope;
					disksEnum =
						CIMObjectWrapper.execQuery(cimClient,
												   "select * from " +
												   "SunStorEdge_6120StorageExtent" +
												   " where " +
												   "SystemName" +
												   " = '" +
												   ((T4Interface)scope).getClusterName() + "'");
				} else if (scope instanceof TrayInterface) {
					Trace.verbose(this, METHOD,
								  "scope is Tray, getting disks on tray only.");
					scopingT4 = ((TrayInterface)scope).getT4Interface();
					// A tray scope matches DeviceID values that start with "u", then the tray's
					// one-based id, then "d". For tray id 2, the pattern is 'u2d%'.
					disksEnum =
						CIMObjectWrapper.execQuery(cimClient,
												   "select * from " +
												   "SunStorEdge_6120StorageExtent" +
												   " where " +
												   "SystemName" +
												   " = '" +
												   ((TrayInterface)scope).getT4IPAddress() + "' AND " +
												   "DeviceID" +
												   " LIKE 'u" +
												   ((TrayInterface)scope).getIdOneBased() + "d%'");
				} else {
					Trace.verbose(this, METHOD,
								  "No scope, getting all disks on all arrays.");
					scopingT4 = null;
					disksEnum =
						CIMObjectWrapper.execQuery(cimClient,
												   "select * from " +
												   "SunStorEdge_6120StorageExtent");
				}
			} catch (ConfigMgmtException e) {
				Trace.error(this, METHOD, "Failed: " + e.getMessage());

				throw e;
			}
		}

		return disksEnum;
	}

	  /**
	   * returns the requested disk object. (from a list of
	   * all disks on the array)
	   *
	   *
	   * @param diskNumber which disk to return
	   * @return   the requested disk object
	   */
	public Disk getDisk(int diskNumber) {
		Trace.methodBegin(this, "getDisk");

		// diskNumber is a list index starting at 0, not a slot number. Values outside the list
		// size throw IndexOutOfBoundsException.
		return (Disk) diskList.get(diskNumber);
	}

	  /**
	   * returns the number of hot spares
	   *
	   *
	   *
	   * @return		number of hot spares
	   */
	public int getNumberOfHotSpare() {
		// numOfHotSpare starts at -1 and means "not counted yet". The count is cached until
		// the next init reloads the disks.
		if (numOfHotSpare < 0) {
			// count the unassigned disks past the first slot

			Trace.verbose(this, "getNumberOfHotSpare",
				"loading number of hot spare");
			int count = 0;
			for (int i = 0; i < diskList.size(); i++) {
				DiskInterface disk =
					(DiskInterface)diskList.get(i);

				// Slot 1 is never counted, even when it is unassigned.
				if (disk.getSlotNumber() > 1 &&
					disk.getRole().equals("unassigned")) {
					count += 1;
				}
			}
			numOfHotSpare = count;
		}
		return numOfHotSpare;
	}

	  /**
	   * returns the number of disks under this object
	   *
	   *
	   *
	   * @return number of items in the collection
	   */
	public int getNumberOfDisk() {
		Trace.methodBegin(this, "getNumberOfDisk");
		return diskList.size();
	}

	  /**
	   * traverses the list of available Disks and returns a list describing contiguous
	   * portions of the disks.
	   *
	   *
	   * @return List containing contiguous disk start and stop point as disk slot
	   * @throws ConfigMgmtException wrapped exception
	   */
	public List getContiguousDiskChunks()
		throws ConfigMgmtException {
		final String METHOD = "getContiguousDiskChunks";
		Trace.methodBegin(this, METHOD);

		return getContiguousDiskChunks(null);
	}

	  /**
	   * traverses the list of available Disks and returns a list describing contiguous
	   * portions of the disks.  Excludes disks in the exclude list.
	   *
	   *
	   * @param excludeStorageExtentList list of storage extents that are to be ignored.
	   * @return List containing contiguous disk start and stop point as disk slot
	   * @throws ConfigMgmtException wrapped exception
	   */
	public List getContiguousDiskChunks(List excludeStorageExtentList)
		throws ConfigMgmtException {
		final String METHOD = "getContiguousDiskChunks";
		Trace.methodBegin(this, METHOD);

		ArrayList	chunkPositionList = new ArrayList();
		boolean		isContigChunkOpen = false;
		int			chunkPositionIndex = 0;
		int			prevSlot = -1;
		int			diskCnt = diskList.size();
		int			currentSlot = 0;
		Disk 		d = null;
		Disk		prevDisk = null;

		// The gap check compares each slot only with the previous free slot in list order. It
		// relies on the query returning disks sorted by slot within one tray, since nothing here
		// sorts them.
		for (int i = 0; i < diskCnt; i++) {
			d = (Disk) diskList.get(i);
			currentSlot = d.getSlotNumber();

			Trace.verbose(this, METHOD,
						  "have slot: " + currentSlot);

			// Make sure the slot is not allocated and this disk is not on the exclude list.
			if (d.getRole().equals("unassigned")
					&& (excludeStorageExtentList == null
						|| !excludeStorageExtentList.contains(d.getStorageExtentObjectPath().toString()))) {
				Trace.verbose(this, METHOD,
							  "slot : " + currentSlot + " is NOT allocated.");

				// Slot 1 always opens a chunk. A chunk that is already open is closed first
				// with the last disk seen, so it keeps its end entry.
				if (currentSlot == 1) {
					if (isContigChunkOpen) {
						chunkPositionList.add(chunkPositionIndex, prevDisk);
						chunkPositionIndex++;
					}
					Trace.verbose(this, METHOD,
								  "slot : " + currentSlot + " is first to be added to chunk.");
					chunkPositionList.add(chunkPositionIndex, d);
					isContigChunkOpen = true;
					chunkPositionIndex++;
					prevSlot = currentSlot;
					prevDisk = d;
				} else {
					Trace.verbose(this, METHOD,
								  "slot : " + currentSlot + " is being checked for gaps.");

					if (currentSlot - prevSlot == 1) {
						// Yep, it's following the previous disk.
						Trace.verbose(this, METHOD,
									  "slot : " + currentSlot + " is has no gaps.");
						prevSlot = currentSlot;
						prevDisk = d;
					} else {
						// No, so something is missing.
						Trace.verbose(this, METHOD,
									  "slot : " + currentSlot + " slot has gaps.");
						// The first free disk found after slot 1 opens the first chunk, whatever
						// its slot number. prevSlot starts at -1, so a free slot 0 would count as
						// following it and be dropped.
						if (chunkPositionList.size() == 0) {
							// The first element.
							Trace.verbose(this, METHOD,
										  "slot : " + currentSlot + " adding as first disk.");
							chunkPositionList.add(chunkPositionIndex, d);
							isContigChunkOpen = true;
							chunkPositionIndex++;
							prevSlot = currentSlot;
							prevDisk = d;
						} else {
							// Nope, we've began adding other disks...
							// Put the last disk for the current sequence
							// Put the first disk for the new sequence.  They may be the same...
							Trace.verbose(this, METHOD,
										  "slot : " + prevDisk.getSlotNumber() + " adding as last disk of chunk.");
							// A gap closes the open chunk with the last disk seen before it. The
							// new disk then opens the next chunk, so each gap adds two entries.
							chunkPositionList.add(chunkPositionIndex, prevDisk);
							chunkPositionIndex++;
							Trace.verbose(this, METHOD,
										  "slot : " + currentSlot + " adding as first disk of chunk.");
							chunkPositionList.add(chunkPositionIndex, d);
							chunkPositionIndex++;
							isContigChunkOpen = true;
							prevSlot = currentSlot;
							prevDisk = d;
						}
					}
				}
			} else {
				if (Trace.isTraceEnabled(this)) {
					Trace.verbose(this,  METHOD,
								  "slot : " + currentSlot + " is allocated or on the exclude list.");
				}
			}
		}

		// The last open chunk has no gap after it to close it, so it is closed here. Without this
		// step the list would always have an odd count and the check below would throw.
		if (isContigChunkOpen) {
			Trace.verbose(this, METHOD,
						  "slot : " + prevDisk.getSlotNumber() + " adding at end.");
			chunkPositionList.add(chunkPositionIndex, prevDisk);
			chunkPositionIndex++;
		}

		// Each chunk is a start disk followed by an end disk, so the list must hold an even count.
		// For unassigned slots 1,2,3,6,7 the list is [1,3,6,7]. A lone free slot 5 gives [5,5],
		// the same disk twice.
		if (chunkPositionList.size() % 2 != 0) {
			Trace.verbose(this, METHOD,
						  "Error occurred in contiguous drive computation: contiguous drive sequence is " +
						  " not an even number!");

			throw new ConfigMgmtException("error.computationError",
				"Error from computing contiguous drives.");
		}

		if (Trace.isTraceEnabled(this)) {
			// Guarded so the per-entry logging loop runs only when tracing is on.
			dumpList(this, chunkPositionList);
		}

		return chunkPositionList;
	}

	  /**
	   * utility for debugging.
	   *
	   *
	   * @param obj Object where the log message is from
	   * @param list ArrayList of Disks to dump to output.
	   */
	private void dumpList(Object obj, ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			Trace.verbose(obj, "dumpList", "Index: " + i +
						  " contents: " +
						  list.get(i));
		}
	}

	  /**
	   * init for classes that take scopes.  The scope argument is
	   * ignored; the scope set through setScope is used.
	   *
	   *
	   * @param context information from the originator of the request
	   * @param scopeClass the type of scope (not used)
	   * @param filter the filter criteria to use
	   * @throws ConfigMgmtException wrapped exception
	   */
	public void init(ConfigContext context, Scope scopeClass,
				  SearchFilter filter)
		throws ConfigMgmtException {
		// The Scope argument is not passed on. The scope used is whatever setScope stored before
		// this call.
		init(context, filter);
	}

	  /**
	   * is the particular operation supported?
	   *
	   *
	   * @param operationName the name of the operation  in question
	   * @return boolean value indicating if the operation is
	   *			 supported
	   */
	public boolean isOperationSupported(String operationName) {
		// Every operation is reported as unsupported, which matches modify doing nothing.
		return false;
	}

	  /**
	   * operation to request the modification of the instance.
	   * Does nothing.
	   *
	   *
	   * @param key currently not needed since we have list with objects
	   * @param modification the values to update.
	   */
	public void modify(Object key,
					   Properties modification) {

	}

}


/* end of ManageDisks */
