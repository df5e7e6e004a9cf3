package com.sun.netstorage.dsp.mgmt.se6920;

/**
* This interface must be implemented to implement a callback mechanism on
* timeout.
* 
*/
public interface DspTimedActionListener {

    /**
    * This method is invoked when the timer expires.
    * 
    * @param timer The DspDebounceTimer object whose timer expired.
    * @param object The Object which was passed into the DspDebounceTimer
    *                constructor
    */
    public void doTimedAction(DspDebounceTimer timer, Object object);
}
