package com.sun.netstorage.mgmt.service.alarm;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This service keeps track of important alarms in the system.
 * 
 */
public interface AlarmService extends Remote
{	
    /**
     * Value that signifies all alarms.
     */
    public static final int ALL_ALARMS = Integer.MAX_VALUE;

	/**
	 * This parameter will be to the <code>getAlarms</code> function to indicate
	 * that the alarms should be sorted by time. The alarms will be sorted with
	 * the newest alarms first.
	 */	 
	public static final int SORT_BY_TIME = 0;

	/**
	 * This parameter will be to the <code>getAlarms</code> function to indicate
	 * that the alarms should be sorted by severity. The alarms will be sorted 
	 * by severity, with the severest alarm first.
	 */
	public static final int SORT_BY_SEVERITY = 1;
	
	/**
	 * maxNumberOfEvents may be ALL_ALARMS to return every alarm; sortBy takes SORT_BY_TIME or
	 * SORT_BY_SEVERITY.
	 */
	public AbstractEvent[] getAlarms(
		int maxNumberOfEvents, 
		int sortBy
	) throws 
        AlarmServiceException,
        RemoteException;

	public AbstractEvent[] getAlarms()
	    throws 
	        AlarmServiceException,
	        RemoteException;

	public boolean clearAlarm(AlarmID alarmID)
		throws 
		    AlarmServiceException,
		    RemoteException;

	public long getAlarmExpiration()
		throws RemoteException;
        
	public void setAlarmExpiration(long alarmLifetime)
		throws 
		    AlarmServiceException,
		    RemoteException;    

    /**
     * This class is an item that is used to uniquely identify an alarm within
     * the system. It consists of the source of the alarm and the sequence 
     * number of the source.
     */
     final static public class AlarmID implements Serializable
     {
        /**
         * Fixed so serialized ids stay compatible across the RMI boundary as long as the fields
         * are unchanged.
         */
        static final long	serialVersionUID = -6186472187687569679L;
 		/**
 		 * Never null, which lets equals call source.equals without a check.
 		 */
 		public final String source;
 		public final long sourceSequenceNumber;
 		public AlarmID(String source, long sourceSequenceNumber)
 	    {        
 	        if (source == null)
 	            throw new IllegalArgumentException("source == null");
 	        
 		    this.source = source;
 		    this.sourceSequenceNumber = sourceSequenceNumber;
 	    }
 		
        /**
         * A null event throws from the getSource call; the delegated constructor rejects a null
         * source.
         */
        public AlarmID(AbstractEvent event)
        {
            this(event.getSource(),
                 event.getSourceSequenceNumber());
        }
 
 		public int hashCode()
 		{
 		    return 31 * source.hashCode() +
 		           (int) (sourceSequenceNumber ^ (sourceSequenceNumber >>> 32));
 		}
 
 		public boolean equals(Object o)
 		{
 		    try
 		    {
 		        // A null or non-AlarmID argument makes the cast or the field access throw, so the
 		        // catch turns both cases into false instead of an exception.
 		        AlarmID id = (AlarmID) o;
 		        
 		        return source.equals(id.source) && 
 		               sourceSequenceNumber == id.sourceSequenceNumber;
 		    }
 		    catch (Exception e)
 		    {
 		        return false;
 		    }
 		}
     }    

    /**
     * Thrown on errors from <code>AlarmService</code>.
     */
	final public static class AlarmServiceException 
		extends com.sun.netstorage.mgmt.java.lang.Exception
	{
        static final long	serialVersionUID = -6186462187686569679L;

		public AlarmServiceException(String reason)
		{
			super(reason);
		}
	
		public AlarmServiceException(Throwable cause)
		{
			// Only the cause is recorded; the message comes from the superclass no-argument
			// constructor.
			initCause(cause);
		}
	
		public AlarmServiceException(
			String reason,
			Throwable cause
		)
		{
			// The reason must be set through super before initCause, which can be called only once
			// per throwable.
			super(reason);
			initCause(cause);
		}
	}
}
