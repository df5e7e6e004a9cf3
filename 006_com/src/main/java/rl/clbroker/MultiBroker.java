/*
 * MultiBroker keeps a registry of named brokers, and each broker owns one device connection and
 * four handler threads that share one RlDatabase. Callers register markups and groups, wrap bean
 * properties, and bind markups to them for get, set, trap or polled use; these bindings live in
 * the database and drive packet building. Running a broker opens the comm layer on its own thread.
 * If the connection is up, it then starts the handlers, requests every bound get and hands the
 * database polls to the polling thread. nInstantiated works as a run count: run raises it, kill
 * lowers it, and only the last kill stops the handlers, clears the database and disconnects.
 */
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

public class MultiBroker extends Thread {

    /**
     * Run count. 0 means the handlers are not started; startHandlers sets it to 1, each later run
     * adds one, and each kill removes one until the full teardown. Example: two runs leave it at
     * 2, the first kill lowers it to 1, and the second kill clears everything and resets it to 0.
     */
    protected int nInstantiated = 0;
    protected static final int initCapacity = 8;
    protected static final int initCapIncr = 8;
    /**
     * This is static, so the value set by the latest constructor applies to every broker, and the
     * same holds for portNum.
     */
    protected static int maxPacketSize=512;
	protected static int portNum=80;

    /**
     * Static display component shared by all brokers, written only by setCurrentDisplay.
     */
    protected static Component currentDisplay = null;
    protected PacketBuilder packetBuilder;
    protected PacketParser packetParser;
    protected PollingThread pollingThread;
    protected CommLayer commLayer;
    protected Thread commThread;
    protected BeanGateway beanGateway;
    protected boolean isTCP=false;
    /**
     * One propagator serves every broker, so observers added through registerExceptionObserver
     * receive exceptions from all instances.
     */
    protected static ExceptionPropogator exHandler = new ExceptionPropogator();
    protected InetAddress deviceAddress;
    protected RlDatabase rlDatabase;
    protected String ip;


    /**
     * Registry keyed by broker name; for a known name, getBrokerInstance returns the stored broker
     * whatever other settings are passed. Hashtable reads the second argument as a load factor,
     * here 8.0.
     */
    protected static Hashtable<String, MultiBroker> brokers = new Hashtable<String, MultiBroker>(initCapacity, initCapIncr);

    /**
     * Builds no database, comm layer or handlers, so every component field stays null.
     */
    protected MultiBroker() {
    }

    protected MultiBroker(String name, boolean isTCP, int portNum,
			  int maxPacketSize, String ip)throws UnknownHostException {

	// The database is made first because the packet builder, parser, polling thread and gateway
	// all receive it.
	rlDatabase = new RlDatabase(this);

	this.isTCP=isTCP;
	this.portNum = portNum;
	this.maxPacketSize = maxPacketSize;
	this.ip=ip;

	// If the comm layer cannot be created, the exception is printed and rethrown, so no broker is
	// built around a null comm layer.
	try {
	    if(isTCP) {
		commLayer = new TCPComm(this,name,portNum,maxPacketSize,InetAddress.getByName(ip));
	    }else{
		// Only the TCP layer is given the maximum packet size.
		commLayer = new UDPComm(this,name,portNum,InetAddress.getByName(ip));
	    }	
	} catch (UnknownHostException e){e.printStackTrace(); throw e;
	} catch (Exception e){e.printStackTrace(); throw new IllegalStateException("Comm layer could not be created", e);}
	

	// Each handler gets the same database, and the builder and parser also share the comm layer
	// just created.
	packetBuilder = new PacketBuilder(this,rlDatabase,commLayer);
	packetParser = new PacketParser(this,rlDatabase, commLayer);
	pollingThread = new PollingThread(this,rlDatabase);
	beanGateway = new BeanGateway(this,rlDatabase);
    }//MultiBroker

    protected MultiBroker(String name, boolean isTCP, int portNum,
			  int maxPacketSize, InetAddress ip) throws UnknownHostException{
	
	// Same construction as the String variant, but the address is already resolved, so no lookup
	// is done and it is kept in deviceAddress rather than in ip.
	rlDatabase = new RlDatabase(this);

	this.isTCP=isTCP;
	this.portNum = portNum;
	this.maxPacketSize = maxPacketSize;
	this.deviceAddress=ip;

	try{	
	    if(isTCP) {
		commLayer = new TCPComm(this,name,portNum,maxPacketSize,deviceAddress);
	    }else{
		commLayer = new UDPComm(this,name,portNum,deviceAddress);
	    }
	}catch(Exception e){e.printStackTrace(); throw new IllegalStateException("Comm layer could not be created", e);}

	packetBuilder = new PacketBuilder(this,rlDatabase,commLayer);
	packetParser = new PacketParser(this,rlDatabase, commLayer);
	pollingThread = new PollingThread(this,rlDatabase);
	beanGateway = new BeanGateway(this,rlDatabase);

    }//MultiBroker   

  
    /**
     * Registers the broker under the fixed name "oneDevice", so every caller of this overload
     * shares one broker.
     */
    public static MultiBroker getBrokerInstance(String ip,
						int port,
						int maxPacketSize, 
						boolean tcp) throws UnknownHostException{

	return getBrokerInstance("oneDevice",tcp,port,maxPacketSize,ip);
    }//getBrokerInstance

    public static MultiBroker getBrokerInstance(String device ,
						String ip,
						int port, 
						int maxPacketSize, 
						boolean tcp)throws UnknownHostException {

	// Only reorders the arguments for the name-first overload.
	return getBrokerInstance(device,tcp,port,maxPacketSize,ip);
    }//getBrokerInstance

    /**
       Returns an instance of MultiBroker - used for multiple devices
    */  
    public static MultiBroker getBrokerInstance(String name, 
						boolean isTCP, 
						int portNum,
						int maxPacketSize, 
						String ip) throws UnknownHostException{
	// The lookup happens before the prefix is stripped; stripping affects only the address given
	// to a new broker.
	MultiBroker b = brokers.get(name);
	if(ip.regionMatches(true,0,"http://",0,7)||
	   ip.regionMatches(true,0,"file://",0,7)){
	    ip=ip.substring(7);
	}
	if (b == null) {
	    // If construction throws UnknownHostException or IllegalStateException, nothing is stored,
	    // so a later call with this name tries again.
	    b = new MultiBroker(name, isTCP, portNum, maxPacketSize,ip);
	    brokers.put(name, b);
	}

	return b;
    }//getBrokerInstance

    /**
       Returns an instance of MultiBroker - used for multiple devices
    */    
    public static MultiBroker getBrokerInstance(String name, 
						boolean isTCP, 
						int portNum, 
						int maxPacketSize,
						InetAddress ip) throws UnknownHostException{
	// Same get-or-create rule as the String variant, so an existing broker keeps its first address
	// and transport.
	MultiBroker b = brokers.get(name);
	if (b == null) {
	    b = new MultiBroker(name, isTCP, portNum, maxPacketSize,ip);

	    brokers.put(name, b);
	}
	return b;	
    }//getBrokerInstance

//====================================SYNCHRONIZED THREAD MANAGERS======================
    public static void test(){
	System.out.println(" MultiBroker is Working=======");
    }//test

    public void run(){
	try{
	    // Only a repeated run raises the count here; the first run leaves it at 0 so that
	    // startHandlers can set it to 1.
	    if (nInstantiated > 0) nInstantiated++;
	    
	    // Open errors are swallowed inside startCommunications, so isConnected is the only failure
	    // signal checked here.
	    startCommunications(); 
	    if (commLayer.isConnected) { 
		// The handlers must be running before getAllData queues requests and before polling
		// starts.
		startHandlers();
		getAllData(); 
		startPolling();
	    } else {breakCommunications();}
	    
	}catch (RlError e) {
	    // An RlError from startHandlers, raised when no device address or port is set, is reported
	    // with code 4 instead of ending the thread with an exception.
	    exHandler.receiveBrokerExceptions(4,e);
	}
    }//run

    public static void registerExceptionObserver(ExceptionObserver eo){
	exHandler.addExceptionObserver(eo);
    }//registerExceptionObserver

    private void startPolling(){
	// The whole poll list from the database is handed over, so polls bound before the run all
	// start here.
	pollingThread.addPoll(rlDatabase.polls);
    }//startPolling

    public static synchronized void setCurrentDisplay(Component c){
	currentDisplay = c;
    }//setCurrentDisplay

    /**
     * Applies the transport, port and packet size first; a null address leaves the current one as
     * it is.
     */
    public synchronized void setOptions(InetAddress ip, int port, 
					int maxPacketSize, boolean tcp){
	setTCP(tcp);
	setPort(port);
	setMaxPacketSize(maxPacketSize);
	if (ip != null) setIp(ip);	
    }//setOptions

    public synchronized void setOptions(String ip, int port, 
					int maxPacketSize, boolean tcp)
	throws UnknownHostException{	
    }//setOptions

    /**
     * The host part of the URL becomes the device address, and the lookup can fail with
     * UnknownHostException.
     */
    public synchronized void setOptions(URL url, int port, 
					int maxPacketSize, boolean tcp)
	throws UnknownHostException{
	
	setTCP(tcp);
	setPort(port);
	setMaxPacketSize(maxPacketSize);
	setIp(url);
    }//setOptions

    public void setMaxPacketSize(int maxPacketSize){}

    public void setIp(URL url)throws UnknownHostException{	
	setIp(url.getHost());	
    }//setIp

    public void setIp(String ip)throws UnknownHostException{

	if(ip.regionMatches(true,0,"http://",0,7)||
	   ip.regionMatches(true,0,"file://",0,7)){
	    ip=ip.substring(7);
	}	
	setIp(InetAddress.getByName(ip));		
    }//setIp

    public void setIp(InetAddress ip){
	// Writes straight into the comm layer, so the new address takes effect without rebuilding the
	// broker.
	commLayer.deviceAddress=ip;
    }//setIp

    public void setPort(int port){
	// startHandlers reads portID as a static field of CommLayer, so this value is shared by all
	// comm layers.
	commLayer.portID=port;
    }//setPort

    /**
     * Only records the flag; the comm layer chosen in the constructor stays in place.
     */
    public void setTCP(boolean tcp){
	isTCP=tcp;
    }//setTCP

    public void addTrap(String group, Vector markups){
	// Traps are stored exactly like groups; nothing here marks them differently.
	addGroup(group,markups);
    }//addTrap

    public void addGroup(String group, Vector markups){
	// A null list becomes an empty Vector, so the database always receives a list to register
	// under the group name.
	if (markups == null) markups = new Vector(initCapacity);
	rlDatabase.name(group, markups);
    }//addGroup
		
    /**
     * Returns null when building or registering the markup fails, and the failure goes to the
     * propagator with code 1.
     */
    public MagicMarkup addMagicMarkup(String name, String dataType, boolean isArray){
	MagicMarkup markup = null;
	try {
	    markup = new MagicMarkup(name, dataType, isArray);	    
	    rlDatabase.name(name, markup);
	} catch (Exception e) {
	    exHandler.receiveBrokerExceptions(1,e);	    
	}
	return markup;
    }//addMagicMarkup

    /**
     * Every wrap overload returns null on failure, so callers must check the result, because
     * bindMarkupToBeanProperty rejects a null property.
     */
    public RlBeanProperty wrapBeanProperty(Object bean, String property, Class propertyClass){
	RlBeanProperty beanProp = null;
	try {
	    beanProp = new RlBeanProperty(bean,property,propertyClass);
	} catch (Exception e) {
	    exHandler.receiveUserClassesExceptions(1,e);	    
	}
	return beanProp;
    }//wrapBeanProperty

    public RlBeanProperty wrapBeanProperty(Object bean, String property){
	RlBeanProperty beanProp = null;	
	try {
	    // Only this overload sends RlError to the broker channel and other exceptions to the
	    // user-class channel.
	    beanProp = new RlBeanProperty(bean,property);
	} catch (RlError e){
	    exHandler.receiveBrokerExceptions(1,e);
	} catch (Exception e) {
	    exHandler.receiveUserClassesExceptions(1,e);	    
	}	
	return beanProp;
    }//wrapBeanProperty

    public RlBeanProperty wrapBeanProperty(Object bean, Method getMethod, Method setMethod){
	RlBeanProperty beanProp = null;
	try {
	    beanProp = new RlBeanProperty(bean,getMethod,setMethod);
	} catch (Exception e){
	    exHandler.receiveUserClassesExceptions(1,e);	    
	}
	return beanProp;
    }//wrapBeanProperty

    public RlBeanProperty wrapBeanProperty(Object bean, 
					   String property, 
					   Class propertyClass,
					   String getMethod,
					   String setMethod){
	RlBeanProperty beanProp = null;
	try{
	    beanProp = new RlBeanProperty(bean,property,propertyClass,getMethod,setMethod);
	} catch(Exception e) {
	    exHandler.receiveUserClassesExceptions(1,e);	    
	}
	return beanProp;
    }//wrapBeanProperty

    public RlBeanProperty wrapBeanProperty(Object bean, 
					   String property,
					   String getMethod,
					   String setMethod){
	RlBeanProperty beanProp = null;
	try {
	    beanProp = new RlBeanProperty(bean,property,getMethod,setMethod);
	} catch(Exception e) {
	    exHandler.receiveUserClassesExceptions(1,e);	    
	}
	return beanProp;
    }//wrapBeanProperty

    public RlBeanProperty wrapBeanProperty(Object bean, 
					   String getMethod,
					   Class[] getParams,
					   String setMethod,
					   Class[] setParams){
	RlBeanProperty beanProp = null;
	try	{
	    beanProp = new RlBeanProperty(bean,getMethod,getParams,setMethod,setParams);
	} catch (Exception e) {
	    exHandler.receiveUserClassesExceptions(1,e);	    
	}
	return beanProp;
    }//wrapBeanProperty

    /**
     * If a markup is bound in another BeanProperty or a poll has been bound to a BeanProperty
     * updates the value of the bean that depends on the markup.
     * @param markupName the name of the RapidMark to be bound to the Bean's property
     * @param beanProp  An RlBeanProperty that has already been wrapped.
     * @param isGet if the markup is to be used in GetAllData
     * @param isTrap if the markup is in a trap group
     */
    public void bindMarkupToBeanProperty(String markupName, String arguments, Range range,
					 RlBeanProperty beanProp, 
					 boolean isGet, boolean isSet, 
					 boolean isTrap, Object initiator) {

	// These checks run before the try block, so they throw to the caller instead of reaching the
	// propagator. The markup name must already be in the database's name map.
	if (beanProp == null || markupName == null) throw new IllegalArgumentException("beanProp && markupName != null");
	if (!rlDatabase.nameRefMap.containsKey(markupName)) throw new IllegalArgumentException("RapidMark "+markupName+" not found.");
	
	if (initiator == null) initiator = "null";
	
	TagContext context = new TagContext(arguments,range);	
	try {
	    // The id combines the name with its arguments and range, so one markup used with different
	    // arguments gets separate bindings.
	    TagID markupID = new TagID(markupName,context);  
	    rlDatabase.bind(markupID, initiator, beanProp);
	    
	    // The contains check keeps each id in the get list only once; set-only bindings are added
	    // to it too.
	    if ((isGet || isSet) && !rlDatabase.gets.contains(markupID)) {
		rlDatabase.gets.addElement(markupID);
		// Once the handlers run, the new value is fetched at once for this initiator; before that,
		// getAllData in run picks it up.
		if (nInstantiated>0) {		    
		    EventObject evt = new EventObject(initiator);
		    getData(evt, markupName, arguments, range, null);
		}
	    }
	    // Each trap id is kept only once in the events list.
	    if (isTrap && !rlDatabase.events.contains(markupID)) {
		rlDatabase.events.addElement(markupID);
	    }
	} catch (Exception e) {
	    exHandler.receiveRuntimeExceptions(1,e);	    
	}
    }//bindMarkupToBeanProperty
   
    public void bindMarkupToBeanProperty(String markupName, String arguments, Range range,
					 RlBeanProperty beanProp, 
					 long pollInterval, String pollGroup) {
	
	// Same checks as the get/set variant, thrown directly to the caller.
	if (beanProp == null || markupName == null) throw new IllegalArgumentException("beanProp && markupName != null");
	if (!rlDatabase.nameRefMap.containsKey(markupName)) throw new IllegalArgumentException("RapidMark "+markupName+" not found.");
	
	// The poll group takes the place of the initiator in the binding, with "null" used when no
	// group is given.
	if (pollGroup == null) pollGroup = "null";	
	TagContext context = new TagContext(arguments,range);    
	
	try {
	    // The poll interval is part of the id, so the same markup polled at 1000 and at 5000 forms
	    // two separate bindings.
	    TagID markupID = new TagID(markupName, context, new Long(pollInterval));
	    rlDatabase.bind(markupID,pollGroup,beanProp);
	    rlDatabase.addPoll(markupID);
	} catch (Exception e){
	    exHandler.receiveRuntimeExceptions(1,e);
	}
    }//bindMarkupToBeanProperty
   
    public void setInitiatorContext(Object initiator, Vector contextNodes) {
	rlDatabase.setInitiatorContext(initiator,contextNodes);
    }//setInitiatorContext

    public void setInitiatorRange(Object initiator, Range range) {
	rlDatabase.setInitiatorContext(initiator,range);
    }//setInitiatorRange

    public void setInitiatorSNMPTable(Object initiator, String table) {
	rlDatabase.setInitiatorContext(initiator, table);
    }//setInitiatorSNMPTable

    public void removeInitiator(Object initiator) {
		rlDatabase.removeInitiator(initiator);
    }//removeInitiator

    public synchronized void startHandlers() throws RlError {
	// Both a device address and a port other than -1 are needed before any handler thread starts.
	if (commLayer.deviceAddress == null || CommLayer.portID==-1)throw new RlError("Handlers must have an deviceID and portID");
	 	
	// The four threads are started only while the count is 0 or less, because Thread.start on a
	// started thread throws.
	if (nInstantiated <= 0) { 
	    nInstantiated = 1;
	    packetBuilder.start(); 
	    packetParser.start(); 
	    pollingThread.start(); 
	    beanGateway.start();
	}	
    }//startHandlers

    public synchronized void startCommunications()throws RlError {
	try{
	    // A failed open is only printed; the comm thread is still started, and run decides what to
	    // do from isConnected.
	    commLayer.openConnection();
	}catch(Exception e){e.printStackTrace();}
	// The comm layer must implement Runnable, or this cast fails at runtime.
	commThread = new Thread((Runnable) commLayer);
	commThread.start();
    }//startCommunications

    public synchronized void clearDatabase() {
	rlDatabase.clear();
    }//clearDatabase

    /**
     * Pausing keeps the four threads alive; unpauseHandlers resumes them in the same order.
     */
    public synchronized void pauseHandlers() {
	packetBuilder.setPause(true);
	packetParser.setPause(true);
	pollingThread.setPause(true);
	beanGateway.setPause(true);
    }//pauseHandlers

    public synchronized void unpauseHandlers() {
	packetBuilder.setPause(false);
	packetParser.setPause(false);
	pollingThread.setPause(false);
	beanGateway.setPause(false);
    }//unpauseHandlers

    public synchronized void stopHandlers() {
	// Handlers are ended only if startHandlers has counted a start.
	if (nInstantiated > 0) {
	    packetBuilder.end();
	    packetParser.end();
	    pollingThread.end();
	    beanGateway.end();
	}
    }//stopHandlers

    public synchronized void breakCommunications() {
	// Without an earlier startCommunications there is no connection to end and no commThread to stop.
	if (commThread == null) return;
	// The connection is closed before the comm thread is told to stop.
	commLayer.disconnect();
	// The flag is cleared before the interrupt so that the woken thread sees it.
	synchronized(commThread) {
	    commLayer.canRun = false;
	    commThread.interrupt();
	}
    }//breakCommunications

    public synchronized void disableCommunications() {
	commLayer.disable();
    }//disableCommunications

    public synchronized void enableCommunications() {
	commLayer.enable();
    }//enableCommunications

    public void setSNMPTableEnum(String dataType, boolean isArray) {	
	// Registers the markup named "enum" that enumDisplay binds to. It must be called first, or the
	// binding is rejected as not found.
	addMagicMarkup("enum", dataType,isArray);	
    }//setSNMPTableEnum

    public void setSNMPTableMACADDR(String dataType, boolean isArray) {	
	// Registers the "MACADDR" markup used by MACADDRDisplay, which must come first for the same
	// reason.
	addMagicMarkup("MACADDR", dataType, isArray);
    }//setSNMPTableMACADDR

    public void enumDisplay(String enumSNMPVar, String SNMPVar, 
			    RlBeanProperty beanProp, long pollInterval, String pollGroup) {	
	// Both variables travel as one argument string, e.g. "a" and "b" give "(a,b)".
	String enumVar= "("+enumSNMPVar+","+SNMPVar+")";
	bindMarkupToBeanProperty("enum",enumVar,null, beanProp, pollInterval,pollGroup);
    }//enumDisplay

    public void enumDisplay(String enumSNMPVar, String SNMPVar, RlBeanProperty beanProp, 
			    boolean isGet, boolean isSet, boolean isTrap, Object initiator) {
	
	String enumVar= "("+enumSNMPVar+","+SNMPVar+")";
	bindMarkupToBeanProperty("enum",enumVar,null, beanProp, isGet, isSet,isTrap,initiator);
    }//enumDisplay

    public void MACADDRDisplay(String SNMPVar, RlBeanProperty beanProp, long pollInterval, String pollGroup) {
	// The variable gets a leading colon, e.g. "x" gives ":x".
	String MACADDR = ":"+SNMPVar;
	bindMarkupToBeanProperty("MACADDR", MACADDR,null, beanProp,pollInterval, pollGroup);
    }//MACADDRDisplay

    public void MACADDRDisplay(String SNMPVar, RlBeanProperty beanProp, 
			       boolean isGet, boolean isSet, boolean isTrap, Object initiator) {
	String MACADDR = ":"+SNMPVar;
	bindMarkupToBeanProperty("MACADDR", MACADDR, null, beanProp, isGet, isSet, isTrap, initiator);
    }//MACADDRDisplay

    public synchronized void pausePolling(){
	// Only the polling thread is paused; the other handlers keep running.
	pollingThread.setPause(true);
    }

    public synchronized void unpausePolling(){
	pollingThread.setPause(false);
    }

    public void deleteMarkup(String name) {
	rlDatabase.deleteMarkup(name);
    }//deleteMarkup

    public void removeMarkup(String name, String args, Range range, Long pollInterval) {
	// The id must match the one used at binding time, including arguments, range and interval, for
	// the database to find it.
	TagID tag = new TagID(name,new TagContext(args,range),pollInterval);
	removeMarkup(tag);
    }//removeMarkup

    public void removeMarkup(TagID markup) {
	rlDatabase.removeMarkup(markup);
    }//removeMarkup

    public void unbindMarkupFrom(TagID tagID, Object initiator, RlBeanProperty beanProp) {
	rlDatabase.unbindMarkupFrom(tagID, initiator, beanProp);
    }//unbindMarkupFrom

    public void removeGroup(String name, String args, Range range, Long pollInterval) {
	TagID tag = new TagID(name,new TagContext(args,range),pollInterval);
	removeGroup(tag);
    }//removeGroup

    /**
     * Groups are removed through the same path as single markups.
     */
    public void removeGroup(TagID group) {
	removeMarkup(group);
    }//removeGroup

    public synchronized void changePollInterval(String name,String argument, Range range, 
					long oldInterval, long newInterval) throws RlError{
	TagContext context = new TagContext(argument, range);	
	TagID tagID = new TagID(name, context,new Long(oldInterval));
	//remove all pointers to inital interval
	Hashtable hash = (Hashtable)rlDatabase.bindMap.remove(tagID);
	// The bindings are taken out before the key changes below, because a key altered while still
	// in the table could no longer be found. A tag never bound with the old interval raises
	// RlError here, before any poll is touched.
	if (hash == null) {
	    throw new RlError(tagID.toString()+" has not been initiated.");
	}
	rlDatabase.removePoll(tagID);
	//the interval is part of the TagID key, so it has to be re-added under the new interval
	tagID.pollInterval=new Long(newInterval);
	// Example: moving from 1000 to 5000 carries the same binding table from the key (name,
	// context, 1000) to (name, context, 5000).
	rlDatabase.bindMap.put(tagID,hash);
	rlDatabase.addPoll(tagID);
    }//changePollInterval

    public void creatSNMPTable(Object initiator, String table, Range range){

	// The table is set before the range for the same initiator.
	setInitiatorSNMPTable(initiator,table);
	setInitiatorRange(initiator,range);	
    }//creatSNMPTable

    public void stopPollingFor(String name,String argument, Range range, long pollInterval){
	TagContext context = new TagContext(argument, range);	
	TagID tagID = new TagID(name, context,new Long(pollInterval));
	// Only the polling thread drops the id; the database keeps it, so startPollingFor can restore
	// it later.
	pollingThread.removePoll(tagID);
    }//stopPollingFor

    public void startPollingFor(String name,String argument, Range range, long pollInterval){
	TagContext context = new TagContext(argument, range);	
	TagID tagID = new TagID(name, context,new Long(pollInterval));
	// The id is added back only if the database still has the poll and the thread does not, which
	// keeps it from appearing twice.
	if (rlDatabase.polls.contains(tagID)&&!pollingThread.polls.contains(tagID)) {
	    pollingThread.polls.addElement(tagID);
	}
    }//startPollingFor

    public synchronized void kill() {
	// Earlier runs still hold the broker, so only the count drops.
	if (nInstantiated > 1) {
	    nInstantiated--;
	    return;
	}
	// On the last kill, the handlers stop and the database is cleared before the connection is
	// broken.
	clearAll();
	breakCommunications();
	nInstantiated = 0;
    }//kill

    public synchronized void clearAll() {	
	// Handlers are stopped only if they were started.
	if (nInstantiated > 0) stopHandlers();
	clearDatabase();
    }//clearAll

//=======================FUNCTIONS USED FOR SETTING DATA===========================

    public void setData(EventObject evt, String markup, String args, Range range) {
	Object initiator = null;
	// Without an event, the "null" string is the initiator, which matches bindings made with a
	// null initiator.
	if (evt==null) initiator="null";
	else initiator = evt.getSource();
	
	TagID tag = null;
	// With a null markup the tag stays null, and the builder gets no single tag.
	if(markup!=null)
	    tag = new TagID(markup,new TagContext(args,range));
	
	try {
	    packetBuilder.buildSet(initiator,tag,evt);
	} catch (RlError e){
	    // Builder errors go to the propagator with code 2 and are not thrown.
	    exHandler.receiveBrokerExceptions(2,e);
	}
    }//setData

    public void setData(EventObject evt) {
	Object initiator = null;
	if (evt==null) initiator="null";
	else initiator = evt.getSource();

	try {
	    // Passes only the initiator and the event, with no tag or data.
	    packetBuilder.buildSet(initiator,evt);
	} catch (RlError e){
	    exHandler.receiveBrokerExceptions(2,e);
	}
    }//setData

    public void setData(String markup, String args, Object data) {
	// No event and no range, so the initiator becomes the "null" string.
	setData(null, markup, args, null, data);
    }//setData

    public void setData(String markup, String args, Range range, Object data) {
	setData(null, markup, args, range, data);
    }//setData

    public void setData(EventObject evt, String markup, String args, Range range, Object data) {
	Object initiator = null;
	if (evt==null) initiator="null";
	else initiator = evt.getSource();
	
	TagID tag = null;
	if(markup!=null) 
	    tag = new TagID(markup,new TagContext(args,range));

	try {
	    // Unlike the four-argument variant, the value to send is passed along with the tag.
	    packetBuilder.buildSet(initiator,tag,data,evt);
	} catch (RlError e) {
	    exHandler.receiveBrokerExceptions(2,e);
	}
    }//setData
    
    public void setSNMPTableData(Object[] column,
				 String[] fieldName,
				 Range range, 
				 String setMethod,
				 String getMethod,
				 Object initiator, 
				 EventObject evt){
				 
	range.length();
	int begingingRow = range.getFirst();
	int endRow = range.getLast();
	// Rows run from first to last inclusive, and names use j+1, e.g. field "f" with first 0 and
	// last 2 gives "f.1", "f.2" and "f.3". fieldName needs at least column.length entries.
	int colNum = column.length;
	
	// The Object[] class is looked up once and then cached in objectArrayClass.
	Class param[] = new Class[]{(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass)};
	
	for(int i=0;i<colNum;i++){
	    for(int j=begingingRow;j<endRow+1;j++){
		String thRow = new Integer(j+1).toString();
		String entity = fieldName[i]+"."+thRow;
		// Each cell becomes its own String-array markup, registered before binding because binding
		// checks the name map.
		addMagicMarkup(entity,"java.lang.String",true);
		
		RlBeanProperty beanProp = Broker.wrapBeanProperty(column[i],setMethod,null,getMethod,param);
		
		// Bound for set only, with no get or trap, under the initiator the caller passed.
		bindMarkupToBeanProperty(entity,"",null,beanProp,false,true,false, initiator);
	    }
	}
	// Sends once, after every cell is bound, with the event's source as the initiator.
	setData(evt);
    }//setSNMPTableData
    
    public void setSNMPScalarData(Object[] column, 
				  String[] fieldName, 
				  Range range, 
				  String setMethod, 
				  String getMethod, 
				  Object initiator, 
				  EventObject evt){
					      
	range.length();
	range.getFirst();
	range.getLast();
	// Scalars use the names directly, with no row suffix. The loop is driven by fieldName, so
	// column needs at least as many entries.
	int colNum = fieldName.length;
	
	Class param[] = new Class[]{(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass)};
	
	for(int i=0;i<colNum;i++){
		addMagicMarkup(fieldName[i],"java.lang.String",true);
		
		RlBeanProperty beanProp = Broker.wrapBeanProperty(column[i],setMethod,null,getMethod,param);
		
		bindMarkupToBeanProperty(fieldName[i],"",null,beanProp,false,true,false, initiator);
	    
	}
	setData(evt);
    }//setSNMPScalarData
   

    //==============================FUNCTIONS USED FOR GETTING DATA ============================================
    public void getAllData() {
	// Collects each distinct initiator so that each one gets a single get request.
	Vector initiators = new Vector(initCapacity,initCapIncr);
	// The loop walks a copy of the get list, not the live Vector.
	Vector v = (Vector)rlDatabase.gets.clone();

	for (int i=0;i<v.size(); i++) {	   
	    TagID tagID = (TagID)v.elementAt(i);
	    
	    // This needs a bindMap entry for each id in gets; bindMarkupToBeanProperty binds before
	    // adding an id, which provides one.
	    Hashtable hash = (Hashtable)rlDatabase.bindMap.get(tagID);
	    Enumeration e = hash.keys();
	    while (e.hasMoreElements()) {
		Object initiator = e.nextElement();		
		// The "null" string is skipped when the tag also has real initiators. For example, a tag
		// bound to "null" and a panel yields only the panel, while a tag bound to "null" alone
		// yields "null".
		if (initiator == "null" && hash.size() != 1) continue;
		if (!initiators.contains(initiator)) initiators.addElement(initiator);
	    }
	}
	for (int i=0;i<initiators.size();i++) {	   
	    // One request per initiator, built without a single tag.
	    getData(new EventObject(initiators.elementAt(i)));
	}
    }//getAllData

    public void getData(EventObject evt) {
	Object initiator = null;
	if (evt==null) initiator="null";
	else initiator = evt.getSource();
	
	// No tag is given, so the builder works from the initiator alone.
	packetBuilder.buildGet(initiator, evt);
    }//getData

    public void getData(String markup, String args) {
	getData(null,markup,args,null,null);
    }//getData

    public void getData(String markup, String args, long pollInterval) {
	getData(null,markup,args,null,new Long(pollInterval));
    }//getData

    public void getData(String markup, String args, Range range) {
	getData(null,markup,args,range, null);
    }//getData

    public void getData(String markup, String args, Range range, long pollInterval) {
	getData(null,markup,args,range, new Long(pollInterval));
    }//getData

    public void getData(EventObject evt, String markup, String args, Range range, Long pollInterval) {
	Object initiator = null;
	if (evt==null) initiator="null";
	else initiator = evt.getSource();
	
	TagID tag = null;
	// The interval becomes part of the id, so a polled binding is matched only when the same
	// interval is passed.
	if(markup!=null) 
	    tag = new TagID(markup,new TagContext(args,range),pollInterval);

	try {
	    packetBuilder.buildGet(initiator, tag,evt);
	} catch (RlError e){
	    exHandler.receiveBrokerExceptions(2,e);
	}	
    }//getData

    protected void finalize() {
	// Forcing the count to 1 makes kill do the full teardown, however many runs are still counted.
	if (nInstantiated > 1) nInstantiated = 1;
	kill();
    }//finalize
    
    static Class objectArrayClass;  
    /**
     * Turns a missing class into NoClassDefFoundError, so callers need no checked exception.
     */
    static Class classForName(String className) {
	try { return Class.forName(className); }
	catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }//classForName
}
