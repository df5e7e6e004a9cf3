package rl.clbroker;

import java.awt.Component;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

/**
* Routes information to and from SNMP...
*
*/

public class Broker
{

	private static int threadCounter = 0;

	protected static Vector callerList;

	public static boolean isPaused = false;

	public static int nInstantiated = 0;

	protected static Component currentDisplay = null;

	protected static SPacketBuilder packetBuilder;

	protected static SPacketParser packetParser;

	protected static SPollingThread pollingThread;

	public static SCommLayer commLayer;

	protected static Thread commThread;

	protected static SBeanGateway beanGateway;

	// instantiated only once, since it registers all RlComponents
	// needed for exception propagation.
	protected static ExceptionPropogator exHandler;
	static {
		// Created once when the class loads, so observers can be registered before start.
		exHandler = new ExceptionPropogator();
	}

	/**
	* Convenience method: starts communications and, if connected,
	* the handlers, the initial data retrieval and polling in one call.
	*/
	public static void start()
	{
		RlUtil.trace(4, "   Broker.start"); // trace in method
		// Later calls only raise the count; kill lowers it again, and only the last kill tears
		// everything down.
		if (nInstantiated > 0)
		{
			RlUtil.trace(4, "   Broker.start - already instantiated"); //trace within conditionalblock
			nInstantiated++;
		}
		else
		{
			RlUtil.trace(4, "   Broker.start - first instantiation");
			try
			{
				// A new ExceptionPrinter is added only on a first start, but one is added each
				// time the count returns to zero and start runs again.
				exHandler.addExceptionObserver(new ExceptionPrinter());
				startCommunications();
				RlUtil.trace(4, "   Broker.start - communications started");
				// If the connection failed, the comm layer and its thread are torn down and no
				// handlers are started, so nInstantiated stays 0 and a later start retries from
				// the beginning.
				if (!commLayer.isConnected) // see if the connection was successful.
				{
					RlUtil.trace(4, "   Broker.start - not connected");
					breakCommunications();
				}
				else
				{
					RlUtil.trace(4, "   Broker.start - connected");
					// Handlers come before getAllData and startPolling, because both use
					// packetBuilder and pollingThread, which startHandlers creates.
					startHandlers();
					getAllData(); //ask snmp peer for all the data it has from polls and binds
					startPolling();
					RlUtil.trace(4, "   Broker.start - polling");
				}
			}
			catch (RlError e) {
				RlUtil.trace(4, "   Broker.start - RlError exception: " + e);
				exHandler.receiveBrokerExceptions(4, e);
			}
		}

		RlUtil.trace(4, "   Broker.start - complete");
	}


	/**
	* Adds an exception observer to internal list.
	* This can be done before Broker is started.
	*/
	public static void registerExceptionObserver(ExceptionObserver eo)
	{
		RlUtil.trace(4, "   Broker.registerExceptionObserver");
		exHandler.addExceptionObserver(eo);
		RlUtil.trace(4, "   Broker.registerExceptionObserver - complete");
	}


	private static void startPolling()
	{
		RlUtil.trace(4, "   Broker.startPolling");
		pollingThread.addPoll(RlSDatabase.polls);
		RlUtil.trace(4, "   Broker.startPolling - complete");
	}

	/**
	* Use this in reference to a Component drawn on the screen via a GUI
	*/
	public static synchronized void setCurrentDisplay(Component c)
	{
		currentDisplay = c;
	}

	//////////////////////////////////
	//________________________________
	//     CONFIGURATION METHODS

	/**
	* Simplest way to  initiate your preferences.
	* It sets the port and the host IP together, as
	* well as the max packet size.  A null ip is ignored.
	*/
	public static synchronized void setOptions(InetAddress ip, int port, int maxPacketSize)
	{
		setPort(port);
		setMaxPacketSize(maxPacketSize);
		// A null address leaves the current device address as it was.
		if (ip != null) setIp(ip);
	}

	/**
	* Simplest way to  initiate your preferences.
	* It sets the port and the host IP together, as
	* well as the max packet size.
  */
	public static synchronized void setOptions(String ip, int port, int maxPacketSize) throws UnknownHostException
	{
		setPort(port);
		setMaxPacketSize(maxPacketSize);
		setIp(ip);
	}

	/**
	* Simplest way to  initiate your preferences.
	* It sets the port and the host IP together, as
	* well as the max packet size.
  */
	public static synchronized void setOptions(URL url, int port, int maxPacketSize) throws UnknownHostException
	{
		setPort(port);
		setMaxPacketSize(maxPacketSize);
		setIp(url);
	}

	public static synchronized void setUser(String userId, String password)
	{
		// A null user id or password leaves the existing value unchanged.
		if (userId != null) SCommLayer.setUserId(userId);
		if (password != null) SCommLayer.setPassword(password);
	}

	public static void setMaxPacketSize(int maxPacketSize)
	{
		SCommLayer.maxPacketSize = maxPacketSize;
	}

	public static void setIp(URL url) throws UnknownHostException
	{
		setIp(url.getHost());
	}

	public static  void setIp(String ip) throws UnknownHostException
	{
		// strip a leading "http://" or "file://" before resolving
		if (ip.regionMatches(true, 0, "http://", 0, 7) || // ignore case
		ip.regionMatches(true, 0, "file://", 0, 7))
		{
			ip = ip.substring(7);
		}
		setIp(InetAddress.getByName(ip));
	}

	public static  void setIp(InetAddress ip)
	{
		SCommLayer.deviceAddress = ip;
	}

	/**
	* Includes the ability to set the port.
	*/
	public static void setPort(int port)
	{
		SCommLayer.portID = port;
	}

	/**
	* Registers a trap group; same as <code>addGroup</code>.
	*/
	public static void addTrap(String group, Vector markups)
	{
		addGroup(group, markups);
	}

	public static void addGroup(String group, Vector markups)
	{
		// A null markup list is replaced with an empty vector, so the group is always registered
		// with a non-null list.
		if (markups == null) markups = new Vector(8);
		RlSDatabase.name(group, markups);
	}

	public static MagicMarkup addMagicMarkup(String name, String dataType, boolean isArray) {
		MagicMarkup markup = null;
		try
		{
			markup = new MagicMarkup(name,dataType,isArray);
			RlSDatabase.name(name, markup);
		}
		catch (Exception e) {
			// Failures are reported and null is returned, so callers must check the returned
			// markup for null.
			exHandler.receiveBrokerExceptions(1, e);
		}
		return markup;
	}

	/**
	* Creates an RlBeanProperty from the values passed.
	*/
	public static RlBeanProperty wrapBeanProperty(Object bean, String property, Class propertyClass)
	{
		RlBeanProperty beanProp = null;
		try {
			beanProp = new RlBeanProperty(bean, property, propertyClass);
		}
		catch (Exception e) {
			exHandler.receiveUserClassesExceptions(1, e);
		}
		return beanProp;
	}

	/**
	* Wraps a Bean property based on introspection, as long as the pattern is followed:<br><br>
	*	Type getFoo()<br>
	*	void setFoo(Type FooVal)<br>
	* <br>
	* Returns the new RlBeanProperty
	*/
	public static RlBeanProperty wrapBeanProperty(Object bean, String property)
	{
		RlBeanProperty beanProp = null;
		try {
			beanProp = new RlBeanProperty(bean, property);
		}
		catch (RlError e) {
			// RlError is reported as a broker exception and every other exception as a user-class
			// exception; either way the method returns null.
			exHandler.receiveBrokerExceptions(1, e);
		}
		catch (Exception e) {
			exHandler.receiveUserClassesExceptions(1, e);
		}

		return beanProp;
	}


	/**
	* Returns the new RlBeanProperty
	*/
	public static RlBeanProperty wrapBeanProperty(Object bean, Method getMethod, Method setMethod)
	{
		RlBeanProperty beanProp = null;
		try {
			beanProp = new RlBeanProperty(bean, getMethod, setMethod);
		}
		catch (Exception e) {
			exHandler.receiveUserClassesExceptions(1, e);
		}
		return beanProp;
	}


	/**
	* Returns the new RlBeanProperty
	*/
	public static RlBeanProperty wrapBeanProperty(Object bean, String property, Class propertyClass, String getMethod, String setMethod)
	{
		RlBeanProperty beanProp = null;
		try {
			beanProp = new RlBeanProperty(bean, property, propertyClass, getMethod, setMethod);
		}
		catch (Exception e) {
			exHandler.receiveUserClassesExceptions(1, e);
		}
		return beanProp;
	}

	/**
	* Wraps a Bean property independent of it's class design, as long as the pattern is followed:<br><br>
	*	getMethodName()<br>
	*	setMethodName(dataClassType)<br>
	* <br>
	* Returns the new RlBeanProperty
	*/
	public static RlBeanProperty wrapBeanProperty(Object bean, String property, String getMethod, String setMethod)
	{
		RlBeanProperty beanProp = null;
		try {
			beanProp = new RlBeanProperty(bean, property, getMethod, setMethod);
		}
		catch (Exception e) {
			exHandler.receiveUserClassesExceptions(1, e);
		}
		return beanProp;
	}

	/**
	* Wraps a Bean property independent of it's class design, as long as the pattern is followed:<br><br>
	*	getMethodName()<br>
	*	setMethodName(dataClassType)<br>
	* <br>
	* Returns the new RlBeanProperty
	*/
	public static RlBeanProperty wrapBeanProperty(Object bean, String getMethod, Class [] getParams, String setMethod, Class [] setParams)
	{
		RlBeanProperty beanProp = null;
		try {
			beanProp = new RlBeanProperty(bean, getMethod, getParams, setMethod, setParams);
		}
		catch (Exception e) {
			exHandler.receiveUserClassesExceptions(1, e);
		}
		return beanProp;
	}

	/**
	* Maps an arbitrary markup with the rules defined by it to
	* a wrapped rlBeanProperty
	*/
	public static void bindMarkupToBeanProperty(String markupName, String arguments, Range range, RlBeanProperty beanProp, boolean isGet, boolean isSet, boolean isTrap, Object initiator)
	{
		if (beanProp == null || markupName == null) throw new IllegalArgumentException("beanProp && markupName != null");
		if (!RlSDatabase.nameRefMap.containsKey(markupName)) throw new IllegalArgumentException("RapidMark " + markupName + " not found.");

		// The string "null" stands for all initiators, so a missing initiator binds for every
		// initiator instead of failing.
		if (initiator == null) initiator = "null";  // "null" is the object representing ALL_INITIATORS

		TagContext context = new TagContext(arguments,range);

		try {
			TagID markupID = new TagID(markupName, context);
			RlSDatabase.bind(markupID, initiator, beanProp);
			if (isGet || isSet)
			{
				// A tag is put into gets once, however many initiators bind it, and only the first
				// binding triggers an immediate fetch.
				if (!RlSDatabase.gets.contains(markupID))
				{
					RlSDatabase.gets.addElement(markupID);
					// With no handlers running (nInstantiated is 0), packetBuilder may not exist
					// yet, so the first GET is left to getAllData when start runs.
					if (nInstantiated > 0)		// only attempt to call the network if we have a handle on the handlers and database
					{
						EventObject evt = new EventObject(initiator);
						getData(evt, markupName, arguments, range, null);
					}
				}
			}
			if (isTrap && !RlSDatabase.events.contains(markupID))
			{
				RlSDatabase.events.addElement(markupID);
			}
		}
		catch (Exception e) {
			exHandler.receiveRuntimeExceptions(1, e);
		}
	}

		/**
		* Maps an arbitrary markup with the rules defined by it to
		* a wrapped rlBeanProperty, without an initial GET; the range is
		* attached to the initiator instead.
		*/
		public static void bindMarkupToBeanPropertyNoGet(String markupName, String arguments, Range range, RlBeanProperty beanProp, boolean isGet, boolean isSet, boolean isTrap, Object initiator)
		{
			if (beanProp == null || markupName == null) throw new IllegalArgumentException("beanProp && markupName != null");
			if (!RlSDatabase.nameRefMap.containsKey(markupName)) throw new IllegalArgumentException("RapidMark " + markupName + " not found.");

			if (initiator == null) initiator = "null";  // "null" is the object representing ALL_INITIATORS

			// The range is left out of the tag context here and is stored against the initiator
			// instead, after the try block.
			TagContext context = new TagContext(arguments,null);
			try {
				TagID markupID = new TagID(markupName, context);
				RlSDatabase.bind(markupID, initiator, beanProp);
				if (isGet || isSet)
				{
					if (!RlSDatabase.gets.contains(markupID))
					{
						RlSDatabase.gets.addElement(markupID);
						if (nInstantiated > 0)
						{
							new EventObject(initiator);
						}
					}
				}
				if (isTrap && !RlSDatabase.events.contains(markupID))
				{
					RlSDatabase.events.addElement(markupID);
				}
			}
			catch (Exception e) {
				exHandler.receiveRuntimeExceptions(1, e);
			}
      // adding the range to initiator for performing update
      setInitiatorRange(initiator, range);
            }
	/**
	* Maps an arbitrary markup with the rules defined by it to
	* a wrapped rlBeanProperty
	*/
	public static void bindMarkupToBeanProperty(String markupName, String arguments, Range range, RlBeanProperty beanProp, long pollInterval, String pollGroup)
	{
		if (beanProp == null || markupName == null) throw new IllegalArgumentException("beanProp && markupName != null");
		if (!RlSDatabase.nameRefMap.containsKey(markupName)) throw new IllegalArgumentException("RapidMark " + markupName + " not found.");

		// A missing poll group falls back to the same "null" catch-all key the initiator-based
		// bind methods use.
		if (pollGroup == null) pollGroup = "null"; // "null" is the String object representing ALL_INITIATORS

		TagContext context = new TagContext(arguments,range);

		try {
			// The poll interval is part of the TagID, so the same markup and context at two
			// intervals are two separate polls.
			TagID markupID = new TagID(markupName, context, new Long(pollInterval));
			RlSDatabase.bind(markupID, pollGroup, beanProp);
			RlSDatabase.addPoll(markupID);
		}
		catch (Exception e) {
			exHandler.receiveRuntimeExceptions(1, e);
		}
	}


	//_________________________________
	//	 RAPID DISPLAY METHODS

	/**
	* Creates a SNMP data object, enumeral or not. property may not be null.
	*/
	public static void setSNMPTableEnum(String dataType, boolean isArray)
	{
		addMagicMarkup("enum", dataType, isArray);

	}

	public static void setSNMPTableMACADDR(String dataType, boolean isArray)
	{
		addMagicMarkup("MACADDR", dataType, isArray);
	}

	/**
	* Create enumDisplay
	*/
	public static void enumDisplay(String enumSNMPVar,
								   String SNMPVar,
								   RlBeanProperty beanProp,
								   long pollInterval,
								   String pollGroup)
  {
	// The enum markup's argument has the form "(enumVar,var)", for example "(a,b)".
	String enumVar = "("+enumSNMPVar+","+SNMPVar+")";
  	bindMarkupToBeanProperty("enum", enumVar, null, beanProp, pollInterval, pollGroup);
  }
	public static void enumDisplay(String enumSNMPVar,
								   String SNMPVar,
								   RlBeanProperty beanProp,
								   boolean isGet,
								   boolean isSet,
                   boolean isTrap,
                   Object     initiator)
  {
	String enumVar = "("+enumSNMPVar+","+SNMPVar+")";
  	bindMarkupToBeanProperty("enum", enumVar, null,
		                     beanProp, isGet, isSet, isTrap, initiator);
  }

	public static void MACADDRDisplay(String               SNMPVar,
								      RlBeanProperty       beanProp,
								      long                 pollInterval,
								      String               pollGroup)
 {

	// The MACADDR markup's argument is the variable name with a leading colon, for example ":x".
	String MACADDR = ":"+SNMPVar;
	bindMarkupToBeanProperty("MACADDR", MACADDR, null, beanProp, pollInterval, pollGroup);
 }
	public static void MACADDRDisplay(String SNMPVar,
									  RlBeanProperty beanProp,
									  boolean isGet,
									  boolean isSet,
									  boolean isTrap,
									  Object  initiator)
 {
	String MACADDR = ":" + SNMPVar;
	bindMarkupToBeanProperty("MACADDR",MACADDR, null,
		                     beanProp, isGet,isSet, isTrap, initiator);
 }

  public static void setInitiatorContext(Object initiator, Vector contextNodes)
  {
     RlSDatabase.setInitiatorContext(initiator, contextNodes);
  }
  public static void setInitiatorRange(Object initiator, Range range)
  {
	RlSDatabase.setInitiatorContext(initiator, range);
  }
  public static void setInitiatorSNMPTable(Object initiator, String table){
	  RlSDatabase.setInitiatorContext(initiator,table);
  }

  public static void removeInitiator(Object initiator)
  {
     RlSDatabase.removeInitiator(initiator);
  }

	/**
	* Must be called to implement communications with the SNMP Device.
	* <br><br>
	* Creates the four worker threads -
	* <code>SPacketParser</code>,
	* <code>SPacketBuilder</code>,
	* <code>SPolllingThread</code>, and
	* <code>SBeanGateway</code> are
	* initiated to handle changes
	*/
  public static synchronized void startHandlers() throws RlError
	{
		RlUtil.trace(4, "   Broker.startHandlers"); // trace in method
		// Needs both address and port set first; -1 is the port value treated here as not
		// configured.
		if (SCommLayer.deviceAddress == null || SCommLayer.portID == -1) throw new RlError("Handlers must have an deviceID and portID");
		if (nInstantiated <= 0)
		{
			RlUtil.trace(4, "   Broker.startHandlers - starting threads");
			// The count is set before the threads are created, so a second call that sees it can
			// skip creating them.
			nInstantiated = 1;

			packetBuilder = new SPacketBuilder();
			packetParser = new SPacketParser();
			pollingThread = new SPollingThread();

			beanGateway = new SBeanGateway();

			packetBuilder.start();
			packetParser.start();
			pollingThread.start();

			beanGateway.start();

		}
		RlUtil.trace(4, "   Broker.startHandlers - complete"); // trace in method
	}

	/**
	* Instantiates the <code>STCPComm</code> communication layer and starts
	* its thread, breaking any existing communications first.
	*/
  public static synchronized void startCommunications() throws RlError
	{
		RlUtil.trace(4, "   Broker.startCommunications"); // trace in method
		// Only one comm layer and thread exist at a time; an existing pair is broken before the
		// new one is made.
		if (commLayer != null || commThread != null)
		{
			RlUtil.trace(2, "   Broker.startCommunications - commLayer not null!");
			RlUtil.trace(2, "   Broker.startCommunications - breaking communications first");
			breakCommunications();
			RlUtil.trace(2, "   Broker.startCommunications -  communications broken");
		}

		Class comm = null;
		try {
			RlUtil.trace(4, "   Broker.startCommunications - instantiating STCPComm class");
			// The comm class is loaded by name, so any load or instantiation failure comes back as
			// an RlError.
			comm = Class.forName("rl.clbroker.STCPComm");
			commLayer = (SCommLayer)comm.newInstance();
		}
		catch (Exception e) {
			RlUtil.trace(4, "   Broker.startCommunications - exception instantiating STCPComm class");
			throw new RlError(e.toString());

		}

		commThread = new Thread((Runnable)commLayer);
		// The counter gives each new comm thread a unique name across restarts, for example "
		// STCPComm thread 2" on the second start.
		threadCounter++;
		commThread.setName(" STCPComm thread "+threadCounter);
		RlUtil.trace(4, "   Broker.startCommunications - starting thread "+threadCounter);
		commThread.start();
		RlUtil.trace(4, "   Broker.startCommunications - complete");
	}


	/**
	* Empties the database of Rapid Mark technology.  This is <b>NOT</b> recommended
	* to be used in lieu of <code>kill()</code> <br><br>
	*/
	public static synchronized void clearDatabase()
	{
		RlSDatabase.clear();
	}


	/**
	* temporarily halts the handlers to the SNMPDevice,
	* but leaves them ready to respond to a command to
	* resume.
	*  Does not handle Exceptions.
	*/
	public static synchronized void pauseHandlers()
	{
		RlUtil.trace(4, "   Broker.pauseHandlers");
		packetBuilder.setPause(true);
		packetParser.setPause(true);
		pollingThread.setPause(true);
		beanGateway.setPause(true);
		RlUtil.trace(4, "   Broker.pauseHandlers - complete");
	}

	/**
	* A pause can be resumed via this method.
	* <br><br>
	*/
	public static synchronized void unpauseHandlers()
	{
		RlUtil.trace(4, "   Broker.unpauseHandlers");
		packetBuilder.setPause(false);
		packetParser.setPause(false);
		pollingThread.setPause(false);
		beanGateway.setPause(false);
		RlUtil.trace(4, "   Broker.unpauseHandlers - complete");
	}


	/**
	* Ends the handlers to the SNMPDevice.
	* <br><br>
	* Should be invoked before <code>kill()</code>.
	*/
  	public static synchronized void stopHandlers()
	{
		RlUtil.trace(4, "   Broker.stopHandlers");
		// Handlers exist only after startHandlers has run, which sets nInstantiated to 1.
		if (nInstantiated > 0) // if nothing instanced and u call this it
							   // will give a null pointer exception...
		{
			packetBuilder.end();
			packetParser.end();
			pollingThread.end();
			beanGateway.end();
			RlUtil.trace(4, "   Broker.stopHandlers - ended threads");
		}
		RlUtil.trace(4, "   Broker.stopHandlers - end" );
	}
	
	/**
	* Disconnects a socket or other physical connection to end the processes of
	* communicating with the SNMP Device.
	* <br><br>
	* Exceptions from disconnecting and closing are printed.
	*/
	public static synchronized void breakCommunications()
	{
		RlUtil.trace(4, "   Broker.breakCommunications");
		RlUtil.trace(4, "   Broker.breakCommunications - disconnecting commLayer");
		try
		{
		 	// Disconnect and close errors are only traced and printed, so teardown always reaches
		 	// the end of the method.
		 	commLayer.disconnect();
	    }
		catch (Exception e)
		{
			RlUtil.trace(4, "   Broker.breakCommunications - exception"+e);
			e.printStackTrace();
		}
        RlUtil.trace(4, "   Broker.breakCommunications - commLayer disconnected.  Closing commLayer");

		// canRun and attemptResynch are cleared before the interrupt, so that the woken thread
		// sees it must stop and not reconnect.
		synchronized (commThread)
		{
				RlUtil.trace(4, "   Broker.breakCommunications - interrupting commThread");
				commLayer.canRun = false;
				commLayer.attemptResynch = false;
				commThread.interrupt();
		}
		try
		{
		  commLayer.close();
		}
		catch (Exception e){RlUtil.trace(4, "   Broker.breakCommunications - exception"+e); e.printStackTrace();}
		RlUtil.trace(4, "   Broker.breakCommunications - commLayer closed");
		// Both references are cleared so startCommunications sees no live connection. A second
		// call to this method with both null fails on the null references.
		commLayer = null;
		commThread = null;
		RlUtil.trace(4, "   Broker.breakCommunications - complete");
	}

	
	/**
	* Disables a current connection's ability to communicate.
	* Does <b>not</b> handle exceptions.
	*/
	public static synchronized void disableCommunications()
	{
		RlUtil.trace(4, "   Broker.disableCommunications");
		commLayer.disable();
		RlUtil.trace(4, "   Broker.disableCommunications - complete");
	}

	

	/**
	* Enables a current connection's ability to communicate if it were
	* disabled via <code>disableCommunications()</code>.
	* <br><br>
	*/
	public static synchronized void enableCommunications()
	{
		RlUtil.trace(4, "   Broker.enableCommunications");
		commLayer.enable();
		RlUtil.trace(4, "   Broker.enableCommunications - complete");
	}




	/**
	* Pauses the operation of the polling thread.
	* <br><br>
	*/
	public static synchronized void pausePolling()
	{
		RlUtil.trace(4, "   Broker.pausePolling");
		pollingThread.setPause(true);
		RlUtil.trace(4, "   Broker.pausePolling - complete");
	}

	/**
	* Resumes the operation of polling.
	* <br><br>
	*/
	public static synchronized void unpausePolling()
	{
		RlUtil.trace(4, "   Broker.unpausePolling");
		pollingThread.setPause(false);
		RlUtil.trace(4, "   Broker.unpausePolling - complete");
	}

	/**
	* Removes <code>name</code> entirely from <code>nameRefMap</code>.
  */
  public static void deleteMarkup(String name) {
    RlSDatabase.deleteMarkup(name);
  } 
  
  /**
  * Removes a single entry in nameRefMap
  */
  public static void removeMarkup(String name, String args, Range range, Long pollInterval)
  {
		TagID tag = new TagID(name, new TagContext(args,range),pollInterval);
		removeMarkup(tag);
  }

	/**
	* Removes the markup from Map and polls vector, to halt polling for
	* this markup for all initiators.
	*/
  public static void removeMarkup(TagID markup)
  {
    RlSDatabase.removeMarkup(markup);
  }
  
  /**
  * Removes only the binding of a markup to a property
  */
  public static void unbindMarkupFrom(TagID tagID, Object initiator, RlBeanProperty beanProp) {
    RlSDatabase.unbindMarkupFrom(tagID,initiator,beanProp);
  }
  
	/**
	* Removes a single entry in nameRefMap; same as <code>removeMarkup</code>.
	*/
	public static void removeGroup(String name, String args, Range range, Long pollInterval)
	{
		TagID tag = new TagID(name, new TagContext(args,range),pollInterval);
		removeGroup(tag);
	}

  public static void removeGroup(TagID group)
  {
    removeMarkup(group);
  }

	/**
	* Changes the interval between polls.
	* <br>
	* @param name name of markup
	* @param argument optional argument
	* @param range range designating the markup's stretch of non-broken groups
	* @param oldInterval the previous poll interval
	* @param newInterval the interval to set the poll to
	*/
  public static synchronized void changePollInterval(String name, String argument, Range range, long oldInterval, long newInterval) throws RlError
  {
    TagContext context = new TagContext(argument,range);
    TagID tagID = new TagID(name, context, new Long(oldInterval));
    // The tag is removed from bindMap and put back after its interval changes, because
    // pollInterval is part of the TagID and the entry would otherwise sit under a key whose
    // contents changed.
    Hashtable hash = (Hashtable)RlSDatabase.bindMap.remove(tagID);
    if(hash == null)
	  {
	   // Nothing has been changed yet when this throws, because the bindMap remove found no entry.
	   throw new RlError(tagID.toString()+" has not been initiated.");
	  }
    
    // The poll is removed under the old interval and re-added under the new one, so the polling
    // list never holds the tag under a stale interval.
    RlSDatabase.removePoll(tagID);
    tagID.pollInterval = new Long(newInterval);
    RlSDatabase.bindMap.put(tagID,hash);
    RlSDatabase.addPoll(tagID);
  }
	
	/**
	* Removes this tagID from the polling thread only; the poll stays
	* registered in the database and can be resumed with <code>startPollingFor</code>.
	*/
  public static void stopPollingFor(String name, String argument, Range range, long pollInterval)
  {
    TagContext context = new TagContext(argument,range);
    TagID tagID = new TagID(name, context, new Long(pollInterval));
	pollingThread.removePoll(tagID);
  }
    
	
	/**
	* Inverse of stopPollingFor
	* @see #stopPollingFor
	*/
  public static void startPollingFor(String name, String argument, Range range, long pollInterval)
  {
    TagContext context = new TagContext(argument,range);
    TagID tagID = new TagID(name, context, new Long(pollInterval));

    // A tag is only resumed if the database still registers it as a poll, and it is never added
    // twice to the polling thread's list.
    if (RlSDatabase.polls.contains(tagID) && !pollingThread.polls.contains(tagID)) pollingThread.polls.addElement(tagID);
  }
 
	/**
	* Decrements the instance count; on the last instance clears all
	* settings and breaks communications.
	*/
	public static synchronized void kill()
	{
		RlUtil.trace(4, "   Broker.kill");
		// Only the last remaining instance clears the database, stops the handlers and breaks the
		// connection.
		if (nInstantiated > 1) // other instances are still alive
		{
			nInstantiated --;
			return;
		}
		else
		{
			// Handlers are stopped and the database cleared before the connection goes, and the
			// count goes to 0 last, so a new start begins from scratch.
			clearAll();
			if (commLayer != null && commThread != null) breakCommunications();
			nInstantiated = 0;
		}
		RlUtil.trace(4, "   Broker.kill - end" );
	}
	
	/**
	* This method can be used to clear all settings and connections,
	* leaving the code ready to start over.
	* <br><br>
	*/
	public static synchronized void clearAll()
	{
		RlUtil.trace(4, "   Broker.clearAll");
		if (nInstantiated > 0) stopHandlers();
		clearDatabase();	
		RlUtil.trace(4, "   Broker.clearAll - complete");
	}
	
	
	////////////////////////
	//_______________________

	/**
	* Invoke to guarantee that <tt>initiator</tt><code>.updateThis()</code>
	* will be invoked once the sets have been completed.  This is the <b>ONLY</b>
	* guarantee invoked by this and <code>getBlockingData</code>.
	*/
	public static void setBlockingData(EventObject evt, requestComplete caller)
	{
		Object initiator = null;
		// With no event, the request runs for the catch-all "null" initiator.
		if (evt == null) initiator = "null";
		else initiator = evt.getSource();

		try {packetBuilder.buildSet(initiator, evt, caller);}
		catch (RlError e) {exHandler.receiveBrokerExceptions(2, e);}
		
	}


	public static void setSNMPTableData(Object[] column,String[] fieldName,Range range, String setMethod,String getMethod,Object initiator,EventObject evt)
{
	range.length();
	int begingingRow=range.getFirst();
	int endRow = range.getLast();
	int colNum = column.length;
	// The Object[] class is looked up once and cached in objectArrayClass, then used as the
	// parameter type of the get method.
	Class[] param = { objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass };
	for(int i = 0 ; i< colNum; i++)
       {
         // The range is inclusive of its last row.
         for(int j = begingingRow ;j < endRow+1;j++)
         {
	   // Row numbers in the markup name are one-based, so a range of 0..2 with field "ifDescr"
	   // gives "ifDescr.1" to "ifDescr.3".
	   String thRow = new Integer(j+1).toString();
	   String entity=fieldName[i]+"."+thRow;
         Broker.addMagicMarkup(entity,"java.lang.String",true);
	   RlBeanProperty beanProp = Broker.wrapBeanProperty(column[i],setMethod,null,getMethod,param);
	   Broker.bindMarkupToBeanProperty(entity,"",(Range)null, beanProp,false,true,false,initiator);
        }
       }
	// Each markup is bound for set only with no range, and a single set request is then issued for
	// the whole event.
	Broker.setData(evt);
}

	/**
	 *  setData in jtable
	*/
	public static void setSNMPScalarData(Object[] column,String[] fieldName,Range range, String setMethod,String getMethod,Object initiator,EventObject evt)
{
	range.length();
	range.getFirst();
	range.getLast();
	// One markup is made per field name, so column needs at least as many entries as fieldName.
	int colNum = fieldName.length;

	Class[] param = { objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass };
	for(int i = 0 ; i< colNum; i++)
       {
		 Broker.addMagicMarkup(fieldName[i],"java.lang.String",true);
	   RlBeanProperty beanProp = Broker.wrapBeanProperty(column[i],setMethod,null,getMethod,param);
	   Broker.bindMarkupToBeanProperty(fieldName[i],"",(Range)null, beanProp,false,true,false,initiator);
	}
	Broker.setData(evt);
}


	/**
	* Handles Exceptions
	*/
	public static void setData(EventObject evt, String markup, String args, Range range)
	{
		Object initiator = null;
		if (evt == null) initiator = "null";
		else initiator = evt.getSource();

		TagID tag = null;
		// Without a markup the tag stays null, and the set is passed on for the initiator as a
		// whole.
		if (markup != null)	tag = new TagID(markup, new TagContext(args,range));

		try {packetBuilder.buildSet(initiator, tag, evt);}
		catch (RlError e) {exHandler.receiveBrokerExceptions(2, e);}
	}

	/**
	* Passes control to SPacketBuilder to handle the updating of SNMP data.
	* <br><br>
	* Does not guarantee the completion of setting data.
	*/
	public static void setData(EventObject evt)
	{
		Object initiator = null;
		if (evt == null) initiator = "null";
		else initiator = evt.getSource();

		try {packetBuilder.buildSet(initiator, evt);}
		catch (RlError e) {exHandler.receiveBrokerExceptions(2, e);}
	}

	/**
	* Handles Exceptions
	*/
	public static void setData(String markup, String args, Object data)
	{
		setData(null, markup, args, null, data);
	}


	/**
	* Handles Exceptions
	*/
	public static void setData(String markup, String args, Range range, Object data)
	{
		setData(null, markup, args, range, data);
	}
	/**
	* Handles Exceptions
	*/
	public static void setData(EventObject evt, String markup, String args, Range range, Object data)
	{
		Object initiator = null;
		if (evt == null) initiator = "null";
		else initiator = evt.getSource();

		TagID tag = null;
		if (markup != null)	tag = new TagID(markup, new TagContext(args,range));

		try {packetBuilder.buildSet(initiator, tag, data, evt);}
		catch (RlError e) {exHandler.receiveBrokerExceptions(2, e);}
	}

  /**
  * Associates a SNMP table and its range with the initiator
  */
  public static void creatSNMPTable(Object initiator, String table, Range range){
	setInitiatorSNMPTable(initiator, table);
    setInitiatorRange(initiator, range);

  }

  // answer two questions: 1. all initiators relative a TagID or TagGroup
  //                       2. set every initiator a correct range

  //initiate all data on first run by Broker.start()
  public static void getAllData(){
    Vector v;
    Vector initiators = new Vector(8,8);
    // Iterates over a clone so that gets can change while the requests below are issued.
    v = (Vector) RlSDatabase.gets.clone();

    for (int i=0;i<v.size();i++){
      TagID tagID = (TagID) v.elementAt(i);
      Hashtable hash = (Hashtable) RlSDatabase.bindMap.get(tagID);
      // A tag in gets always has a bindMap entry here, because the bind methods call
      // RlSDatabase.bind before adding the tag to gets; a tag added to gets by other means would
      // make hash null.
      for (Enumeration e = hash.keys();e.hasMoreElements();){
        Object initiator = e.nextElement();
        // The catch-all initiator "null" is queued only when it is the sole key for this tag, and
        // each initiator is queued once even if bound to several tags. The identity test works
        // because the "null" stored by the bind methods is the same interned literal.
        if ( (initiator == "null" && hash.size()!=1) ||
              initiators.contains(initiator) ) {
          // skip the catch-all initiator when others exist, and duplicates
        }
        else {
          initiators.addElement(initiator);
        }
      }
    }
    // for initiator: receive all data .. update markup...
    for (int i=0;i<initiators.size();i++){
       Broker.getData(new EventObject(initiators.elementAt(i)));
    }
  }

/**
* helper for getData(...)
*/
	public static void getData(EventObject evt)
	{
		Object initiator = null;
		if (evt == null) initiator = "null";
		else initiator = evt.getSource();

		packetBuilder.buildGet(initiator,evt);

	}


	/**
	* Passes control to SPacketBuilder to handle the retrieval of SNMP data.
	* <br><br>
	* Does not guarantee the completion of retrieving data.
	* <br><br>
	* Handles Exceptions
	*/
	public static void getData(String markup, String args)
	{
		getData(null, markup, args, null, null);
	}


	/**
	* Polls continously.
	* <br><br>
	* Handles Exceptions
	*/
	public static void getData(String markup, String args, long pollInterval)
	{
		getData(null, markup, args, null, new Long(pollInterval));
	}


	/**
	* Handles Exceptions
	*/
	public static void getData(String markup, String args, Range range)
	{
		getData(null, markup, args, range, null);
	}


	/**
	* Polls continously.
	* <br><br>
	* Handles Exceptions
	*/
	public static void getData(String markup, String args, Range range, long pollInterval)
	{
		getData(null, markup, args, range, new Long(pollInterval));

	}

	/**
	* Handles Exceptions
	*/
	public static void getData(EventObject evt, String markup, String args, Range range, Long pollInterval)
	{
		Object initiator = null;
		if (evt == null) initiator = "null";
		else initiator = evt.getSource();

		TagID tag = null;
		// Without a markup the tag stays null, and the request is passed on for the initiator as a
		// whole.
		if (markup != null) tag = new TagID(markup,new TagContext(args,range),pollInterval);

		try {packetBuilder.buildGet(initiator, tag, evt);}
		catch (RlError e){exHandler.receiveBrokerExceptions(2, e);}
	}



	/**
	 * Requests a get for the initiator of <code>evt</code>, reporting
	 * completion to <code>caller</code>.
	 */

	public static synchronized void getBlockingData(EventObject evt, requestComplete caller)
	{
		System.out.println(evt);
		Object initiator = null;
		if (evt == null)
                   initiator = "null";
		else
		{
		   initiator = evt.getSource();
		   System.out.println("Object:");
		   System.out.println(initiator);
		}
		packetBuilder.buildGet(initiator, evt, caller);
	}

	/**
	* Pauses the packet builder (or waits on it if already paused),
	* requests the get and then unpauses the packet builder.
	*/
	public static void getBlockingData(EventObject evt, String markup, String args, Range range, Long pollInterval)
	{
		try
		{
			// Waits on the builder's monitor if it is already paused; otherwise pauses it for the
			// duration of the request.
			synchronized (packetBuilder)
			{
				if (packetBuilder.isPaused) packetBuilder.wait();
				else packetBuilder.setPause(true);
			}
		} catch (InterruptedException e) {
		   exHandler.receiveThreadExceptions(0, e);
		}

		Object initiator = null;
		if (evt == null) initiator = "null";
		else initiator = evt.getSource();

		TagID tag = null;
		if (markup != null) tag = new TagID(markup,new TagContext(args,range),pollInterval);

		try {packetBuilder.buildGet(initiator, tag, evt);}
		catch (RlError e){exHandler.receiveBrokerExceptions(2, e);}

		// The builder is unpaused after the request even if the get failed.
		packetBuilder.setPause(false);
	}



	/**
	* Resets the instance count to one and calls kill.
	*/
	protected void finalize()
	{
		RlUtil.trace(4, "   Broker.finalize");
		// Forcing the count to 1 makes the kill below a full teardown and not just a decrement.
		if (nInstantiated > 1) nInstantiated = 1;
		kill();
		RlUtil.trace(4, "   Broker.finalize - complete");
	}

	//////////////////////////////////
	//________________________________
	//

  static Class objectArrayClass;

  static Class classForName(String className) {
   try {
    return Class.forName(className);
   }
   catch (ClassNotFoundException e) {
    // A missing core class is turned into an Error, because callers do not expect a checked
    // exception.
    throw new NoClassDefFoundError(e.getMessage());
   }
 }


}
