package com.torrirex.encchat.ui.mine.editinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.call.ViewClickListener;
import app.chat3.BindingViewModel;
import app.databinding.PreviewBinding;
import app.mineinfo.AvatarUploadObserver;
import app.mineinfo.EditInfoPageListener;
import app.mineinfo.EditInfoPagerAdapter;
import app.mineinfo.EditMineInfoFragment;
import app.picker.PhotoPickerLauncher;
import app.session.ViewFinder;
import app.settings.controller.AdapterHolderModel;
import app.ui.click.ActionClickDispatcher;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.torrirex.encchat.event.MineInfoEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the two EditMineInfoFragment pages (0: avatar and name, 1: company and department) under
 * a two-tab indicator, and takes the avatar picked from the album or the camera to page 0.
 */
public class EditMineInfoActivity extends DialogActivity {
    public PreviewBinding binding;
    public AdapterHolderModel viewModel;
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (PreviewBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_edit_mineinfo, null, false);
        viewModel = new AdapterHolderModel();
        viewModel.callback = new EditInfoPagerAdapter(getSupportFragmentManager(), getLifecycle());
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());
        setupTitleBar(false, true, getString(R.string.edit_mine_info), DEFAULT_FLAGS);
        binding.pager.registerOnPageChangeCallback(new EditInfoPageListener(this));
        binding.headerView.titleText.setOnClickListener(new ActionClickDispatcher(this, 12));
        binding.headerView.subtitleText.setOnClickListener(new ViewClickListener(this, 12));
        selectTab(0);
    }

    /**
     * Marks tab 0 or 1 as the shown one.
     */
    public void selectTab(int position) {
        binding.headerView.headerView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.headerView.bodyView.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.headerView.titleText.setSelected(position == 0);
        binding.headerView.subtitleText.setSelected(position == 1);
    }

    /**
     * The avatar row's choice: pick a photo from the album, or take one with the camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mineInfoEvent(MineInfoEvent event) {
        if (event.getAction() == MineInfoEvent.ActionToAlbum) {
            PhotoPickerLauncher.start(this, MineInfoEvent.ActionToAlbum).launch(MineInfoEvent.ActionToAlbum);
        } else if (event.getAction() == MineInfoEvent.ActionToCamera) {
            cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.torrirex.encchat.fisecencchatjava.provider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, MineInfoEvent.ActionToCamera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String avatarFile = null;
        if (requestCode == MineInfoEvent.ActionToAlbum && data != null) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                avatarFile = photos.get(0).path;
            }
        } else if (requestCode == MineInfoEvent.ActionToCamera && cameraFile != null) {
            avatarFile = cameraFile.getPath();
        }
        // ViewPager2's FragmentStateAdapter tags page n as "f" + n.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f0");
        // The picture goes to the file server first (as a chat's files go); once it is there, the
        // page sends its remote path with the profile (MineInfoObserver's silent submit).
        if (avatarFile != null && page instanceof EditMineInfoFragment) {
            EditMineInfoFragment info = (EditMineInfoFragment) page;
            info.disposables.add(ViewFinder.userSession.saveMineAvatar(info.auditState == 0, avatarFile)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new AvatarUploadObserver(info)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
