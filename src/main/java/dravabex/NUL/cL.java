package dravabex.NUL;

/**
 * Holds the call-site bootstrap that the Linkage cells look up under a hidden name; that name is not restored,
 * so this class has no members and those links fail with NoSuchMethodError.
 */
class cL {
}
