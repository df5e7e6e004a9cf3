package com.sun.jade.apps.command;

import com.sun.jade.util.unittest.UnitTest;

import java.net.Socket;
import java.util.LinkedList;

/**
 * Manage a pool of request handle threads.<br>
 */

public class Pool implements RequestHandler {
    
	private static final int MAX_THREADS = 8;
	
	private RequestCreator creator;
    LinkedList list = new LinkedList();
    LinkedList handlers = new LinkedList();
    
    /**
     * Create a new pool.
     * @param nThreads Number of threads in the pool,
     * must be between 1 and MAX_THREADS inclusive.
     */
    public Pool(RequestCreator requestCreator, int nThreads) {
    	
    	this.creator = requestCreator;
    	
    	if (creator == null || nThreads < 1 || nThreads > MAX_THREADS)
    		throw new IllegalArgumentException();
    	
    	// Enqueue the handlers
    	for (int i = 0; i < nThreads; ++i) {
    		Handler handler = new Handler(this, requestCreator, this);
    		handlers.add(handler);
    		handler.start();
    	}
    }
    
 	/**
 	 * Enque a client socket on the list of work
 	 * and wake the waiting threads.<br>
 	 * See, RequestHandler.
 	 */
	public synchronized void handleRequest(Socket s) {
    	list.add(s);
    	notifyAll();
    }
    
    /**
     * Fetch a client request to handle from the queue.
     */
	private synchronized Socket getRequest() {
		while (list.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
    	return (Socket) list.removeFirst();
    }

	// inner class for a thread.
	private static class Handler extends Thread {
		
		private Pool pool;
		private RequestHandler handler;
		private boolean doRun;
		
		/**
		 * Construct worker thread of the command pool.
		 * The thread using RequestCreator to initialize a request handler.
		 * @param pool Server pool.
		 */
		Handler(Pool p, RequestCreator creator, Pool pool) {
			this.doRun = true;
			this.pool = pool;
			this.handler = creator.createHandler();
		}
		
		/**
		 * Stop pooled thread.
		 */
		public void abort() {
			this.doRun = false;
		}
		
		/**
		 * Start pooled thread.<br>
		 */
		public void run() {
			
			while(this.doRun) {
				Socket s = pool.getRequest();
				
				if (s != null) {
					try {
	    	    		handler.handleRequest(s);
	   	    		} catch (Exception e) {
	   	    			e.printStackTrace();
	   	    		}
				}
    		}
		}
	}
	
	static public class Test extends UnitTest {
		
		public void test() throws Exception {
			new Pool((new Echo()), MAX_THREADS);
		}
	}
}
