/*
 * Runnable that, when run, has the holder's processor prepare and then process the stored request
 * with its key.
 */
package app.writer;

public final class WriteTask implements Runnable {

	public final RequestHost holder;
	public final Request request;
	public final String key;

	public WriteTask(RequestHost holder, Request request, String key) {
		this.holder = holder;
		this.request = request;
		this.key = key;
	}

	@Override
	public final void run() {
		holder.processor.prepare();
		holder.processor.process(request, key);
	}
}
