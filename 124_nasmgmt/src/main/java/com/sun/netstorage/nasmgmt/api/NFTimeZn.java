package com.sun.netstorage.nasmgmt.api;

public class NFTimeZn
{
}
