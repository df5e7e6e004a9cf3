package com.sun.jade.apps.command;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Class to launch system commands.
 * This handles collecting the stdout and stderr pipelines and
 * synchronizing output.
 */
public class CommandExec {

	// =============================================== fields

	/** The exit code of the last exit. */
	private int returnCode;
	private String path;
	private StringWriter stdout;
	private StringWriter stderr;
	private Process proc;
	private boolean running, aborted;

	private ReadInputTask stdoutReaderTask;
	private ReadInputTask stderrReaderTask;

	private static final String sccs_id = "@(#)CommandExec.java\t1.11 08/25/03 SMI";

	// =============================================== constructors

	/**
	 * Simple constructor.
	 *
	 * @param path  The path and commands, e.g. <tt>cp /my/foo /my/yoo</tt>.
	 */
	public CommandExec(String path) {
		this.path = path;
	}

	// =============================================== synchronized public methods

	/**
	 * Launches the command indicated by the CommandExec path.
	 * No listener is notified of the command's output.
	 *
	 * @throws IOException  If there is an exec error.
	 */
	public synchronized void exec() throws IOException {
		exec(null);
	}

	/**
	 * Launches a system command.
	 *
	 * @return the exit code as a synchronous value.
	 */
	public synchronized int run() throws IOException {
		exec();
		return getReturnValue();
	}
	/**
	 * Launches the command indicated by the CommandExec path.
	 *
	 * @param listener  Will call the listener on CommandExec events.
	 */
	public synchronized void exec(CommandOutputListener listener) throws IOException {
		running = true;
		aborted = false;

		proc = Runtime.getRuntime().exec(path);
		proc.getOutputStream().close();

		stdout = new StringSyncWriter();
		stderr = new StringSyncWriter();

		stdoutReaderTask = new ReadInputTask(proc.getInputStream(), stdout, listener);
		stderrReaderTask = new ReadInputTask(proc.getErrorStream(), stderr, listener);

		ThreadPool tp = ThreadPool.getThreadPool();
		tp.runJob(stdoutReaderTask);
		tp.runJob(stderrReaderTask);

		// Provide async handling of return codes.
		if (listener != null) {
			tp.runJob(new ReturnValueTask(listener));
		}
	}

	/**
	 * Call after a command has completed, e.g. after <tt>getReturnValue</tt>.
	 *
	 * @return The command's standard output.
	 */
	public String getStandardOutput() {
		if (stdout == null) {
			return null;
		} else {
			return stdout.toString();
		}
	}

	/**
	 * Call after a command has completed, e.g. after <tt>getReturnValue</tt>.
	 *
	 * @return The command's error output.
	 */
	public String getErrorOutput() {
		if (stderr == null) {
			return null;
		} else {
			return stderr.toString();
		}
	}

	/**
	 * Predicate to check if the command is running.
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Kills the process being waited for.
	 */
	public void abort() {
		if (proc != null && running) {
			proc.destroy();
			aborted = true;
			proc = null;
			running = false;
		}
	}

	/**
	 * Get the value the launched command's exit code.  Blocks until the
	 * command has returned.  Will not throw an exception if it is called
	 * multiple times.
	 *
	 * @throws IllegalStateException  If there was no process to wait for.
	 */
	public synchronized int getReturnValue() throws IllegalStateException {
		if (! running) {
			return returnCode;
		}

		boolean retry = false;
		do {
			try {
				if (proc == null) {
					throw new IllegalStateException();
				}
				returnCode = proc.waitFor();
				stdoutReaderTask.finish();
				stderrReaderTask.finish();
				retry = false;
			} catch (InterruptedException e) {
				retry = true;
			}
		} while (retry);

		proc = null;
		running = false;
		return returnCode;
	}

	/**
	 * Get the value the launched command's exit code.  Blocks until the
	 * command has returned or the timeout has expired.  Will not throw an
	 * exception if it is called multiple times.  If there was an error,
	 * the exception must be caught.
	 *
	 * @throws IllegalStateException  If there was no process to wait for.
	 * @throws InterruptedException  If there was a timeout.
	 */
	public synchronized int getReturnValue(long timeout) throws IllegalStateException, InterruptedException {
		ThreadPool tp = ThreadPool.getThreadPool();

		TaskMonitor tm = new TaskMonitor(timeout);
		tp.runJob(tm);

		int ans = getReturnValue();
		tm.stop();

		if (aborted) {
			throw new InterruptedException();
		}
		return ans;
	}

	// ===================================== inner classes

	private class TaskMonitor implements Runnable {
		private long timeout;
		private boolean stopped;

		TaskMonitor(long timeout) {
			this.timeout = timeout;
		}

		/** Stops execution by this class. */
		public synchronized void stop() {
			stopped = true;
			notify();
		}

		public synchronized void run() {
			try {
				wait(timeout);
			} catch (InterruptedException e) {
			}

			if (stopped) {
				return;
			}

			// Timeout has occurred.
			if (isRunning()) {
				abort();
			}
		}
	}

	/**
	 * Sets the return code asynchronously.
	 */
	private class ReturnValueTask implements Runnable {
		private CommandOutputListener listener;

		ReturnValueTask(CommandOutputListener listener) {
			this.listener = listener;
		}

		public void run() {
			listener.finished(getReturnValue());
		}
	}

	/**
	 * Copies data from an InputStream to a StringWriter.
	 */
	private class ReadInputTask implements Runnable {
		InputStream input;
		StringWriter output;
		boolean finished;
		CommandOutputListener listener;
		StringBuffer line;

		ReadInputTask(InputStream input, StringWriter output, CommandOutputListener listener) {
			this.input = input;
			this.output = output;
			this.listener = listener;
		}

		public void run() {
			int val;

			if (listener != null) {
				line = new StringBuffer();
			}

			try {
				Reader reader = new InputStreamReader(input);
				while (-1 != (val = reader.read())) {
					output.write(val);

					if (line != null) {
						if (val != '\r') {
							if (val == '\n') {
								if (this == stdoutReaderTask) {
									listener.stdOutput(line.toString());
								} else {
									listener.errOutput(line.toString());
								}
								line.delete(0, line.length());
							} else {
								line.append((char) val);
							}
						}
					}
				}
				if (line != null && line.length() > 0) {
					if (this == stdoutReaderTask) {
						listener.stdOutput(line.toString());
					} else {
						listener.errOutput(line.toString());
					}
				}
			} catch (IOException e) {
				// If abort is called, this may show up.
				if (! aborted) {
					Report.error.log(e, path);
				}
			}

			setFinished(true);
		}

		/** Sets the finished state. */
		public synchronized void setFinished(boolean finished) {
			this.finished = finished;
			try {
				output.close();
				input.close();
			} catch (IOException e) {
			}
			notify();
		}

		public synchronized void finish() {
			while (! finished) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Since the StringWriter methods themselves are not thread safe.
	 */
	private static class StringSyncWriter extends StringWriter {
		public synchronized String toString() {
			return super.toString();
		}

		public synchronized void write(int val) {
			super.write(val);
		}

		public synchronized StringBuffer getBuffer() {
			return super.getBuffer();
		}
	}

	// ============================================================== test classes

	/** Test the CommandExec. */
	public static class TestListener implements CommandOutputListener {
		public void stdOutput(String val) {
			System.out.println(val);
		}
		public void errOutput(String val) {
			System.out.println("ERROR:" + val);
		}

		public void finished(int val) {
			System.out.println("EXIT " + val);
		}

	}

	/** Unit test the commandExec. */
	public static class Test extends UnitTest {
		public void test() throws Exception {
			CommandExec ce = new CommandExec("echo hello");
			assertCondition(ce.run() == 0);
			assertEquals("hello\n", ce.getStandardOutput());

			ce = new CommandExec("echo abcdefg");
			assertCondition(ce.run() == 0);
			assertEquals("abcdefg\n", ce.getStandardOutput());
		}

		/** Tests out the CommandExec's ability to pass back info. */
		public static void main(String args[]) {
			try {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < args.length; i++) {
					sb.append(args[i]);
					sb.append(" ");
				}
				String cmd = sb.toString();
				System.out.println("COMMAND: " + cmd);
				CommandExec ce = new CommandExec(cmd);
				ce.exec(new TestListener());
				System.exit(ce.getReturnValue());
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(-1);
			}
		}
	}
}
