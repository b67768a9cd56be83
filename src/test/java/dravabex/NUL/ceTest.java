/*
 * Checks that ce keeps the message it is built with and records an empty stack trace.
 */
package dravabex.NUL;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ceTest {
	@Test
	public void keepsItsMessageAndNoStackTrace() {
		try {
			throw new ce("refused");
		} catch (ce e) {
			assertEquals("refused", e.getMessage());
			assertEquals(0, e.getStackTrace().length);
		}
	}
}
