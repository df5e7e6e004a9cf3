/*
 * Declares one callback method, requestDone, which takes an integer request identifier.
 */
package rl.clbroker;

public interface requestComplete
{
	void requestDone(int requestID);
}
