/*
 * Handle for one request that runs with a result callback and can be cancelled.
 */
package garnevel;

public interface Call<T> {
	void execute(Callback<T> callback);

	Request<T> request();

	void cancel();

	boolean isCancel();
}
