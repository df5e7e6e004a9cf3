package com.sun.jade.mediator;

import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

/**
* This class is responsible encapsulating a filter from a filter file.  Class support
*	will include determination of whether the filter's datum was posted for an
*	incoming MethodServiceElement, what attributes to post, what topic to post, etc.
*/

public class Filter {

	private String filterID=null;
	private String deviceType=null;
	private String deviceName=null;
	private String topic=null;
	private String className=null;
 	private Vector predicates=null;	
	private Vector attributesToPost=null;
	private boolean checksDelta=false;
	private Vector MSEList=null;
	private String action=null;
		
	public Filter( String filterID, String topic, String deviceType, 
                                              String deviceName ) throws FilterParseException {
		this.filterID=filterID;
		this.topic=topic;
		this.deviceType=deviceType;
		this.deviceName=deviceName;
		
		// Parsing happens in the constructor, so a malformed filter string fails here with
		// FilterParseException and no Filter object is ever created.
		FilterParser fp=new FilterParser( filterID);
		this.className=fp.getClassName();
		this.predicates=fp.getPredicateList();
		this.attributesToPost=fp.getAttributeList();
		this.checksDelta=fp.getDeltaCheckStatus();

		// The list of object paths starts out empty and only grows through addCOP, because
		// removeCOP leaves it untouched.
		MSEList=new Vector();
	}
	
	/**
	* adds a CoP to this filter's list
	*/
	public void addCOP( CIMObjectPath cop )	{
		MSEList.add( cop );
	}
	
	/**
	* removes a CoP from this filter's list; currently does nothing
	*/
	public void removeCOP( CIMObjectPath cop ) {

	}

	/**
	 * figures out if this filter spawned an event for a particular incoming MethodServiceElement data
	 * currently always returns false
	 */
	public boolean postedForElement( CIMObjectPath data ) {
		// No incoming element is ever matched, so callers always read this as "not posted".
		return false;
	}
	
	/**
	 * getter for the class name
	 * @return String - the className
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * getter for the deviceType
	 * @return String - the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}
	
	/**
	 * getter for the deviceName
	 * @return String - the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}
	
	/**
	 * getter for the topic
	 * @return String - the topic
	 */	
	public String getTopic() {
		return topic;
	}

	/**
	 * getter for the predicates
	 * @return Vector - the predicates
	 */
	public Vector getPredicates() {
		return predicates;
	}
	
	/**
	 * setter for the filterID
	 * @param String - the filter id
	 */
	public void setFilterID( String filterID ) {
		this.filterID=filterID;
	}
	
	/**
	 * getter for the filterID
	 * @return String - the filter id
	 */
	public String getFilterID() {
		return filterID;
	}
	
	/**
	 * getter for the delta checking status
	 * @return boolean - true if the filter checks for changes in data
	 */
	public boolean usesDelta() {
		return checksDelta;
	}
	
	
	/**
	 * comparison of two filters
	 * @pram Object o - the object to compare to
	 * @return boolean - true if they are equal in value
	 */
	public boolean equals( Object o ) {
		// cast the object as a Filter
		Filter f=(Filter)o;	

		// assume they are identical, verify that they aren't
		boolean rc=true;
		 
		
		//walk the predicate Vectors, make sure they contain the same content
		if ( this.predicates.size() == f.getPredicates().size() ) {
			// Equality here depends only on the predicates, in order; the topic, device, class
			// name and attributes to post are ignored. The same predicates listed in a different
			// order compare as unequal.
			for( int i=0; i < this.predicates.size(); i++ ) {
				// Each predicate is compared with Predicate.equals, so two DELTA predicates match
				// whatever their target value.
				if( !(this.predicates.get(i).equals( f.getPredicates().get(i))) ) {
					rc=false;
				}
			}
		} else	{
			rc=false;
		}
		
		// return the results of the test
		return rc;
		
	}
	
	
	/**
	 * getter for the action
	 * @return String - the method
	 */	
	public String getAction(){
		return action;
	}
	
	/**
	 * setter for the action
	 * @param method - String method name ("startpolling"|"stoppolling")
	 */
	public void setAction(String action) 	{
		this.action=action;
	}
	
	/**
	* Control output, testing, debugging.
	*/
	private void display() {
		System.out.println( filterID );
		System.out.println("\n");
	}

	/**
	* Test stub
	*/
	public static void main( String[] s )	{
		
		// q1 has no "SourceInstance ISA" clause, so the parser's check rejects it and f1 is never
		// built. The exception is printed, and the rest of the try block is skipped.
		String q1="SELECT ALL FROM StorEdgeT3_TemperatureSensor StorEdgeT3_DiskDrive WHERE StorEdgeT3_TemperatureSensor.Name == \"diskDrive\" AND StorEdgeT3_TemperatureSensor.CurrentReading < 45.0";
		String q2="SELECT ALL FROM StorEdgeT3_TemperatureSensor WHERE StorEdgeT3_TemperatureSensor.CurrentReading < 45";
		
		try {
			Filter f1 = new Filter( q1, ".t3.undertemp", "t3", "purple11");
			f1.display();

			Filter f2 = new Filter( q2, ".t3.undertemp", "t3", "purple11");
			f2.display();
			
			System.out.println("The result of filter1.equals(filter2) is " + f1.equals(f2) );
		} catch (Exception e) {	
			System.out.println( e.toString() );
		}
		
		
		return;
	}
}
