/*
 * Carries a download URL set at construction; EchatMainActivity receives it through
 * onDownloadEvent on the posting thread.
 */
package com.torrirex.encchat.event;

public class DownloadNewApkEvent {  // 安装新的apk事件
  private String downloadUrl;

  public DownloadNewApkEvent(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public DownloadNewApkEvent setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
    return this;
  }
}
