package rl.clbroker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** <tt>PollingThread</tt> is responsible for the posting Gets to the
  * packet builder when the time comes.  It sleeps until data exists
  * to be polled.
  *
  */
public class PollingThread
	extends Thread 
{
	/** Thread will wake up or start poll every kTick milliseconds  */
	private static final int kTick = 100;

	/** The TagIDs to return on each go */
	protected Vector polls;

	/** Holds the pending Gets for each initiator */
	protected Hashtable outgoing;

	/** The thread needs to be paused/resumed according to value of isPaused */
	protected boolean isPaused = false;

	/** All uninterrupted threads check this status */
	protected boolean canRun = true;

	/** MultiBroker to which this PollingThread belongs*/
	protected MultiBroker broker;

	/** RlDatabase where polls are checked */
	protected RlDatabase rlDatabase;

	/**
	 *  Constructs a PollingThread for a RlDatabase root node object
	 * @param aBroker MultiBroker for which this thread is started
	 * @param aDatabase RlDatabase object managed by PollingThread
	 */ 
	public PollingThread(MultiBroker aBroker, RlDatabase aDatabase)
	{
		super( "PollingThread" );

		// Start off with no polls until they come in
		this.polls = new Vector();
		this.outgoing = new Hashtable(8);
        
		// set a reference back to the broker
		this.broker = aBroker;

		// set Polling Thread to point to consistent RlDatabase
		this.rlDatabase = aDatabase;
	}

	/** Pause/resume this thread according to boolean passed */
	synchronized protected void setPause( boolean pPauseStatus )
	{
		if ( pPauseStatus == this.isPaused )
			return;
		this.isPaused = pPauseStatus;
		if ( !this.isPaused )
			this.notify();
	}

	/** kill this thread... */
	synchronized protected void end()
	{
		this.canRun = false;
		this.interrupt();
	}
	/**
	 *  Adds a TagID to the polls to be checked
	 * @param aTagID TagID to add to poll list
	 */
	synchronized protected void addPoll( TagID aTagID )
	{
		if ( !this.polls.contains( aTagID ) )
			this.polls.addElement( aTagID );
		this.notify();
	}

	/**
	 *  Adds all TagIDs to the polls to be checked
	 * @param aTagIDs Vector list of tags to poll
	 */
	synchronized protected void addPoll( Vector aTagIDs )
	{
		TagID[] tags = new TagID[aTagIDs.size()];
		aTagIDs.copyInto( tags );
		this.addPoll( tags );
	}

	/**
	 *  Adds an array of TagIDs to be polled
	 * @param tags Array of TagIDs to be polled
	 */
	synchronized protected void addPoll( TagID[] tags )
	{
		for( int i=0; i<tags.length; i++ )
			if ( !this.polls.contains( tags[i] ) )
				this.polls.addElement( tags[i] );

		this.notify();
	}

	/**
	 *  Removes the TagID from the poll list
	 * @param tagID TagID to remove from poll list
	 */
	synchronized protected void removePoll( TagID tagID )
	{
		this.polls.removeElement( tagID );
	}

	/**
	 *  Removes array of TagIDs from the poll list
	 * @param tags TagIDs to remove from poll
	 */
	synchronized protected void removePolls( TagID[] tags )
	{
		for( int i=0; i<tags.length; i++ )
			this.polls.removeElement( tags[i] );
	}

	/**
	 *  Pause all polling until next call to resume
	 */ 
	synchronized protected void pausePolling()
	{
		this.isPaused = true;
	}

	/** Resume polling if polls exist */
	synchronized protected void resumePolling()
	{
		this.isPaused = false;
		this.notify();
	}

	/** Clear pending polls */
	synchronized protected void removeAll()
	{
		this.polls.removeAllElements();
	}

	/** Add all possible pending polls to poll list */
	synchronized protected void addAll()
	{
		this.polls = (Vector)this.rlDatabase.polls.clone();
		this.polls.trimToSize();
		this.notify();
	}

	public void run()
	{
		// Each pass sleeps one tick, waits while paused or idle, then counts down every poll and
		// sends due ones grouped by initiator.
		while( this.canRun )
		{
			try {
				// Let the polling begin, if there are any pending polls
				this.sleep( PollingThread.kTick );

				synchronized( this )
				{
					if ( this.isPaused || this.polls.isEmpty() )
						while( this.isPaused || this.polls.isEmpty() )
							this.wait();
				}

			} catch (SecurityException e) {
				this.broker.exHandler.receiveBrowserExceptions
											(3, e);
			} catch (InterruptedException e) {
				if ( !this.canRun )
					return;
				this.broker.exHandler.receiveThreadExceptions
											(0, e);
			}

			// Make the polls
			synchronized( this )
			{
				// Polls are counted down only while running; time spent waiting does not count, so
				// a poll resumes where it stopped.
				for( int i = 0; i < this.polls.size(); i++ )
				{
					TagID currentID = 
						(TagID)this.polls.elementAt( i );

					// Subtract tick from the polling state
					currentID.pollState -= PollingThread.kTick;

					// Its time!
					if ( currentID.pollState <= 0 )
					{
						// Always make the next interval the max of the 
						// polling interval or one tick
						int increment = (int)
							Math.max( PollingThread.kTick,
									  currentID.pollInterval.longValue() );
						currentID.pollState += increment;

						// Check all the InitatorContexts assigned to this tag
						Hashtable hash =
							(Hashtable)this.rlDatabase.bindMap.get(currentID);

						// Create a packet for each Initiator check
						Enumeration e = hash.keys();

						// Store initiators and pending Gets in outgoing
						while( e.hasMoreElements() )
						{
							Object initiator = e.nextElement();

							// Get the vector of pending gets for the initiator
							Vector v;
							if ( (v = (Vector)this.outgoing.get( initiator) )
									== null )
								v = new Vector(8);

							// Add the tag to the initiator-for-polling vector
							// if it isn't already there
							if ( !v.contains( currentID ) )
							{
								v.addElement( currentID );
								this.outgoing.put( initiator, v );
							}
						}// inner while
					} // if
				} // outer for

				// Send what we have to the packetBuilder
				Enumeration e = this.outgoing.keys();

				// Build packets for each initiator for pending polls
				while( e.hasMoreElements() )
				{
					Object initiatorKey = e.nextElement();
					// Every pending initiator gets one build call with all its due tags, then the
					// table is cleared for the next pass.
					this.broker.packetBuilder.build
							( initiatorKey,
							  (Vector)this.outgoing.get(initiatorKey),
							  5 );
				}

				this.outgoing.clear();

			} // synchronized
		} // outer while
	} // run
}
