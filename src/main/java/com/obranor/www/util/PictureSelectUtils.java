package com.obranor.www.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.obranor.www.R;
import com.obranor.www.util.glide.GlideEngine;

import java.util.List;

/**
 * Picking photos (from the album or the camera) and showing photos full screen, with
 * PictureSelector. The picked photos go to the PictureSelectImpl set last.
 */
public class PictureSelectUtils {
    private PictureSelectImpl pictureSelect;

    /** Receives the photos of a pick, or the user's cancel. */
    public abstract static class PictureSelectImpl {
        public abstract void onResult(List<LocalMedia> result);

        public abstract void onCancel();
    }

    public void setPictureSelect(PictureSelectImpl pictureSelect) {
        this.pictureSelect = pictureSelect;
    }

    /** Opens the picker for at most maxNum photos; the camera is its first tile. */
    public void pictureSelect(Activity activity, int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .isCamera(true)
                .isPreviewImage(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (pictureSelect != null) pictureSelect.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        if (pictureSelect != null) pictureSelect.onCancel();
                    }
                });
    }

    /** Shows the photos full screen, starting with the one at position. */
    public void showImage(Activity activity, int position, List<LocalMedia> images) {
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, images);
    }
}
