/*
 * Unchecked exception that the device wrappers throw when a native call fails.
 */
package com.caltato.crypto.dev;

public class FMException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	public FMException(){
		super();
	}
	
	public FMException(String msg){
		super(msg);
	}

}
