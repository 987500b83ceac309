/*
 * Network transport the dispatcher thread calls for each queued request that has not been
 * cancelled.
 */
package garnevel;

import java.io.IOException;

public interface HttpStack {
	ResponseBody execute(Request<?> request) throws IOException;
}
