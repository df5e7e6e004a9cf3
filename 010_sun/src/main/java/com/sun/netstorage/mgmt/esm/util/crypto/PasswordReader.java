/*
 * Reads a password one character at a time from an input stream until a newline, a carriage return
 * or the end of input. Characters go into a char buffer that grows in 128-character steps, and an
 * exact-length copy is returned. When a prompt is set, it is printed and a helper thread keeps
 * redrawing it with a carriage return, so characters the terminal echoes during the first read are
 * overwritten. The reading thread and the helper share the finished flag under the helper's
 * monitor, and the helper is told to stop as soon as a read returns.
 */
package com.sun.netstorage.mgmt.esm.util.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

public final
class PasswordReader
{
    private static final
    String
    SCCS_ID = "@(#)PasswordReader.java 1.2   03/04/07 SMI";

    public static final
    String
    DEFAULT_PROMPT = "Please enter password: ";

    public static final
    OutputStream
    DEFAULT_OUT = System.out;

    public static final
    InputStream
    DEFAULT_IN = System.in;

    /**
     * Manual entry point using the standard streams; a null result prints as an empty string, and
     * an I/O error exits with status 1.
     */
    public static void
    main(String[] args)
    {
	try {
	    PasswordReader pr = new PasswordReader();

	    char[] password = pr.getPassword();
	    String s = (password == null) ? "" : new String(password);
	    System.out.println("password = " + s);
	}

	catch(IOException e) {
	    System.err.println("PasswordReader: ERROR: " + e);
	    System.exit(1);
	}

	System.exit(0);
    }

    private final InputStream myInput;
    private final OutputStream myOutput;
    private final String myPrompt;

    /**
     * A null prompt turns off both the prompt and the masking thread, as hasPrompt shows.
     */
    public
    PasswordReader(InputStream input, OutputStream output,
	String prompt)
    {
	myInput = input;
	myOutput = output;
	myPrompt = prompt;
    }

    public
    PasswordReader(InputStream input, OutputStream output)
    {
	this(input, output, DEFAULT_PROMPT);
    }

    public
    PasswordReader(String prompt)
    {
	this(DEFAULT_IN, DEFAULT_OUT, prompt);
    }

    public
    PasswordReader()
    {
	this(DEFAULT_IN, DEFAULT_OUT, DEFAULT_PROMPT);
    }

    private
    boolean
    hasPrompt()
    {
	return myPrompt != null;
    }

    private
    void
    writePrompt()
	throws IOException
    {
	getPromptPrinter().print(myPrompt);
	getPromptPrinter().flush();
    }

    private
    void
    rewritePrompt()
	throws IOException
    {
	// The carriage return moves to the start of the line and the prompt plus eight spaces cover up
	// to eight echoed characters. The second return and prompt then leave the cursor just after
	// the prompt.
	getPromptPrinter().print('\r');
	getPromptPrinter().print(myPrompt);
	getPromptPrinter().print("        ");
	getPromptPrinter().print('\r');
	getPromptPrinter().print(myPrompt);
	getPromptPrinter().flush();
    }

    private PrintStream myPromptPrinter = null;

    /**
     * Built once on first use: an output that is already a PrintStream is used directly, and any
     * other stream is wrapped.
     */
    private
    PrintStream
    getPromptPrinter()
    {
	if(myPromptPrinter == null) {
	    if(myOutput instanceof PrintStream)
		myPromptPrinter = (PrintStream)myOutput;
	    else
		myPromptPrinter = new PrintStream(myOutput);
	}
	return myPromptPrinter;
    }

    /**
     * Returns null, not an empty array, when the terminator comes before any character.
     */
    public final
    char[]
    getPassword()
	throws IOException
    {
	char[] result = null;

	char[] buf = null;
	int sz = 128;
	buf = new char[sz];

	int remaining_buf_size = buf.length;
	int amt_used_from_buf = 0;

	InputMasker masker = new InputMasker(this);

	if(hasPrompt()) {
	    writePrompt();
	    masker.start();
	}
	while(true) {
	    int i = myInput.read();
	    if(hasPrompt())
		masker.setFinished();
	    // Newline and end of input both become -1, so the single check below ends the loop.
	    switch(i) {
		case '\n':
		case -1:
		    i = -1;
		    break;
		case '\r':
		    // a carriage return ends the input; swallow the next character
		    myInput.read();
		    i = -1;
	    }
	    if(i < 0)
		break;
	    // Growth example: the 129th character drives the counter to -1, so a 256-char array is
	    // made and the 128 used characters are copied. The counter becomes 256 - 128 - 1 = 127,
	    // which already counts the slot about to be filled, and the old array is blanked.
	    remaining_buf_size--;
	    if(remaining_buf_size < 0) {
		remaining_buf_size = 128;
		char[] new_buf = new char
		    [amt_used_from_buf + remaining_buf_size];
		System.arraycopy(buf, 0, new_buf, 0, amt_used_from_buf);
		remaining_buf_size = new_buf.length -
		    amt_used_from_buf - 1;
		Arrays.fill(buf, ' ');  // clear it out just to be safe
		buf = new_buf;
	    }
	    buf[amt_used_from_buf++] = (char)i;

	}
	if(hasPrompt())
	    masker.setFinished();
	// The working buffer is usually longer than the input, so only the used prefix is copied out
	// and the working array is overwritten with spaces.
	if(amt_used_from_buf > 0) {
	    result = new char[amt_used_from_buf];
	    System.arraycopy(buf, 0, result, 0,
		amt_used_from_buf);
	    Arrays.fill(buf, ' ');  // clear it out just to be safe
	}

	return result;
    }

    private static class InputMasker
	extends Thread
    {
	private final PasswordReader owner;

	/**
	 * Pause between prompt redraws; the one-argument constructor sets it to 10 ms.
	 */
	private final long mySleepMillis;

	private boolean myFinished;

	public InputMasker(PasswordReader owner, long sleepMillis) {
	    super("InputMasker");
	    this.owner = owner;
	    myFinished = false;
	    mySleepMillis = sleepMillis;
	}

	public InputMasker(PasswordReader owner) {
	    this(owner, 10);
	}

	public synchronized
	void
	setFinished()
	{
	    myFinished = true;
	}

	/**
	 * Redraws the prompt once per interval until finished; an I/O error or an interrupt also ends
	 * the loop.
	 */
	public synchronized
	void
	run()
	{
	    while(!myFinished) {
		try {
		    // wait releases the monitor so setFinished() can get in
		    wait(mySleepMillis);
		    if(!myFinished)
			owner.rewritePrompt();
		}
		catch(IOException|InterruptedException e) {
		    myFinished = true;
		}
	    }
	}
    }
}
