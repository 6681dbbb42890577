/*
 * Holds the RequestProcessor given at construction in a final public field.
 */
package app.writer;

public class RequestHost {

    public final RequestProcessor processor;

    public RequestHost(RequestProcessor processor) {
        this.processor = processor;
    }
}
