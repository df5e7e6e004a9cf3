/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * BatchResult: a batch of operations sent in one request, and its results; the object manager here
 * runs no batches.
 */
package javax.wbem.client;

public class BatchResult {
}
