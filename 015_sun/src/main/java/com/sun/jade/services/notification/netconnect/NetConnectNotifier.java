package com.sun.jade.services.notification.netconnect;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.notification.LogServiceAdapter;
import com.sun.jade.services.notification.ModificationException;
import com.sun.jade.services.notification.Modifier;
import com.sun.jade.services.notification.NWSNotifier;
import com.sun.jade.services.notification.Scheduler;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * log events from the ESMs to a directory, and then execute a command to transfer the files from that directory to NetConnect.
 *
 * Note that the file name is passed to the command-line utility.
 */
public class NetConnectNotifier extends NWSNotifier implements Runnable {

	private static final int         EXIT_OK                = 0;

	public static final String COMP_NAME = "NetConnectNotifier";
	private static final String NC_EXTENSION = ".nc";
	private static final String PRIORITY_PREFIX = ".P";
	private static final String EXTENSION = ".ev";

	private static List filesBeingProcessed = new ArrayList();

	private Scheduler.Ticket ticket;
	private Modifier modifier = null;
	private NetConnectNotifierSpecification ncspec = null;
	private boolean paused = false;

	public NetConnectNotifier(NetConnectNotifierSpecification notifierSpec)
		throws ContractSpecificationException {

		super(notifierSpec);
		ncspec = notifierSpec;

		// if we're not supposed to send immediately, then schedule the notifier:
		if (ncspec.getImmediate() == null || !ncspec.getImmediate()) {
			doSchedule();
		}
	}

	private void doSchedule() {
		LogServiceAdapter.log("trace", COMP_NAME, "Setting up a schedule.");
		Scheduler.Ticket ticket = null;
		if (ncspec.getInterval() != null) {
			ticket  = Scheduler.scheduleTask(ncspec.getInterval().intValue(), this);
		} else {
			// With no interval, both recurring hour and minute must be set, or intValue() throws
			// on null.
			ticket = Scheduler.scheduleTask(ncspec.getRecurringHourOfDay().intValue(), ncspec.getRecurringMinuteOfHour().intValue(), this);
		}
		this.ticket = ticket;
	}

	public void unschedule() {
		if (ticket != null) {
			ticket.cancel();
		}
	}

	public void notify(AbstractEvent event) {
		if (paused) {
			LogServiceAdapter.log("trace", COMP_NAME, "Received notification of event " + ((NSMEvent)event).getEventID() + " but I am paused.  Discarding...");
			return;
		}

		LogServiceAdapter.log("trace", COMP_NAME, "Notify called.  Immediate = " + ncspec.getImmediate());

		// first, run the super's preNotify method:
		try {
			preNotify(event);
		} catch (ModificationException me) {
			LogServiceAdapter.log("error", COMP_NAME, "PreNotify failed due to an exception while modifying an event's payload.  This event will be ignored.", me);
			Exception e2 = me.getNestedException();
			if (e2 != null) {
				LogServiceAdapter.log("error", COMP_NAME, "Nested Exception was: ", e2);
			}
			// An event whose modification failed is logged and not written to the outgoing
			// directory.
			logEvent((NSMEvent)event);
			return;
		}

		writeEvent(event);

		// if immediate, send NC the data right away; otherwise the schedule will pick it up
		if (ncspec.getImmediate() != null && ncspec.getImmediate()) {
			runNetConnect();
		}
	}

	/**
	 * add the event into the outgoing directory; name the file with
	 * the sequence number and the priority.
	 */
	private void writeEvent(AbstractEvent event1) {
		NSMEvent event = (NSMEvent)event1;
		LogServiceAdapter.log("trace", COMP_NAME, "writeEvent()");

		// The file name carries the priority digit after ".P", for example 42.P1.ev; runNetConnect
		// reads that one digit back, so priorities must stay single-digit.
		String path = NetConnectNotifierManager.getPayloadPath() + "/" + event.getSourceSequenceNumber() + PRIORITY_PREFIX + getPriority(event1) + EXTENSION;
		try {
			String xml = event.toXML();
			// The file is opened in append mode, so a second event with the same sequence number
			// and priority lands in the same file.
			FileOutputStream fos = new FileOutputStream(path, true);
			try {
			if (NetConnectNotifierManager.isCompressEvents()) {
				GZIPOutputStream gos = new GZIPOutputStream(fos);
				gos.write(xml.getBytes());
				gos.flush();
				gos.close();
			} else {
				PrintStream ps = new PrintStream(fos);
				ps.println(xml);
				ps.flush();
				ps.close();
			}

			} finally {
				fos.close();
			}

			// now that we've closed the file, rename it to contain the ".nc" extension, so
			// that it can be sent the next time that NetConnect is actually run:
			File f1 = new File(path);
			// Only files ending in ".nc" are picked up, so a file still being written is never
			// sent; a failed rename leaves it behind unsent.
			File f2 = new File(path + NC_EXTENSION);

			if (!f1.renameTo(f2)) {
				LogServiceAdapter.log("error", COMP_NAME, "Could not rename file " + f1.getAbsolutePath() + "/" + f1.getName() + " to " + f2.getAbsolutePath() + "/" + f2.getName() + ".  This file will not be sent to NetConnect.");
			}

		} catch (IOException e) {
			LogServiceAdapter.log("error", COMP_NAME, "Failed to write event payload to file " + path, e);
			return;
		}
	}

	/**
	 * method to execute when the scheduled timer goes off
	 */
	public void run() {
		if (paused) {
			LogServiceAdapter.log("trace", COMP_NAME, "Executing scheduled retry, but am paused.  Will not execute.  Event will be left in cache for delivery once resumed.");
		} else {
			runNetConnect();
		}
	}

	private void markAsBeingProcessed(File[] files, boolean begin) {
		synchronized (filesBeingProcessed) {
		for (int i=0; i<files.length; i++) {
			if (begin) {
				filesBeingProcessed.add(files[i]);
			} else {
				filesBeingProcessed.remove(files[i]);
			}
		}
		}
	}

	private boolean beingProcessed(final File f) {
		return filesBeingProcessed.contains(f);
	}

	/**
	 * runs through the cache of events and tries to send all of them.
	 * on the first command failure, we abort out; the remaining files
	 * are sent on the next run.
	 */
	private void runNetConnect() {
		if (paused) {
			return;
		}
		LogServiceAdapter.log("trace", COMP_NAME, "Running NetConnect");

		File[] files = null;

		// Listing and marking happen under one lock so two concurrent runs of this notifier cannot
		// claim the same file.
		synchronized (filesBeingProcessed) {
			files = (new File(NetConnectNotifierManager.getPayloadPath())).listFiles(
				new FilenameFilter() {
					public boolean accept(File dir, String name) {
						// The list of files being processed is static, so files claimed by any
						// notifier instance are skipped.
						return (name.endsWith(NC_EXTENSION) &&
						 	    !beingProcessed(new File(dir, name)));
					}
				}
			);

			if (files == null) {
				return;
			}

			LogServiceAdapter.log("trace", COMP_NAME, "Found " + files.length + " files to process.");

			if (files.length == 0) {
				return;
			}

			// mark the files as being processed so that we don't process files twice
			markAsBeingProcessed(files, true);
		}

		// do the exec ... even if we crash here, all of the files will still be marked
		// as processed, so we won't re-process the files.
		for (int i=0; i<files.length; i++) {
			String name = files[i].getAbsolutePath();
			// This takes the first ".P" anywhere in the absolute path, so a directory name
			// containing ".P" would yield the wrong priority.
			int start = name.indexOf(PRIORITY_PREFIX);
			start += PRIORITY_PREFIX.length();
			String priority = name.substring(start, start+1);

			String execString = NetConnectNotifierManager.getInstallDir() +
			                    "/" +
			                    NetConnectNotifierManager.getCommandName() +
			                    " " +
			                    NetConnectNotifierManager.getPriorityFlag() +
			                    " " +
			                    priority +
			                    " " +
			                    NetConnectNotifierManager.getDefaultCommandFlags() +
			                    " " +
			                    name;

			try	{
				int exitStatus = -1;

				LogServiceAdapter.log("trace", COMP_NAME, "Execing command: " + execString);
				Process process = Runtime.getRuntime().exec(execString);
				process.getOutputStream().close();
				final InputStream out = process.getInputStream();
				new Thread() {
					public void run() {
						try {
							byte[] buf = new byte[1024];
							while (out.read(buf) != -1) {
							}
						} catch (IOException ioe) {
						} finally {
							try {
								out.close();
							} catch (IOException ioe) {
							}
						}
					}
				}.start();
				InputStream is = process.getErrorStream(); 
				BufferedReader stderr = new BufferedReader(new InputStreamReader(is));
				String lineEntered;

				// Stderr is drained before waitFor() so a chatty command cannot block on a full
				// pipe.
				while ((lineEntered = stderr.readLine()) != null) {
					LogServiceAdapter.log("error", COMP_NAME, "STDERR: " + lineEntered);
				}
				stderr.close();
				LogServiceAdapter.log("debug", COMP_NAME, "Command exited.");

				exitStatus = process.waitFor();

				if (exitStatus != EXIT_OK) {
					LogServiceAdapter.log("error", COMP_NAME, "Execution of command (" + execString + ") exited abnormally with status " + exitStatus);
					LogServiceAdapter.log("error", COMP_NAME, "Aborting NetConnect transfer.  Will not send additional files until next scheduled execution.");
					// On the first nonzero exit the rest stay on disk for the next run; an
					// exception, however, only skips that file and the loop continues.
					break;
				} else {
					// successfully transferred, delete the old file (we don't need it).
					if (!files[i].delete()) {
						LogServiceAdapter.log("error", COMP_NAME, "Deletion of file " + files[i] + " failed.");
					}
				}
			} catch (Exception e) {
				LogServiceAdapter.log("error", COMP_NAME, "Execution of NetConnect command (" + execString + ") encountered an exception.", e);
			}
		}
		// Files are released after the loop, including ones that failed, so the next run retries
		// them.
		markAsBeingProcessed(files, false);
	}

	public void resume() {
		paused = false;
	}

	public void pause() {
		paused = true;
	}

	private int getPriority(AbstractEvent event) {
		int severity = event.getSeverity();
		// Severity 5 and up maps to priority 1, 3 to 4 to priority 2, and anything lower to
		// priority 3.
		if (severity >= 5) {
			return 1;
		} else if (severity >= 3) {
			return 2;
		} else {
			return 3;
		}
	}
}
