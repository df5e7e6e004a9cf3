/*
 * Holds a subject and severity behind getters for the evaluator tests; the no-argument form gives
 * a subject containing t3 and severity 3.
 */
package com.sun.jade.services.notification.test;

public class TestExp
{
	private String subject = "the subject is a t3 ...";
	private int severity = 3;
	
	public TestExp() {};
	
	public TestExp(String subject, int severity)
	{
		this.subject = subject;
		this.severity = severity;
	}

	public String getSubject()
	{
		return subject;
	}
	
	public int getSeverity()
	{
		return severity;
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("Subject: "+subject);
		buf.append("\n");
		buf.append("Severity: "+severity);
		buf.append("\n");
		return buf.toString();
	}

}
