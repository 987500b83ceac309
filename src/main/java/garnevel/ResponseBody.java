/*
 * Wraps a response stream: result reads it fully, passes the bytes to the request's parser, and
 * closes the stream even when parsing throws.
 */
package garnevel;

import java.io.IOException;
import java.io.InputStream;

public class ResponseBody {
	private final InputStream stream;

	public ResponseBody(InputStream stream) {
		this.stream = stream;
	}

	public <T> T result(Request<T> request) throws IOException {
		try {
			return request.parse(stream.readAllBytes());
		} finally {
			close();
		}
	}

	public void close() throws IOException {
		stream.close();
	}
}
