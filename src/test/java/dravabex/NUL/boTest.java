/*
 * Checks that two b(b6) calls on one bo fail with the identical NoSuchMethodError object, which
 * assertSame compares by reference, not by equality.
 */
package dravabex.NUL;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class boTest {
	@Test
	public void failedLinkIsCachedAsItsError() throws Exception {
		bo message = new bo("one");
		NoSuchMethodError first = null;
		try {
			message.b(new b6());
			fail("b(b6) linked");
		} catch (NoSuchMethodError e) {
			first = e;
		}
		try {
			message.b(new b6());
			fail("b(b6) linked");
		} catch (NoSuchMethodError e) {
			assertSame(first, e);
		}
	}
}
