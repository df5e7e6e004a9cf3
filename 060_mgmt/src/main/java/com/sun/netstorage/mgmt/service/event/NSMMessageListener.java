package com.sun.netstorage.mgmt.service.event;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * <p>A passthru <code>MessageListener</code> to set the context <code>ClassLoader</code>
 * in the delivering thread.</p>
 *
 *
 */
public final class NSMMessageListener implements MessageListener {

    private final MessageListener mListener;

    //----- construction -------------------------------------------
    /**
     * <p>Construct the matched listener.</p>
     *
     * @param listener a listener to pass messages to once the classloader is set
     *                 in the <code>Thread</code>
     *
     * @exception IllegalArgumentException
     *      if the wrapped <code>listener</code> is null
     *
     */
    public NSMMessageListener(MessageListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        // Wraps the listener so that messages reach it with its own class loader set on the
        // thread.
        mListener = listener;
    }

    //----- MessageListener interface ------------------------------
    /**
     * <p>Set the context <code>ClassLoader</code> from the
     * wrapped Listener and then pass the message directly on
     * to the wrapped listener.</p>
     *
     * @param message the message to deliver to the listener
     *
     */
    public void onMessage(Message message) {
        ClassLoader currentContextClassLoader =
            Thread.currentThread().getContextClassLoader();
        try {
            // Lets type-based factory lookup in JMSEventHandler find classes visible to the
            // wrapped listener.
            Thread.currentThread().setContextClassLoader(
                mListener.getClass().getClassLoader()
            );
            mListener.onMessage(message);
        }
        finally {
            // Restored even when the listener throws, so the delivering thread keeps its earlier
            // class loader.
            Thread.currentThread().setContextClassLoader(currentContextClassLoader);
        }
    }
}
