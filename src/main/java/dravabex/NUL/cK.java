package dravabex.NUL;

/**
 * Holds the string helper that the Linkage cells look up under a hidden name; that name is not restored,
 * so this class has no members and those links fail with NoSuchMethodError.
 */
class cK {
}
