package dravabex.NUL;

import java.io.IOException;

/**
 * The abstract base of a message: written to a stream, read back from one, and handed to a handler.
 */
public abstract class by {
	public abstract void a(b6 in) throws IOException;

	public abstract void b(b6 out) throws IOException;

	public abstract void a(W handler) throws Exception;
}
