/*
 * Checks that a second b(String) call on one resolver throws the very same NoSuchMethodError
 * object as the first, so the failed link is kept, not retried.
 */
package dravabex.NUL;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ResolverTest {
	@Test
	public void failedLinkIsCachedAsItsError() {
		cm resolver = Resolver.new_(new bS());
		NoSuchMethodError first = null;
		try {
			resolver.b("one");
			fail("b(String) linked");
		} catch (NoSuchMethodError e) {
			first = e;
		}
		try {
			resolver.b("one");
			fail("b(String) linked");
		} catch (NoSuchMethodError e) {
			assertSame(first, e);
		}
	}
}
