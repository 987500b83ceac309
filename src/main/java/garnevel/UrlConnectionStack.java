/*
 * Fetches a request by opening its URL as a stream, through java.net.URL.
 */
package garnevel;

import java.io.IOException;
import java.net.URL;

public class UrlConnectionStack implements HttpStack {
	public ResponseBody execute(Request<?> request) throws IOException {
		return new ResponseBody(new URL(request.url()).openStream());
	}
}
