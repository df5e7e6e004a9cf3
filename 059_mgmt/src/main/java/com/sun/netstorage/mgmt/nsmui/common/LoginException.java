/*
 * Thrown by Security after redirecting a user with no session role to login.
 */
package com.sun.netstorage.mgmt.nsmui.common;

public class LoginException extends SecurityException
{
}
