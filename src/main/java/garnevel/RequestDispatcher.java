package garnevel;

public class RequestDispatcher extends Thread {
	/** The queue of requests to service. */
	private final RequestQueue queue;

	/** Used for telling the thread to die. */
	private volatile boolean quit = false;

	/**
	 * Creates a new Dispatcher with the specified queue.
	 * 
	 * @param queue
	 *            Queue to consume.
	 */
	public RequestDispatcher(RequestQueue queue) {
		this.queue = queue;
		this.setPriority(Thread.MIN_PRIORITY);
	}

	/**
	 * Forces this dispatcher to quit immediately. If any requests are still in
	 * the queue, they are not guaranteed to be processed.
	 */
	@Override
	public void interrupt() {
		quit = true;
		super.interrupt();
	}

	@Override
	public void run() {
		while (true) {
			Request<?> request;
			try {
				request = queue.networkQueue().take();
			} catch (InterruptedException e) {
				// Interrupts without quit set are ignored, so the thread keeps serving the queue.
				if (quit) {
					return;
				}
				continue;
			}

			try {
				if (request.isCanceled()) {
					continue;
				}

				ResponseBody response = queue.stack().execute(request);
				// Cancellation can arrive while the call runs; the unused body is closed before
				// skipping.
				if (request.isCanceled()) {
					response.close();
					continue;
				}
				onResponse(request, response.result(request));
			} catch (Exception e) {
				// Any failure, including from reading the result, goes to the request's own
				// callback.
				onFailure(request, e);
			}
		}
	}

	public void onResponse(final Callback callback, final Object response) {
		queue.executorDelivery().execute(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				// If onResponse throws, the callback gets that error through onFailure.
				try {
					callback.onResponse(response);
				} catch (Exception error) {
					callback.onFailure(error);
				}
			}
		});
	}

	public void onFailure(final Callback<?> callback, final Exception error) {
		queue.executorDelivery().execute(new Runnable() {

			public void run() {
				callback.onFailure(error);
			}
		});
	}
}
