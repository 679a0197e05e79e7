/*
 * Shows the delivery details of a return order as read-only data. On start it fetches the record
 * by the id passed in the intent, fills in the vehicle type, driver, phone and plate, and lists
 * the delivery photos in a horizontal strip. The reply goes through ComTools parsing and moves the
 * base activity's page state between EMPTY, NORMAL and ERROR. The goodsDatas field is shared by
 * the adapter and the click handler, so tapping a photo previews the whole current list, starting
 * at the tapped photo.
 */
package com.obranor.www.activity.tuihuo

import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obranor.www.R
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity
import com.obranor.www.activity.orderdeclare.baseOrderDetail.CommonFunUtils
import com.obranor.www.bean.BaseBean
import com.obranor.www.bean.DeliverImage
import com.obranor.www.bean.TuihuoLookBean
import com.obranor.www.callback.DialogCallback
import com.obranor.www.http.UrlContent
import com.obranor.www.util.CommonUtils
import com.obranor.www.util.JsonUtils
import com.obranor.www.util.PictureSelectUtils
import com.obranor.www.util.StatusBarUtils
import com.obranor.www.util.ViewClickUtile
import com.obranor.www.util.baseadapter.MyDecoration
import com.obranor.www.util.glide.GlideUtils
import com.guoquan.yunpu.util.ComTools
import com.lzx.library.addItem
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_tuihuo_item_look.*

class TuihuoItemLookActivity : BaseOrderDetailActivity() {
    private var commonFunUtils: CommonFunUtils? = null
    // Sent as the only query parameter of the detail request; it stays 0 until initView reads it
    // from the intent.
    private var thOrderId = 0 //退货id
    private var orderSn: String? = null //订单号
    private var omsOutNo: String? = null //出库单号
    private var complaintContent: String? = null //品质异议

    private var position: Int? = null
    // This field is reassigned when the reply arrives, and the click handler reads it at click
    // time, so previews always use the latest list.
    var goodsDatas: List<DeliverImage> = ArrayList()  //商品数据集合
    var pictureSelectUtils: PictureSelectUtils? = null
    private var imgsDatas: MutableList<String?> = ArrayList() //图片数据集合
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.changStatusIconCollor(this, false)
        commonFunUtils = CommonFunUtils(this)
        // getInt gives 0 when the key is missing, but !! throws if the intent has no extras at
        // all.
        thOrderId = intent.extras?.getInt("thOrderId")!!
        position = intent.extras?.getInt("position")
        // The request is asynchronous, so the strip below is set up before its result is
        // submitted.
        getKesuDetailData()
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        imgSelect.layoutManager = manager
        // Adds a 15dp margin between photos and a divider of zero height.
        imgSelect.addItemDecoration(
            MyDecoration()
                .setColor(ContextCompat.getColor(this, R.color.colorJiaJianNormalBg))
                .setMargin(CommonUtils.dp2px(this, 15f))
                .setDividerHeight(CommonUtils.dp2px(this, 0f))
        )
        imgSelect.setup {
            // This binds the list that is current now, which is the empty initial one; the loaded
            // photos arrive later through submitList.
            dataSource(goodsDatas)
            adapter {
                addItem(R.layout.item_img_tuihuo) {
                    bindViewHolder { abc, index, _ ->
                        val iv_goods_img: ImageView = findViewById(R.id.iv_goods_img)
                        if (abc != null) {
                            GlideUtils.showRoundImgCenterCrop(
                                this@TuihuoItemLookActivity,
                                abc.imageUrl,
                                iv_goods_img
                            )
                        }
                        iv_goods_img.setOnClickListener {
                            // Builds a LocalMedia for each photo URL in order, so the tapped index
                            // points at the same photo inside the preview.
                            val stringList: MutableList<LocalMedia> = ArrayList()
                            for (image in goodsDatas) {
                                val fileInfo = LocalMedia()
                                fileInfo.path = image.imageUrl
                                stringList.add(fileInfo)
                            }
                            // The viewer is created on the first tap and reused for every tap
                            // after that.
                            if (pictureSelectUtils == null) {
                                pictureSelectUtils =
                                    PictureSelectUtils()
                            }
                            pictureSelectUtils!!.showImage(this@TuihuoItemLookActivity, index, stringList)
                        }
                    }

                }
            }
        }
        ViewClickUtile.setOnclick(diff_order_detail_iv_return) {
            when (it.id) {
                R.id.diff_order_detail_iv_return -> this@TuihuoItemLookActivity.finish()
            }
        }

    }

    //获取客诉详情数据接口
    private fun getKesuDetailData() {
        OkGo.get<String>(UrlContent.TUIHUOITEMLOOK)
            .tag(this)
            .params("thOrderId", thOrderId)
            .execute(object :
                DialogCallback(this@TuihuoItemLookActivity, true) {
                override fun onSuccess(response: Response<String>) {
                    val baseBean: BaseBean =
                        JsonUtils.parse(response.body(), BaseBean::class.java)
                    // The page is set to EMPTY first, so it stays empty if ComTools does not
                    // report success.
                    changePageState("EMPTY")
                    comTools.parsingReturnData(baseBean, object :
                        ComTools.OnParsingReturnListener {
                        override fun onParsingSuccess() {
                            try {
                                // NORMAL is set before the detailed parse; if that parse throws,
                                // the catch below sets the page back to EMPTY.
                                changePageState("NORMAL")
                                val tuihuoLookBean: TuihuoLookBean =
                                    JsonUtils.parse(response.body(), TuihuoLookBean::class.java)
                                // When thOrderDeliver is null, the labels keep their layout values
                                // and the earlier photo list is submitted again.
                                if (tuihuoLookBean.thOrderDeliver != null) {
                                    goodsDatas = tuihuoLookBean.thOrderDeliver.deliverImages
                                    // A carType of 0 picks the first label; any other value, for
                                    // example 1 or 2, picks the second.
                                    if (tuihuoLookBean.thOrderDeliver.carType == 0) {
                                        carTypeName.text = "远航车辆"
                                    } else {
                                        carTypeName.text = "社会车辆"
                                    }
                                    carPeopleName.text = tuihuoLookBean.thOrderDeliver.deliverMan
                                    carPeoplePhone.text = tuihuoLookBean.thOrderDeliver.deliverPhone
                                    carNum.text = tuihuoLookBean.thOrderDeliver.licencePlate
                                }
                                imgSelect.submitList(
                                    goodsDatas
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                changePageState("EMPTY")
                            }
                        }
                    })
                }

                // The base callback's error handling runs first, and then the page switches to its
                // error state.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    changePageState("ERROR")
                }
            })
    }

    // The base activity uses this layout, which provides the synthetic views used above.
    override fun getLayoutResId(): Int {
        return R.layout.activity_tuihuo_item_look
    }

}
