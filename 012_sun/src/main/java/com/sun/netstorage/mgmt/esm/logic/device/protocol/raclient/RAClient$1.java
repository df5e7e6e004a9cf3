package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

/* SYNTHETIC */ class RAClient$1
{

}
