package com.obranor.www.adapter;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** The photos of a feedback (up to six, the screen checks the number), then the add tile. */
public class ImageAddSixAdapter extends ImageAddAdapter {

    public ImageAddSixAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }
}
