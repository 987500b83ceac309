/*
 * Keeps pending requests in a blocking queue, together with the HTTP stack and delivery executor,
 * all exposed through package-private getters. A call from newCall attaches its callback and
 * enqueues the request on execute, while its cancel only sets the request's flag. start launches
 * the dispatcher and stop interrupts it.
 */
package garnevel;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {
	private final LinkedBlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();

	private final HttpStack stack;

	private final Executor executorDelivery;

	final RequestDispatcher dispatcher = new RequestDispatcher(this);

	public RequestQueue(HttpStack stack, Executor executorDelivery) {
		this.stack = stack;
		this.executorDelivery = executorDelivery;
	}

	public void start() {
		dispatcher.start();
	}

	public void stop() {
		dispatcher.interrupt();
	}

	public <T> Call<T> newCall(final Request<T> request) {
		return new Call<T>() {
			public void execute(Callback<T> callback) {
				// The callback is set before the add so it is already in place once the request
				// can be taken off the queue.
				request.callback = callback;
				networkQueue.add(request);
			}

			public Request<T> request() {
				return request;
			}

			public void cancel() {
				request.cancel();
			}

			public boolean isCancel() {
				return request.isCanceled();
			}
		};
	}

	LinkedBlockingQueue<Request<?>> networkQueue() {
		return networkQueue;
	}

	HttpStack stack() {
		return stack;
	}

	Executor executorDelivery() {
		return executorDelivery;
	}
}
