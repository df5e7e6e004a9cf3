package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import javax.servlet.http.HttpServlet;

/**
* Front controller servlet used for 
* the handling of subcommands on the server side of the clif
*/

public abstract class FrontController extends HttpServlet{
    
}
