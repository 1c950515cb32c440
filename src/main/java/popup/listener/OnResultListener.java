/*
 * Callback that receives an integer request type and a result string.
 */
package popup.listener;

public interface OnResultListener {

    void onResult(int requestType, String result);
}
