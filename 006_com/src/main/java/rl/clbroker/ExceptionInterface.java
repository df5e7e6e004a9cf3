package rl.clbroker;

/** This interface is required to be implemented by the user to receive RapidNetVet's internal exceptions 
 */
public interface ExceptionInterface {

	// severity constants
	
	/** normal happening; just an influx to make sure it happens. */
	static final int NORMAL = 0;
	/** minor problem; page will look wrong maybe, but program runs. */
	static final int MINOR = 1;
	/** major problem; a function won't work, but program itself (probably) runs. */	
	static final int MAJOR = 2;
	/** Serious inexplicable problem; something very likely wrong. */
	static final int CRITICAL = 3;
	/** condition known to have cascaded. */
	static final int CATASTROPHIC = 4;
	
	/** receive I/O exceptions. */
	void receiveIOExceptions(int errorLevel, Throwable exception);
/* ------------------------------- Browser- & class- specific errors --------------------------------------------------- */
	/** errors which are administration issues deployed within the user's pages (or java source for applet). You can 
	do your best and sort through them (lots). */
	void receiveUserClassesExceptions(int errorLevel, Throwable exception);
	/** errors caused by particulars of the client (i.e. the browser or environment). */
	void receiveBrowserExceptions(int errorLevel, Throwable exception);
	/** intrathread exceptions. */
	void receiveThreadExceptions(int errorLevel, Throwable exception);
/* ------------------------------- Login exceptions --------------------------------------------------------------------- */
	/** receive login exceptions. */
	void receiveLoginExceptions(int errorLevel, Throwable exception);
/* ------------------------------- big error, sweeping from every class and method -------------------------------------- */
	/** function to receive broker-level exceptions. */
	void receiveBrokerExceptions(int errorLevel, Throwable exception);
/* ------------------------------- rare & non-appreciated catchall errors. ---------------------------------------------- */
	/** runtime exceptions. */
	void receiveRuntimeExceptions(int errorLevel, Throwable exception);

}
