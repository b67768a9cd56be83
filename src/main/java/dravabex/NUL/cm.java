package dravabex.NUL;

/**
 * Package-private, so only types in dravabex.NUL can implement or reference it.
 */
interface cm {
	void b();
	long b(String message);
}
