/*
 * Shows one return order and lets the user act on it by its status. initView reads the order id,
 * order number and list position from the launching intent, starts the detail request and sets up
 * the goods list. The request's success handler fills the header, contact and time fields and
 * stores thStatus before resubmitting the goods. That status decides four things: which time lines
 * and status icon appear, the bottom button texts, which bottom button is visible, and which
 * refund figure each goods row shows. Clicks are dispatched by the buttons' current text, and
 * outcomes go out over EventBus as DiffOrderDetailEvent tags carrying the original position.
 */
package com.obranor.www.activity.tuihuo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obranor.www.R
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity
import com.obranor.www.activity.orderdeclare.baseOrderDetail.CommonFunUtils
import com.obranor.www.bean.BaseBean
import com.obranor.www.callback.DialogCallback
import com.obranor.www.dialog.CommomDialog
import com.obranor.www.eventbus.DiffOrderDetailEvent
import com.obranor.www.http.UrlContent
import com.obranor.www.util.BigDecimalUtils
import com.obranor.www.util.JsonUtils
import com.obranor.www.util.StatusBarUtils
import com.obranor.www.util.T
import com.obranor.www.util.ViewClickUtile
import com.obranor.www.util.glide.GlideUtils
import com.guoquan.yunpu.util.ComTools
import com.lzx.library.addItem
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Everything on screen except the three intent extras comes from the single detail request keyed
 * by thOrderId; the status-dependent parts are recomputed on each successful load.
 */
class TuihuoOrderDetailActivity : BaseOrderDetailActivity() {

    /**
     * Sent as the thOrderId query parameter and forwarded to both follow-up screens; it is 0 when
     * the extra is missing, because Bundle.getInt defaults to 0.
     */
    private var thOrderId: Int = 0
    /**
     * Passed to the delete request and to the add screen; it is null when the extra is absent.
     */
    private var thOrderSn: String? = null
    private var commonFunUtils: CommonFunUtils? = null
    /**
     * Replaced wholesale on each successful load and then pushed to the list with submitList.
     */
    var goodsDatas: List<DetailThOrderGoods> = ArrayList()
    private var imgsDatas: List<String>? = ArrayList()
    private var complaintContent: String? = null
    private var orderSn: String? = null
    /**
     * Filled from the loaded detail's thOrderSn, which is what the tuihuoOrderNum field shows,
     * rather than from the intent's thOrderSn.
     */
    var omsOutNo: String? = null
    /**
     * Return status from the last load, with codes 0 to 4 as named in the branch comments below.
     * The row binder reads it when a row is bound, not when the list is set up, so it must be
     * assigned before submitList.
     */
    var thStatus:Int = 0
    /**
     * Forwarded to the add screen and placed in every event this screen posts. Because getInt
     * yields 0 for a missing key, it is not null once initView has run.
     */
    private var position: Int? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_tuihuo_order_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.changStatusIconCollor(this, false)

        commonFunUtils = CommonFunUtils(this@TuihuoOrderDetailActivity)
        val bundle: Bundle? = intent.extras
        // The !! throws if the activity was started without extras; later reads repeat the same
        // bundle.
        thOrderId = bundle!!.getInt("thOrderId")
        thOrderSn = bundle!!.getString("thOrderSn")
        position = bundle!!.getInt("position")
        getKesuDetailData()

        val kesuDataRv: RecyclerView = findViewById(R.id.kesuDataRv)
        //订单详情商品模块
        kesuDataRv.setup {
            // Binds the list object that exists now, which is empty. Reassigning goodsDatas later
            // does not change what the adapter holds, so loaded rows only arrive through
            // submitList in the success handler.
            dataSource(goodsDatas)
            adapter {
                addItem(R.layout.item_tuihuo_data_info) {
                    // Called per goods row with item t; a null item skips all binding for that
                    // row.
                    bindViewHolder { t, p, i ->
                        if (t != null) {
                            setText(R.id.title, t.goodsName)
                            setText(R.id.desc, t.keyName)
                            setText(R.id.newPrice, t.goodsPrice.toString())
                            setText(R.id.newKey, "/" + t.sellingUnit)

                            //退货原因
                            setText(R.id.tuihuoSpec, t.reason)
                            //退货数量
                            setText(R.id.tuihuoNUm, "" + BigDecimalUtils.removeInvalidZero(t.thNum.toString()) + t.sellingUnit)
                            //退款
                            setText(R.id.tuihuoMoney, t.thPrice.toString())

                            //实退部分
                            setText(R.id.shituiNUm, "" + BigDecimalUtils.removeInvalidZero(t.thDeliverNum.toString()) + t.sellingUnit)


                            //实收
                            setText(R.id.shishouNUm, "" + BigDecimalUtils.removeInvalidZero(t.practicalNum.toString()) + t.sellingUnit)
                            // Loads goodsImage into imgProduct through GlideUtils, cropped to fill
                            // with rounded corners.
                            GlideUtils.showRoundImgCenterCrop(this@TuihuoOrderDetailActivity, t.goodsImage, findViewById(R.id.imgProduct))

                            val shituiAccount: LinearLayout = findViewById(R.id.lineshitui)
                            val shishouAmount: LinearLayout = findViewById(R.id.lineshishou)

                            // Both extra rows start hidden so only the status branch below reveals
                            // them; any status other than 2, 3 or 4 leaves both hidden and keeps
                            // thPrice in tuihuoMoney.
                            shituiAccount.visibility = View.GONE
                            shishouAmount.visibility = View.GONE

                            // Chooses which amount replaces thPrice. For example, with thPrice 10,
                            // thDeliverMoney 9 and thPracticalPrice 8, a row shows 10 at status 1,
                            // 9 at status 2, and 8 at statuses 3 and 4.
                            when(thStatus){
                                //待收货
                                2->{
                                    //显示实退
                                    shituiAccount.visibility = View.VISIBLE

                                    setText(R.id.tuihuoMoney, t.thDeliverMoney.toString())

                                }
                                //待审核
                                3 -> {
                                    //显示实退和实收
                                    shituiAccount.visibility = View.VISIBLE
                                    shishouAmount.visibility = View.VISIBLE
                                    setText(R.id.tuihuoMoney, t.thPracticalPrice.toString())

                                }
                                //已完成
                                4 -> {
                                    //显示实退和实收
                                    setText(R.id.tuihuoMoney, t.thPracticalPrice.toString())
                                    shituiAccount.visibility = View.VISIBLE
                                    shishouAmount.visibility = View.VISIBLE

                                }


                            }


                        }
                    }
                }
            }
        }
        // All five views share one handler keyed on view id. The two state-layout views are
        // registered here but fall into the empty else branch.
        ViewClickUtile.setOnclick(findViewById(R.id.diff_order_detail_iv_return), findViewById(R.id.state_layout_net_error), findViewById(R.id.root_state_layout), findViewById(R.id.tvBottomLeft), findViewById(R.id.tvBottomRight))
           {
            when (it.id) {
                R.id.diff_order_detail_iv_return -> {
                    finish()
                }

                R.id.tvBottomLeft -> {//删除订单
                    // Acts only while the left button reads 删除订单, a text the loader sets just for
                    // status 0, the only status that also makes this button visible.
                    if("删除订单"==findViewById<TextView>(R.id.tvBottomLeft).text)
                  run {

                            // The delete is sent only when the dialog reports confirm as true;
                            // cancelling does nothing.
                            val listener =
                                CommomDialog.OnCloseListener { dialog, confirm ->
                                    if (confirm) {
                                        // Deletes by thOrderSn. When the helper invokes the
                                        // trailing block, it shows a toast, broadcasts tag 1002
                                        // with the position and closes this screen.
                                        KesuOrderPuclicRequest.deleteDeclareOrder(this@TuihuoOrderDetailActivity, thOrderSn) {
                                            T.showToastyCenter(this, "操作成功")
                                            registEventBus(1002)

                                            finish()
                                        }
                                    }
                                }
                        CommomDialog(
                            this@TuihuoOrderDetailActivity,
                            "确定要删除改订单？",
                            listener
                        ).setTitle("删除订单").setNegativeButton("取消").setPositiveButton("确定")
                            .show()

                    }
                }
                R.id.tvBottomRight -> {
                    // The text 填写退货信息 is set only for status 1. The add screen receives the order
                    // number, the id and the position.
                    if("填写退货信息"==findViewById<TextView>(R.id.tvBottomRight).text)
                    {
                        val bundle = Bundle()
                        val intent = Intent(this@TuihuoOrderDetailActivity, TuihuoItemAddActivity::class.java)
                        bundle.putString("thOrderSn", thOrderSn)
                        bundle.putInt("thOrderId", thOrderId)
                        //传递前面传来的位置
                        bundle.putSerializable("position", position)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    // The text 查看退货信息 is set for statuses 2, 3 and 4, and the look screen is given
                    // only the order id.
                    if("查看退货信息"==findViewById<TextView>(R.id.tvBottomRight).text.toString())
                    {
                        val bundle = Bundle()
                        val intent = Intent(this@TuihuoOrderDetailActivity, TuihuoItemLookActivity::class.java)
                        bundle.putInt("thOrderId", thOrderId)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Loads the detail for thOrderId and maps it onto the screen. The page state moves to EMPTY on
     * every response, to NORMAL once comTools accepts the result, back to EMPTY if filling throws,
     * and to ERROR on a request failure.
     */
    private fun getKesuDetailData() {
        // The request is tagged with this activity so OkGo can group it with others from the same
        // screen.
        OkGo.get<String>(UrlContent.TUIHUODETAIL).tag(this)
            .params("thOrderId", thOrderId)
            .execute(object : DialogCallback(this@TuihuoOrderDetailActivity, true) {
                override fun onSuccess(response: Response<String>) {
                    val returnBaseBean =
                        JsonUtils.parse(response.body(), BaseBean::class.java)
                    // Set before validation, so a response that comTools does not accept leaves
                    // the page in the EMPTY state.
                    changePageState("EMPTY")
                    comTools.parsingReturnData(
                        returnBaseBean,
                        object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                try {
                                    changePageState("NORMAL")
                                    // The same body is parsed a second time into
                                    // TuihuoItemDetailBean; the BaseBean parse only serves the
                                    // success check.
                                    val itemDetailData = JsonUtils.parse(response.body(), TuihuoItemDetailBean::class.java).detail

                                    // A missing detail or goods list throws here, and the catch
                                    // below turns that into the EMPTY state.
                                    goodsDatas = itemDetailData?.thOrderGoodsList!!

                                    omsOutNo = itemDetailData.thOrderSn
                                    findViewById<TextView>(R.id.tuihuoOrderNum).setText(omsOutNo)
                                    findViewById<TextView>(R.id.addTime).setText("制单时间：" + itemDetailData.addTime)

                                    findViewById<TextView>(R.id.price).setText(itemDetailData.thMoney)
                                    //退货方 1中心仓 其他供应商
                                    when (itemDetailData.thType) {
                                        1 -> {
                                            findViewById<TextView>(R.id.thType).setText("中心仓：")
                                        }
                                        else -> {
                                            findViewById<TextView>(R.id.thType).setText("供应商：")
                                        }
                                    }

                                    findViewById<TextView>(R.id.centerCang).setText(itemDetailData.codeName)
                                    findViewById<TextView>(R.id.peopleName).setText(itemDetailData.contact)
                                    findViewById<TextView>(R.id.peoplePhone).setText(itemDetailData.mobile)
                                    findViewById<TextView>(R.id.address).setText(itemDetailData.address)
                                    findViewById<TextView>(R.id.tuihuoTime).setText("退货时间：" + itemDetailData.deliverTime)
                                    findViewById<TextView>(R.id.shouhuoTime).setText("收货时间：" + itemDetailData.receivingTime)
                                    findViewById<TextView>(R.id.shenheTime).setText("审核时间：" + itemDetailData.auditTime)
                                    findViewById<TextView>(R.id.tuikuanTime).setText("退款时间：" + itemDetailData.finishTime)
                                    findViewById<TextView>(R.id.quxiaoTime).setText("取消时间：" + itemDetailData.cancelTime)
                                    // All five time lines are filled, then hidden; the status
                                    // branch below re-shows only the ones that apply, so status 1
                                    // shows none.
                                    findViewById<TextView>(R.id.tuihuoTime).visibility = View.GONE
                                    findViewById<TextView>(R.id.shouhuoTime).visibility = View.GONE
                                    findViewById<TextView>(R.id.shenheTime).visibility = View.GONE
                                    findViewById<TextView>(R.id.tuikuanTime).visibility = View.GONE
                                    findViewById<TextView>(R.id.quxiaoTime).visibility = View.GONE

                                    //退货状态
                                    thStatus = itemDetailData.thStatus!!

                                    //底部按钮默认状态，再按退货状态调整
                                    findViewById<TextView>(R.id.tvBottomRight).visibility = View.GONE
                                    // The second pair overrides the first, so by default the right
                                    // button shows and the left is hidden; only status 0 reverses
                                    // this.
                                    findViewById<TextView>(R.id.tvBottomLeft).visibility = View.VISIBLE

                                    findViewById<TextView>(R.id.tvBottomRight).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tvBottomLeft).visibility = View.GONE

                                    // An unlisted status changes no time line, icon or button
                                    // text, and the right button stays visible.
                                    when (itemDetailData.thStatus) {
                                        //已取消
                                        0 -> {
                                            findViewById<TextView>(R.id.quxiaoTime).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tvBottomRight).visibility = View.GONE
                                            findViewById<TextView>(R.id.tvBottomLeft).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tvBottomLeft).setText("删除订单")
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.mipmap.thyiquxiao)
                                            findViewById<TextView>(R.id.imgTypeText).setText("已取消")

                                        }
                                        //待退货
                                        1 -> {
                                            findViewById<TextView>(R.id.tvBottomRight).setText("填写退货信息")
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.mipmap.thdaituihuo)
                                            findViewById<TextView>(R.id.imgTypeText).setText("待退货")

                                        }
                                        //待收货
                                        2 -> {
                                            findViewById<TextView>(R.id.tuihuoTime).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tvBottomRight).setText("查看退货信息")
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.mipmap.thdaishouhuo)
                                            findViewById<TextView>(R.id.imgTypeText).setText("待收货")

                                        }
                                        //待审核
                                        3 -> {
                                            findViewById<TextView>(R.id.tuihuoTime).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.shouhuoTime).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tvBottomRight).setText("查看退货信息")
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.mipmap.thdaishenhe)
                                            findViewById<TextView>(R.id.imgTypeText).setText("待审核")

                                        }
                                        //已完成
                                        4 -> {
                                            findViewById<TextView>(R.id.tuihuoTime).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.shouhuoTime).visibility = View.VISIBLE
                                            // At status 4 the audit time appears only when
                                            // auditTime is non-empty, while the refund time is
                                            // always shown.
                                            if( !itemDetailData.auditTime.isNullOrEmpty()){
                                                findViewById<TextView>(R.id.shenheTime).visibility = View.VISIBLE
                                            }
                                            findViewById<TextView>(R.id.tuikuanTime).visibility = View.VISIBLE
                                            findViewById<ImageView>(R.id.imgType).setImageResource(R.mipmap.thyiwancheng)
                                            findViewById<TextView>(R.id.imgTypeText).setText("已完成")
                                            findViewById<TextView>(R.id.tvBottomRight).setText("查看退货信息")
                                        }
                                    }

                                    val kesuDataRv: RecyclerView = findViewById(R.id.kesuDataRv)
                                    // Hands the new list to the adapter; this also rebinds rows
                                    // against the thStatus just stored.
                                    kesuDataRv.submitList(goodsDatas)

                                } catch (e: Exception) {
                                    // Views filled before the exception keep their new values,
                                    // although the page switches to EMPTY.
                                    e.printStackTrace()
                                    changePageState("EMPTY")
                                }
                            }
                        })
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // super.onError runs first, then the page shows its error layout.
                    changePageState("ERROR")
                }
            })
    }


    /**
     * Only tag 1001 is handled. Any other tag, such as the 1002 this screen posts after a delete,
     * is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun workBageShow(dioEvent: DiffOrderDetailEvent) {

        when (dioEvent.tag) {
            1001 -> {
                // Unregistered first: the re-posted 1001 would come back here and be posted again, forever.
                EventBus.getDefault().unregister(this)
                registEventBus(1001)
                // Closes this screen after the event has been passed on to other subscribers.
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Posts a DiffOrderDetailEvent with the given tag. Its object is a one-entry map whose
     * position key holds the index this screen was opened with.
     */
    private fun registEventBus(tag: Int) {
        val refreshEvent = DiffOrderDetailEvent()
        refreshEvent.tag = tag
        val objectMap = HashMap<String, Any?>()
        objectMap["position"] = position
        refreshEvent.`object` = objectMap
        EventBus.getDefault().post(refreshEvent)
    }


}
