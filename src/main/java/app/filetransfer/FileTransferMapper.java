package app.filetransfer;

import android.content.Context;
import android.net.Uri;

import com.torrirex.datamodule.bean.FileStorageExt;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.ims.core.ClientCoreSdk;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;

import app.chat.client.ClientConfig;
import app.ims.request.ImsService;
import app.task.AppContext;
import filetransfer.FileTransferClient;
import filetransfer.TransferResult;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;
import logging.Logger;

/**
 * Runs one group of pending transfers on the transfer scheduler, one after another, each through
 * its own FileTransferClient to the file server the system config names, and emits one
 * TransferResult per transfer. A stored record of origin 0 is a local file to upload; origin 1 is a
 * server file to download into the account's file store (imsFileStore paths into the external one).
 */
public final class FileTransferMapper implements Function<GroupedObservable<Integer, FileTransferStorage>, ObservableSource<TransferResult>> {
    public static final int UPLOAD = 4113;
    public static final int DOWNLOAD = 4112;

    public final Context context;
    public final Scheduler scheduler;
    public final SystemConfigResponseData config;
    public final String fileStore;
    public final String imsFileStore;

    public FileTransferMapper(Context context, Scheduler scheduler, SystemConfigResponseData config, String fileStore,
                              String imsFileStore) {
        this.context = context;
        this.scheduler = scheduler;
        this.config = config;
        this.fileStore = fileStore;
        this.imsFileStore = imsFileStore;
    }

    @Override
    public ObservableSource<TransferResult> apply(GroupedObservable<Integer, FileTransferStorage> group) {
        return group.observeOn(scheduler).concatMap(record -> Observable.just(transfer(record)));
    }

    public TransferResult transfer(FileTransferStorage record) {
        TransferResult result = new TransferResult();
        int protocolType;
        String path;
        if (record.getOrigin() == 0) {
            protocolType = UPLOAD;
            path = joinName(record.getLocalPath(), record.getLocalFilename(), record.getFileExtName());
        } else {
            protocolType = DOWNLOAD;
            path = joinName(record.getRemotePath(), record.getRemoteFileName(), record.getFileExtName());
        }
        result.origin = record.getOrigin();
        result.filename = path;
        result.oriName = record.getOriName();
        result.code = 24;
        try {
            ClientCoreSdk sdk = ((ImsService) AppContext.getInstance().getImsProvider()).connection.clientCoreSdk;
            String host = Uri.parse(AppContext.getInstance().getServerInfo().getServerIp()).getHost();
            int port = ClientConfig.tlsEnabled ? config.getSystem_rsa_file_port() : config.getSystem_gmssl_file_port();
            FileTransferClient client = new FileTransferClient(host, port, sdk.currentLoginedUserPhone(),
                    sdk.getCurrentLoginToken(), new String[]{fileStore, imsFileStore});
            client.listener = (type, errCode, localPath, identifier, totalSize, remotePath, oriName) -> {
                result.code = errCode;
                result.filename = localPath;
                result.md5 = identifier;
                result.fileSize = totalSize;
                result.targetFilename = remotePath;
                result.oriName = oriName;
            };
            FileStorageExt ext = record.getStoreExt();
            String localDir = path.contains("imsFileStore") ? imsFileStore : fileStore;
            client.connect(protocolType, path, localDir, ext == null ? null : ext.getSessionId(),
                    ext == null ? -1 : ext.getFileType(), -1, record.getOriName(), null);
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /** path + name, with ".ext" when the extension is not empty. */
    public static String joinName(String path, String name, String ext) {
        String dir = path == null ? "" : path;
        return (ext == null || ext.isEmpty()) ? dir + name : dir + name + "." + ext;
    }
}
