package com.torrirex.encchat.ui.ims.imgreview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;

import org.bson.types.ObjectId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.model2.ObservableState;
import app.model2.ObservableText;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import io.realm.Realm;

/**
 * The image viewer pages through the conversation's images, oldest first, and opens on the one
 * that was tapped.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ImageReviewJobsTest {

    @Test
    public void opensOnTheTappedImageAmongTheConversationsImages() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        // the service the login starts, which runs the uploads
        ServiceController<RtcDeamonService> daemon = Robolectric.buildService(RtcDeamonService.class).create();
        List<String> images = ChatsTestSupport.sendImages(session, conversation, 3);
        // once uploaded, each image has its file and its thumbnail
        ChatsTestSupport.await(() -> uploaded(images));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageReviewActivity.class)
                .putExtra("tid", images.get(1));
        ImageReviewActivity activity = Robolectric.buildActivity(ImageReviewActivity.class, intent).setup().get();
        ObservableState model = activity.presenter.model;
        ChatsTestSupport.await(() -> model.state.getItems().size() == 3);

        List<String> pages = new ArrayList<>();
        for (ObservableText page : model.state.getItems()) {
            pages.add(page.title);
        }
        assertEquals(images, pages);
        ChatsTestSupport.await(() -> activity.binding.pager.getCurrentItem() == 1);
        daemon.destroy();
        peer.client.release();
    }

    private static boolean uploaded(List<String> images) {
        return RealmExecutor.getInstance().execute(realm -> {
            for (String key : images) {
                if (((Realm) realm).where(ImsMessage.class).equalTo("_id", new ObjectId(key)).isNull("imgThumbLocalPath").findFirst() != null) {
                    return false;
                }
            }
            return true;
        }, false);
    }
}
