package rl.clbroker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

// This class is used to build Set and Get packets.
// This handles all outgoing communication to the client.
// @see SConverter
// @see SCommLayer
//
public class SPacketBuilder extends Thread {
	/**
	 * Guarded by this object's monitor, like the queue; run() waits while this is true.
	 */
	protected boolean isPaused = false;
	protected	boolean canRun = true;

	/**
	 * Requests are appended by the build methods and drained in batches by run().
	 */
	protected Vector outgoingQueue;
	
	protected EventObject event;
	protected EventObject setevt;
	
	public SPacketBuilder() {
		super("SPacketBuilderThread");
	
		outgoingQueue = new Vector(8);	// Initial capacity.
	}

	protected synchronized void setPause(boolean isPaused) {
		if (isPaused == this.isPaused)
			return;
			
		this.isPaused = isPaused;
		
		// Pausing needs no wake-up because the loop in run() checks isPaused before each wait.
		if (isPaused == false)	// If going from paused to running state, notify
			notify();			// thread to test wait() condition in run() loop.
	}	

	protected synchronized void end() {
		canRun = false;
		// Interrupting wakes the thread out of wait() so the loop can see canRun is false.
		interrupt();
	}
	
	// -- Set packet --
	
	protected synchronized void buildSet(Object initiator, TagID tag, EventObject evt, requestComplete caller) throws RlError {
		if (tag != null) 	// User or application may pass null to signify use of an alternate datamap.
			if (!RlSDatabase.checkTag(tag))
				throw new RlError(tag.toString() + " - not in database.");
				
		// A null tag is passed on as the key, so bindMap must hold a null-keyed entry or the
		// Hashtable lookup throws.
		Hashtable temp = (Hashtable)RlSDatabase.bindMap.get(tag);
		
		Vector beanProps = (Vector)temp.get(initiator);
		
		try {
		for(int i = 0; i < beanProps.size(); i++) {
			RlBeanProperty prop = (RlBeanProperty)beanProps.elementAt(i);
			
			// A failure in any getter stops the remaining properties for this tag; the exception
			// goes to the handler and, as an RlError, to the caller.
			Object data = prop.getMethod.invoke(prop.bean, null);
			
			buildSet(initiator, tag, data, evt, caller);
		}
		} catch(RlError e) {
			Broker.exHandler.receiveUserClassesExceptions(1, e);
		} catch(Exception e) {
			// A failed getter ends the round: its gathered values are dropped, so later sets are
			// not refused.
			dataQueue.clear();
			markups.removeAllElements();
			Broker.exHandler.receiveUserClassesExceptions(1, e);
			throw new RlError(tag + " - set failed: " + e);
		}
	}

	protected synchronized void buildSet(Object initiator, EventObject evt, requestComplete caller) throws RlError {
		InitiatorContext initContext = (InitiatorContext)RlSDatabase.initiatorMap.get(initiator);
		// Iterates a copy so tag list changes made during the calls do not disturb the loop.
		Vector tags = (Vector)initContext.tags.clone();
				
		for(int j = 0; j < tags.size(); j++) {
			TagID tag = (TagID)tags.elementAt(j);

			buildSet(initiator, tag, evt, caller);
		}
	}

	protected synchronized void buildSet(Object initiator, TagID tag, Object data, EventObject evt, requestComplete caller) throws RlError {
		if(tag != null)
			if(!RlSDatabase.checkTag(tag)) 
				throw new RlError(tag.toString() + " - not in database.");
		
		if(evt == null) {
			// A queue that is still filling belongs to a single set event; any other event is
			// refused until that set completes.
			if(!(setevt == null) && !dataQueue.isEmpty())
				throw new RlError("Set already in progress");
		}
		else {  
			if((evt != setevt) && !dataQueue.isEmpty())
				throw new RlError("Set already in progress");
		}
		
		// The "null" initiator sends each value at once as a one-tag set, with nothing gathered.
		if (initiator.equals("null")) {
			dataQueue.put(tag, data);
			Vector v = new Vector(1);
			v.addElement(tag);
			buildSet(initiator, v, (Hashtable)dataQueue.clone(), caller);
			dataQueue.clear();
			markups.removeAllElements();
		}		
		else {
			// Check for completion on dataQueue Hashtable.
			InitiatorContext context = (InitiatorContext)RlSDatabase.initiatorMap.get(initiator);
			
			// An empty list begins a new round, filled with every tag the initiator expects.
			if(markups.isEmpty())
				markups = (Vector)context.tags.clone();
				
			// On a foreign tag the partial round is dropped, so the next call begins from a full
			// list again.
			if(!context.tags.contains(tag)) {
				// Need to reset data queue
				dataQueue.clear();
				markups.removeAllElements();
				
				// This may use user data in text message, so must clear hashtable before exception.
				throw new RlError(tag.toString() + " not initiated by given initiator.");			
			}
			
			markups.removeElement(tag);
			dataQueue.put(tag, data);
			
			// The packet goes out only after every expected tag has a value; clones keep later
			// rounds from changing queued data.
			if(markups.isEmpty()) {
				buildSet(initiator, (Vector)context.tags.clone(), (Hashtable)dataQueue.clone(), caller);
				dataQueue.clear();
				// Markups already reset.
			}
		}
		
		// Records the event so later parts of the same set are accepted while the queue fills.
		setevt = evt;
	}

	protected synchronized void buildSet(Object initiator, TagID tag, EventObject evt) throws RlError {
		if (tag != null) 	// User or application may pass null to signify use of an alternate datamap.
			if (!RlSDatabase.checkTag(tag))
				throw new RlError(tag.toString() + " - not in database.");
				
		Hashtable temp = (Hashtable)RlSDatabase.bindMap.get(tag);
		
		Vector beanProps = (Vector)temp.get(initiator);
		
		try {
		for(int i = 0; i < beanProps.size(); i++) {
			RlBeanProperty prop = (RlBeanProperty)beanProps.elementAt(i);
			
			Object data = prop.getMethod.invoke(prop.bean, null);
			
			buildSet(initiator, tag, data, evt);
		}
		} catch(RlError e) {
			Broker.exHandler.receiveUserClassesExceptions(1, e);
		} catch(Exception e) {
			dataQueue.clear();
			markups.removeAllElements();
			Broker.exHandler.receiveUserClassesExceptions(1, e);
			throw new RlError(tag + " - set failed: " + e);
		}
	}

	protected synchronized void buildSet(Object initiator, EventObject evt) throws RlError {
		InitiatorContext initContext = (InitiatorContext)RlSDatabase.initiatorMap.get(initiator);
		Vector tags = (Vector)initContext.tags.clone();
				
		for(int j = 0; j < tags.size(); j++) {
			TagID tag = (TagID)tags.elementAt(j);

			buildSet(initiator, tag, evt);
		}
	}
	
	// This Hashtable acts as data queue on setting data. Maps TagIDs to their data. 
	Hashtable dataQueue = new Hashtable(8);
	/**
	 * Tags still awaiting data in the current set round; empty means no round is open.
	 */
	Vector markups = new Vector(8, 8);		// Only ever used internally.
	

	protected synchronized void buildSet(Object initiator, TagID tag, Object data, EventObject evt) throws RlError {
		if(tag != null)
			if(!RlSDatabase.checkTag(tag)) 
				throw new RlError(tag.toString() + " - not in database.");
		
		if(evt == null) {
			if(!(setevt == null) && !dataQueue.isEmpty())
				throw new RlError("Set already in progress");
		}
		else {  
			if((evt != setevt) && !dataQueue.isEmpty())
				throw new RlError("Set already in progress");
		}
		
		if (initiator.equals("null")) {
			dataQueue.put(tag, data);
			Vector v = new Vector(1);
			v.addElement(tag);
			buildSet(initiator, v, (Hashtable)dataQueue.clone());
			dataQueue.clear();
			markups.removeAllElements();
		}		
		else {
			// Check for completion on dataQueue Hashtable.
			InitiatorContext context = (InitiatorContext)RlSDatabase.initiatorMap.get(initiator);
			
			if(markups.isEmpty())
				markups = (Vector)context.tags.clone();
				
			if(!context.tags.contains(tag)) {
				// Need to reset data queue
				dataQueue.clear();
				markups.removeAllElements();
				
				// This may use user data in text message, so must clear hashtable before exception.
				throw new RlError(tag.toString() + " not initiated by given initiator.");			
			}
			
			markups.removeElement(tag);
			dataQueue.put(tag, data);
			
			if(markups.isEmpty()) {
				buildSet(initiator, (Vector)context.tags.clone(), (Hashtable)dataQueue.clone());
				dataQueue.clear();
				// Markups already reset.
			}
		}
		
		setevt = evt;
	}

	// -- Get packet ---
	
	protected synchronized void buildGet(Object initiator, EventObject evt) {
		if(evt == null) {
			build(initiator, null, 5);
		}
		else {  
			// Repeats of one event cause a single get request; a null event always sends.
			if(evt != event)
				build(initiator, null, 5);
		}
		event = evt;
	}

	protected synchronized void buildGet(Object initiator, EventObject evt, requestComplete caller) {
		// Unlike the other overloads, this one sends every time, even when the event repeats.
		build(initiator, null, 5, caller);
		event = evt;
	}
	
	protected synchronized void buildGet(Object initiator, TagID tag, EventObject evt, requestComplete caller) throws RlError {
		if (tag != null) 	// If tag parameter is null, means use request aggregation.
			if (!RlSDatabase.checkTag(tag))
				throw new RlError(tag.toString() + " - not in database.");

		if(initiator.equals("null")) {
			// Only the "null" initiator sends the given tag alone; other initiators request all
			// their tags.
			Vector v = new Vector(2);
			v.addElement(tag);
			build(initiator, v, 5, caller);
		}
		else {
			if(evt == null) { 
				build(initiator, null, 5, caller);
			}	
			else {  
				if(evt != event)
					build(initiator, null, 5, caller);
			}
		}
		event = evt;
	}

	protected synchronized void buildGet(Object initiator, TagID tag, EventObject evt) throws RlError {
		if (tag != null) 	// If tag parameter is null, means use request aggregation.
			if (!RlSDatabase.checkTag(tag))
				throw new RlError(tag.toString() + " - not in database.");

		if(initiator.equals("null")) {
			Vector v = new Vector(2);
			v.addElement(tag);
			build(initiator, v, 5);
		}
		else {
			if(evt == null) { 
				build(initiator, null, 5);
			}	
			else {  
				if(evt != event)
					build(initiator, null, 5);
			}
		}
		event = evt;
	}

		
	// -- Handles both Set/Get new request packets received.
	// Tags can be null if using default tags for that packet; the tags are resolved when the packet is built.
	 
	protected synchronized void build(Object initiator, Vector tags, int type) {
			// Packet type 5 is a get and 9 is a set; run() rejects any other type.
			outgoingQueue.addElement(new PacketComponents(initiator, tags, type));
			notify();	// If was in wait state, give it a kick start. This sets off the loop again.
	}

	protected synchronized void build(Object initiator, Vector tags, int type, requestComplete caller) {
			outgoingQueue.addElement(new PacketComponents(initiator, tags, type, caller));
			notify();	// If was in wait state, give it a kick start. This sets off the loop again.
	}
	
	// Set packet built from datatable given, for each tag respectively.
	protected synchronized void buildSet(Object initiator, Vector tags, Hashtable tagData) {
			outgoingQueue.addElement(new PacketComponents(initiator, tags, tagData, 9));	// Set packet.
			notify();
	}

	// Set packet built from datatable given, with a caller to notify.
		protected synchronized void buildSet(Object initiator, Vector tags, Hashtable tagData, requestComplete caller) {
			outgoingQueue.addElement(new PacketComponents(initiator, tags, tagData, 9, caller));
			notify();
	}
	
	// -- Options --
	
	protected String buildPacketContext(InitiatorContext initContext) {
		StringBuffer packetContext = new StringBuffer();
		
		Vector v = initContext.contextNodes;
		
		for (int i = 0; i < v.size(); i++) {
			ContextNode node = (ContextNode)v.elementAt(i);
			
			String namePortion, valuePortion;
		
			try {
				// Both getters must return Strings; a failed pair is left out and the rest are
				// still written.
				namePortion = (String)node.nameMethod.invoke(node.nameObj, null);
				valuePortion = (String)node.valueMethod.invoke(node.valueObj, null);
			}
			catch (Exception e) {
				Broker.exHandler.receiveUserClassesExceptions(1, e);
				continue;					// Continue with the rest, but notify developer.
			}	
			
			// Separators go only between pairs written, giving for example "a=1&b=2".
			if (packetContext.length() > 0)
				packetContext.append('&');
			
			packetContext.append(namePortion);
			packetContext.append('=');
			packetContext.append(valuePortion);
		}	
		
		return packetContext.toString();
	}
	
	// Takes SNMPTable and tag Vector and returns a properly formatted SNMPTable string.
	protected String buildSNMPTable(String table, Vector tags) {
		
		// Check for fault on SNMPTable (table either points to null, empty string or flagged as unused " ").
		if(table == null || table.equals("") || table.equals(" "))
			return null;
		
		// Gives the table followed by each tag id, for example table "t" and tags x, y give
		// "t,x,y".
		StringBuffer buffer = new StringBuffer(table);	// table String is first part.
			
		for(int i = 0; i < tags.size(); i++) {	// Then OIDs.
			buffer.append(',');

			TagID tag = (TagID)tags.elementAt(i);
			
			buffer.append(tag.id);
		}
		
		return buffer.toString();
	}
	
	// This sets up the option list and maps all to bits of the option control byte.
	// Option chunks are added to the given Vector.
	protected void buildOptions(PacketComponents component, byte[] options, Vector optionChunks) 
		throws IOException, RlError {
		// If initiator not there, not a true packet.
		if (component.initiator == null)
			return;
				
		// If departed, quit.
		InitiatorContext initContext = (InitiatorContext)RlSDatabase.initiatorMap.get(component.initiator);
		// An initiator that is no longer registered gets no options, yet its packet is still
		// built.
		if (initContext == null)
			return;
			
		// If no tags passed in, use the initiator's tags.
		Vector tags;
		
		if (component.tags == null)
			tags = initContext.tags;
		else
			tags = component.tags;

		// -	PACKET CONTEXT 
		
		// Build packet context, if any.
		String packetContext = buildPacketContext(initContext);
		
		// Bit 7 of the first options byte, mask 0x80, marks a context chunk.
		if (packetContext != null && !packetContext.equals("")) {
			// Set bit (use shift because mapping is right-to-left).
			options[0] |= ((byte)1 << (byte)7);
			optionChunks.addElement(new OCP.Chunk(new OCP.ContextOption(packetContext)));
		}
		
		// -	ITERATION
		
		// Iteration range, if any. This is stored inside InitiatorContext.
		Range range = initContext.range;
		// Bit 5, mask 0x20, marks an iteration chunk.
		if (range != null) {
			// Set bit (use shift because mapping is right-to-left).
			options[0] |= ((byte)1 << (byte)5);
			// Needs Range begin, end.
			optionChunks.addElement(new OCP.Chunk(new OCP.IterationOption(range.begin, range.end)));
		}
		
		// -	SNMP TABLE
		
		// If needed, append tag ids to the table string.
		String SNMPTable = buildSNMPTable(initContext.SNMPTable, tags);
				
		if (SNMPTable != null) {
			// Bit 4, mask 0x10, marks an SNMP table chunk.
			options[0] |= ((byte)1 << (byte)4);	
			// Always applied once if non-null.
			optionChunks.addElement(new OCP.Chunk(new OCP.SNMPTableOption(SNMPTable)));
		}		
	}
	
	// Final assembly of completed packets.
	protected byte[] assemblePacket(Vector optionChunks, OCP.Chunk[] requestChunks) 
		throws IOException	{
			
		// Byte array output stream used to maintain an expandable array of bytes. 
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		
		// Option chunks come first, in the order their bits were set, then the request chunks.
		OCP.Chunk[] chunks = new OCP.Chunk[optionChunks.size()];
		optionChunks.copyInto(chunks);
		
		// first byte array to write out - custom options.
		for (int i = 0; i < optionChunks.size(); i++) {
			bout.write(chunks[i].toBytes());
		}
		
		// second byte array to write out - request aggregation.
		for (int i = 0; i < requestChunks.length; i++) {
			// A null entry, left by a failed write in buildSetRequest, is skipped so the rest of
			// the packet is still sent.
			if (requestChunks[i] != null)
				bout.write(requestChunks[i].toBytes());
		}
		
		// After last request, terminate with a null chunk.
		bout.write(OCP.Chunk.kNull.toBytes());
			
		// Return the byte[] from this ByteArrayOutputStream object.				
		return bout.toByteArray();	
	}

	// -- Thread loop --
	// Packet built for specific initiator.
	//
	public void run() {
			
		while(canRun) {
		
			try {	
				// The while loop guards against spurious wake-ups and against a notify that
				// arrives when the queue is still empty.
				synchronized(this) {
					if(isPaused || outgoingQueue.isEmpty()) {
						while(isPaused || outgoingQueue.isEmpty()) {
							wait();
						}
					}
				}
			}
			catch(SecurityException e) {
				Broker.exHandler.receiveBrowserExceptions(3, e);
			}
			catch(InterruptedException e) {
				// After an interrupt the loop tests canRun again, so end() stops the thread once
				// this batch is done.
				if (canRun)
					Broker.exHandler.receiveThreadExceptions(0, e);
			}
			
			Vector vector;
			
			// Locks the same monitor as the build methods, so the copy and the clear happen as one
			// step and no request is lost.
			synchronized(outgoingQueue) {
				vector = (Vector)outgoingQueue.clone();
				outgoingQueue.removeAllElements();
			}
			
			// Packets are processed in the order they arrived at outgoingQueue.
			
			while(!vector.isEmpty()) {
				PacketComponents component = (PacketComponents)vector.firstElement();
				vector.removeElementAt(0);
				
				try {		
					// Header options mask. 4 bytes long, 32 bits.
					byte[] options = new byte[4];
					Vector optionChunks = new Vector (8);

					buildOptions(component, options, optionChunks);		// Build custom additions.
					
					if (component.tags == null && RlSDatabase.initiatorMap.get(component.initiator) == null)
						throw new RlError("Initiator no longer registered - " + component.initiator);
					
					// Finally ready for encapsulation.
					OCP.Header header = new OCP.Header(SCommLayer.connectionID, SCommLayer.sessionID++, component.type, options);

					OCP.Chunk[] chunks;
					
					switch(component.type) {
						case 5:
							chunks = buildGetRequest(component); break;
						case 9:
							chunks = buildSetRequest(component); break;
						default:
							throw new RlError("Unknown packet type - " + component.type);
					}
					
					byte[] packet = assemblePacket(optionChunks, chunks);
					
					// Hand the packet to the comm layer for sending.
					Broker.commLayer.send(header, component, packet);
				}
				catch(SecurityException e) {
					Broker.exHandler.receiveBrowserExceptions(2, e);
				}
				catch(IOException e) {
					Broker.exHandler.receiveIOExceptions(2, e);
				}
				catch(RlError e) {
					Broker.exHandler.receiveBrokerExceptions(1, e);
				}
			}
		}
	}
	
	// Builds one Get request chunk per tag.
	protected OCP.Chunk[] buildGetRequest(PacketComponents component) {	
		InitiatorContext initContext = (InitiatorContext)RlSDatabase.initiatorMap.get(component.initiator);
		Vector tags;
		
		if (component.tags == null)
			tags = initContext.tags;
		else
			tags = component.tags;
		
		OCP.Chunk[] chunks = new OCP.Chunk[tags.size()];	// One chunk per tag.
		
		for(int i = 0; i < tags.size(); i++) {
			OCP.Get.Request request = new OCP.Get().new Request((TagID)tags.elementAt(i));
			
			// A new root chunk is made for each tag.
			chunks[i] = new OCP.Chunk(request);		
		}
			
		return chunks;	
	}	
	
	// Builds one Set request chunk per tag from the component's data map.
	protected OCP.Chunk[] buildSetRequest(PacketComponents component) {
		InitiatorContext initContext = (InitiatorContext)RlSDatabase.initiatorMap.get(component.initiator);
		Vector tags;
		
		if (component.tags == null)
			tags = initContext.tags;
		else
			tags = component.tags;
					
		OCP.Chunk[] chunks = new OCP.Chunk[tags.size()];	// One chunk per tag.
		
		Object[] dataTable = new Object[tags.size()];
		Object data;
		byte[] byteData;
		
		for(int i = 0; i < tags.size(); i++) {
			TagID tag = (TagID)tags.elementAt(i);
		
			// Check how to use this tag.
			MagicMarkup markup = (MagicMarkup)RlSDatabase.nameRefMap.get(tag.id);
				
			if (markup.isArray) {	// If tag marked up as an array.
			
				dataTable = (Object[])component.tagDataMap.get(tag);
					
				try {
					// A single element is written for every tag; otherwise the tag's index selects
					// the element, so the array must have at least as many elements as there are
					// tags.
					if(dataTable.length == 1) {
						byteData = markup.write(dataTable[0]);
						OCP.Set.Request request = new OCP.Set().new Request(tag, byteData);
						chunks[i] = new OCP.Chunk(request);	
					}
					else {
						byteData = markup.write(dataTable[i]);
						OCP.Set.Request request = new OCP.Set().new Request(tag, byteData);
						chunks[i] = new OCP.Chunk(request);	
					}	
				}
				catch (InvocationTargetException e) {
					Broker.exHandler.receiveUserClassesExceptions(1, e);
					// Allow packet send.
				}
				catch (IllegalAccessException e) {
					Broker.exHandler.receiveBrowserExceptions(2, e);
				}
			}
			else {
				data = component.tagDataMap.get(tag);
					
				try {
					byteData = markup.write(data);
					OCP.Set.Request request = new OCP.Set().new Request(tag, byteData);
					chunks[i] = new OCP.Chunk(request);	
				}
				catch (InvocationTargetException e) {
					Broker.exHandler.receiveUserClassesExceptions(1, e);
				}
				catch (IllegalAccessException e) {
					Broker.exHandler.receiveBrowserExceptions(2, e);
				}
			}
		}
		// Entries stay null for tags whose data could not be written.
		return chunks;	
	}
}
