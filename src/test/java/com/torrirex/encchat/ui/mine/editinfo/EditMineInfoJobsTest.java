package com.torrirex.encchat.ui.mine.editinfo;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import app.model3.LoginedUserInfo;
import com.torrirex.encchat.event.MineInfoEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.info.InputPropertiesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ChatApplication;
import app.mineinfo.EditMineInfoFragment;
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
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        session.registerSip(me, null, true).blockingFirst();
        EditMineInfoActivity edit = Robolectric.buildActivity(EditMineInfoActivity.class).setup().get();
        View root = edit.getWindow().getDecorView();
        ChatsTestSupport.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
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
        ChatsTestSupport.await(() -> profile(session).avatarRemotePath != null && !profile(session).avatarRemotePath.equals(before));
        assertNotNull(profile(session).avatarRemotePath);
        assertNotEquals(before, profile(session).avatarRemotePath);
    }
}
