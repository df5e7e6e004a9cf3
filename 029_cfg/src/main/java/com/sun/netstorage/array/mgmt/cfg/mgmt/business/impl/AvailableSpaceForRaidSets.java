package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  This class is basically a container for useful storage calculations with
 *  regard either to a specific request for Raid Sets the user has made before
 *  any RaidSets exist, or for general use when a user wants to create a logical
 *  Pool and needs to know what storage is available on the arrays for a given
 *  configuration.
 */
public class AvailableSpaceForRaidSets {
	private java.util.List poolBreakdowns;
	private java.util.HashMap  availSizes;
	private java.util.List arraysToConsider;
	private boolean haveGeneratedListOfSizes = false;

	private java.util.List suitableArrays;
	private com.sun.netstorage.array.mgmt.cfg.core.ConfigContext context;
	private int arrayType;
	private int segmentSize;
	private boolean readAheadMode;
	private int numberOfDisks;
	private int raidLevel;
	private boolean usesDedicatedSpare;
	/*
	 *  Reason codes for array invalid
	 */
	public static final int VALID_ARRAY = 0;
	public static final int INVALID_ARRAY_NOT_HEALTHY = 1;
	public static final int INVALID_ARRAY_WRONG_ARRAY_TYPE = 2;
	public static final int INVALID_ARRAY_WRONG_READAHEAD_MODE = 3;
	public static final int INVALID_ARRAY_WRONG_SEGMENT_SIZE = 4;
	
	private static final int MULTIPLIER_BEST_MATCH = 1000;
    private static final int MULTIPLIER_SECOND_MATCH = 1;
    private static final int MULTIPLIER_WORST_MATCH = 0;
    private static final int MULTIPLIER_NO_MATCH = 0;
	
    private static final int MAX_NUMBER_CLOSE_RSG = 5;
    
	/**
	 *  Constructor of class when no RaidSets exist on array, so we mus consider
	 *  all possibilities of nBricksPerSet.  Allows user to specify pre-built t4
	 *  list just for efficiency reasons.
	 *  @param  context                 The Config Context.
	 *  @param  arrayType               The requested array type, either one of
	 *                                  the specific RAID types or one of the
	 *                                  anyOnes.
	 *  @param  segmentSize             Any of:
	 *                                      BUFFER1 - 0
	 *                                      BUFFER2 - 1
	 *                                      BUFFER3 - 2
	 *                                      BUFFER4 - 3
	 *                                      BUFFER5 - 4
	 *  @param  readAheadMode           To read ahead or not to read ahead?
	 *  @param  numberOfDisks           How many disks per Raid Set.
	 *  @param  raidLevel               The RAID level of the Raid Sets.
	 *  @param  usesDedicatedSpare      Do we use a dedicated spare?
	 *  @param  arraysToConsider        Array of t4s to consider, if passed in.
     *  @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *                                  On error.
	 */
	public AvailableSpaceForRaidSets(
	                                 com.sun.netstorage.array.mgmt.cfg.core.ConfigContext context,
	                                 int arrayType,
	                                 int segmentSize,
	                                 boolean readAheadMode,
	                                 int numberOfDisks,
	                                 int raidLevel,
                                     boolean usesDedicatedSpare,
	                                 java.util.List arraysToConsider)
	                throws
	                    com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        Trace.constructor(this);
		this.context = context;
 		this.arrayType = arrayType;
		this.segmentSize = segmentSize;
		this.readAheadMode = readAheadMode;
		this.numberOfDisks = numberOfDisks;
		this.raidLevel = raidLevel;
		this.usesDedicatedSpare = usesDedicatedSpare;
		this.arraysToConsider = arraysToConsider;

		poolBreakdowns = new java.util.ArrayList();
		findSuitableArrays();
		processTraysOnArrays();
	}

	/**
	 *  Constructor of class when no RaidSets exist on array, so we mus consider
	 *  all possibilities of nBricksPerSet.  This one is just for convenience,
	 *  and tells the class to generate its own list of arrays.
	 *  @param  context                 The Config Context.
	 *  @param  arrayType               The requested array type, either one of
	 *                                  the specific RAID types or one of the
	 *                                  anyOnes.
	 *  @param  segmentSize             Any of:
	 *                                      BUFFER1 - 0
	 *                                      BUFFER2 - 1
	 *                                      BUFFER3 - 2
	 *                                      BUFFER4 - 3
	 *                                      BUFFER5 - 4
	 *  @param  readAheadMode           To read ahead or not to read ahead?
	 *  @param  numberOfDisks           How many disks per Raid Set.
	 *  @param  raidLevel               The RAID level of the Raid Sets.
	 *  @param  usesDedicatedSpare      Do we use a dedicated spare?
     *  @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *                                  On error.
	 */
	public AvailableSpaceForRaidSets(
	                                 com.sun.netstorage.array.mgmt.cfg.core.ConfigContext context,
	                                 int arrayType,
	                                 int segmentSize,
	                                 boolean readAheadMode,
	                                 int numberOfDisks,
	                                 int raidLevel,
                                     boolean usesDedicatedSpare)
	                throws
	                    com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        Trace.constructor(this);
        
        this.context = context;
 		this.arrayType = arrayType;
		this.segmentSize = segmentSize;
		this.readAheadMode = readAheadMode;
		this.numberOfDisks = numberOfDisks;
		this.raidLevel = raidLevel;
		this.usesDedicatedSpare = usesDedicatedSpare;

		poolBreakdowns = new java.util.ArrayList();
		findSuitableArrays();
		processTraysOnArrays();
	}

	/**
	 *  Get the list of available sizes.
	 *  @return  List                   A list of BigIntegers
     *  @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *                                  On error.
	 */

	public java.util.List getAvailableSizes()
                throws
                    com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    Trace.methodBegin(this, "getAvailableSizes()");
		// Sizes are computed lazily on first use and cached; poolBreakdowns is fixed at
		// construction, so the cache never needs to be reset.
		if (!haveGeneratedListOfSizes) {
			generateListOfSizes();
		    haveGeneratedListOfSizes = true;
		}

	    // The returned list is a fresh copy of the map's keys in hash order, not sorted; changes
	    // to it do not touch availSizes.
	    return java.util.Collections.list(java.util.Collections.enumeration(availSizes.keySet()));
	}

	/**
	 *  Get the list of RaidSet breakdowns for each tray.
	 *  @return  List                   A list of PoolBreakdownForTray objects,
	 *                                  one per tray with room for Raid Sets.
	 */

	public java.util.List getRaidSetBreakdowns()
	{
		return poolBreakdowns;
	}

	/**
	 *  Get the Raid Set Group which would directly consume this size.
	 *  @return  RaidSetGroup           The one you asked about, or null if
	 *                                  amount can't be fulfilled.
     *  @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *                                  On error.
	 */

	public RaidSetGroup getRaidSetGroupForSize(
	                                           BigInteger requestedSize)
       throws
           com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    Trace.methodBegin(this, "getRaidSetGroupForSize()");
		if (!haveGeneratedListOfSizes) {
			generateListOfSizes();
		    haveGeneratedListOfSizes = true;
		}

		// Lookup is by exact BigInteger value, so the requested size must equal a generated
		// capacity exactly; any other value yields null.
		return (RaidSetGroup)availSizes.get(requestedSize);
	}

	/**
	 *  Given a size, find the closest ones we have.
	 *  @param  requestedSize           The size to consider.
	 *  @return  List                   A list of up to 5 closest Raid Set Groups.
     *  @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *                                  On error.
	 */

	public java.util.List findClosestRaidSetGroupsForSize(BigInteger requestedSize)
        throws
            com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    Trace.methodBegin(this, "findClosestRaidSetGroupsForSize()");
		if (!haveGeneratedListOfSizes) {
			generateListOfSizes();
		    haveGeneratedListOfSizes = true;
		}
        // We will store the two arrays up to 
        // MAX_NUMBER_CLOSE_RSG, sorted by distance.
        java.util.ArrayList caps = new java.util.ArrayList();
        java.util.ArrayList distances = new java.util.ArrayList();
        java.util.Iterator iter;
        
        iter = availSizes.keySet().iterator();
        
        while (iter.hasNext()) {
            BigInteger current = (BigInteger)iter.next();
            // Distance is the absolute difference, so capacities just above and just below the
            // request rank equally.
            BigInteger diff = requestedSize.subtract(current).abs();
            int capsSize = distances.size();
            if (capsSize == 0) {
                caps.add(current);
                distances.add(diff);
            } else {
                int placementIndex = -1;
                // The scan stops at the first stored distance strictly greater than diff, so a tie
                // goes after the existing entries and earlier keys keep their place.
                for (int j=0; j<capsSize && placementIndex < 0 ; j++) {
                     BigInteger c = (BigInteger)distances.get(j);
                     if (c.compareTo(diff) > 0) {
                        placementIndex = j;
                     }
                }
                // Farthest so far, but there is still room at the end.
                if (placementIndex < 0 && capsSize < MAX_NUMBER_CLOSE_RSG) {
                    // A new farthest entry is appended only while fewer than MAX_NUMBER_CLOSE_RSG
                    // are held; otherwise it is dropped.
                    placementIndex = capsSize;
                }
                if (placementIndex >= 0) {
                    caps.add(placementIndex,current);
                    distances.add(placementIndex,diff);
                    // Inserting into a full list pushes it to six entries; trimming from the end
                    // drops the farthest and keeps both lists the same length and in step.
                    while (caps.size() > MAX_NUMBER_CLOSE_RSG) {
                        caps.remove(MAX_NUMBER_CLOSE_RSG);
                        distances.remove(MAX_NUMBER_CLOSE_RSG);
                    }
                }
            }
        }
        // Ok, now return the list of Raid Set Groups.
        int capsSize = caps.size();
        java.util.ArrayList forReturn = new java.util.ArrayList();
        
		for (int i=0; i<capsSize; i++) {
		    // Each entry is looked up again by capacity, so the result is ordered nearest first
		    // and never holds null, since every key came from availSizes.
		    forReturn.add(getRaidSetGroupForSize((BigInteger)caps.get(i)));
        }
        
		return forReturn;
	}
	
	/*
	 *  Utility routine to compute the list of suitable arrays upon which
	 *  we can base calculations, that is, those with a RAID configuration
	 *  type which matches or which, if we were to configure it, would match,
	 *  arrayType, and that meets our current segSize and readAhead criteria.
	 *  @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *                                  On error.
	 */
	
    private synchronized void findSuitableArrays()
            throws
                com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	   final String METHOD = "findSuitableArrays()";
	   Trace.methodBegin(this, METHOD);
	   
	   // A caller-supplied list is used as given; only when none was passed are all arrays fetched
	   // from the manager.
	   if (arraysToConsider == null) {
		    //
			// Get the t4s.
            //
		    com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface mt4 =
		            com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory.getManager();
            mt4.init(context, null);
            arraysToConsider = mt4.getItemList();
            
            if (arraysToConsider == null) {
                // No arrays.  Return empty list.
                Trace.verbose(this, METHOD, "No arrays exist, thus none are suitable.");
                // When the manager has no arrays, suitableArrays is set to an empty list so
                // processTraysOnArrays still has something to iterate.
                suitableArrays = new java.util.ArrayList();
                return;
            }
        }
		
		// Filtering runs only once per instance; a second call keeps the earlier result.
		if (suitableArrays == null) {
		    suitableArrays = new java.util.ArrayList();
 		    //
			// Loop through those arrays, see if any are suitable.
			//
		    int allArraysSize = arraysToConsider.size();
			for (int i=0; i<allArraysSize; i++) {
			    com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface t4 =
		            (com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface)arraysToConsider.get(i);
		        // Only a zero result (VALID_ARRAY) counts; every other return value is a rejection
		        // reason.
		        if (0 == isSuitableArray(t4, arrayType, segmentSize, readAheadMode)) {
	                // t4 is a suitable array.
					suitableArrays.add(t4);
			    }
			}
	    }
	    Trace.verbose(this, METHOD, "ENDMethod");
	}

	/*
	 *  Utility routine which defines whether a given array is 'suitable'.  That
     *  is determined by its healthStatus (must be healthy),
     *  its array type (matching or could match), its readahead mode 
     *  (matching if raidsets exist) and its segmentsize (matching if raidsets exist.)
	 *  @param t4                     The T4 to consider.
	 *  @param arrayType              What is the array type of interest?
	 *  @param segmentSize            What is the segment size of interest?
	 *  @param readAheadMode          What is the readahead mode of interest?
	 *  @return reason codes
	 */

	public static int isSuitableArray(com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface t4,
				                      int arrayType,
				                      int segmentSize,
				                      boolean readAheadMode) {
        // Well, we assume it is suitable until proven otherwise.
        int rc = 0;
		final String METHOD = "isSuitableArray";
        Trace.methodBegin(AvailableSpaceForRaidSets.class,METHOD);
        try {
			// Health status 2 is the only value accepted; every other value is reported as
			// INVALID_ARRAY_NOT_HEALTHY.
			if (2 == t4.getHealthStatus()) {

				if (meetsArrayType(arrayType,t4.getArrayConfigurationType())) {
    	        	// Segment size and read ahead are checked only when storage is already
    	        	// configured; an array with no configured storage passes on type alone.
    	        	if (t4.hasConfiguredStorage() == true) {
                		// Array meets our criteria and already has raidsets
            	        // on it, so we must check raidset criteria.

            	        if (meetsSegSize(segmentSize, t4.getBlockSize()) == true) {
                    	    // We have a match... assuming the read ahead mode
                	        // is right too.

    	            	    if (meetsReadAhead(readAheadMode, t4.getReadaheadMode()) == true) {
                	            // We have a match.
                             	Trace.verbose(AvailableSpaceForRaidSets.class,
               		                         METHOD,
            	                             "Found suitable array with existing raid sets: " +
          	                                 t4.getClusterName());
          	                    rc = VALID_ARRAY;
			                } else {
					            Trace.verbose(AvailableSpaceForRaidSets.class,
		   		                         METHOD,
		   	                             "Found non-suitable array with wrong read ahead mode: " +
	                                     t4.getClusterName());
					            rc = INVALID_ARRAY_WRONG_READAHEAD_MODE;
			                }
        	            } else {
					        Trace.verbose(AvailableSpaceForRaidSets.class,
		                                 METHOD,
    	                                 "Found non-suitable array with wrong segment size: " +
     	                                 t4.getClusterName());
					        rc = INVALID_ARRAY_WRONG_SEGMENT_SIZE;
			            }
            	    } else {
                        // Array meets our criteria and is clean, that is, has
                    	// no raidsets.
		        	    Trace.verbose(AvailableSpaceForRaidSets.class,
		                             METHOD,
                    	             "Found suitable array without existing raid sets: " +
                        	         t4.getClusterName());
		        	    rc = VALID_ARRAY;
                    }
                } else {
					// It is not of right array type, and could not match
					// our specific array type request.
                	if (Trace.isTraceEnabled(AvailableSpaceForRaidSets.class)) {
    	                Trace.verbose(AvailableSpaceForRaidSets.class,
                             	     METHOD,
        	                         "Skipping array: " +
    	                             t4.getClusterName() +
	                                 " with wrong array type: " +
                                     t4.getArrayConfigurationType());
			        }
					rc = INVALID_ARRAY_WRONG_ARRAY_TYPE;
				}
     		} else {
        		// Array is not healthy, so skip.
        		Trace.verbose(AvailableSpaceForRaidSets.class,
                	         METHOD,
                    	     "Skipping unhealthy array: " +
    	                     t4.getClusterName() +
    	                     " with health code: " +
	                         t4.getHealthStatus());
				rc = INVALID_ARRAY_NOT_HEALTHY;
			}
		} catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cme) {
		    Trace.error(AvailableSpaceForRaidSets.class, cme);
            // A failure while querying the array is reported as not healthy, so the array is
            // skipped rather than aborting the whole search.
            rc = INVALID_ARRAY_NOT_HEALTHY;
		}
		return rc;
    }

	
	/*
	 *  Utility routine which defines whether the Array Format, possibly those
	 *  of T3+ format, meets the criteria that we have for creating either
	 *  a RAID, RAID-1 or RAID-1+0 LUN, or one of the anyOnes.
	 *  @param arrayType              What is the array type of interest?
 	 *  @param  t4sArrayType          The array configuration type of the array.
	 *
	 */
	
    public static boolean meetsArrayType(int arrayType, 
                                      int t4sArrayType) {
    Trace.methodBegin(AvailableSpaceForRaidSets.class, "meetsArrayType(int)");

        boolean result = false;
        
		// Types 0 to 2 accept exactly two configuration values each; types 3 to 5 accept any
		// value, and any other arrayType is rejected.
		switch(arrayType) {
			default:
				// For default, assume it is invalid.
 			    result = false;
                break;
			case 0:
				if ((t4sArrayType == 8) ||
					( t4sArrayType == 2)) {
		    		result = true;
				}
		        break;
			case 1:
				if ((t4sArrayType == 4) ||
					( t4sArrayType == 1)) {
		    		result = true;
				}
				break;
			case 2:
				if ((t4sArrayType == 12) ||
					( t4sArrayType == 3)) {
		    		result = true;
				}
				break;	
			case 3:
			case 4:
			case 5:
				// For any anyOnes we return everything for now.
	 			result = true;
	 			break;
		}
		return result;
	}
		
	/*
	 *  Utility routine which rates how well the Array Format, possibly those
	 *  of T3+ format, matches the requested array type, either a specific
	 *  RAID type or one of the anyOnes.
	 *  @param arrayType              What is the array type of interest?
 	 *  @param  t4sArrayType          The array configuration type of the array.
	 *
	 *  @return						  The multiplier to multiply with the usable 
	 *								  amount of capacity
	 */
	
    public static int getArrayTypeMultiplier(int arrayType, 
                                      int t4sArrayType) {

    	// Unknown configuration types keep MULTIPLIER_NO_MATCH; since it and
    	// MULTIPLIER_WORST_MATCH are both 0, a worst match contributes no weight either.
    	int result = MULTIPLIER_NO_MATCH;
    	switch(arrayType) {
    		default:
    			// For default, assume it is invalid.
                break;
    		case 0:
    			// For specific types 0 to 2 only one of the two values that meetsArrayType accepts
    			// earns a weight; the other gets 0 here.
    			if (t4sArrayType == 8) {
    				result = MULTIPLIER_BEST_MATCH;
    			}
    	        break;
    		case 1:
    			if (t4sArrayType == 4) {
    				result = MULTIPLIER_BEST_MATCH;
    			}
    			break;
    		case 2:
    			if (t4sArrayType == 12) {
    				result = MULTIPLIER_BEST_MATCH;
    			}
    			break;	
    		case 3:
    			// Types 3 to 5 rank all three configuration families, each favouring a different
    			// one with 1000, then 1, then 0.
    			if ((t4sArrayType == 8) ||
    					( t4sArrayType == 2)) {
    		    		result = MULTIPLIER_BEST_MATCH;
    				} else if ((t4sArrayType == 4) ||
    					( t4sArrayType == 1)) {
    					result = MULTIPLIER_SECOND_MATCH;
    				} else if ((t4sArrayType == 12) ||
    					( t4sArrayType == 3)) {
    					result = MULTIPLIER_WORST_MATCH;
    				}
    			break;	
    		case 4:
    			if ((t4sArrayType == 4) ||
    					( t4sArrayType == 1)){
    					result = MULTIPLIER_BEST_MATCH;
    				} else if ((t4sArrayType == 8) ||
    					( t4sArrayType == 2)) {
    					result = MULTIPLIER_SECOND_MATCH;
    				} else if ((t4sArrayType == 12) ||
    					( t4sArrayType == 3)) {
    					result = MULTIPLIER_WORST_MATCH;
    				}
    			break;
    			
    		case 5:
    			if ((t4sArrayType == 12) ||
    					( t4sArrayType == 3)){
    						result = MULTIPLIER_BEST_MATCH;
    					} else if ((t4sArrayType == 8) ||
    					( t4sArrayType == 2)) {
    						result = MULTIPLIER_SECOND_MATCH;
    					} else if ((t4sArrayType == 4) ||
    					( t4sArrayType == 1)) {
    						result = MULTIPLIER_WORST_MATCH;
    					}
    				break;
    	}
		return result;
	}
	/*
	 *  Utility routine which defines whether the Segment size meets the criteria
	 *  we want for creating either a RAID, RAID-1 or RAID-1+0 LUN.
	 *  @param  segmentSize             Any of:
	 *                                      BUFFER1 - 0
	 *                                      BUFFER2 - 1
	 *                                      BUFFER3 - 2
	 *                                      BUFFER4 - 3
	 *                                      BUFFER5 - 4
	 *  @param segSize                  The segment size, in bytes, of the array.
	 */
	
	public static boolean meetsSegSize(int segmentSize, int segSize) {
	    Trace.methodBegin(AvailableSpaceForRaidSets.class, "meetsSegSize");
        boolean result = false;

	    // Codes 0 to 4 map to 4096, 8192, 16384, 32768 and 65536 bytes, each double the last; any
	    // other code never matches.
	    if (segmentSize == 0) {
	        if (segSize == 4096) {
    	        result = true;
	        }
	    } else if (segmentSize == 1) {
	        if (segSize == 8192) {
	            result = true;
	        }
	    } else if (segmentSize == 2) {
	        if (segSize == 16384) {
	            result = true;
	        }
	    } else if (segmentSize == 3) {
	        if (segSize == 32768) {
	            result = true;
	        }
	    } else if (segmentSize == 4) {
	        if (segSize == 65536) {
	            result = true;
	        }
	    }
    	return result;
	}
	
	
	/*
	 *  Utility routine which defines whether the readAhead stuff meets the
	 *  criteria that we want for creating either a RAID, RAID-1 or RAID-1+0 LUN.
	 *  @param  readAheadMode           Whether read ahead is requested.
	 *  @param  readAhead               The readahead mode of the array.
	 */
	
	public static boolean meetsReadAhead(boolean readAheadMode, int readAhead) {
	    Trace.methodBegin(AvailableSpaceForRaidSets.class, "meetsReadAhead");
        // A read ahead value of 0 counts as on and any positive value counts as off; a negative
        // value with read ahead off does not match.
        boolean result = true;

		if ((readAheadMode) && (readAhead == 0)) {
		    // Both read ahead values on.
		    Trace.verbose(AvailableSpaceForRaidSets.class,
		                  "meetsReadAhead",
		                  "Both read ahead values on.");
     	    result = true;
		} else if ((!readAheadMode) && (readAhead > 0)) {
		    // Both read ahead values off.
     		Trace.verbose(AvailableSpaceForRaidSets.class,
                          "meetsReadAhead",
                          "Both read ahead values off.");
            result = true;
		} else {
		    // Values do not match.
      		Trace.verbose(AvailableSpaceForRaidSets.class,
                          "meetsReadAhead",
                          "Values do not match.");
            result = false;
        }
		return result;
	}
	
	/*
	 *  Utility routine to create a list of pool breakdowns on all arrays and
	 *  trays.  In other words, we look at every tray on every suitable array
	 *  and ask it how many Raid Sets it can support.  By the end of this
	 *  routine, we have a list containing one PoolBreakdownForTray object per
	 *  tray that has room for at least one Raid Set.
	 */
	 
	private void processTraysOnArrays()
	         throws
	             com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        final String METHOD = "processTraysOnArrays";
        Trace.methodBegin(this, METHOD);
        java.util.Iterator arrayI = suitableArrays.iterator();

		while (arrayI.hasNext()) {
		    com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface t4 =
		        (com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface)arrayI.next();
			Trace.verbose(this, METHOD, "Processing trays on array with IP: " + t4.getClusterName());
			
			// Get the trays on the array.
			java.util.List t4Trays = t4.getTrays();
			java.util.Iterator trayIter = t4Trays.iterator();
			
			while (trayIter.hasNext()) {
				com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface tray =
				    (com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface)trayIter.next();
				Trace.verbose(this, METHOD, "Processing tray: " +
				                            tray.getId() +
				                            " on array with IP: " +
				                            t4.getClusterName());
				// Each tray is tried from 2 Raid Sets down to 1, and only the first count the tray
				// supports is kept, so a tray adds at most one breakdown.
				boolean finished = false;
				
				/* We try out 2 first, but will reduce if necessary.
				 *  Get the Pool Breakdown for this Tray.
				 */
				int numRaidSets = 2;
				
				while(!finished) {
					PoolBreakdownForTray pbd = tray.
	                    getPoolBreakdownForTray(numRaidSets,
					                            numRaidSets *(numberOfDisks),
					                            raidLevel,
				                                usesDedicatedSpare);
					if (pbd.canBeSupported()) {
						// We're good!
						finished = true;
						Trace.verbose(this, METHOD, "Found room for " + numRaidSets +
						                            " Raid Sets on tray: " +
			                                        tray.getId() +
			                                        " on array with IP: " +
			                                        t4.getClusterName());
						poolBreakdowns.add(pbd);
					} else {
					    /*  Trouble, can't support it.  Size of spare being too big
					     *  can do this, so we must step back and try with smaller
					     *  number of sets
					     */
				        if (numRaidSets > 1) {
						    numRaidSets--;
						} else {
				            // We are done, so break out of this loop.
						    finished = true;
							Trace.verbose(this, METHOD, "No room for Raid Sets on tray: " +
						                                tray.getId() +
						                                " on array with IP: " +
				                                        t4.getClusterName());
						}
 					}
				}
			}
		}
        Trace.verbose(this, METHOD, "ENDMethod");
	}
    

    /*
	 *  Utility routine to compute the possible allowed sizes for the new pool.
	 *  Every pool of every tray breakdown is combined with each group found
	 *  so far; for each capacity only the group with the highest weight is
	 *  kept.  Capacities of 2 TB (2^41 bytes) or more are left out.
	 */
	private void generateListOfSizes()
       throws
           com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        final String METHOD = "generateListOfSizes";
		Trace.methodBegin(this, METHOD);
        RaidSetGroup currentGroup = null;
        java.util.ArrayList allGroups = new java.util.ArrayList();
        java.util.HashMap  highestWeightForCapacity = new java.util.HashMap();
        java.util.HashMap  allGroupsIndexByCapacity = new java.util.HashMap();
        PoolBreakdownForTray pbd;
        int bdsSize = poolBreakdowns.size();

        /*
        *  Ok, we have all the breakdowns we need.
        */
        for (int sizeI=0; sizeI<bdsSize; sizeI++) {
            pbd = (PoolBreakdownForTray)poolBreakdowns.get(sizeI);
	
            for (int i=0; i<pbd.getNumPools(); i++) {
                /*
                *  Take the latest add and combine it with the current
                *  ones to see what they would yield.
                */
            int allGroupsSize = allGroups.size();
                for (int j=0; j<allGroupsSize; j++) {
                    RaidSetGroup existing =
                                 (RaidSetGroup)allGroups.get(j);
                    RaidSetGroup newGroup =
                                 new RaidSetGroup(existing);
                    newGroup.addBreakdown(pbd, i);
                    updateIfRequired(allGroups,
                                     allGroupsIndexByCapacity,
                                     highestWeightForCapacity,
                                     newGroup);
                }
                /*
                 *  And if it's the first time through on this tray,
                 *  also add a group built from this tray alone.
                 */
                if (i==0) {
                    RaidSetGroup newRsg = new RaidSetGroup(pbd,
                                                           i,
                                                           arrayType);
                    updateIfRequired(allGroups,
                                     allGroupsIndexByCapacity,
                                     highestWeightForCapacity,
                                     newRsg);
                }
            }
            Trace.verbose(this, METHOD, "Now have allGroups size: " + allGroups.size());
        }
        
        // Now put every size below 2 TB into the map.
        availSizes = new java.util.HashMap();
        int allGroupsSize = allGroups.size();

        for (int j=0; j<allGroupsSize; j++) {
            RaidSetGroup rsg = (RaidSetGroup)allGroups.get(j);
            Trace.verbose(this, METHOD, "Adding entry with cap: " +rsg.getCapacity() + " and weight: " + rsg.getWeight());
            // 2199023255552 is 2^41 bytes, i.e. 2 TB; capacities at or above it are excluded, and
            // compareTo is required to return exactly -1 here.
            if (rsg.getCapacity().compareTo(new BigInteger("2199023255552")) == -1) {
                // Capacities are unique in allGroups through updateIfRequired, so each put here
                // adds a new key.
                availSizes.put(rsg.getCapacity(), rsg);
            }
        }
        
        Trace.verbose(this, METHOD, "Computed the following number of possible sorted sizes: " + availSizes.size());
        Trace.verbose(this, METHOD, "ENDMethod");
    }
    
    /**
     * Keeps at most one group per capacity in allGroups, the one with the highest weight; the two
     * maps must stay consistent with allGroups indexes.
     */
    private void updateIfRequired(ArrayList allGroups,
                                  HashMap  allGroupsIndexByCapacity,
                                  HashMap  highestWeightForCapacity,
                                  RaidSetGroup newRsg) {
        final String METHOD = "updateIfRequired";
        Integer weight = (Integer)
                           highestWeightForCapacity.
                                      get(newRsg.getCapacity());
        
        if (weight != null) {
            /*
             *  Sigh.  Size already in resulting ArrayList.  Only update
             *  if the current group is better.
            */
            if (weight.intValue() < newRsg.getWeight()) {
            int replaceIndex = ((Integer)
                                allGroupsIndexByCapacity.
                                get(newRsg.getCapacity())).intValue();
                Trace.verbose(this, METHOD, "replacing at index: " + replaceIndex);
                // Replacing in place keeps the stored index valid for this capacity; removing
                // entries would break allGroupsIndexByCapacity.
                allGroups.set(replaceIndex, newRsg);
                highestWeightForCapacity.put(newRsg.getCapacity(),
                                             new Integer(newRsg.
                                                         getWeight()));
            }
        } else {
            /*
             *  New entry.
             */
            Trace.verbose(this, METHOD, "new entry");
            // The index is read before the add, so it equals the position the new group lands at.
            int nextIndex = allGroups.size();
            allGroups.add(newRsg);
            allGroupsIndexByCapacity.put(newRsg.getCapacity(),
                                        new Integer(nextIndex));
            highestWeightForCapacity.put(newRsg.getCapacity(),
                                         new Integer(newRsg.getWeight()));
        }
    }
    
    public java.util.List getArraysToConsider() {
        return arraysToConsider;
    }

}
