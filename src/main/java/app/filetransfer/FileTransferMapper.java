package app.filetransfer;

import android.content.Context;
import android.util.Pair;

import com.torrirex.datamodule.bean.FileStorageExt;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;

import app.chat.client.ClientConfig;
import app.session.ViewFinder;
import filetransfer.FileTransferClient;
import filetransfer.TransferResult;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;
import logging.Logger2;

/**
 * Runs one group of pending transfers, one after another on the transfer scheduler, each over its
 * own link to the file server the system config names: an upload (origin 0) sends the local file,
 * a download (origin 1) fetches the server file into the store directory (downloads under
 * imsFileStore go to the external one). Each transfer yields its result, failed ones too.
 */
public final class FileTransferMapper implements Function<GroupedObservable<Integer, FileTransferStorage>, ObservableSource<TransferResult>> {
    /** Upload and download, as the file server's protocol numbers them. */
    public static final int UPLOAD = 4113;
    public static final int DOWNLOAD = 4112;

    public final Context context;
    public final Scheduler scheduler;
    public final SystemConfigResponseData config;
    public final String storeDir;
    public final String externalStoreDir;

    public FileTransferMapper(Context context, Scheduler scheduler, SystemConfigResponseData config,
                              String storeDir, String externalStoreDir) {
        this.context = context;
        this.scheduler = scheduler;
        this.config = config;
        this.storeDir = storeDir;
        this.externalStoreDir = externalStoreDir;
    }

    @Override
    public ObservableSource<TransferResult> apply(GroupedObservable<Integer, FileTransferStorage> group) {
        return group.observeOn(scheduler).map(this::transfer);
    }

    public TransferResult transfer(FileTransferStorage storage) {
        TransferResult result = new TransferResult();
        result.origin = storage.getOrigin();
        result.code = -1;
        String ext = storage.getFileExtName() == null || storage.getFileExtName().isEmpty() ? "" : "." + storage.getFileExtName();
        String path = storage.getOrigin() == 0
                ? storage.getLocalPath() + storage.getLocalFilename() + ext
                : storage.getRemotePath() + storage.getRemoteFileName() + ext;
        result.filename = path;
        Pair<String, String> credentials = ViewFinder.UserSession.current().getCredentials();
        try {
            FileTransferClient client = new FileTransferClient(config.getServerIp(),
                    ClientConfig.tlsEnabled ? config.getSystem_gmssl_file_port() : config.getSystem_rsa_file_port(),
                    credentials == null ? null : credentials.first, credentials == null ? null : credentials.second,
                    new String[]{storeDir, externalStoreDir});
            client.listener = (protocolType, errCode, localPath, identifier, totalSize, remotePath, oriName) -> {
                result.code = errCode;
                result.md5 = identifier;
                result.fileSize = totalSize;
                result.targetFilename = remotePath;
                result.oriName = oriName;
            };
            FileStorageExt storeExt = storage.getStoreExt();
            String sessionId = storeExt == null ? null : storeExt.getSessionId();
            int fileType = storeExt == null ? -1 : storeExt.getFileType();
            if (storage.getOrigin() == 0) {
                client.connect(UPLOAD, path, null, sessionId, fileType, -1, storage.getOriName(), null);
            } else {
                String localDir = path.contains("imsFileStore") ? externalStoreDir : storeDir;
                client.connect(DOWNLOAD, path, localDir, sessionId, fileType, -1, storage.getOriName(), null);
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return result;
    }
}
