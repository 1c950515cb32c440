package app.transfer;

import com.torrirex.fileServer.proto.FileTransferProtocolShell;

/**
 * Told of the message that ends a transfer (the server's 4114, or an error), so the transfer
 * handler can take its path, identifier and size and finish.
 */
public interface TransferListener {

    void applyShell(FileTransferProtocolShell shell);
}
