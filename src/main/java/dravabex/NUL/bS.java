package dravabex.NUL;

import java.lang.reflect.Method;

/**
 * Holds the static method that Resolver invokes with a class loader and a string; its target is hidden, so nothing sets it.
 */
class bS {
	static Method a;
}
