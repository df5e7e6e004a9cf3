package rl.clbroker;

/**This ExceptionObserver is a predefined implementaion of an exception observer which implements the 
 * ExceptionObserver interface and prints every exception it receives to the standard error stream. */
public class ExceptionPrinter implements ExceptionObserver {

	/** Prints the last occurred exception inside RapidNetVet. */
	public void exceptionOccurred(ExceptionOccurence occured){
		
		// Relies on ExceptionOccurence.toString() for the level, exception and type.
		System.err.println(occured);
	
	}
}
