package dravabex.NUL;

/**
 * The class whose class loader Resolver passes on.
 */
class E {
}
