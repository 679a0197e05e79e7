package com.obranor.www.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.obranor.www.R;
import com.obranor.www.util.glide.GlideUtils;

import java.io.File;
import java.util.List;

/**
 * The photos picked for an upload (layout item_image_upload), then the add tile: the list's
 * last entry is an empty LocalMedia that shows the add picture. Each photo has a delete button
 * that takes it out of the list.
 */
public class ImageAddAdapter extends CommentAdapter<LocalMedia> {

    public ImageAddAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    private static boolean isAddTile(LocalMedia media) {
        return TextUtils.isEmpty(media.getPath()) && TextUtils.isEmpty(media.getRealPath());
    }

    @Override
    public void setViewData(BaseViewHolder holder, LocalMedia item, int position) {
        ImageView ivShow = holder.getView(R.id.item_image_upload_iv_show);
        ImageView ivDelete = holder.getView(R.id.item_image_upload_iv_delete);
        if (isAddTile(item)) {
            ivDelete.setVisibility(View.GONE);
            ivShow.setImageResource(R.mipmap.icon_img_add);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            String path = TextUtils.isEmpty(item.getPath()) ? item.getRealPath() : item.getPath();
            GlideUtils.showRoundImgCenterCrop(getContext(), path, ivShow);
        }
    }

    @Override
    public void setEvent(BaseViewHolder holder, LocalMedia item, int position) {
        holder.getView(R.id.item_image_upload_iv_delete).setOnClickListener(v -> {
            int index = getData().indexOf(item);
            if (index < 0 || isAddTile(item)) return;
            getData().remove(index);
            notifyDataSetChanged();
        });
    }

    /** The file of a picked photo to upload (compressed copy, else the real path); null for the add tile. */
    public File getImgFile(LocalMedia media) {
        if (isAddTile(media)) return null;
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return new File(media.getCompressPath());
        }
        return new File(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
    }
}
