package app.writer;

/**
 * Does the writing for a RequestHost; WriteTask's caller hands one in.
 */
public interface RequestProcessor {

    void prepare();

    void process(Request request, String key);
}
