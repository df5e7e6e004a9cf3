/*
 * Checked exception for the broker that carries a numeric error code and an optional list of
 * markup names. Both are set through setters, or in the OCP.PktError constructor from the packet's
 * error string and response code. toString wraps the message, the code and each markup, each
 * followed by a comma, in braces.
 */
package rl.clbroker;

/**
 *
 * Error carrying an error code and the markups involved
 *
 */
public class RlError extends Exception {

	private String[] markups;
	private int errorCode;

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("rl.clbroker.RlError {");
		buf.append(getMessage() + ";");
		buf.append("errorCode=" + errorCode + ";");
		if (markups != null) {
			buf.append("markups=");
			for (int i = 0; i < markups.length; i++) {
				buf.append(markups[i] + ",");
			}
		}
		buf.append("}");
		return buf.toString();
	}

	public String[] getMarkups() {
		return markups;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setMarkups(String[] m) {
		markups = m;
	}

	public void setErrorCode(int code) {
		errorCode = code;
	}

	public RlError() {
		super();
	}

	public RlError(String s) {
		super(s);
	}

	public RlError(OCP.PktError error) {
		super(error.errString.toJavaString());
		this.errorCode = error.responseCode;
	}
}
