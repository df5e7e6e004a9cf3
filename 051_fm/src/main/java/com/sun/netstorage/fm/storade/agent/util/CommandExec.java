/*
 * Runs one external program through Runtime.exec and collects its output. exec starts the process,
 * closes its standard input and queues two ReadInputTask jobs on the shared ThreadPool. These jobs
 * copy stdout and stderr into synchronized string writers and, when a listener is given, pass each
 * line on. getReturnValue blocks until the process exits and both readers have finished, so the
 * captured output is complete when it returns; the timed variant also runs a TaskMonitor that
 * aborts the process once the limit passes. The running, aborted and proc fields are volatile
 * because pool threads read and change them as well as the caller.
 */
package com.sun.netstorage.fm.storade.agent.util;

import com.sun.jade.apps.command.CommandOutputListener;
import com.sun.netstorage.fm.storade.agent.command.ThreadPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

// This class executes a command, reading the standard output and error
// output in pooled threads and putting it into a data area.  run() and
// getReturnValue() wait until the command has completed.

public class CommandExec {
    /**
     * Holds the exit status once getReturnValue has waited; it stays 0 until then, and later calls
     * return it while running is false.
     */
    private int returnCode;
    private String path;
    private StringWriter stdout;
    private StringWriter stderr;
    private volatile Process proc;
    private volatile boolean running;
    private volatile boolean aborted;
    private ReadInputTask stdoutReaderTask;
    private ReadInputTask stderrReaderTask;

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

    public CommandExec(String path) {
        this.path = path;
    }

    public synchronized void exec()
            throws IOException {
        exec(null);
    }

    /**
     * Starts the command and blocks for its exit status; with no listener, output is read
     * afterwards through getStandardOutput and getErrorOutput.
     */
    public synchronized int run()
            throws IOException {
        exec();
        return getReturnValue();
    }

    public synchronized void exec(CommandOutputListener listener)
            throws IOException {
        // running is set before Runtime.exec, so on a fresh instance a throwing exec leaves
        // running true with no process, and a later getReturnValue throws IllegalStateException.
        this.running = true;
        this.aborted = false;

        Runtime runTime = Runtime.getRuntime();
        // Runtime.exec with a single string splits the command at whitespace and runs it without a
        // shell.
        this.proc = runTime.exec(this.path);
        // Closing the child's standard input at once gives it end-of-file if it tries to read.
        this.proc.getOutputStream().close();

        this.stdout = new StringSyncWriter();
        this.stderr = new StringSyncWriter();
        // Both tasks are stored in the fields before they are queued, because ReadInputTask
        // compares itself with stdoutReaderTask to decide whether a line goes to stdOutput or
        // errOutput.
        this.stdoutReaderTask =
                new ReadInputTask(proc.getInputStream(), this.stdout, listener);
        this.stderrReaderTask =
                new ReadInputTask(proc.getErrorStream(), this.stderr, listener);

        // Now that everything is set up, let the thread pool
        // finish our work.
        ThreadPool tp = ThreadPool.getThreadPool();
        tp.runJob(this.stdoutReaderTask);
        tp.runJob(this.stderrReaderTask);

        if (listener != null) {
            // Waiting for the exit code in a pool job lets exec return at once while the listener
            // still gets finished. That job holds this object's lock while it waits, so run or
            // getReturnValue from another thread blocks until the process ends.
            tp.runJob(new ReturnValueTask(listener));
        }
    }

    /**
     * Returns null before the first exec; during a run it gives the output read so far.
     */
    public String getStandardOutput() {
        if (this.stdout == null) {
            return null;
        }
        return this.stdout.toString();
    }

    public String getErrorOutput() {
        if (this.stderr == null) {
            return null;
        }
        return this.stderr.toString();
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Because it is not synchronized, TaskMonitor can kill the process while getReturnValue holds
     * this object's lock inside waitFor; a synchronized abort would wait for that lock until the
     * process ended. Destroying the process makes waitFor return and closes the streams the
     * readers are on.
     */
    public void abort() {
        Process p = this.proc;
        if (p != null && this.running) {
            this.aborted = true;
            p.destroy();
            this.running = false;
            this.proc = null;
        }
    }

    public synchronized int getReturnValue()
            throws IllegalStateException {
        // The process is copied first because abort can clear proc while this method waits, and
        // the copy keeps waitFor on the same process.
        Process p = this.proc;
        if (this.running == false) {
            return this.returnCode;
        }

        // An interrupt during the wait is swallowed and the wait is retried, so the method does
        // not give up on interruption.
        boolean interrupted;
        do {
            try {
                if (p == null) {
                    throw new IllegalStateException();
                }
                this.returnCode = p.waitFor();
                // Waiting for both readers after the exit ensures stdout and stderr hold all of
                // the output before the status is returned.
                this.stdoutReaderTask.finish();
                this.stderrReaderTask.finish();
                interrupted = false;
            }
            catch (InterruptedException ie) {
                interrupted = true;
            }
        }
        while (interrupted == true);
        this.proc = null;
        this.running = false;

        return this.returnCode;
    }

    /**
     * Example: with timeout 5000 and a command that runs 10 seconds, TaskMonitor aborts it after
     * about 5 seconds. waitFor then returns, and aborted makes this method throw
     * InterruptedException instead of returning the status. A timeout of 0 makes Object.wait wait
     * without limit, so the command is never aborted.
     */
    public synchronized int getReturnValue(long timeout)
            throws IllegalStateException, InterruptedException {
        ThreadPool tp = ThreadPool.getThreadPool();
        TaskMonitor tm = new TaskMonitor(timeout);
        tp.runJob(tm);
        int returnValue = getReturnValue();
        // stop wakes the monitor so it leaves without aborting; aborted is checked after it in
        // case the monitor had already fired.
        tm.stop();
        if (this.aborted) {
            throw new InterruptedException();
        }
        return returnValue;
    }

    private class TaskMonitor implements Runnable {
        private long timeout;
        private boolean stopped;

        TaskMonitor(long timeout) {
            this.timeout = timeout;
        }

        public synchronized void stop() {
            this.stopped = true;
            this.notify();
        }

        /**
         * wait(timeout) releases this monitor's lock, so stop can set stopped and notify it early.
         */
        public synchronized void run() {
            try {
                this.wait(this.timeout);
            }
            catch (InterruptedException ie) {}

            // If we've been stopped, the command finished in time.  Just leave.
            if (this.stopped) {
                return;
            }

            // The timeout has passed, so kill the job if it is still running.
            if (isRunning()) {
                abort();
            }
        }
    }

    private class ReturnValueTask implements Runnable {
        private CommandOutputListener listener;

        ReturnValueTask(CommandOutputListener listener) {
            this.listener = listener;
        }

        public void run() {
            // getReturnValue runs on the pool thread, so finished is called only after the process
            // has exited and both readers have finished.
            this.listener.finished(getReturnValue());
        }
    }

    /**
     * Copies one process stream into its writer character by character and, when a listener is
     * set, splits it into lines.
     */
    private class ReadInputTask implements Runnable {
        InputStream input;
        StringWriter output;
        boolean finished;
        CommandOutputListener listener;
        StringBuffer line;

        ReadInputTask(InputStream input,
                      StringWriter output,
                      CommandOutputListener listener) {
            this.input = input;
            this.output = output;
            this.listener = listener;
        }

        public void run() {
            // line is created only when there is a listener, and a null line later turns line
            // splitting off.
            if (this.listener != null) {
                this.line = new StringBuffer();
            }
            try {
                int c;
                Reader reader = new InputStreamReader(input);
                while (-1 != (c = reader.read())) {
                    this.output.write(c);
                    // Example: the input a, b, \r, \n, c delivers ab at the newline and c after
                    // end of stream, with the \r dropped.
                    if (this.line != null) {
                        // '\r' is ignored when splitting the output into lines.
                        if (c != '\r') {
                            if (c == '\n') {
                                if (this == stdoutReaderTask) {
                                    this.listener.stdOutput(this.line.toString());
                                }
                                else {
                                    this.listener.errOutput(this.line.toString());
                                }
                                this.line.delete(0, this.line.length());
                            }
                            else {
                                this.line.append((char) c);
                            }
                        }
                    }
                }
                // A last line with no trailing newline is still delivered once the stream ends.
                if (this.line != null && this.line.length() > 0) {
                    if (this == stdoutReaderTask) {
                        this.listener.stdOutput(this.line.toString());
                    }
                    else {
                        this.listener.errOutput(this.line.toString());
                    }
                }
            }
            catch (IOException ioe) {
                // Aborting destroys the process and closes its streams, so a read error after
                // abort is expected and not logged; the command path serves as the log message.
                if (aborted != true) {
                    Logger logger =
                            Logger.getLogger("com.sun.netstorage.fm.storade.agent.util");
                    logger.log(Level.SEVERE, path, ioe);
                }
            }
            // Reached after a normal end and after a read error, so finish is released in both
            // cases.
            this.setFinished(true);
        }

        /**
         * Closing a StringWriter has no effect on its contents, so the collected text stays
         * readable; notify wakes a thread waiting in finish.
         */
        public synchronized void setFinished(boolean inFinish) {
            this.finished = inFinish;
            try {
                this.output.close();
                this.input.close();
            }
            catch (IOException ioe) {}
            this.notify();
        }

        /**
         * Loops on the flag rather than waiting once, ignoring interrupts, so it returns only
         * after setFinished has run.
         */
        public synchronized void finish() {
            while (!this.finished) {
                try {
                    this.wait();
                }
                catch (InterruptedException ie) {}
            }
        }
    }

    /**
     * Synchronizes the calls shared by the reader thread and callers; ReadInputTask writes only
     * through write(int), so that is the one write method overridden.
     */
    private static class StringSyncWriter
            extends StringWriter {
        public synchronized String toString() {
            return super.toString();
        }

        public synchronized void write(int c) {
            super.write(c);
        }

        public synchronized StringBuffer getBuffer() {
            return super.getBuffer();
        }
    }

    // Use this to print out every line from CommandExec in real time.
    // Note: exec() uses a similar inner class to get the return value.
    public static class TestListener
            implements CommandOutputListener {
        public void stdOutput(String line) {
            System.out.println(line);
        }

        public void errOutput(String line) {
            System.out.println("ERROR:" + line);
        }

        public void finished(int returnCode) {
            System.out.println("EXIT " + returnCode);
        }
    }
}
