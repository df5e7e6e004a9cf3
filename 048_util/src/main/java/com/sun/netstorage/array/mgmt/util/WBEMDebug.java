package com.sun.netstorage.array.mgmt.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Basic Debugging utility for tracing execution.
 *
 * Used to output trace messages at various levels.
 *
 * Controlled by the static open method.
 *
 * Use trace1() through trace4() for messages; pass an
 * exception as second argument to also print its stack trace,
 * such as:
 *
 * Normal trace message:
 * 	WBEMDebug.trace1( "doing something" );
 *
 * Trace with an exception:
 * 	try
 * 	{
 * 		doSomething();
 *	}
 *	catch( Exception ex )
 *	{
 * 		WBEMDebug.trace1( "do some more", ex );
 *	}
 */
 
public final class WBEMDebug {

	/**
	 * While ON is true, only traceLevel decides whether anything is written.
	 */
	private static final boolean ON = true;
        private static final String TRACE_DIR           = "/var/tmp";
	private static final String TRACE_STDOUT_NAME	= "stdout";
	private static final String TRACE_STDERR_NAME	= "stderr";
	private static final int TRACE_OFF		= 0;
	private static final int TRACE_STDOUT	= 1;
	private static final int TRACE_STDERR	= 2;
	private static final int TRACE_FILE	= 3;
	private static final int TRACE_RETRY	= 5;
	private static final String DATE_FORMAT_PATTERN = "yyyy.MM.dd HH:mm:ss";
	
	private static boolean traceInit	= false;
	/**
	 * Level 0 means off; trace1 needs at least 1, trace2 at least 2, trace3 at least 3 and trace4
	 * at least 4.
	 */
	private static int traceLevel		= 0;
        private static boolean traceTime        = false;
        private static boolean traceMethod      = false;
        private static boolean traceThread      = false;
        private static int traceOut             = TRACE_STDERR;
	private static FileWriter traceFW;
        private static BufferedWriter traceBW;
        private static PrintWriter tracePW;
	/**
	 * SimpleDateFormat is not thread-safe; it is used only inside the synchronized writeTrace.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
	
	// SCCS version identifier.
	private static final String sccs_id =
		"@(#)WBEMDebug.java   1.3   04/11/15   ACME";

	////////////////////////////////////////////////////////////
	/**
	 * Open tracing with the given level and output.
	 *
	 * @param level		trace level value, e.g., "3","3tm" 
	 * @param filename	"stdout", "stderr" or a trace file name
	 */
	////////////////////////////////////////////////////////////

  public static final void traceOpen(String level, String filename) {
    // Only the first call takes effect; later calls return without changing any setting.
    openTrace(level,filename);
  }

	////////////////////////////////////////////////////////////
	/**
	 * Test if trace is ON.
	 *
	 * @return trace is on.
	 */
	////////////////////////////////////////////////////////////

	public static final boolean isOn()
	{
		// if the debug is ON, then return if the trace
		// property was set.
		if( !ON || traceLevel <= 0 ) 
		{
			return false;
		}
		return true;
	}
	
	////////////////////////////////////////////////////////////
	/**
	 * Return the current trace level.
	 *
	 * @return current trace level.
	 */
	////////////////////////////////////////////////////////////

	public static final int getTraceLevel()
	{
		return traceLevel;
	}
	
	////////////////////////////////////////////////////////////
	/**
	 * Trace written whenever tracing is on, e.g. device commands and errors.
	 *
	 * @param message	Message to print
	 */
	////////////////////////////////////////////////////////////

	public static final void trace0( String message )
	{
		if( !isOn() )
			return;

		writeTrace( message );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Trace start or end of method, class initialization.
	 *
	 * @param message	Message to print
	 */
	////////////////////////////////////////////////////////////

	public static final void trace1( String message )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 0 ) 
			return;

		writeTrace( message );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Trace start or end of method, class initialization.
	 *
	 * @param message	Message to print
	 * @param ex		Exception, if not null
	 */
	////////////////////////////////////////////////////////////

	public static final void trace1( 
		String message, 
		Throwable ex )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 0 ) 
			return;

		writeTrace( message );
		if( ex != null )
			writeStackTrace(ex );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Method level tracing.
	 *
	 * @param message	Message to print
	 */
	////////////////////////////////////////////////////////////

	public static final void trace2( String message )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 1 ) 
			return;

		writeTrace( message );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Method level tracing.
	 *
	 * @param message	Message to print
	 * @param ex		Exception, if not null
	 */
	////////////////////////////////////////////////////////////

	public static final void trace2( 
		String message, 
		Throwable ex )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 1 ) 
			return;

		writeTrace( message );
		if( ex != null )
			writeStackTrace(ex );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Basic block level tracing.
	 *
	 * @param message	Message to print
	 */
	////////////////////////////////////////////////////////////

	public static final void trace3( String message )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 2 ) 
			return;

		writeTrace( message );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Basic block level tracing.
	 *
	 * @param message	Message to print
	 * @param ex		Exception, if not null
	 */
	////////////////////////////////////////////////////////////

	public static final void trace3( 
		String message, 
		Throwable ex )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 2 ) 
			return;

		writeTrace( message );
		if( ex != null )
			writeStackTrace(ex );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Detail level tracing.
	 *
	 * @param message	Message to print
	 */
	////////////////////////////////////////////////////////////

	public static final void trace4( String message )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 3 ) 
			return;

		writeTrace( message );
	}

	////////////////////////////////////////////////////////////
	/**
	 * Detail level tracing.
	 *
	 * @param message	Message to print
	 * @param ex		Exception, if not null
	 */
	////////////////////////////////////////////////////////////

	public static final void trace4( 
		String message, 
		Throwable ex )
	{
		// if the debug is ON, then check if the trace
		// property was set.
		if( !ON || traceLevel <= 3 ) 
			return;

		writeTrace( message );
		if( ex != null )
			writeStackTrace(ex );
	}

 	/////////////////////////////////////////////////////////////
   /**
    * Opens writable file if trace option to use a tracefile is set.
    * A file name without a directory is placed in /var/tmp.
    * Files are named <file>_MMdd_HHmm, with _n appended while the
    * name is already in use. If no free name is found, tracing is
    * turned off.
    */

	private static void openTrace(String level, String filename)
	{
		String traceFile	= null;
		String traceSufx	= null;

		if( traceInit )
			return;

		// default, turn everything off
		traceLevel	= 0;
                traceTime = false;
                traceMethod = false;
                traceThread = false;

		Integer ix;

		if (level != null) {
      try {
        // Only the first character is read as the level, so "12" gives level 1, and a non-digit
        // gives 0.
        ix = new Integer( (level.substring(0,1)));
      }  catch (Exception ex) {
        ix = new Integer(0);
     }
      traceLevel = ix.intValue();
      // The flag letters are looked for after the first character, so "3tm" turns on time and
      // method. A flag alone, such as "t", gives level 0.
      if (level.indexOf('t') > 0)
        traceTime = true;
      if (level.indexOf('m') > 0)
        traceMethod = true;
      if (level.indexOf('p') > 0)
        traceThread = true;
    }

		// With level 0, traceInit stays false, so a later traceOpen can still turn tracing on.
		if (traceLevel == 0)  return;

		if (filename == null || filename.trim().length()==0) {
			// no filename, default to stderr
      filename = TRACE_STDERR_NAME;
		  // With no file name, output goes to stderr and the level is forced to 2, whatever was
		  // asked for.
		  traceLevel = 2;
    }

		// output to stdout
		if( filename.equals(TRACE_STDOUT_NAME)) {
			traceOut = TRACE_STDOUT;
    }
		// output to stderr
		else if( filename.equals(TRACE_STDERR_NAME) ) {
			traceOut = TRACE_STDERR;
    }
		else
		{
			// output to file, get path
			traceOut = TRACE_FILE;
			traceFile = filename.trim();
		}

		if (traceOut == TRACE_FILE && traceLevel > 0) {

			// A name with no separator is placed in the log directory; a name with a directory is
			// used as given.
			if( traceFile.indexOf(File.separatorChar) < 0 ) {
			  traceFile = getLogDir() + File.separator + traceFile;
		  }
			SimpleDateFormat sdf = new SimpleDateFormat("MMdd_HHmm");
      // The minute stamp keeps files from runs in different minutes apart, for example "trace"
      // gives "trace_0315_1402".
      traceSufx = "_"+ sdf.format(new Date());
			traceFile = traceFile + traceSufx;

			File fd1;
			String name = traceFile;
			int i = 1;

			// The base name and suffixes _1 to _4 are tried, each created only if it does not
			// exist; if _4 is also taken, i reaches 6 and tracing is turned off.
			for (; i <= TRACE_RETRY; i++) {
         try {
           fd1 = new File(name);
           if (!fd1.createNewFile()) {
             name = traceFile + "_"+i;
           } else
             break;
         }   catch (Exception ex1) {
           continue;
         }
			}

      if (i <= TRACE_RETRY) {
				try {
          traceFW = new FileWriter(name);
          traceBW = new BufferedWriter(traceFW);
          // Auto-flush is on, so every println reaches the file at once.
          tracePW = new PrintWriter(traceBW,true);
				}
				catch( Exception ex ) {
					// can't write to file, shut it off
					traceLevel = 0;
				}
			} else { // no free file name, shut it off
				traceLevel = 0;
			}
		}

		//
    // Prevent re-initialization.
    //
		traceInit = true;
		return;
	}

	////////////////////////////////////////////////////////////
	/**
	 * Trace to trace mechanism
	 *
	 * @param ex 	Throwable object.
	 */
	////////////////////////////////////////////////////////////

	private static void writeStackTrace(Throwable ex)
	{

		try
		{
			//
			// output stack to current path
			//
			if (traceOut == TRACE_FILE)ex.printStackTrace( tracePW);
			else if( traceOut == TRACE_STDOUT) ex.printStackTrace( System.out );
			else if (traceOut == TRACE_STDERR) ex.printStackTrace( System.err );
		}
		catch( Exception x ) {
			// ignore write failures
		}
	}

	// traceLevel 1 	= trace main entry points and exceptions
	// traceLevel 2 	= trace method exits and entries
	// traceLevel 3 	= trace debug messages
	// traceLevel 4 	= trace everything possible


	////////////////////////////////////////////////////////////
	/**
	 * Get the default directory to write log files to
	 */
	////////////////////////////////////////////////////////////
	private static String getLogDir()
	{
    return TRACE_DIR;
	}

	
	
	////////////////////////////////////////////////////////////
	/**
	 * Get current class/method string for debug
	 */
	////////////////////////////////////////////////////////////
	private static String getClassMethod()
	{
		String clm = null;
		try
		{
			InputStream is = getStackStream();
			BufferedReader br = new BufferedReader( new InputStreamReader( is ));
			String line;
			
			do
			{
				// The captured stack is searched for the writeTrace frame; the frame after it is
				// the public trace method, and the one after that is the caller.
				line = br.readLine();
				if (null == line) return "??:??";
			} while( !getCaller( line ).endsWith( "Debug:writeTrace" ));
			// skip one line
			br.readLine();
			
			line = br.readLine();
			if (null == line) return "??:??";
			
			clm = getCaller( line );
			br.close();
		}
		catch( Exception ex )
		{
			// Any failure, including a null stream from getStackStream, gives the placeholder
			// "??:??" and not an exception.
			clm = "??:??";
		}
		
		return clm;
	}
	
	////////////////////////////////////////////////////////////
	/**
	 * Trace to trace mechanism
	 *
	 * @param msg	Message to log.
	 */
	////////////////////////////////////////////////////////////
	private synchronized static void writeTrace(String msg) {

	   // Every line starts with this prefix, then the optional time, thread and caller fields,
	   // each followed by " | ".
	   String traceMsg = "NWS: ";

		if (traceTime) {
			StringBuffer idBuffer = new StringBuffer();
			idBuffer = dateFormat.format(new Date(), idBuffer, new FieldPosition(0));
			traceMsg = traceMsg + idBuffer.toString() + " | ";
		}

		if (traceThread) {
			Thread th = Thread.currentThread();
			traceMsg = traceMsg + th.getName() + " | ";
    }

		if (traceMethod)
			traceMsg = traceMsg + getClassMethod() + " | ";

		traceMsg = traceMsg + msg;

		// A write error is swallowed, so tracing never makes the caller fail.
		try {
		  if (traceOut == TRACE_FILE)
        tracePW.println(traceMsg);
		  else if( traceOut == TRACE_STDOUT)
        System.out.println(traceMsg);
		  else if (traceOut == TRACE_STDERR)
        System.err.println(traceMsg);
		}
		catch( Exception ex ) {
			// ignore write failures
		}
	}
	
	//////////////////////////////////////////////////////////////
	/**
	 * Capture the current stack trace as a stream.
	 *
	 * @return stream containing stack trace, or null on failure
	 */
	//////////////////////////////////////////////////////////////
	private static InputStream getStackStream()
	{
		ByteArrayInputStream is = null;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try
		{
			PrintWriter pw = new PrintWriter( os );
			// A new Exception is used only to capture the current call stack as text.
			new Exception().printStackTrace( pw );
			pw.close();
			is = new ByteArrayInputStream( os.toByteArray() );
		}
		catch( Exception ex )
		{
			is = null;
		}
		
		return is;
	}
	
	// strip class & method from line and return in format
	// 		class:method
	// searching starts at 'at', removing everything from '('
	
	private static String getCaller(String line)
	{
		String str = line;
		int i;
		String mth;
		String cls;

		i = line.indexOf( '(' );
		if( i > 0 ) str = line.substring( 0, i );

		// remove junk at front
		i = str.indexOf( "at" );
		// The search skips three characters for "at "; a line with no "at" is left as it is.
		if( i > 0 ) str = str.substring( i + 3 );

		// break class method to unqualified form
		i = str.lastIndexOf( (int)'.' );
		if( i > 0 )
		{
			// For "at a.b.Cls.run(Cls.java:5)" this gives "Cls:run".
			mth = str.substring( i + 1 );
			str = str.substring( 0, i );

			i = str.lastIndexOf( (int)'.' );
			if( i > 0 )
				cls = str.substring( i + 1 );
			else
				cls = str;

			str = cls + ":" + mth;
		}

		return str;
	
	}
}
