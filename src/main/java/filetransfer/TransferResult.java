/*
 * A mutable holder for the fields of one transfer result; toString prints them under the label
 * FileTransferResult, quoting the string fields and printing nulls as null.
 */
package filetransfer;

public class TransferResult {

    public int origin;

    public int code;

    public String filename;

    public String md5;

    public long fileSize;

    public String targetFilename;

    public String oriName;

    @Override
    public String toString() {
        return "FileTransferResult{"
                + "origin=" + origin
                + ", code=" + code
                + ", filename='" + filename + '\''
                + ", md5='" + md5 + '\''
                + ", fileSize=" + fileSize
                + ", targetFilename='" + targetFilename + '\''
                + ", oriName='" + oriName + '\''
                + '}';
    }
}
