package com.sun.jade.apps.command;

import java.net.Socket;

/**
 * Request handler that runs the wrapped handler as a job in the thread pool.
 */
 
public class RequestHandlerThreadImpl implements RequestHandler {
	RequestHandler rh;
  public static final String sccs_id = "@(#)RequestHandlerThreadImpl.java\t1.2 03/24/03 SMI";
	
	public RequestHandlerThreadImpl(RequestHandler rh) {
	  this.rh = rh;
	}
	
	public void handleRequest(Socket s) {
		 ThreadPool.getThreadPool().runJob(new RunTask(s));
	}

	private class RunTask implements Runnable {
    private Socket s;

    RunTask(Socket s) {
      this.s = s;
    }

    public void run() {
      rh.handleRequest(s);
    }
	} 

}
