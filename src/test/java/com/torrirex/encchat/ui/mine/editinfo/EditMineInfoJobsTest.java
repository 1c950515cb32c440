package com.torrirex.encchat.ui.mine.editinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import app.model3.LoginedUserInfo;
import com.torrirex.encchat.Start;
import com.torrirex.encchat.event.MineInfoEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.common.FragmentListAdapter;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.info.InputPropertiesActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ChatApplication;
import app.chat.ContactModel;
import app.mine.MineFragment;
import app.mineinfo.EditMineInfoFragment;
import app.session.ViewFinder;
import app.session.ViewFinder.UserSession;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;

/** Editing the user's own info: the nickname through its input screen, the avatar from the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class EditMineInfoJobsTest {

    static LoginedUserInfo profile(ChatDataManager session) {
        return session.getUserProfile().getData();
    }

    @Test
    public void theNicknameAndTheAvatarAreChanged() throws Exception {
        // logged in through the account screens, with the main screen behind them
        String me = ImsTestSupport.newPhone();
        Start.newProcess();
        Start.prepareDevice(ImsTestSupport.server().address());
        EchatMainActivity main = (EchatMainActivity) Start.launchWithKey(me);
        ChatDataManager session = ViewFinder.userSession;
        ChatsTestSupport.await(() -> UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED);
        ActivityController<EditMineInfoActivity> screen = Robolectric.buildActivity(EditMineInfoActivity.class).setup();
        EditMineInfoActivity edit = screen.get();
        View root = edit.getWindow().getDecorView();
        ChatsTestSupport.await(() -> {
            layOut(root);
            EditMineInfoFragment page = (EditMineInfoFragment) edit.getSupportFragmentManager().findFragmentByTag("f0");
            return page != null && page.adapter.getItemCount() > 1;
        });
        EditMineInfoFragment page = (EditMineInfoFragment) edit.getSupportFragmentManager().findFragmentByTag("f0");

        // the name row opens the input screen, whose text becomes the nickname
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent input = shadowOf(edit).getNextStartedActivity();
        InputPropertiesActivity dialog = Robolectric.buildActivity(InputPropertiesActivity.class, input).setup().get();
        ((FiInputEditText) dialog.findViewById(R.id.input_properties_txt)).setText("newnick");
        dialog.findViewById(R.id.save_btn).performClick();
        ChatsTestSupport.await(() -> "newnick".equals(profile(session).loginData.getUsername()));

        // a picture picked in the album becomes the avatar
        String before = profile(session).avatarRemotePath;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(picture.getPath(), "image/png"));
        edit.onActivityResult(MineInfoEvent.ActionToAlbum, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS, picked));
        // it goes to the file server, and its remote path to the user's record there
        ImsTestSupport.Peer friend = ChatsTestSupport.peer();
        ChatsTestSupport.await(() -> {
            String remote = profile(session).avatarRemotePath;
            return remote != null && !remote.equals(before) && remote.equals(avatarOnServer(friend, me));
        });
        assertNotEquals(picture.getPath(), avatarOnServer(friend, me));
        friend.client.release();
        // the Me tab shows the picture, and the company stays
        main.findViewById(R.id.mine_layout).performClick();
        MineFragment tab = (MineFragment) ((FragmentListAdapter) main.binding.pager.getAdapter()).fragments.get(3);
        ChatsTestSupport.await(() -> {
            layOut(main.getWindow().getDecorView());
            String shown = tab.presenter == null ? null : tab.presenter.model.avatarPath;
            return shown != null && new File(shown).isFile();
        });
        assertEquals("d1", profile(session).loginData.getDepartment());

        // re-created (as on rotation), the company page comes back with its own rows
        edit.binding.pager.setCurrentItem(1, false);
        ChatsTestSupport.await(() -> {
            layOut(root);
            return edit.getSupportFragmentManager().findFragmentByTag("f1") != null;
        });
        screen.recreate();
        EditMineInfoActivity again = screen.get();
        ChatsTestSupport.await(() -> {
            layOut(again.getWindow().getDecorView());
            EditMineInfoFragment company = (EditMineInfoFragment) again.getSupportFragmentManager().findFragmentByTag("f1");
            return company != null && company.adapter != null && company.adapter.getItemCount() > 1;
        });
        EditMineInfoFragment company = (EditMineInfoFragment) again.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals(again.getString(R.string.company_org_name), ((ContactModel) company.adapter.getItem(0)).title);
    }

    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The avatar path the server hands a friend asking for the user's info. */
    static String avatarOnServer(ImsTestSupport.Peer friend, String phone) {
        return friend.client.imsSendRequest(new PGetUserInfoRequest().setPhone(phone), PGetUserInfoResponse.class)
                .blockingFirst().getData().avactor;
    }
}
