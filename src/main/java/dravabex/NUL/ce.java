package dravabex.NUL;

/**
 * Unchecked, so code that throws it needs no throws clause.
 */
public class ce extends RuntimeException {

	public ce(String string) {
		super(string);
	}

	// No stack trace is captured for this exception.
	@Override
	public synchronized Throwable fillInStackTrace() {
		return this;
	}
}
