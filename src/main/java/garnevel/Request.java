/*
 * Describes one fetch: a URL, a parser turning raw body bytes into a result, a cancel flag, and a
 * callback that both outcomes are forwarded to.
 */
package garnevel;

import java.io.IOException;

public abstract class Request<T> implements Callback<T> {
	private final String url;

	private volatile boolean canceled;

	/**
	 * Set by a call's execute; until then onResponse and onFailure throw NullPointerException.
	 */
	Callback<T> callback;

	public Request(String url) {
		this.url = url;
	}

	public String url() {
		return url;
	}

	protected abstract T parse(byte[] body) throws IOException;

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void onResponse(T response) {
		callback.onResponse(response);
	}

	public void onFailure(Exception error) {
		callback.onFailure(error);
	}
}
