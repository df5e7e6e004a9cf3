package rl.clbroker;

/** This is a wrapper class of all the internal exceptions supported by the ExceptionInterface. An object
 * of this class is passed to the user through the methods of ExceptionObserver interface, which allows the
 * user to receive and manage all the RapidNetVet's internal exceptions in his application. */
public class ExceptionOccurence {
	
	// informs about the occured exception's level (MINOR, MAJOR, etc)
	private int errorLevel;
	
	// the occured exception (a subclass of Throwable)
	private Throwable exception;
	
	// informs about the occured exception's type (IO, BROWSER, etc)
	private int type;
	
	
	// types constants of occurred errors. They represent the methods of ExceptionInterface
	public static final int IOEXCEPTION = 1;
	/**
	 * These codes mirror the receive methods of ExceptionInterface one for one; keep them unique.
	 */
	public static final int USERCLASSESEXCEPTION = 2;
	public static final int BROWSEREXCEPTION = 3;
	public static final int THREADEXCEPTION = 4;
	public static final int LOGINEXCEPTION = 5;
	public static final int BROKEREXCEPTION = 6;
	public static final int RUNTIMEEXCEPTION = 7;
	
	/** Constructs a newly allocated ExceptionOccurence with a specific informations which are used by the user to manage the errors properly. 
	 * @param errorLevel Specifies the level of the error occurred, one of the ExceptionInterface severity constants.
	 * 
	 * @param exception is the occurred exception (will be a subclass of Throwable)
	 * 		   
	 * @param type Represents the type of the occurred error. This value must either be: IOEXCEPTION or USERCLASSESEXCEPTION
	 * or BROWSEREXCEPTION, THREADEXCEPTION or LOGINEXCEPTION or BROKEREXCEPTION or RUNTIMEEXCEPTION. */
	public ExceptionOccurence(int errorLevel, Throwable exception, int type) {
		
		// No range checks are made; any int is stored as level and type.
		this.errorLevel = errorLevel;
		this.type = type;
		this.exception = exception;
	}
	
	
	/** 
	* Returns the error level of the occurred exception, one of the ExceptionInterface severity constants.
	* @return The occurred exception's error level.
	*/
	public int getErrorLevel() {
		
		return errorLevel;
	}
	
	/**Returns the type of the occurred exception. This value may be one of the following: 
	 * ExceptionOccurence.IOEXCEPTION, ExceptionOccurence.USERCLASSESEXCEPTION, ExceptionOccurence.BROWSEREXCEPTION,  ExceptionOccurence.THREADEXCEPTION,
	 * ExceptionOccurence.LOGINEXCEPTION,	
	 * ExceptionOccurence.BROKEREXCEPTION,	
	 * ExceptionOccurence.RUNTIMEEXCEPTION.
	 * @return The type of the occurred exception */
	public int getType(){
		
		return type;
	}
	
	/**Returns the occurred exception (a subclass of Throwable)
	 * @return The occurred exception */
	public Throwable getException(){
		
		return exception;
	}
	
	public String toString(){
		
		// Output looks like "rl.clbroker.ExceptionOccurence
		// {ErrorLevel=2;Exception=...;ExceptionType=3}".
		StringBuffer buf = new StringBuffer();
		buf.append("rl.clbroker.ExceptionOccurence {");
		buf.append("ErrorLevel="+errorLevel+";");
		buf.append("Exception="+exception+";");
		buf.append("ExceptionType="+type);
		buf.append("}");
		return buf.toString();
	}
}
