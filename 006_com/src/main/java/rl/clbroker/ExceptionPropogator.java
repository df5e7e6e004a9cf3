package rl.clbroker;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/*******************************************************************************
 * <CODE>ExceptionPropogator</CODE> is the concrete implementation of {@link
 * ExceptionInterface} Broker uses object of this class to report various
 * exceptions to other components in the system.
 *
 * As ExceptionPropogator is an implementation of the <B>Observer Pattern</B>,
 * the exception generator in Broker will maintain an object of this type. When
 * an exception has to be reported, the exception generator calls an appropriate
 * "receive" method on this object. The Observers of this class would have
 * registered interest in the corresponding type of exception before hand.
 ******************************************************************************/
public class ExceptionPropogator implements ExceptionInterface {
	/***************************************************************************
	 * The interested observers of this object
	 **************************************************************************/
	protected Vector observers = new Vector();

	/***************************************************************************
	 * Adds an exception observer to the list maintained by the
	 * ExceptionPropogator
	 * 
	 * @param eo
	 *            new observer
	 **************************************************************************/
	public void addExceptionObserver(ExceptionObserver eo) {
		// The check and the add are two separate locked calls, so two threads adding the same
		// observer at once can still both add it; otherwise an observer is held once and is
		// notified once per exception.
		if (!observers.contains(eo)) {
			observers.addElement(eo);
		}
	}

	/***************************************************************************
	 * Removes an exception observer from the list maintained by the
	 * ExceptionPropogator
	 * 
	 * @param eo
	 *            observer to be removed
	 **************************************************************************/
	public void removeExceptionObserver(ExceptionObserver eo) {
		// Removing an observer that was never added does nothing.
		observers.removeElement(eo);
	}

	/***************************************************************************
	 * A private method that packs all the exception information is a
	 * <I>ExceptionOccurence</I> object and sends this information to the
	 * observers. Each observer implements the <CODE>exceptionOccurred</CODE>
	 * of <CODE>ExceptionObserver</CODE> in its own manner (in the context of
	 * the world) to reflect the exception as per its priority level.
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 * @param type
	 *            a constant giving the type of the exception
	 **************************************************************************/
	private void receive(int errorLevel, Throwable t, int type) {
		Vector obCopy = null;

		// The list is copied under the Vector's own lock so that observers can add or remove
		// themselves, or others, during notification without disturbing the loop below, and so
		// that a concurrent add or remove cannot change the size mid-iteration.
		synchronized (observers) {
			obCopy = (Vector) observers.clone();
		}

		// One ExceptionOccurence is shared by every observer, so an observer that changes it
		// affects the observers called after it.
		ExceptionOccurence ec = new ExceptionOccurence(errorLevel, t, type);
		// Observers are called in registration order on the caller's thread; if one throws, the
		// remaining observers are not notified and the exception reaches the caller of the receive
		// method.
		for (int i = 0; i < obCopy.size(); i++) {
			((ExceptionObserver) obCopy.elementAt(i))
					.exceptionOccurred(ec);
		}
	}

	/***************************************************************************
	 * Method to inform of IO exceptions
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 **************************************************************************/
	public void receiveIOExceptions(int errorLevel, Throwable t) {
		// The type constants 1 to 7 passed by these methods must stay distinct, because observers
		// tell categories apart only by this number.
		receive(errorLevel, t, 1);
	}

	/***************************************************************************
	 * Method to inform of exceptions in user classes like bean or applet
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 **************************************************************************/
	public void receiveUserClassesExceptions(int errorLevel, Throwable t) {
		// An InvocationTargetException only wraps what a reflectively called bean or applet method
		// threw, so observers are given the wrapped exception instead of the wrapper.
		if(t instanceof InvocationTargetException)
		{
			// If the wrapper carries no target, observers receive null as the throwable.
			receive(errorLevel,((InvocationTargetException)t).getTargetException(),	2);
		}
		else
		{
			receive(errorLevel, t, 2);
		}
	}

	/***************************************************************************
	 * Method to inform of browser exceptions
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 **************************************************************************/
	public void receiveBrowserExceptions(int errorLevel, Throwable t) {
		receive(errorLevel, t, 3);
	}

	/***************************************************************************
	 * Method to inform of threading related exceptions
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 **************************************************************************/
	public void receiveThreadExceptions(int errorLevel, Throwable t) {
		receive(errorLevel, t, 4);
	}

	/***************************************************************************
	 * Method to inform of login / password related exceptions
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 **************************************************************************/
	public void receiveLoginExceptions(int errorLevel, Throwable t) {
		receive(errorLevel, t, 5);
	}

	/***************************************************************************
	 * Method to inform of broker internal exceptions
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 **************************************************************************/
	public void receiveBrokerExceptions(int errorLevel, Throwable t) {
		receive(errorLevel, t, 6);
	}

	/***************************************************************************
	 * Method to inform of run time exceptions
	 * 
	 * @param errorLevel
	 *            priority level of this exception
	 * @param t
	 *            actual throwable which was thrown
	 **************************************************************************/
	public void receiveRuntimeExceptions(int errorLevel, Throwable t) {
		receive(errorLevel, t, 7);
	}
}
