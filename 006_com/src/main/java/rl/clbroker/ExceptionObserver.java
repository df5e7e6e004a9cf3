package rl.clbroker;

/**This is an observer interface which will be implemented by the user to receive RapidNetVet's internal exceptions.
These exceptions will be the instances of ExceptionOccurence, whose error level (MINOR, MAJOR, CRITICAL) indicates
the severity. */ 
public interface ExceptionObserver {


	/**The method which must be used by RapidNetVet to notify the supervizor class in the user's application that an exception has occured within rapidnet. The
	   argument will be an instance of ExceptionOccurence. */ 
	void exceptionOccurred(ExceptionOccurence exception);

}
