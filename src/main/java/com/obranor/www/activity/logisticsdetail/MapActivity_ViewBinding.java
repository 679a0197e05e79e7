/*
 * Looks up each view MapActivity needs by resource id and stores it in the matching field, then
 * sets those fields back to null on unbind. Each lookup requires the view to exist with the
 * expected type, so the layout must contain every listed id. The object holds its target until
 * unbind, which can succeed only once.
 */
package com.obranor.www.activity.logisticsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obranor.www.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Searches the activity's whole window decor view, so the content layout must already be set
   * when this runs.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // The quoted field name appears in Butter Knife's error if the id is missing or the view has
    // another type.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverTel = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_driver_tel, "field 'tvDriverTel'", TextView.class);
    target.tvDriverCarNum = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_driver_carnum, "field 'tvDriverCarNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.logistics_detail_ll_top, "field 'llTop'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.logistics_detail_rl_content, "field 'rlContent'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.logistics_detail_iv, "field 'iv'", ImageView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tv_receiver_address, "field 'tv_receiver'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.logistics_detail_rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvZtDriverName = Utils.findRequiredViewAsType(source, R.id.tv_zt_driver_name, "field 'tvZtDriverName'", TextView.class);
    target.tvZtDriverTel = Utils.findRequiredViewAsType(source, R.id.tv_zt_driver_tel, "field 'tvZtDriverTel'", TextView.class);
    target.tvZtDriverCarnum = Utils.findRequiredViewAsType(source, R.id.tv_zt_driver_carnum, "field 'tvZtDriverCarnum'", TextView.class);
    target.llZtTop = Utils.findRequiredViewAsType(source, R.id.ll_zt_top, "field 'llZtTop'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, including mapView, which is the case
    // MapActivity.onDestroy checks before forwarding to the map.
    target.tvDriverName = null;
    target.tvDriverTel = null;
    target.tvDriverCarNum = null;
    target.llTop = null;
    target.rlContent = null;
    target.iv = null;
    target.tv_receiver = null;
    target.recyclerView = null;
    target.tvZtDriverName = null;
    target.tvZtDriverTel = null;
    target.tvZtDriverCarnum = null;
    target.llZtTop = null;
    target.nsv = null;
    target.llEmpty = null;
    target.mapView = null;
  }
}
