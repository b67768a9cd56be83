package dravabex.NUL;

/**
 * The stream that a message writes its name to and reads it from; its members are reached only through hidden links.
 */
public class b6 {
}
