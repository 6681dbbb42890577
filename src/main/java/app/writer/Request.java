package app.writer;

/**
 * What a WriteTask hands to its holder's processor.
 */
public class Request {
}
