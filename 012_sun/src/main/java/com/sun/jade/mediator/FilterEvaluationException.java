package com.sun.jade.mediator;

import com.sun.jade.logic.service.StorAdeException;

/**
* This class is responsible for defining a exception class for filter evaluation
*	problems that parallels StorAdeException.
*/

public class FilterEvaluationException extends StorAdeException {

	/*
	* FilterEvaluationException constructor
	*/	
	FilterEvaluationException( String msg, int code  ) {
		// The message argument is a resource key prefix from ResourceConstants, such as
		// ResourceConstants.WARNING, not display text. The code argument is the message number
		// within that level.
		super(msg, code);
	}

	/*
	* FilterEvaluationException constructor
	*/	
	FilterEvaluationException( String msg, int code, Object[] args ) {
		super( msg, code, args );
	}
	
	
} // end FilterEvaluationException
