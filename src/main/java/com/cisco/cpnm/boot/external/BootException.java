package com.cisco.cpnm.boot.external;

/**
 * Error of the boot and install layer. The message is the text given, or the message of the
 * nested exception. The severity and code numbers that callers give are not kept.
 */
public class BootException extends Exception {

	private Exception nestedException;

	public BootException(int severity, String message) {

		super(message);
	}

	public BootException(int severity, int code, String message) {

		super(message);
	}

	public BootException(int severity, int code, Exception nestedException) {

		super(nestedException.getMessage(), nestedException);
		this.nestedException = nestedException;
	}

	public Exception getNestedException() {

		return nestedException;
	}
}
