/*
 * Runs requests end to end through a queue whose delivery executor runs tasks on the calling
 * thread. JUnit builds a fresh instance, and so a freshly started queue, for each test. Every
 * delivered response or error lands in a blocking queue that the tests poll with a five-second
 * timeout.
 */
package garnevel;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class RequestQueueTest implements Callback<String> {
	private final RequestQueue queue = new RequestQueue(new UrlConnectionStack(), Runnable::run);

	{
		queue.start();
	}

	private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();

	public void onResponse(String response) {
		results.add(response);
	}

	public void onFailure(Exception error) {
		results.add(error);
	}

	private Call<String> call(String url) {
		return queue.newCall(new Request<String>(url) {
			protected String parse(byte[] body) {
				return new String(body);
			}
		});
	}

	@Test
	public void deliversBodyOrError() throws Exception {
		// A relative file URL resolves against the working directory, which must hold the
		// project's pom.xml.
		call("file:pom.xml").execute(this);
		assertTrue(((String) results.poll(5, SECONDS)).contains("garnevel"));
		call("file:missing").execute(this);
		assertTrue(results.poll(5, SECONDS) instanceof IOException);
	}

	@Test
	public void canceledCallIsSkipped() throws Exception {
		Call<String> call = call("file:pom.xml");
		call.cancel();
		call.execute(this);
		// An empty URL throws MalformedURLException, an IOException, so seeing it first shows the
		// canceled call delivered nothing.
		call("").execute(this);
		assertTrue(results.poll(5, SECONDS) instanceof IOException);
	}

	@Test
	public void stopEndsDispatcher() throws Exception {
		queue.stop();
		queue.dispatcher.join(5000);
		assertFalse(queue.dispatcher.isAlive());
	}
}
