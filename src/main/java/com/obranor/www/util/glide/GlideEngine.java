package com.obranor.www.util.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.obranor.www.R;

/** Lets PictureSelector (the picker and the previews) load pictures with Glide. */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) instance = new GlideEngine();
        return instance;
    }

    /** A preview picture, whole. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A preview picture; long pictures are shown whole in the ImageView as well. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        if (longImageView != null) longImageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
        if (callback != null) callback.onHideLoading();
    }

    /** The cover of an album in the album list. */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(180, 180).transform(new CenterCrop())
                        .placeholder(R.mipmap.icon_loading_fail))
                .into(imageView);
    }

    /** A picture of the picker's grid. */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(200, 200).centerCrop().placeholder(R.mipmap.icon_loading_fail))
                .into(imageView);
    }
}
