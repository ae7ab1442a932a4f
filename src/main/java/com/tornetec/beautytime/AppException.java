/*
 * A checked exception that only wraps its cause; callers read the real failure from getCause.
 */
package com.tornetec.beautytime;

/**
 * Thrown by SodaoApi when the server can't be reached or answers with something unreadable.
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException(Throwable cause) {
		super(cause);
	}
}
