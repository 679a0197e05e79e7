package com.obranor.www.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoquan.yunpu.util.ComTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Tab and page fragments: the subclass inflates its view; this binds it, and when the fragment is
 * first shown runs initView, registers it for events and runs initData.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected ComTools comTools = new ComTools();
    protected int mPage = 1;

    private Unbinder unbinder;
    private View rootView;
    private boolean loaded;
    private boolean showLoadingWithView;
    private Dialog loading;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        loaded = false;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) loadOnce();
    }

    private void loadOnce() {
        if (loaded || rootView == null || isHidden()) return;
        loaded = true;
        initView(rootView);
        // events reach a fragment once it is set up, not while it waits to be first shown
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // a fragment without @Subscribe methods receives no events
            }
        }
        initData();
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        dissMissLoading();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        rootView = null;
        super.onDestroyView();
    }

    /** A page that is not on screen yet loads without the dialog unless this is set. */
    public void setShowloadingWithView(boolean show) {
        showLoadingWithView = show;
    }

    public void showLoading() {
        if (getActivity() == null || (!showLoadingWithView && !isVisible())) return;
        if (loading == null) loading = BaseActivity.createLoadingDialog(getActivity());
        loading.show();
    }

    public void dissMissLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    public void T(String msg) {
        com.obranor.www.util.T.showShort(getContext(), msg);
    }

    public boolean isFastClick() {
        return BaseActivity.isFastClick();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    /** With pause set, images in the list load only while it is not being flung. */
    public void isGlideCanRequsetWithRvScrolling(RecyclerView rv, boolean pause) {
        if (!pause) return;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (getContext() == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(BaseLazyFragment.this).resumeRequests();
                } else {
                    Glide.with(BaseLazyFragment.this).pauseRequests();
                }
            }
        });
    }
}
