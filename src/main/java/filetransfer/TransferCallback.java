/*
 * Receives the outcome of one transfer, where errCode 0 means success.
 */
package filetransfer;

public interface TransferCallback {

	void onTransferDone(int protocolType, int errCode, String localPath, String identifier,
			long totalSize, String remotePath, String oriName);
}
