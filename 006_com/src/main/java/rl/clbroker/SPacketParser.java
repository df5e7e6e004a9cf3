package rl.clbroker;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

// SPacketParser is responsible for parsing complete RL packets. Received packets
// are handed to it through parse() and queued; the parsing itself happens on this
// separate thread.
public class SPacketParser extends Thread 
{
   /**
    * Read and written only while holding this object's lock; run() waits while it is true.
    */
   protected boolean isPaused = false;
   /**
    * Cleared by end(); run() checks it only at the top of each pass, so the pass in progress
    * finishes first.
    */
   protected boolean canRun = true;
   protected Vector  incomingQueue;        // received packets waiting to be parsed
	
   // Bookkeeping for options
   protected OCP.ContextOption context;
   protected OCP.PktError packetError;
   protected OCP.IterationOption packetRange;
   protected OCP.SNMPTableOption table;
   protected int currentSessionID = 0;       // session ID of the packet being parsed
   protected PacketComponents pc = null;
	
   public SPacketParser() 
   {	
      super("SPacketParserThread");
      incomingQueue = new Vector(8);
   }
   
   // pause / unpause
   protected synchronized void setPause(boolean isPaused)
   {
      if (isPaused == this.isPaused)
         return;
      this.isPaused = isPaused;
	 	
      if (!isPaused) {    // wake up
         this.notify();
      }
   }
   
   // end this thread
   protected synchronized void end()
   {
      this.canRun = false;   
      this.interrupt();
   }

   
   // queues a received packet and wakes up the parser thread
   protected synchronized void parse(OCP.Header header, Vector chunks)
   {
      incomingQueue.addElement(new WholePacket(header, chunks));
      this.notify();
   }
   
   /**
    * Each pass waits until there is work, takes every queued packet at once, then parses them in
    * arrival order, outside this object's lock.
    */
   public void run()
   {
      while (this.canRun)
	 {
	    try {
	       // sleep until we're awakened
	       synchronized (this) {
	          // wait() sits in a loop so that a wake-up with nothing queued, or while paused, goes
	          // back to waiting.
	          if (isPaused || incomingQueue.isEmpty())
                 while (isPaused || incomingQueue.isEmpty()) {
                    this.wait();
                 }
	       }
	    } catch (SecurityException se) {
	       Broker.exHandler.receiveBrowserExceptions(3, se);
	    } catch (InterruptedException ie) {
	       if (canRun)
	          Broker.exHandler.receiveThreadExceptions(0, ie);
	    }
	
	    // Clone the queue so the reader can use it in a more exclusive fashion,
	    // i.e. no one can touch during loop, that way I don't have to muck about
	    // with synchronization issues in the loop, just let the clone do whatever
	    // it wants, and it won't touch the original.
	    Vector vec;
	    synchronized (incomingQueue) {
	       // Taking a copy and emptying the queue as one step means a packet queued during parsing
	       // is kept for the next pass and is never parsed twice.
	       vec = (Vector)incomingQueue.clone();
	       incomingQueue.removeAllElements();
	    }
	    // Loop through the cloned packets, process each.  No syncing
	    // required since I have an exclusive clone of the queue.
	    while (!vec.isEmpty()) {
	       WholePacket packet = (WholePacket) vec.firstElement();
	       vec.removeElementAt(0);
		    
	       // Retrieve the PacketComponents pointer associated with this
	       // packet if any, if null nothing there
	       Integer sessionID = new Integer(packet.header.sessionID);
	       // remove() rather than get(): the request entry is used once. A second response with
	       // the same session ID finds null and, for types 6, 8 and 10, is reported as not
	       // requested.
	       PacketComponents pc = (PacketComponents)SCommLayer.requestsMade.remove(sessionID);
		   
	       // Bookkeeping for the parsers
	       this.currentSessionID = sessionID.intValue();
	       this.pc = pc;   
		    
	       // Parse the options and handle OCP.Errors if any
	       try {
	          // Options are parsed first. An error option throws here, so the data chunks of that
	          // packet are never looked at.
	          parseOptions(packet);   

		       // Types 2, 4, 6, 8 and 10 answer requests sent from here. Type 11 comes from a
		       // device unasked. Any other type is reported and the pass goes on to the next
		       // packet.
		       switch (packet.header.type) {
		               // first handle packets that are the results of packets I've sent
		               case 2	:  parseLoginResponse(packet.dataChunks);
                                                                                 break;

		               case 4	:	parseLogoutResponse(packet.dataChunks);
                                                                          break;

		               case 6		:  if (pc == null)   // protocol error! packet was not requested or timed out
                                                                          throw new RlError("Packet not requested or timed out"); 	
		                                                              parseGetResponse(packet.dataChunks, pc);
		                                                              break;

		               case 8:       if (pc == null)   // protocol error! packet was not requested or timed out
                                                                          throw new RlError("Packet not requested or timed out"); 	
		                                                              parseGetGroupResponse(packet.dataChunks, pc);
                                                                          break;

		               case 10		:  if (pc == null)   // protocol error! packet was not requested or timed out
                                                                          throw new RlError("Packet not requested or timed out"); 	
		                                                              // Each bad response code is reported inside
		                                                              // parseSetResponse. The caller is then told the
		                                                              // request is done with whatever is in pc.error.
		                                                              parseSetResponse(packet.dataChunks, pc);

                                                                          // Tell the caller that the request is done
                                                                          if (pc.caller != null)
                                                                             pc.caller.requestDone(pc.error);
		                                                              break;

		                 // next I will handle all requests sent by devices to me
                   case 11	:  parseEventReport(packet.dataChunks);
                                                                          break;

                   default: throw new RlError("UNKNOWN_TYPE - " + packet.header.type);
		        }   // end switch	
	        }	catch (IOException ioe)			{	Broker.exHandler.receiveIOExceptions(2, ioe);	}
		      catch (RlError e)						{	Broker.exHandler.receiveBrokerExceptions(1, e);	}
	        
        }    // end while
	    }    // end infinite while
   }    


   
   // Passed a vector of TagID and a String that represents a tag that
   // was returned from a device.  This method first searches the vector
   // and returns the matched TagID that is to be removed from the vector.
   // Unfortunately, if I don't find it here, I have no choice but to search
   // all events, that might take some time.
   private TagID getThisTag(Vector vec, Vector leftover, String mkup, String arg) throws RlError
   { 
      // vec is searched but left unchanged. A match is removed only from leftover, so a tag
      // answered twice is still found the second time.
      TagID tag = null;
 
      // Does match a requested tag?
      for (int j = 0; j < vec.size(); j++) {
         tag =(TagID)vec.elementAt(j);
         if (tag.matches(mkup, arg)) {
            leftover.removeElement(tag);
            return tag;
         }
      }
   
      // Is it an event?
      Vector vecEvents = (Vector) RlSDatabase.events.clone();
      for (int j = 0; j < vecEvents.size(); j++) {
         tag =(TagID)vecEvents.elementAt(j);
         if (tag.matches(mkup, arg)) {
            return tag;
         }
      }
		
      // else this Markup had a parsing error; the caller reports it and
      // goes on with the rest of this packet.
      RlError error = new RlError("MARKUP_NOT_IN_DATABASE: " + mkup);
      String[] markups = {mkup};
      error.setMarkups(markups);
      throw error;
   }
    


   
   // Parses a LogoutResponse packet.  Its single data chunk holds the
   // response code; a non-zero code is thrown as an RlError.
   protected void parseLogoutResponse(OCP.Chunk[] dataChunks) throws IOException, RlError
   {   
      // A LogoutResponse packet carries exactly one data chunk
      if (dataChunks.length != 1) 
	 {   throw new RlError("Not a Logout Response.");   }
	
      // The response is read from the stream of the single data chunk.
      OCP.Logout.Response logoutResponse = (new OCP.Logout()).new Response(dataChunks[0].getDataStream());
		
      // Parse response code and then abort if the Logout was unsuccessful
      if (logoutResponse.getResponseCode() != 0)
	 {	
         RlError error = new RlError("LOGOUT_ERROR: " + logoutResponse.getResponseCode());
         error.setErrorCode(logoutResponse.getResponseCode());
         throw error;   
         }
   }

	
   // Parses a LoginResponse packet from its single data chunk.  Iff the
   // response is proper, update the Broker-level connection ID, and
   // return otherwise.
   protected void parseLoginResponse(OCP.Chunk[] dataChunks) throws IOException, RlError
   {
      // A LoginResponse packet carries exactly one data chunk
      if (dataChunks.length != 1) 
	 {   throw new RlError("Not a Login Response.");   }
   	
      // Only the major version is compared, so any minor version is accepted.
      OCP.Login.Response loginResponse = (new OCP.Login()).new Response(dataChunks[0].getDataStream());

      // Check for a protocol match. BY MAJOR VERSION ONLY.
      if (1 != loginResponse.getMajor()) 
	 { throw new RlError("PROTOCOL_MISMATCH: " + loginResponse.getMajor()); }

      // reset the connection ID for communication layer
      SCommLayer.connectionID = loginResponse.connectionID;
   }

	
   // Parses a GetResponse packet.  All the data is given to this method
   // and it just fills up it up with all the GetData objects, then it
   // passes these off in HashTables to the initiator. 
   protected void parseGetResponse(OCP.Chunk[] dataChunks, PacketComponents pc)
   {	
      Object initiator = pc.initiator;
      // rt is used only when pc.tags is null. In that case the initiator must be in initiatorMap,
      // or rt.tags fails.
      InitiatorContext rt = (InitiatorContext)RlSDatabase.initiatorMap.get(pc.initiator);
      Vector tags = null;

      // Check if tags exist in the packetcomponents, which means this
      // is a response from a request from a component, like the ui.Viewer.
      // Else use the initcontext tags which may contain the request of
      // an apiCaller who asked for all tags.
      if (pc.tags == null)
         tags = rt.tags;
      else
	      tags = pc.tags;
            
      Hashtable tagDataMap;
      // Cleared before collecting, so after collecting pc.error holds the last non-zero response
      // code, or 0 if every chunk succeeded.
      pc.error = 0;
      tagDataMap = collectGetResponses(dataChunks, tags, pc);  

      // Finally send the data to Crosslink
      if (!tagDataMap.isEmpty()) {

         // Nothing is passed when no chunk produced data. This includes a packet whose chunks all
         // failed.
         if (pc.caller != null)   // Let the initiator know if the request was made by a component.
            Broker.beanGateway.passGet(tagDataMap, initiator, pc);

         else          // else let me just do a normal pass to the browser application itself
            Broker.beanGateway.passGet(tagDataMap, initiator);   
      }	
   }
   
   
   // Collects the Get responses in the chunks into a Hashtable keyed by TagID,
   // and records any response error code in pc.
   protected Hashtable collectGetResponses(OCP.Chunk[] dataChunks, Vector tags, PacketComponents pc)
   {
      // tagDataMap holds TagIDs as keys and Vectors of the returned values
      // as values; it is what gets passed to the initiator.
      Hashtable tagDataMap = new Hashtable(8);
      // leftover starts as every requested tag and loses each one that is answered. Example: tags
      // A and B are asked for, and A comes back twice. The map holds A with two values, and B is
      // reported as not returned.
      Vector leftover = (Vector)tags.clone();
		
      for (int i = 0; i < dataChunks.length; i++) {
      
         // A failure in one chunk is reported and the loop goes on with the next chunk, so one bad
         // markup does not drop the rest of the packet.
         try {
            OCP.Get.Response getResponse = (new OCP.Get()).new Response(dataChunks[i].getDataStream());
				
            // obtain the markup to make a registered tag
            String mkup = getResponse.getMarkupName();
            String arg = getResponse.getArgument();
			  
            if (getResponse.responseCode != 0) {
               RlError rlerror;
               rlerror = new RlError("RESPONSE_ERROR: " + mkup + "(" + arg + ")" + " = " + getResponse.responseCode);
               rlerror.setErrorCode(getResponse.responseCode);
               String [] m = {mkup + "(" + arg + ")"};
               rlerror.setMarkups(m);
               
               // store the error for propogating back to the app via the caller (if any)
               pc.error = getResponse.responseCode;
               
               throw rlerror;
            }

            // A markup that is neither requested nor an event throws here. The chunk is reported
            // and skipped.
            TagID tagID = getThisTag(tags, leftover, mkup, arg);
	    
	 	         // at this point I have a valid recognized tag, so make the valuesVector
             // (No need to synchronize on this since I am the sole reader /writer)
            Vector valuesVector = (Vector) tagDataMap.get(tagID);
            if (valuesVector == null)	   
               valuesVector = new Vector(8, 8);
	     
	           // put the value inside the valuesVector and store it under the tag
	    	   valuesVector.addElement(getResponse.data);
	 	    	// Values for the same tag are kept in the order they arrived.
	 	    	tagDataMap.put(tagID, valuesVector);
	
         } catch (IOException ioe)					  {  Broker.exHandler.receiveIOExceptions(2, ioe);   }
           catch (RlError e)		 				  {  Broker.exHandler.receiveBrokerExceptions(1, e);  }
      }        
      // Runs even after chunk failures, so a markup that failed is also listed as not returned.
      reportMissingData(leftover); 
      return tagDataMap;
   }           
   
   
   // Overloaded method to above - same thing, except for events and general packet
   // handling that can't access SCommLayer.requestsMade table to get the pc
   // that relates to a resposne
   protected Hashtable collectGetResponses(OCP.Chunk[] dataChunks, Vector tags)
   {
      Hashtable tagDataMap = new Hashtable(8);
      Vector leftover = (Vector)tags.clone();
		
      for (int i = 0; i < dataChunks.length; i++) {
      
         try {
            OCP.Get.Response getResponse = (new OCP.Get()).new Response(dataChunks[i].getDataStream());
				
            // obtain the markup to make a registered tag
            String mkup = getResponse.getMarkupName();
            String arg = getResponse.getArgument();
			  
            if (getResponse.responseCode != 0) {
               RlError rlerror;
               rlerror = new RlError("RESPONSE_ERROR: " + mkup + "(" + arg + ")" + " = " + getResponse.responseCode);
               rlerror.setErrorCode(getResponse.responseCode);
               String [] m = {mkup + "(" + arg + ")"};
               rlerror.setMarkups(m);
               throw rlerror;
            }

            // When tags is empty, as for a blank group name, only event tags can match.
            TagID tagID = getThisTag(tags, leftover, mkup, arg);

 	         // at this point I have a valid recognized tag, so make the valuesVector
             // (No need to synchronize on this since I am the sole reader /writer)
            Vector valuesVector = (Vector) tagDataMap.get(tagID);
            if (valuesVector == null)
               valuesVector = new Vector(8, 8);

	           // put the value inside the valuesVector and store it under the tag
	    	   valuesVector.addElement(getResponse.data);
	 	       tagDataMap.put(tagID, valuesVector);
         } catch (IOException ioe)					  {  Broker.exHandler.receiveIOExceptions(2, ioe);   }
           catch (RlError e)		 				  {  Broker.exHandler.receiveBrokerExceptions(1, e);  }
      }
		
      reportMissingData(leftover); 
      return tagDataMap;
   }

   // factored out so that it can be reused regardless of whether the 
   // requestor or responser is a group and regardless of whether or 
   // not the original request was made my the browser application or
   // an app level component.
   private void reportMissingData(Vector leftover) 
   {
      //Any leftovers mean that all the data wasn't returned as requested.
      //In this situation we continue processing, but notify the user that data 
      //wasn't returned.
      try {
         Vector vec = new Vector(8, 8);
         for (int i = 0; i < leftover.size(); i++) {
            TagID tagID = (TagID) leftover.elementAt(i);
            vec.addElement(tagID.id);
         }
         String[] markups = new String[vec.size()];
         vec.copyInto(markups);
         // The error is thrown and caught in this method only to hand it to the exception handler.
         // No exception leaves the method.
         if (leftover.size() > 0) {
            RlError error = new RlError("MARKUPS_NOT_RETURNED");
            error.setMarkups(markups);
            throw error;
         }
      } catch (RlError e) {   Broker.exHandler.receiveBrokerExceptions(1, e); }
   }
   
   
   // Handles GetGroupResponse packets sent from a device and returns 
   // this to Crosslink
   protected void parseGetGroupResponse(OCP.Chunk[] dataChunks, PacketComponents pc) throws RlError
   {
      // offset always points at the next chunk to read. A group response chunk is followed by one
      // data chunk per group member. Example: a group of 2 in chunks [group, d1, d2] leaves offset
      // at 1, reads d1 and d2, and ends at 3.
      int offset = 0;        // offset into the loop as successive Markup are processed
      String gName = null;
      TagID groupID = null;

      Object initiator = pc.initiator;
      InitiatorContext rt = (InitiatorContext)RlSDatabase.initiatorMap.get(pc.initiator);
      Vector tags = null;
      if (pc.tags == null)
         tags = rt.tags;
      else
         tags = pc.tags;
            
	 	// groupTagDataMap stores, per group name, a Vector of the Hashtables
	 	// collected for that group.
	 	Hashtable groupTagDataMap = new Hashtable(8); 	// returned to initiator
		
      // Here's how the loop works.  This will process each Markup in the remaining dataChunks
      // by iterating once for each Markup.  Dumping into variables as we went
      // we'll fill up all the Markup data for this GroupResponse and then we just put the 
      // thing in an appropriate Hashtable and move on to the next iteration.
      while (offset < dataChunks.length) {
         try {
			   // handle the possibility this is a GroupResponse	
            OCP.GetGroup.GroupResponse gr = (new OCP.GetGroup()).new GroupResponse(dataChunks[offset].getDataStream());
            // The offset is advanced before any check, so a failing group response chunk is
            // skipped, not re-read forever.
            offset++;
			
            gName = gr.groupName.toJavaString();
                
			   // A blank group name means the response carries plain Get data
          // rather than a group.
          if (gName.equals("")) {
              // Only the next data chunk of the packet is passed. There are no
              // requested tags, so only event tags match.
              OCP.Chunk[] vec = new OCP.Chunk[Math.min(1, dataChunks.length - offset)];
              System.arraycopy(dataChunks, offset, vec, 0, vec.length);
              Hashtable tagDataHash = collectGetResponses(vec, new Vector(1));
              if (!tagDataHash.isEmpty()) {
                 Broker.beanGateway.passGet(tagDataHash, initiator);   
              }
              //point offset at the next valid data chunk
              offset++;
              continue;
          }
			
		 		// look up the group's TagID in RlSDatabase.nameRefMap by its name
		 		groupID = (TagID) RlSDatabase.nameRefMap.get(gName);
		 		if (groupID == null) {
      		 		String [] markups = {gName};
      		 		RlError error = new RlError("NOT_FOUND: " + gName);
                  error.setMarkups(markups);
                  throw error;
		 		}

		 		// (cloning) rather than working off the RlSDatabase, I'll work off a clone since
		 		// then nothing can change while I'm working with it.
     		 	Vector temp = (Vector) RlSDatabase.nameRefMap.get(groupID.id);
		 		// The member list is copied so that changes to the database while parsing do not
		 		// affect this packet.
		 		Vector groupElementss = (Vector)temp.clone();
            
				// these are the markups that are expected to be received after
				// the above GroupResponse
				int numInGroup = groupElementss.size();
		 		Vector tagElements = new Vector(8, 8);     // stores the actual TagIDs referenced
				String groupElement;
				for (int i = 0; i < numInGroup; i++) {
					groupElement = (String)groupElementss.elementAt(i); 
					// The members are built with no context, so their matching relies on the
					// markup name alone.
					tagElements.addElement(new TagID(groupElement, null));	
				}
		
		 	// The collectGetResponses() method does all the work and returns with data,
			// then the offset is moved past the chunks of this group.
		 		Hashtable tagDataMap = null;
				OCP.Chunk[] chunks = new OCP.Chunk[numInGroup]; 
				for(int i = 0; i < numInGroup; i++) {
					// Throws IndexOutOfBoundsException when the packet holds fewer chunks than the
					// group has members.
					chunks[i]  = dataChunks[i + offset];}  			 			
				tagDataMap = collectGetResponses(chunks, tagElements);
				// This skips past the group's data chunks even when some of them failed to parse.
				offset += numInGroup;

		
		 		// store the Hashtable in the Vector kept for this group name
		 		Vector valuesVector = (Vector) groupTagDataMap.get(gName);
		 		if (valuesVector == null)
		 			valuesVector = new Vector(8, 8);
		 		valuesVector.addElement(tagDataMap);
                // Several responses for the same group name are kept, in order, in one Vector.
                groupTagDataMap.put(gName, valuesVector);

         } catch (IOException ioe)			{  Broker.exHandler.receiveIOExceptions(2, ioe);	}
	       catch (RlError e)						{  Broker.exHandler.receiveBrokerExceptions(1, e); 	}
	       // the packet holds fewer chunks than the group announced
      	 catch (IndexOutOfBoundsException e)	{ throw new RlError("UNEXPECTED_END: " + groupID.id); }
      }
   
      // Groups are passed only when at least one was parsed.
      if (!groupTagDataMap.isEmpty()) {
         Broker.beanGateway.passGetGroup(groupTagDataMap, initiator);	      			   
      }	
   }

   
   // Handles SetResponse packet data and reports any error in the
   // responses. Pretty straightforward implementation of this.
   protected void parseSetResponse(OCP.Chunk[] dataChunks, PacketComponents pc)
   {
      Object initiator = pc.initiator;
      InitiatorContext rt = (InitiatorContext)RlSDatabase.initiatorMap.get(initiator);

      Vector tags = null;
      if (pc.tags == null)
         tags = rt.tags;
      else
         tags = pc.tags;
		
      OCP.Set.Response setResponse = null;
      pc.error = 0;
      // A failing response is reported and the loop goes on with the next chunk. Data in
      // successful responses is not used; only the response code matters.
      for (int i = 0; i < dataChunks.length; i++) {
      
         try {
            setResponse = (new OCP.Set()).new Response(dataChunks[i].getDataStream());
				
            // obtain the markup to make a registered tag
            String mkup = setResponse.getMarkupName();
            String arg = setResponse.getArgument();
			  
			  
            if (setResponse.responseCode != 0) {
               RlError rlerror;
               rlerror = new RlError("RESPONSE_ERROR: " + mkup + "(" + arg + ")" + " = " + setResponse.responseCode);
               rlerror.setErrorCode(setResponse.responseCode);
               pc.error = setResponse.responseCode;
               String [] m = {mkup + "(" + arg + ")"};
               rlerror.setMarkups(m);
               throw rlerror;
            }

   		} catch (IOException ioe)			   {  Broker.exHandler.receiveIOExceptions(2, ioe);	}
         catch (RlError e)					   {  Broker.exHandler.receiveBrokerExceptions(1, e); 	}
      }
   }

   
   // Event report initiated by a device - the group chunks it carries
   // are parsed and passed on like any group response.
   protected void parseEventReport(OCP.Chunk[] dataChunks) throws RlError
   {
      // The initiator is the string "null", and that is the value handed to beanGateway.
      parseGroupChunks(dataChunks, "null");
   }

   
   // When parsing OCP tag is returned as a complete string with args within
   // Turn this string into a TagID object to be used as Java Hashtable index
   // and add it to the given Vector.
   private void buildTagFromString(Vector tagElements, String nextElement)
   {
      String nextMkup = "";
      String nextArg = "";
   
      // parse the markup and arg from for creating TagIDs
      StringTokenizer stok = new StringTokenizer(nextElement, "()");
      // An empty string, or one made only of parentheses, has no token. StringTokenizer then
      // throws NoSuchElementException, which none of the catch blocks below handle.
      nextMkup = stok.nextToken();
      if (stok.hasMoreTokens())
         nextArg = stok.nextToken();
      tagElements.addElement(new TagID(nextMkup, new TagContext(nextArg)));
   } 
   
   
   // Parses a sequence of group chunks and passes the collected data, keyed
   // by group TagID, to the given initiator.  Parsing stops at the first
   // chunk that fails.
   private void parseGroupChunks(OCP.Chunk[] dataChunks, Object initiator) throws RlError
   {
      // Here's how the loop works.  This will process each Markup in the remaining dataChunks
      // by iterating once for each Markup.  Dumping into variables as we went I'll fill up 
      // all the Markup data for this GroupResponse and then I just put the thing in
      // an appropriate Hashtable and move on to the next iteration.
      Hashtable groupTagDataMap, tagDataMap;
      // Unlike parseGetGroupResponse, the groups here are looked up directly by name in
      // nameRefMap, and the results are keyed by a TagID built from that name.
      int offset = 0;        // offset into the loop as successive Markup/GroupResponses and GroupResponses are processed

      groupTagDataMap = new Hashtable(8); 	// returned to initiator
		
      // go through remaining data - stop if there are no more dataChunks to process.
      TagID groupTag = null;
      while (offset < dataChunks.length) {	
      
         try {
			   // handle the possibility this is a GroupResponse	
            OCP.GetGroup.GroupResponse gr = (new OCP.GetGroup()).new GroupResponse(dataChunks[offset].getDataStream());
            offset++;
			
            String thisGroupName = gr.groupName.toJavaString();

            // Set before the blank-name check so that the index error handler below can name the
            // group.
            groupTag = new TagID(thisGroupName, null);

            // A blank group name means the next chunk carries plain Get data
            // rather than a group.
            if (thisGroupName.equals("")) {

               // offset now points at the chunk after the group response
               OCP.Chunk[] vec = new OCP.Chunk[1];
               // Only the single chunk after the blank group response is read. Example: [blank,
               // d1, group...] reads d1 and resumes at index 2.
               vec[0] = dataChunks[offset];
               Hashtable tagDataHash = collectGetResponses(vec, new Vector(1));
   
               if (!tagDataHash.isEmpty()) {
                  Broker.beanGateway.passGet(tagDataHash, initiator);   
               }
               //point offset at the next valid data chunk
               offset++;
               continue;
            }
     	      // obtain the group's elements from RlSDatabase.nameRefMap by group name
		 		Vector temp = (Vector) RlSDatabase.nameRefMap.get(thisGroupName);
		 		if (temp == null) {
      		 	String [] markups = {thisGroupName};
      		 	RlError error = new RlError("NOT_FOUND: " + thisGroupName);
                  error.setMarkups(markups);
                  throw error;
		 		}
                
		 		// (cloning) rather than working off the RlSDatabase, I'll work off a clone since
		 		// then nothing can change while I'm working with it.
			      Vector groupElementss = (Vector)temp.clone();
			
				// these are the markups that are expected to be received after
				// the above GroupResponse
				int numInGroup = groupElementss.size();
		 		Vector tagElements = new Vector(8, 8);     // stores the actual TagIDs referenced
				String nextElement;
				for (int i = 0; i < numInGroup; i++) {
	            nextElement = (String)groupElementss.elementAt(i);
	            // The members are strings of the form markup(arg) and are turned into TagIDs with
	            // context.
	            buildTagFromString(tagElements, nextElement);   // adds a TagID to tagElements
				}
		
		 	// The collectGetResponses() method does all the work and returns with data.
		 		tagDataMap = null;			
				OCP.Chunk[] chunks = new OCP.Chunk[numInGroup];
				for(int i = 0; i < numInGroup; i++) {
					chunks[i]  = dataChunks[i + offset];		
				}  			 			
				tagDataMap = collectGetResponses(chunks, tagElements);

				offset += numInGroup;
		
		 		// store the Hashtable in the Vector kept for this group tag
		 		Vector valuesVector = (Vector) groupTagDataMap.get(groupTag);
		 		if (valuesVector == null)
		 			valuesVector = new Vector(8, 8);
		 		valuesVector.addElement(tagDataMap);
                groupTagDataMap.put(groupTag, valuesVector);
                // Success goes straight to the next chunk. The break below is reached only after a
                // handled failure.
                continue;
			} catch (IOException ioe)     {  Broker.exHandler.receiveIOExceptions(2, ioe);	}
               catch (RlError e)		{  Broker.exHandler.receiveBrokerExceptions(1, e); 	}
               catch (ClassCastException e) { Broker.exHandler.receiveRuntimeExceptions(1, e); }
               catch (IndexOutOfBoundsException e)	{ String[] m = {groupTag.id}; RlError error = new RlError("UNEXPECTED_END: " + groupTag);
                                                     error.setMarkups(m); throw error;} 
         // a handled failure ends the parsing of this packet
         break;
      }
   		// The groups collected up to the first failure are still passed on.
   		if (!groupTagDataMap.isEmpty()) {
   			Broker.beanGateway.passGetGroup(groupTagDataMap, initiator);	      			   
   		}	
   }

   
   // Parses the OCP.Options of a packet based on its flags.  Each set flag has
   // a corresponding option chunk, in the order context, error, range, table.
   // An error option is thrown as an RlError.
   protected void parseOptions(WholePacket packet) throws RlError, IOException
   {
   		// Allocate any Option objects that are required.
   		context = null;
   		packetError = null;
   		packetRange = null;
   		table = null;
   		
   		// work off a Vector of the option chunks, taking them off the front
   		// as each flagged option is parsed
   		Vector v = new Vector(8);
   		// The option chunks are taken in flag order: context, error, range, table. The order
   		// matches how WholePacket counted them.
   		for (int i = 0; i < packet.optionChunks.length; i++) {
				v.addElement(packet.optionChunks[i]);   			
   		}
 
   		if(packet.contextFlag) {
   			// After allocating the Option object associated with a flag, the 
   			// constructor has eaten up by the corresponsding OCP.Chunk.
   			OCP.Chunk contextChunk = (OCP.Chunk) v.firstElement();
   			v.removeElementAt(0);
   			context = new OCP.ContextOption(contextChunk.getDataStream());
   		}

   		if(packet.errorFlag) {
   			// After allocating the Option object associated with a flag, the 
   			// constructor has eaten up by the corresponsding OCP.Chunk.
   			OCP.Chunk errorChunk = (OCP.Chunk) v.firstElement();
   			v.removeElementAt(0);
   			packetError = new OCP.PktError(errorChunk.getDataStream());
   			
   			// At this point if an PktError was parsed, I can simply 
   			// throw it here to not process this packet.
   			throw new RlError(packetError);
   		}
   		
   		if(packet.rangeFlag) {
   			// After allocating the Option object associated with a flag, the 
   			// constructor has eaten up by the corresponsding OCP.Chunk.
   			OCP.Chunk rangeChunk = (OCP.Chunk) v.firstElement();
   			v.removeElementAt(0);
   			packetRange = new OCP.IterationOption(rangeChunk.getDataStream());
   		}
   		
   		if(packet.tableFlag) {
   			// After allocating the Option object associated with a flag, the 
   			// constructor has eaten up by the corresponsding OCP.Chunk.
   			OCP.Chunk tableChunk = (OCP.Chunk) v.firstElement();
   			v.removeElementAt(0);
   			table = new OCP.SNMPTableOption(tableChunk.getDataStream());
   		}
   }



   // A received packet, with its chunks split into option chunks and
   // data chunks according to the header's option flags.
   class WholePacket
   {
      protected OCP.Header header;
      protected OCP.Chunk[] optionChunks, dataChunks;
      protected boolean contextFlag, errorFlag, rangeFlag,
          tableFlag;
      
      protected int numFlags;

      public WholePacket(OCP.Header inHeader, Vector inChunks)
      {
            // The first numFlags chunks are option chunks and the rest are data chunks.
            contextFlag = errorFlag = rangeFlag = tableFlag = false;
            numFlags = 0;
          
            header = inHeader;

            // Get the flag values from the OCP.Options field and count
            // one for each flag that is set
            for (int i = 0; i < 4; i++) {
               
               int flag = header.options[i];   // get the corresponding byte
            
               switch (i) {	
                  case 0: {
                        // True for any bit above 0x7f. Example: a first byte of 0xC0 sets the
                        // context and error flags, so numFlags is 2 and 5 chunks split into 2
                        // option and 3 data.
                        if ((flag & ~0x7f) != 0) {
                           contextFlag = true;
                           numFlags++;
                        }
      
                        if ((flag & 0x40) != 0) {
                           errorFlag = true;
                           numFlags++;
                        }

                        if ((flag & 0x20) != 0) {
                           rangeFlag = true;
                           numFlags++;
                        }

                        if ((flag & 0x10) != 0) {
                           tableFlag = true;
                           numFlags++;
                        }
                        break;
                     }
                     case 1: {
                        break;
                     }
               }      // end switch 
            
            } 				

            // Only can have as many flags as there are chunks by protocol design.
            if(inChunks.size() < numFlags)
               throw new IllegalArgumentException("More flags than Chunks");
	 			
            // Based on the flags transfer the data from the inChunks Vector
            // to either optionChunks or dataChunks.
            optionChunks = new OCP.Chunk[numFlags];
            dataChunks = new OCP.Chunk[inChunks.size() - numFlags];
	 		
            // process header stuff first, then process data
            for (int i = 0; i < optionChunks.length; i++) {
               optionChunks[i] = (OCP.Chunk) inChunks.elementAt(i);
            }
	 		
            for(int i = 0; i < dataChunks.length; i++) {  
               dataChunks[i] = (OCP.Chunk) inChunks.elementAt(i + optionChunks.length);
            }
      }
   }

}  // end SPacketParser class
