package com.sun.jade.mediator;

import com.sun.jade.logic.service.StorAdeException;

/**
* This class is responsible for defining a exception class for filter parsing
*	problems that parallels StorAdeException.
*/

public class FilterParseException extends StorAdeException {

	/*
	* FilterParseException constructor
	*/	
	FilterParseException( String msg, int code  )	{
		// As with FilterEvaluationException, msg takes a ResourceConstants level prefix and code
		// takes the message number.
		super( msg, code );
	}

	/*
	* FilterParseException constructor
	*/	
	FilterParseException( String msg, int code, Object[] args )		{
		super( msg, code, args );
	}

}
