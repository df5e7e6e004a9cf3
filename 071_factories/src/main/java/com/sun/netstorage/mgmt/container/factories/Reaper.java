package com.sun.netstorage.mgmt.container.factories;

/**
 * Cleans up after instances of the Plain factory that were garbage collected.
 */
class Reaper extends Thread {
	private final Plain owner;

	Reaper(Plain p, String threadName) {
		super(threadName);
		owner = p;
	}

	public void run() {
		while (true) {
			try {
				// Blocks until the collector enqueues a reference registered by Plain.
				Plain.InstanceWeakReference wr = (Plain.InstanceWeakReference) Plain.deadInstances
						.remove();
				// Exceptions are swallowed so one failed cleanup does not stop the loop.
				owner.staticDestroy(wr.id, wr.pickleFile);
			} catch (Exception x) {
				// ignored; keep reaping
			}
		}
	}
}
