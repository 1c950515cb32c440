/*
 * Handles the one response of an avatar upload for an EditMineInfoFragment: it calls the
 * fragment's runAfterResume, shows a confirmation popup with the service's response code and error
 * message when the response is not a success, then disposes itself.
 */
package app.mineinfo;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * 头像上传监听器
 *
 */
public class AvatarUploadObserver extends OnNextDisposableObserver {

    public final EditMineInfoFragment fragment;

    public AvatarUploadObserver(EditMineInfoFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse<String> response = (CommonResponse<String>) o;
        fragment.runAfterResume();
        if(!response.isSuccess()) {
            fragment.showConfirmPopup(null, new StringBuilder("头像上传失败! 服务返回错误号:")
                    .append(response.getRespCode()).append(" ").append(response.getErrmsg()).toString(),null,null);
        }
        dispose();
    }
}
