package com.obranor.www.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.obranor.www.R;

import java.util.List;

/** Photo picking (up to a number of images, camera offered) and full-screen preview, via PictureSelector. */
public class PictureSelectUtils {

    /** What the picker hands back. */
    public abstract static class PictureSelectImpl {
        public abstract void onResult(List<LocalMedia> result);

        public abstract void onCancel();
    }

    private PictureSelectImpl pictureSelect;

    public void setPictureSelect(PictureSelectImpl pictureSelect) {
        this.pictureSelect = pictureSelect;
    }

    /** Opens the gallery for at most maxCount images; the choice goes to the PictureSelectImpl set. */
    public void pictureSelect(Activity activity, int maxCount) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .isCamera(true)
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

    /** Shows the images full screen, starting at position. */
    public void showImage(Activity activity, int position, List<LocalMedia> images) {
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .openExternalPreview(position, images);
    }
}
