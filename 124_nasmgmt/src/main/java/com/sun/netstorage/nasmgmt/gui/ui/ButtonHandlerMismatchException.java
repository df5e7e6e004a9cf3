package com.sun.netstorage.nasmgmt.gui.ui;

/**
 *  <b>ButtonHandlerMismatchException</b> is thrown when an event is thrown
 *  from something, and the listeners don't recognize it.
 */
public class ButtonHandlerMismatchException extends Exception {


    /**
     *  <b>ButtonHandlerMismatchException()</b> constructor.
     */
    public ButtonHandlerMismatchException(){
	// Thrown when an event source is not recognized by any of the listeners.
	super();
    } //end ButtonHandlerMismatchException()

    /**
     *  <b>ButtonHandlerMismatchException()</b> constructor.
     */
    public       ButtonHandlerMismatchException(String msg){
	super(msg);
    } //end ButtonHandlerMismatchException()


}  // end ButtonHandlerMismatchException
