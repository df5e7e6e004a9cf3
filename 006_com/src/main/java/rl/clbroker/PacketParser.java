package rl.clbroker;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  * PacketParser is located in the background processing thread set
  * up by the <tt>MultiBroker</tt> class and is responsible for figuring out
  * what incoming packets mean to the client
  * 
  */
public class PacketParser
	extends Thread 
{
	/** Thread is paused/resumed according to value of isPaused */
	protected boolean isPaused = false;

	/** Uninterrupted thread run checks this status */
	protected boolean canRun = true;

	/** Incoming packet queue */
	protected Vector incomingQueue = new Vector(8);

	/** Context option of the packet being parsed */
	protected OCP.ContextOption context;

	/** Error option of the packet being parsed */
	protected OCP.PktError packetError;

	/** Iteration option of the packet being parsed */
	protected OCP.IterationOption packetRange;

	/** SNMP Table option of the packet being parsed */
	protected OCP.SNMPTableOption table;

	/** MultiBroker to which this PacketParser thread belongs*/
	protected MultiBroker broker;

	/** RlDatabase which this thread is looking up responses */
	protected RlDatabase rlDatabase;

	/** Communication layer interface */
	protected CommLayer commLayer;

	/**
	 *  Constructs PacketParser for RlDatabase root node 
	 * @param aBroker MultiBroker requesting creation
	 * @param aDatabase RlDatabase referenced by this thread
	 * @param aCommLayer Connection to the outside world
	 * 
	 */ 
	public PacketParser(MultiBroker aBroker, RlDatabase aDatabase, 
						CommLayer aCommLayer) 
	{
		super("PacketParserThread");
		this.broker = aBroker;
		this.rlDatabase = aDatabase;
		this.commLayer = aCommLayer;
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

	/** End processing and kill the thread */
	synchronized protected void end()
	{
		this.canRun = false;
		this.interrupt();
	}

	/** Add packet response to queue */
	synchronized protected void parse( OCP.Header pHeader, Vector pChunks )
	{
		this.incomingQueue.addElement( new WholePacket( pHeader, pChunks ) );
		this.notify();

	}

	/** Wait for data, process as it comes in */
	public void run()
	{
		while( this.canRun )
		{
			try {
				
				try {
					// Lock up incoming queue till data is available
					synchronized( this )
					{
						// The outer if only skips the wait loop; the inner while re-checks both
						// conditions after every wakeup, so a notify from parse() while paused
						// does not start processing.
						if ( this.isPaused || this.incomingQueue.isEmpty() )
							while( this.isPaused || this.incomingQueue.isEmpty() )
								this.wait();
					}
				} catch (SecurityException e) {
					this.broker.exHandler.receiveBrowserExceptions( 3, e );
					e.printStackTrace();
				} catch (InterruptedException e) {
					if ( this.canRun ) {
						this.broker.exHandler.receiveThreadExceptions( 0, e );
						e.printStackTrace();
					}
				}

				// Safely duplicate all outgoing data and clear the queue
				Vector outgoing;
				// This locks the Vector itself, not this object, so parse() may still add between
				// the wait block and this copy; such packets are taken in this same drain.
				synchronized( this.incomingQueue )
				{
					outgoing = (Vector)this.incomingQueue.clone();
					this.incomingQueue.removeAllElements();
				}


				// Process outgoing data
				while( !outgoing.isEmpty() )
				{
					WholePacket packet = (WholePacket)outgoing.firstElement();

					// Taking the head element each time keeps the packets in queue order.
					outgoing.removeElementAt( 0 );

					Integer sessionID = new Integer( packet.header.sessionID );

					// The pending request is removed whether or not the reply parses, so a second
					// reply with the same session ID finds nothing and, for types 6, 8 and 10, is
					// reported as not requested.
					PacketComponents toParse = 
						(PacketComponents)
						this.commLayer.requestsMade.remove( sessionID );

					/* Figure out what the packet means by the type...
					 * determine the routine which can most efficiently
					 * parse this packet
					 */
					try {
						// Options are read before dispatch because an error option throws here and
						// the packet body is then never parsed.
						this.parseOptions( packet );

						switch( packet.header.type )
						{
							case 2:
								this.parseLoginResponse( packet.dataChunks );
								break;
							case 4:
								this.parseLogoutResponse( packet.dataChunks );
								break;
							case 6:
								// Get, GetGroup and Set replies need the matching request to know
								// the initiator and tags; login, logout and event reports do not.
								if ( toParse == null )
									throw new RlError(
									"Packet not requested or timed out" );
								this.parseGetResponse
										( packet.dataChunks, toParse );
								break;
							case 8:
								if ( toParse == null )
									throw new RlError(
									"Packet not requested or timed out" );
								this.parseGetGroupResponse( 
											packet.dataChunks, toParse );
								break;
							case 10:
								if ( toParse == null )
									throw new RlError(
									"Packet not requested or timed out" );
								this.parseSetResponse
										( packet.dataChunks, toParse );
								break;
							case 11:
								this.parseEventReport
										( packet.dataChunks );
								break;
							default :
								throw new RlError
									( "UNKNOWN_TYPE - " + packet.header.type );
						}
					} 
					catch (java.io.IOException e)
					{
						this.broker.exHandler.receiveIOExceptions
												(2, e);
						e.printStackTrace();
					}
					catch (RlError e )
					{
						this.broker.exHandler.receiveBrokerExceptions
												(1, e);
						e.printStackTrace();
					}

				} /* while */	
			} catch (Exception e) { e.printStackTrace(); }
		} /* while */
	}

	/** 
		If any of the tags in the vector matches the returned markup,
		remove it from the remaining tags and return it. Otherwise look
		for a match among the events in the RlDatabase and return that
		one. Throws RlError if no match is found.

		@param tagIDs Vector of requested tags to compare against
		@param remainingTags Tags not yet answered; a found one is
		removed from it
		@param name Markup name returned in the response message
		@param returnedArgument Argument returned with the markup name
		in the response messsage
		*/
	private TagID getThisTag( Vector tagIDs, Vector remainingTags,
							  String name, String returnedArgument )
		throws RlError
	{
		TagID ancestor;
		Vector events;
		ancestor = null;

		// See if this is the response for which there was a request
		for( int j = 0; j < tagIDs.size(); j++ )
		{
			ancestor = (TagID)tagIDs.elementAt(j);
            
			if ( ancestor.matches( name, returnedArgument ) )
			{
				remainingTags.removeElement( ancestor );
				return ancestor;
			}
		}

		/* See if this is the response for an event in the RlDatabase */
		events = (Vector)this.rlDatabase.events.clone();
		for( int j = 0; j < events.size(); j++ )
		{
			ancestor = (TagID)events.elementAt( j );
			if ( ancestor.matches( name, returnedArgument ) )
				return ancestor;
		} /* for */

		// Throw exception if we don't find it
		String[] names = new String[1];
		names[0] = name;
		RlError e = new RlError( "MARKUP_NOT_IN_DATABASE: " + name );
		e.setMarkups( names );
		throw e;
	}

	protected void parseLogoutResponse( OCP.Chunk dataChunks[] )
		throws java.io.IOException, RlError
	{
		// A logout reply must be exactly one chunk; any other count is an argument error rather
		// than an RlError.
		if ( dataChunks.length != 1 )
			throw new IllegalArgumentException( "Not a Logout Response." );

		OCP.Logout logout = new OCP.Logout();

		OCP.Logout.Response response
			= logout.new Response( dataChunks[0].getDataStream() );

		// Any nonzero response code is raised with that code attached.
		if ( response.getResponseCode() != 0 )
		{
			RlError e = new RlError( "LOGOUT_ERROR: " + 
											response.getResponseCode() );
			e.setErrorCode( response.getResponseCode() );
			throw e;
		}
	}

	/**
	 * A login reply is one chunk; it is accepted only with major version 1, and only then is the
	 * connection ID stored on the comm layer.
	 */
	protected void parseLoginResponse( OCP.Chunk dataChunks[] )
		throws java.io.IOException, RlError
	{
		if ( dataChunks.length != 1 )
			throw 
				new IllegalArgumentException( "Not a Login Response." );

		OCP.Login login = new OCP.Login();
		OCP.Login.Response response = 
							login.new Response( dataChunks[0].getDataStream() );

		// Only protocol major version 1 is understood
		if ( 1 != response.getMajor() )
			throw new RlError( "PROTOCOL_MISMATCH: " + 
												response.getMajor() );

		this.commLayer.connectionID = response.connectionID;

	}

	/** Collect the Get responses and pass them to the initiator */
	protected void parseGetResponse( OCP.Chunk dataChunks[], 
									 PacketComponents componentsToSet )
	{
		// Get the response for this initiator
		Object initiator = componentsToSet.initiator;
		InitiatorContext temp = 
			(InitiatorContext)this.rlDatabase.initiatorMap.get
									( componentsToSet.initiator );

        Vector tags;

		// A null tag list in the request means the initiator's registered tags are the ones
		// expected.
		if ( componentsToSet.tags == null )
		{
			tags = temp.tags;
		}
		else // Use specified components
		{
		    tags = componentsToSet.tags;
		} 

		Hashtable setTo = collectGetResponses( dataChunks, tags );

		// Check if we have not gotten any response.. this is likely caught
		// earlier when we couldn't find the response for even the first one.
		if ( !setTo.isEmpty() )
		{
				this.broker.beanGateway.passGet( setTo, initiator );
		}
	}

	/** Parses out all responses, returns tag and string response list */
	protected Hashtable collectGetResponses
							( OCP.Chunk dataChunks[], Vector tagIDs )
	{
		// Maps each returned tag to the vector of its response data
		Hashtable results = new Hashtable(8);
		// Answered tags are struck from this copy; what is left at the end is reported as not
		// returned.
		Vector remainingTagIDs = (Vector)tagIDs.clone();
		String returnedArgument, returnedMarkupName;

		for( int i = 0; i < dataChunks.length; i++ )
		{
			try {
				// Collect each data point for each node in this list
				OCP.Get.Response getResponse =
					(new OCP.Get()).new Response( dataChunks[i].getDataStream() );

				returnedMarkupName = getResponse.getMarkupName();
				returnedArgument   = getResponse.getArgument();

				// A nonzero code is reported under "name(argument)" and its data is not stored, so
				// that tag also stays in the missing list.
				if ( getResponse.responseCode != 0 )
				{
					RlError e =
						new RlError( "RESPONSE_ERROR: "
									 + returnedMarkupName 
									 + "(" 
									 + returnedArgument 
									 + ") = "
									 + getResponse.responseCode );

				    e.setErrorCode( getResponse.responseCode );
					String[] names = new String[1];
					names[0] = returnedMarkupName + "(" + returnedArgument 
							   + ")";
					e.setMarkups( names );

					throw e;
				}

				// Save the response data under the tag it belongs to
				TagID t =
					getThisTag( tagIDs, remainingTagIDs, 
								returnedMarkupName, returnedArgument );

				Vector response = (Vector)results.get( t );

				if ( response == null )
					response = new Vector( 8, 8 );

				response.addElement( getResponse.data );
				results.put( t, response );

			} catch (java.io.IOException e )
			{
				this.broker.exHandler.receiveIOExceptions
											(2, e);
			} catch (RlError e ) {

				this.broker.exHandler.receiveBrokerExceptions
											(1, e);
			}

		} /* for */

		/* Report if we haven't gotten back all the data for this packet
		 * back.  Not being sent back is different from not being returned
		 * by the node.
		 */
		this.reportMissingData( remainingTagIDs );
		return results;
	}

	/** Report if we haven't gotten back all the data for this packet */
	private void reportMissingData( Vector dataWanted )
	{
		try {
			Vector sendBack = new Vector( 8, 8 );

			for( int j = 0; j < dataWanted.size(); j++ )
			{
				TagID t = (TagID)dataWanted.elementAt(j);
				sendBack.addElement( t.id );
			} /* for */	

			String[] names = new String[sendBack.size()];
			sendBack.copyInto( names );

			if ( dataWanted.size() > 0 )
			{
				RlError e = new RlError( "MARKUPS_NOT_RETURNED" );
				e.setMarkups( names );	
				throw e;
			}
		} catch( RlError e )
		{
			this.broker.exHandler.receiveBrokerExceptions( 1,e);
		}
	}

	/** Format of GetGroupResponse is 
	  * (string groupName) (response)*
	  */
	protected void parseGetGroupResponse( OCP.Chunk dataChunks[], 
									 	  PacketComponents componentsToSet ) 
		throws RlError
	{
		// Get the tags for the specified initiator either from the
		// specified components or from the database
		Object initiator = componentsToSet.initiator;
		InitiatorContext temp = 
			(InitiatorContext)this.rlDatabase.initiatorMap.get
										( componentsToSet.initiator );
		Vector tags;
		if ( componentsToSet.tags == null )
			tags = temp.tags;
		else // Use specified components
			tags = componentsToSet.tags;

		// Get each group responses together, stuff into Hashtable with
		// the GroupName as the key
		Hashtable groups = new Hashtable(8);
		int i = 0, j;
		String groupName = null;
		TagID uid = null;

		// i is the next unread chunk; it moves past the header and then past the members of each
		// group.
		while( i < dataChunks.length )
		{
			try {
				// Collect each data point for each node in this list
				OCP.GetGroup.GroupResponse getGroupResponse =
					(new OCP.GetGroup()).new GroupResponse
						( dataChunks[i++].getDataStream() );

				groupName = getGroupResponse.groupName.toJavaString();

				// If the groupName returned is empty, the responses
				// are passed on without an associated group
				if ( groupName.equals("") )
				{
					Hashtable setTo =
						this.collectGetResponses
							( i < dataChunks.length ? new OCP.Chunk[]{dataChunks[i]}
							  : new OCP.Chunk[0], new Vector(1) );
	
					// Check if we have not gotten any response.. this is
					// likely caught earlier when we couldn't find the response
					// for even the first one.
					if ( !setTo.isEmpty() )
					{
						this.broker.beanGateway.passGet( setTo, initiator );
					}
					i++;
					continue;
				}

				// nameRefMap maps a group name to its TagID and that TagID's id to the member name
				// Vector.
				uid = (TagID)this.rlDatabase.nameRefMap.get( groupName );

				// Exception out if we don't have access to this group name
				if ( uid == null )
				{
					String names[] = new String[1];
					names[0] = groupName;
					RlError e = new RlError( "NOT_FOUND: " + 
													groupName );
					e.setMarkups( names );

					throw e;
				}

				// Get the vector from the database and clone so we can use it
				Vector temp1 = (Vector)this.rlDatabase.nameRefMap.get( uid.id );
				Vector groupElements = (Vector)temp1.clone();
				int numElements = groupElements.size();
	
				Vector tagElements = new Vector( 8 ,8 );

				// Build taglist -- when we break out of the for loop, we've
				// got TagIDs vector built for the group
				for( j=0; j<numElements; j++ )
				{
					String element = (String)groupElements.elementAt( j );
					// Make a TagID for each element and place into tagElements
					tagElements.addElement( new TagID( element, null ) );
				}

				Hashtable groupResponses = null;
				OCP.Chunk tempChunks[] = new OCP.Chunk[numElements];
				for( j=0; j<numElements; j++ )
				{
					// Member chunks start right after the header; if the packet is too short this
					// throws and ends parsing with UNEXPECTED_END.
					tempChunks[j] = dataChunks[j+i];
				}

				// Get the responses for the elements of the group
				groupResponses = 
						this.collectGetResponses( tempChunks, tagElements );
	
				// Increment the data point for the next group response
				i += numElements;
				
				// Place the vector in the group Hashtable
				Vector v = (Vector)groups.get( groupName );
				if ( v == null )
					v = new Vector( 8 ,8 );
				// One name can appear several times; each occurrence adds its own result table to
				// that name's Vector.
				v.addElement( groupResponses );
				groups.put( groupName, v );

			} catch (java.io.IOException e )
			{
				this.broker.exHandler.receiveIOExceptions
											(2, e);
			} catch (RlError e )
			{
				this.broker.exHandler.receiveBrokerExceptions
										(1, e);
			} catch (IndexOutOfBoundsException e )
			{
				throw new RlError( "UNEXPECTED_END: " + uid.id );
			}

		} /* while */
	
		// Process everything and send it back if there is something there
		if ( !groups.isEmpty() )
			this.broker.beanGateway.passGetGroup
											( groups, initiator );
	}

	/** Verify that each Set Response returned with no errors */
	protected void parseSetResponse( OCP.Chunk[] dataChunks,
									 PacketComponents componentsToSet )
	{
		// Get the response for this initiator
		Object initiator = componentsToSet.initiator;
		InitiatorContext temp = 
			(InitiatorContext)this.rlDatabase.initiatorMap.get
										( initiator );

		Vector tags;
		if ( componentsToSet.tags == null )
			tags = temp.tags;
		else // Use specified components
			tags = componentsToSet.tags;

		OCP.Set.Response sResponse = null;

		for( int i = 0; i < dataChunks.length; i++ )
		{
			try {
				// Collect each data point for each node in this list
				sResponse =
					(new OCP.Set()).new Response 
										( dataChunks[i].getDataStream() );

				String returnedMarkupName = sResponse.getMarkupName();
				String returnedArgument   = sResponse.getArgument();

				if ( sResponse.responseCode != 0 )
				{
					RlError e =
						new RlError(
								"RESPONSE_ERROR: " 
									+ returnedMarkupName + "("
									+ returnedArgument+")"
									+ " = " + sResponse.responseCode);

				    e.setErrorCode( sResponse.responseCode );
					String[] names = new String[1];
					names[0] = returnedMarkupName + "(" + returnedArgument 
							   + ")";
					e.setMarkups( names );

					throw e;
				}
			} catch (java.io.IOException e )
			{
				this.broker.exHandler.receiveIOExceptions
										(2, e);
			} catch (RlError e )
			{
				this.broker.exHandler.receiveBrokerExceptions
										(1, e);
			}

		} /* for */
	}

	/**
	 * Event reports use the group layout with the string "null" as initiator.
	 */
	protected void parseEventReport( OCP.Chunk[] dataChunks )
		throws RlError
	{
		this.parseGroupChunks( dataChunks, "null" );
	}

	/**
	 * Splits "name(arg)" at the parentheses: "ifSpeed(3)" gives tag "ifSpeed" and context "3";
	 * with no parentheses the context is "".
	 */
	private void buildTagFromString( Vector tagElements, String element )
	{
		String tag = "", elements = "";
		StringTokenizer stok = new StringTokenizer( element , "()");

		// Should be name
		tag = stok.nextToken();
		// Could be element
		if (stok.hasMoreTokens())
			elements = stok.nextToken();

		tagElements.addElement( new TagID( tag , new TagContext(elements)) );
	}

	/** Format of Groups must be
	  * (GroupName) [items]* (GroupName) [items]*
	  */
	private void parseGroupChunks
				( OCP.Chunk[] dataChunks, Object initiator ) 
		throws RlError
	{
		// Get each group responses together, stuff into Hashtable with
		// the GroupName as the key
		Hashtable groups = new Hashtable(8);
		int i = 0, j;
		TagID uid = null;

		// Unlike parseGetGroupResponse, any reported error breaks out of this loop; only the
		// continue lines keep it going.
		while( i < dataChunks.length )
		{
			try {
				// Collect each data point for each node in this list
				OCP.GetGroup.GroupResponse getGroupResponse =
					(new OCP.GetGroup()).new GroupResponse
						( dataChunks[i++].getDataStream() );

				String groupName = getGroupResponse.groupName.toJavaString();
				// Make a tag for the groupName
				uid = new TagID( groupName, null );

				// If the groupName is empty then this is a response
				// without an associated Group
				if ( groupName.equals("") )
				{
					// An empty group name carries exactly one ungrouped chunk, which is consumed
					// here.
					Hashtable setTo =
						this.collectGetResponses
							( new OCP.Chunk[]{dataChunks[i++]}, 
							  new Vector(1) );
	
					// Check if we have not gotten any response.. this is
					// likely caught earlier when we couldn't find the response
					// for even the first one.
					if ( !setTo.isEmpty() )
					{
						this.broker.beanGateway.passGet( setTo, initiator );
					}
					continue;
				}

				// Get the vector and clone so we can use it
				Vector temp1 = 
					(Vector)this.rlDatabase.nameRefMap.get( groupName );

				// Exception out if we don't have access to this group name
				if ( temp1 == null )
				{
					String names[] = new String[1];
					names[0] = groupName;
					RlError e = new RlError( "NOT_FOUND: " + 
													groupName );
					e.setMarkups( names );

					throw e;
				}

				Vector groupElements = (Vector)temp1.clone();
				int numElements = groupElements.size();
				Vector tagElements = new Vector( 8 ,8 );

				// Build taglist -- when we break out of the for loop, we've
				// got TagIDs vector built for the group
				for( j=0; j<numElements; j++ )
				{
					String element =  
							(String)groupElements.elementAt( j );
					// Build TagID from string and add to tagElements
					this.buildTagFromString( tagElements , element );
				}

				Hashtable groupResponses = null;
				OCP.Chunk tempChunks[] = new OCP.Chunk[numElements];
				for( j=0; j<numElements; j++ )
				{
					// For i members starting at the chunk after the header; running out throws
					// into UNEXPECTED_END.
					tempChunks[j] = dataChunks[i+j];
				}

				// Get the responses for the elements of the group
				groupResponses = 
						this.collectGetResponses( tempChunks, tagElements );
	
				// Increment the data point for the next group response
				i += numElements;
				
				// Place the vector in the group Hashtable
				Vector v = (Vector)groups.get( uid );
				if ( v == null )
					v = new Vector( 8 ,8 );
				v.addElement( groupResponses );
				// Groups are keyed by a new TagID of the name here, so merging repeats depends on
				// TagID equality.
				groups.put( uid, v );
				continue;

			} catch (java.io.IOException e )
			{
				this.broker.exHandler.receiveIOExceptions
										(2, e);
			} catch (RlError e )
			{
				this.broker.exHandler.receiveBrokerExceptions
										(1, e);
			} catch ( ClassCastException e )
			{
				this.broker.exHandler.receiveRuntimeExceptions
										  ( 1, e );
			} catch (IndexOutOfBoundsException e )
			{
				String names[] = new String[1];
				names[0] = uid.id;
				RlError e1 = new RlError( "UNEXPECTED_END: " + 
												uid );
				e1.setMarkups( names );
				throw e1;
			}

			// Stop parsing after a reported error
			break;

		} /* while */
	
		// Process everything and send it back if there is something there
		if ( !groups.isEmpty() )
			this.broker.beanGateway.passGetGroup
											( groups, initiator );
	}


	/** iterate through all header options and set header flags */
	protected void parseOptions( WholePacket packet )
		throws RlError, IOException
	{
		// Reset the option nodes for each packet parse
		this.context = null;
		this.packetError = null;
		this.packetRange = null;
		this.table = null;

		Vector optionChunks = new Vector(8);

		for( int i = 0; i < packet.optionChunks.length; i++ )
			optionChunks.addElement( packet.optionChunks[i] );

		// Handle Context options first
		if ( packet.contextFlag )
		{
			OCP.Chunk chunk = (OCP.Chunk)optionChunks.firstElement();
			optionChunks.removeElementAt( 0 );
			this.context = new OCP.ContextOption( chunk.getDataStream() );
		}

		// Handle Error option next
		if ( packet.errorFlag )
		{
			OCP.Chunk chunk = (OCP.Chunk)optionChunks.firstElement();
			optionChunks.removeElementAt( 0 );
			this.packetError = new OCP.PktError( chunk.getDataStream() );

			// An error option ends parsing of the whole packet; later options are not read.
			throw new RlError( this.packetError );
		}

		// Handle Iteration option next
		if ( packet.rangeFlag )
		{
			OCP.Chunk chunk = (OCP.Chunk)optionChunks.firstElement();
			optionChunks.removeElementAt( 0 );
			this.packetRange = new OCP.IterationOption( chunk.getDataStream() );
		}

		// Handle SNMPTable option next
		if ( packet.tableFlag )
		{
			OCP.Chunk chunk = (OCP.Chunk)optionChunks.firstElement();
			optionChunks.removeElementAt( 0 );
			this.table = new OCP.SNMPTableOption( chunk.getDataStream() );
		}
	}


	/**
	 * Splits a packet's chunks into leading option chunks, one per flag set, and the data chunks
	 * after them.
	 */
	class WholePacket
	{
		protected OCP.Header header;

		protected OCP.Chunk[] optionChunks;
		protected OCP.Chunk[] dataChunks;

		// Option Flags
		protected boolean contextFlag = false;
		protected boolean errorFlag = false;
		protected boolean rangeFlag = false;
		protected boolean tableFlag = false;

		/* Number of option flags set */
		protected int numFlags = 0;

		public WholePacket( OCP.Header aHeader, Vector foundChunks )
		{
			header = aHeader;
			// Set flags for options found
			for( int i=0; i<4; i++ )
			{
				int flag = header.options[i];
				switch( i )
				{
					case 0: /* Option flags */
						// Context is flagged by any bit above the low seven in the first option
						// word; the next three tests read single bits 0x40, 0x20 and 0x10.
						if ( ( flag & ~0x0000007F ) != 0 )
						{
							this.contextFlag = true;
							this.numFlags++;
						}
						if ( ( flag & 0x00000040 ) != 0 )
						{
							this.errorFlag = true;
							this.numFlags++;
						}
						if ( ( flag & 0x00000020 ) != 0 )
						{
							this.rangeFlag = true;
							this.numFlags++;
						}
						if ( ( flag & 0x00000010 ) != 0 )
						{
							this.tableFlag = true;
							this.numFlags++;
						}
						break;
					case 1:
						break;
					case 2: break;
					case 3: break;
				} /* switch */
			} /* for loop */

			// Options chunks at the beginning
			if ( foundChunks.size() < this.numFlags )
				throw new IllegalArgumentException( "More flags than Chunks" );

			this.optionChunks = new OCP.Chunk[this.numFlags];
			this.dataChunks = new OCP.Chunk[foundChunks.size() - this.numFlags];	

			for( int i=0; i<this.optionChunks.length; i++ )
				this.optionChunks[i] = (OCP.Chunk)foundChunks.elementAt( i );

			for( int i=0; i<this.dataChunks.length; i++ )
				this.dataChunks[i] 
					= (OCP.Chunk)foundChunks.elementAt( i+this.optionChunks.length);
		}
	}
}
