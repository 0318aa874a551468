/*
 * Receives JsonRequest outcomes on the main thread; resultId echoes the id given to get.
 */
package unnamed;

public interface RequestCallback {

	void onRequestSuccess(int resultId);

	void onRequestFailure(String info, int resultId);
}
