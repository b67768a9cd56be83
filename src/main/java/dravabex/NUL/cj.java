package dravabex.NUL;

/**
 * The keys of the tables in Bootstrap (a) and cx (b).
 */
enum cj {
	a, b
}
