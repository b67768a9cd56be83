package dravabex.NUL;

/**
 * Holds the guard that Bootstrap's initializer reads; it is not 0, the value with which the initializer never finishes.
 */
class b3 {
	static int _6_2 = 1;
}
