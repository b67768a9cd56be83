package dravabex.NUL;

/**
 * The handler that a message is handed to; its members are reached only through hidden links.
 */
public class W {
}
