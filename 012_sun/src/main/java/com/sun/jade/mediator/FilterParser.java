package com.sun.jade.mediator;

import java.util.StringTokenizer;
import java.util.Vector;

/**
* This class is responsible for pulling apart the filter string and creating
* a set of Predicate elements and other parameters for use by the NotificationHandler.
* This class does basic syntax checking, while more complex problems
* will be flagged by the Filter class.
*/

public class FilterParser {

	//filter query string
	private String query=null;
	
	//store the tokenized query string, the attributes to add to the MethodServiceElement
	// and the predicates
	private Vector tokenVector=null;
	private Vector attributeList=null;
	private String instanceType=null;
	private Vector predicateList=null;
	
	//the class being checked for
	private String className=null;
	
	// does the filter check for changes in data?
	private boolean checksDelta=false;
	
	// operator integers
	public final static int GREATER_THAN=1;
	public final static int LESS_THAN=2;
	public final static int EQUAL_TO=3;
	public final static int NOT_EQUAL_TO=4;
	public final static int GREATER_THAN_OR_EQUAL=5;
	public final static int LESS_THAN_OR_EQUAL=6;
	public final static int DELTA=7;
	
	public final static String ISA="ISA";
	public final static String SOURCE_INST="SourceInstance";
	public final static String PREVIOUS_INST="PreviousInstance";


	/**
	 * construct a FilterParser to parse a filter string
	 *@param query the query string
	 */
	public FilterParser( String query ) throws FilterParseException {
	
		this.query = query;
		
		// These must be fresh for each parse, because setClauses and verifyFilter append to and
		// read these fields.
		this.tokenVector = new Vector();
		this.predicateList = new Vector();
		this.className=null;
		this.checksDelta=false;
		
		//Strip away spaces and process query keywords.
		tokenizeQuery(query);
		
		//Determine the FROM specified instance
		// and the list of predicates.
		setClauses();
		
		// verify the filter
		verifyFilter();
		
	}

	/** 
	 Tokenize the query
	 * @param query The SQL4CIM query to tokenize.
	 */
	private void tokenizeQuery(String query) {
		
		// Splitting is on whitespace only, so operators and values must be separated by spaces.
		// "a.b<5" stays a single token, and a quoted string that contains spaces splits apart.
		StringTokenizer st = new StringTokenizer(query);
		while (st.hasMoreTokens()) {
			this.tokenVector.add(st.nextToken());
		}
		
	}

	/*
	 * Set Clauses in the query
	*/
	private void setClauses() throws FilterParseException {
		int i=-1;
		Predicate p=null;
		String nextToken=null;
		
		try {
		// Every keyword token starts its own clause parse, including AND and OR tokens inside
		// SELECT or FROM lists. A keyword in the last position reads past the end of the token
		// list, which the catch below reports as a keyword/value mismatch.
		for (i=0; i < tokenVector.size(); i++) {
			nextToken = (String)tokenVector.get(i);
			if (nextToken.equalsIgnoreCase("SELECT")) {
				attributeList = determineAttributes(i);
			} else if (nextToken.equalsIgnoreCase("FROM")) {
				instanceType = determineInstance(i);
			} else if (nextToken.equalsIgnoreCase("WHERE") || nextToken.equalsIgnoreCase("AND")) {
				// WHERE is treated like AND, so the first predicate is always tagged LOGICAL_AND.
				p = determinePredicate(i, Predicate.LOGICAL_AND);
				if (p != null) {
					predicateList.add(p);
				}
			} else if (nextToken.equalsIgnoreCase("OR")) {
				p = determinePredicate(i, Predicate.LOGICAL_OR);
				if (p != null)  {
					predicateList.add(p);
				}	
			}
		}
		} catch ( ArrayIndexOutOfBoundsException aioobe ) {
			Object[] args={ query };
			FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.KEYWORD_VALUE_MISMATCH, args );
			throw fpe;
		}
		
	}

	/***********************************************
	 * Utility functions and their support methods.
	 ***********************************************/

	/**
	 * Fetch the Vector of attributes that make up the list
	 * of attributes to send to the MES constructor.  
   * @param cindex current token index
	 * @return a Vector of strings to be added to the MES attributeList
	 */
	private Vector determineAttributes(int cindex) throws FilterParseException	{
		Vector retList = new Vector();
		// If SELECT is the last token, this get throws ArrayIndexOutOfBoundsException, which
		// setClauses turns into KEYWORD_VALUE_MISMATCH.
		String nToken = (String)tokenVector.get(cindex+1);
		
		// "*" and NONE are kept as single markers. Any tokens after them up to FROM are not
		// collected.
		if (nToken.equals("*")) {
			retList.add(nToken);
		} else if (nToken.equalsIgnoreCase("NONE")) {
			retList.add(nToken);
		} else if (nToken.equalsIgnoreCase("FROM")) {
			
			Object[] args={ query };
			FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.EMPTY_SELECT_CLAUSE, args );
			throw fpe;

		} else {
			//add attributes to the attribute list.
			cindex=cindex+1;
			while (cindex<tokenVector.size()) {
				String s = (String)tokenVector.get(cindex);
				if (s.equalsIgnoreCase("FROM")) {
					return retList;
				} else {
					retList.add(s);
					cindex++;
				}
			}
		}
		
		return retList;
	}

	/**
	 * Get the instance type of the MSEs that will be created with this filter.
   * @param cindex curent token index
	 * @return the instance type
	 */
	private String determineInstance(int cindex)
		throws FilterParseException {
		
		String str=null;
		String iType = null;
		int state = 0;
		cindex=cindex+1;
		
		// Only a single type token is accepted before WHERE, for example "FROM
		// CIM_InstModification WHERE". A second token throws MULTIPLE_INSTANCE_FROM. If no WHERE
		// follows, the loop runs to the end and returns the one type.
		while (cindex<tokenVector.size()) {
			
			str = (String)tokenVector.get(cindex);
			
			if (str.equalsIgnoreCase("WHERE")) {
				if (state == 0) {
					Object[] args={ query };
					FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.EMPTY_FROM_CLAUSE,  
					 	args );
					throw fpe;
				} else {
					break;
				}
			} else {
				
				if (state == 0) {
				   iType = str;
				   state = 1;
				   cindex++;
				} else if (state == 1) {
					Object[] args={ query };
					FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.MULTIPLE_INSTANCE_FROM,  
					   	args );
					throw fpe;
				}
			}
		}
		
		return iType;
	}

	/*
	* Determine the Predicate and add it to the predicateList
	*/
	private Predicate determinePredicate(int cindex, int logicalConn) throws FilterParseException 	{
		Predicate p = null;		
		String attrString = (String)tokenVector.get(cindex+1);
		
		// "SourceInstance ISA X" sets the filter's class and adds no predicate, so null is
		// returned. If the third token is not ISA, nothing is recorded.
		if (SOURCE_INST.equalsIgnoreCase(attrString)) {
			if (ISA.equalsIgnoreCase((String)tokenVector.get(cindex+2))) {
				// Set the className.
				className = (String)tokenVector.get(cindex+3);
			}
		} else {
			int periodIndex = attrString.indexOf(".");
			// A leading "." (index 0) is rejected, the same as a missing dot, because the class
			// part would be empty.
			if (periodIndex <= 0)	{
				// The data did not contain '.'. It is malformed.
				Object[] args={ attrString, query };
				FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.ILL_FORMED_ATTRIBUTE,  
				   	args );
				throw fpe;
			}
			
			// This local className is only used for the delta test. Predicates always carry
			// this.className, the ISA class, so verifyFilter sees the ISA class for every
			// predicate. That means an ISA clause must come before the predicates it governs, or
			// they carry null.
			String className = attrString.substring(0, periodIndex);
			String name = attrString.substring(periodIndex+1);
			int opType = setOperator((String)tokenVector.get(cindex+2));
			
			//Check for 'Delta'.
			String nextWord = (String)tokenVector.get(cindex + 3);
			int periodIndex2 = nextWord.indexOf(".");
			Object value = null;
			if (periodIndex2 > 0)  {
				String className2 = nextWord.substring(0, periodIndex2);
				String name2 = nextWord.substring(periodIndex2+1);
				// A delta is SourceInstance.X compared with PreviousInstance.X, in either order,
				// for example "SourceInstance.CurrentReading <> PreviousInstance.CurrentReading".
				// The written operator is discarded and DELTA is stored with a null target.
				if (SOURCE_INST.equalsIgnoreCase(className) && PREVIOUS_INST.equalsIgnoreCase(className2) || 
				   PREVIOUS_INST.equalsIgnoreCase(className) && SOURCE_INST.equalsIgnoreCase(className2)) {
					if (name2.equals(name)) {
						p = new Predicate(this.className, name, DELTA, null, logicalConn);
						checksDelta=true;
						return p;
					} else {
					    	Object[] args={ query };
					    	FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.MISMATCHED_ATTRIBUTES,  
							 	args );
					    	throw fpe;
					     }
				} else {
					// convert the comparison value to an object
					value = convertToObject(nextWord);
				}
			} else {  
				// convert the comparison value to an object
			   	value = convertToObject(nextWord);
			}
			
			p = new Predicate(this.className, name, opType, value, logicalConn);
		}
		
		return p;
	}

	/**
	 * If the string has no opening quote, null is returned. A lone '"' passes both checks, and
	 * substring(1,0) then throws StringIndexOutOfBoundsException, which is not converted.
	 */
	private String stripQuotes(String s) throws FilterParseException {
		String tempString=null;
		if (s.substring(0,1).equals("\""))  {
			String ss = s.substring(s.length()-1, s.length());
			if (ss.equals("\"")) {
				tempString = s.substring(1, s.length()-1);
			} else {
				Object[] sArgs={s, query};
				FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.MALFORMED_STRING,  
					sArgs );
				throw fpe;
			}
		}
		return tempString;
	}

	/**
	 * Determine if the data in the string can be a Boolean,
	 * Integer, Float, or a String depending on what it looks
	 * like. Test to see if it is a a String.
	 * if data = "anything in here" then this is treated as a String.
	 * if data = true | false then this is treated as a boolean.
	 * if data = int where int is an integer value in the range
	 * 	of acceptable values then this is treated as an Integer.
	 * A value containing a '.' is considered a float.
	 */
	private Object convertToObject(String data)
		throws FilterParseException {

		Object value=null;

		// An empty token would throw StringIndexOutOfBoundsException here. Whitespace tokenizing
		// never produces one, though.
		if (data.substring(0,1).equals("\"")) 		{
			// Should be a string, strip the quotes
			value = stripQuotes(data);
		} else if ((data.equalsIgnoreCase("true")) || (data.equalsIgnoreCase("false"))) {
			//Boolean value
			value = new Boolean(data);
		} else if (data.indexOf(".") > -1)  {
			//Float
			try {
				value = new Float(data);
			}  catch (NumberFormatException nfe)  {
				Object[] args={data, "Float", query};
				FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING,
					ResourceConstants.TYPE_CONVERSION_ERROR,  args );
				throw fpe;
			}
		} else  {
			//Integers
			try {
				value = new Integer(data);
			}  catch (NumberFormatException nfe)  {
				Object[] args={data, "Integer", query};
				FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING,
					ResourceConstants.TYPE_CONVERSION_ERROR,  args );
				throw fpe;
			}
		}
		return value;
	}

	/**
	 * The operator can be an assortment of different keyword
	 * that define the relation used in comparing the value in
	 * the predicate to the value in the attribute.
	 * @param operator the operator token
	 * @return the operator integer
	 */
	private int setOperator(String operator) throws FilterParseException {
		int opType = 0;
		
		// The DELTA keyword is case-sensitive here, unlike the query keywords, which are matched
		// ignoring case.
		if (operator.equals("!=") || operator.equals("<>")) {
			opType = NOT_EQUAL_TO;
		} else if (operator.equals("==")) {
			opType = EQUAL_TO;
		} else if (operator.equals("<")) {
			opType = LESS_THAN;
		} else if (operator.equals(">")) {
			opType = GREATER_THAN; 
		} else if (operator.equals("<=")) {
			opType = LESS_THAN_OR_EQUAL;
		} else if (operator.equals(">=")) {
			opType = GREATER_THAN_OR_EQUAL;
		} else if (operator.equals("DELTA")) {
			opType = DELTA;
			checksDelta=true;
		} else {
			Object[] tArgs={ operator, query };
			FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.UNRECOGNIZED_OPERATOR,  
						 tArgs );
			throw fpe;
		}
		return opType;
	}

	/*
	 * Do any verification of the the filter that is needed.
	 * 1. A class must be specified by SourceInstance ISA.
	 * 2. The className specified by the SourceInstance ISA must
	 *    be the same as that specified by all predicates.
	 */
	private boolean verifyFilter() throws FilterParseException{
		boolean isVerified = true;
		
		// This also fails when a WHERE clause is missing entirely, since only an ISA clause sets
		// className.
		if (className == null) {
			Object[] sArgs={ query };
			FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.UNSPECIFIED_INSTANCE, 
				sArgs );
			throw fpe;
		}
		
		// All predicates must be on the same class
		for (int j=0; j < predicateList.size(); j++) {
			Predicate pred = (Predicate)predicateList.get(j);
			if (!(className.equals(pred.getClassName()))) {
				Object[] sArgs={ query };
				FilterParseException fpe=new FilterParseException( ResourceConstants.WARNING, ResourceConstants.MISMATCHED_INSTANCES,
				 sArgs );
				throw fpe;
			}
		}
		
		
		return isVerified;
	}

	/**
	 * class name accessor
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * attributeList accessor
	 */	
	public Vector getAttributeList() {
		return attributeList;
	}
	
	/**
	 * predicateList accessor
	 */	
	public Vector getPredicateList() {
		return predicateList;
	}

	
	/**
	 * whether the predicates check for delta data
	 */	
	public boolean getDeltaCheckStatus() {
		return checksDelta;
	}
	
	/**
	* Control output, testing, debugging.
	*/
	private void display()
	{		
		// Display attributes
		for (int i=0; i < attributeList.size(); i++)
		{
   			System.out.println("Attributes to get: " + attributeList.get(i));
		}
		
   		if (this.instanceType != null)
   			System.out.println("Type of instance: " + this.instanceType);
		
		// Display predicates.
		for (int i=0; i < predicateList.size(); i++)
		{
   			Predicate p = (Predicate)predicateList.get(i);
			System.out.println();
			System.out.println("Class    : " + p.getClassName());
			System.out.println("Attribute: " + p.getAttributeName());
			System.out.println("Operator : " + p.getOperator());
			System.out.println("TargetVal: " + p.getTargetValue());
		}

    }

	/**
	* Test stub
	*/
	public static void main( String[] s)
	{
		FilterParser p=null;
		
		try {
			p=new FilterParser("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA StorEdgeT3_TemperatureSensor AND SourceInstance.CurrentReading <> PreviousInstance.CurrentReading OR SourceInstance.Type == 5");
			p.display();
		} catch (FilterParseException fpe) {
			System.out.println(fpe.toString());
		}
		return;
	}
}
