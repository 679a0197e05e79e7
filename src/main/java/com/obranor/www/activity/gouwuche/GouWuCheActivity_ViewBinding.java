/*
 * Binds the gouwuche_iv_return image into GouWuCheActivity's ivBack, using the window's decor view
 * as the root by default and throwing if the view is missing or is not an ImageView.
 */
package com.obranor.www.activity.gouwuche;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class GouWuCheActivity_ViewBinding implements Unbinder {
    private GouWuCheActivity target;

    public GouWuCheActivity_ViewBinding(GouWuCheActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GouWuCheActivity_ViewBinding(GouWuCheActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.gouwuche_iv_return, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        GouWuCheActivity target = this.target;
        // Clearing target on the first call makes any later call fail here, so the binding can be
        // undone only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, ivBack is null, so the activity must not touch it once the binding is
        // cleared.
        target.ivBack = null;
    }
}
