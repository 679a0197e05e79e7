/*
 * Shows one tab of return orders as a paged list that the server filters by status, with
 * pull-to-refresh and load-more driving the page requests. getData fetches ten rows for the
 * current mPage and keyType, replaces listBean on page 1 or appends to it otherwise, and then
 * advances mPage; onRefresh, tabSelectRefreshData and the 1001 event reset mPage to 1 before
 * calling it. Each row picks its status label and one action button from thStatus, and the
 * button's text later decides which screen a tap opens. Rows nest a goods list that collapses to
 * three items, and EventBus events either drop a row or reload the first page.
 */
package com.obranor.www.activity.tuihuo

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obranor.www.R
import com.obranor.www.base.BaseLazyFragment
import com.obranor.www.bean.BaseBean
import com.obranor.www.dialog.CommomDialog
import com.obranor.www.eventbus.DiffOrderDetailEvent
import com.obranor.www.http.UrlContent
import com.obranor.www.util.BigDecimalUtils
import com.obranor.www.util.JsonUtils
import com.obranor.www.util.StatusBarUtils
import com.obranor.www.util.T
import com.obranor.www.util.glide.GlideUtils
import com.guoquan.yunpu.util.ComTools
import com.luck.picture.lib.tools.ToastUtils
import com.lzx.library.addItem
import com.lzx.library.removedData
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TuihuoFragment : BaseLazyFragment() {
    companion object {
        /**
         * Stores the tab index both in the field and in arguments. Android recreates fragments
         * through the no-argument constructor, so only the arguments copy survives recreation, and
         * initView reads it back.
         */
        @JvmStatic
        fun getInstances(orderType: Int) = TuihuoFragment().apply {
            mOrderType = orderType
            arguments = Bundle().apply { putInt("orderType", orderType) }
        }
    }

    /**
     * Value sent as thStatus in getData. It is null for tab 0 and for unmapped tabs, and is
     * otherwise set by tabSelectRefreshData from mOrderType.
     */
    var keyType: String? = null
    /**
     * Tab index given to getInstances; tabSelectRefreshData maps it to keyType.
     */
    var mOrderType: Int = 0
    /**
     * Page count from the last successful response; onLoadMore keeps requesting while mPage is at
     * most this value.
     */
    var totalPage: Int = 0


    /**
     * Makes getData call showLoading only on its first request; later calls skip it.
     */
    private var isFirstShow = true
    /**
     * Backing list handed to the outer adapter through dataSource and submitList. getData clears
     * it on page 1 and appends later pages, and row removals go through the adapter by index into
     * it.
     */
    var listBean: MutableList<TuihuoHistoryListBeanItem> = mutableListOf()
    private var flag = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tuihuo, container, false)
    }

    override fun initView(view: View) {
        // Reads the tab index back from arguments, which outlive the fragment instance; the
        // field's current value is the default when the key is absent.
        arguments?.let { mOrderType = it.getInt("orderType", mOrderType) }
        super.initView(view)
        StatusBarUtils.changStatusIconCollor(activity, false)
        requireView().findViewById<RecyclerView>(R.id.keseOrderRV).setup {
            dataSource(listBean)
            addItemDecorations(R.color.colorPageBg, 0f, 15f, 0f)
            adapter {
                addItem(R.layout.item_tuihuo_list) {
                    // Runs for each outer row. Views are recycled, so button visibility and every
                    // click listener are set again on each binding instead of being kept from an
                    // earlier one.
                    bindViewHolder { item, position, holder ->
                        if (item != null) {
                            val layout = findViewById<LinearLayout>(R.id.root)
                            val itemOrderRV = findViewById<RecyclerView>(R.id.orderRV)
                            val upOrDown = findViewById<ImageView>(R.id.upOrDown)
                            val rightClick = findViewById<TextView>(R.id.right_click)
                            rightClick.visibility = View.GONE
                            val leftClick = findViewById<TextView>(R.id.left_click)
                            leftClick.visibility = View.VISIBLE

                            setText(R.id.orderNum, "退单编号：${item.thOrderSn}")
                            setText(
                                R.id.item_diff_order_rv_group_tv_goods_count,
                                "共${item.thOrderGoodsList.size}件商品"
                            )
                            setText(R.id.diffPrice, item.thMoney.toString())
                            // Defaults for every status but 0: the right button is shown and the
                            // left one hidden. The when below reverses this only for status 0.
                            rightClick.visibility = View.VISIBLE
                            leftClick.visibility = View.GONE
                            // Maps thStatus to the status label and sets the right button's text,
                            // which its click handler later compares against. For example, status
                            // 2 shows 待收货 with 查看退货信息. An unknown status gets an empty label.
                            val status = when (item.thStatus) {
                                0 -> {
                                    rightClick.visibility = View.GONE
                                    leftClick.visibility = View.VISIBLE
                                    leftClick.text = "删除订单"
                                    "已取消"
                                }
                                1 -> {
                                    rightClick.text = "填写退货信息"
                                    "待退货"
                                }
                                2 -> {
                                    rightClick.text = "查看退货信息"
                                    "待收货"
                                }
                                3 -> {
                                    rightClick.text = "查看退货信息"
                                    "待审核"
                                }
                                4 -> {
                                    rightClick.text = "查看退货信息"
                                    "已完成"
                                }
                                else -> ""
                            }

                            setText(R.id.orderStatus, status)

                            // Forwards a finished tap on the nested goods list to the row, so
                            // touching the goods also opens the order detail. Returning false
                            // still lets the nested list handle the touch itself, for example to
                            // scroll.
                            itemOrderRV.setOnTouchListener { _, event ->
                                if (event.action == MotionEvent.ACTION_UP) {
                                    layout.performClick()
                                }
                                false
                            }
                            //每个item点击
                            layout.setOnClickListener {
                                // Passes the order id, the order number and the bound adapter
                                // position to the detail screen.
                                val intent = Intent(activity, TuihuoOrderDetailActivity::class.java)
                                intent.putExtra("thOrderId", item.id)
                                intent.putExtra("thOrderSn", item.thOrderSn)
                                intent.putExtra("position", position)
                                startActivity(intent)
                            }
                            //删除订单
                            leftClick.setOnClickListener {
                                // Acts only when the left button carries the delete label, which
                                // the binding sets for status 0 alone.
                                if ("删除订单" == leftClick.text.toString()) {
                                    CommomDialog(
                                        context,
                                        "确定要删除改订单？"
                                    ) { dialog: Dialog?, confirm: Boolean ->
                                        if (confirm) {
                                            // Runs only after the user confirms in the dialog; the
                                            // request identifies the order by its thOrderSn.
                                            KesuOrderPuclicRequest.deleteDeclareOrder(
                                                context!!,
                                            item.thOrderSn
                                            ) {
                                                T.showToastyCenter(
                                                    context,
                                                    "操作成功"
                                                )
                                                // Removes the row at the order's current position once
                                                // the delete request succeeds.
                                                val index = listBean.indexOf(item)
                                                // Looks the item up again instead of using the bound
                                                // position, because earlier removals can shift rows
                                                // after this one was bound. An order that is already
                                                // gone gives -1 and is skipped.
                                                if (index >= 0) {
                                                    requireView().findViewById<RecyclerView>(R.id.keseOrderRV)
                                                        .removedData(index)
                                                }
                                            }
                                        }
                                    }.setTitle("删除订单").setNegativeButton("取消")
                                        .setPositiveButton("确定").show()
                                }
                            }
                            //选中按钮
                            rightClick.setOnClickListener {
                                // The label set during binding picks the screen. The fill-in label
                                // opens the add screen with the order number, id and position, and
                                // the view label opens the look screen with the id only. Changing
                                // a label in the when above means changing it here too.
                                if ("填写退货信息" == rightClick.text.toString()) {
                                    val intent =
                                        Intent(
                                            activity,
                                            TuihuoItemAddActivity::class.java
                                        )
                                    intent.putExtra("thOrderSn", item.thOrderSn)
                                    intent.putExtra("thOrderId", item.id)
                                    intent.putExtra("position", position)
                                    startActivity(intent)
                                }
                                if ("查看退货信息" == rightClick.text.toString()) {
                                    val intent =
                                        Intent(activity, TuihuoItemLookActivity::class.java)
                                    intent.putExtra("thOrderId", item.id)
                                    startActivity(intent)
                                }
                            }

                            // The expanded state lives in this binding's closure, so a rebound row
                            // always starts collapsed.
                            var isUpOrDown = false
                            val list: MutableList<ThOrderGoods> =
                                ArrayList()
                            // More than three goods shows the arrow and starts with the first
                            // three. For example, five goods show three, one tap shows all five,
                            // and the next tap shows three again.
                            if (item.thOrderGoodsList.size > 3) {
                                upOrDown.visibility = View.VISIBLE
                                list.addAll(item.thOrderGoodsList.take(3))
                            } else {
                                upOrDown.visibility = View.GONE
                                list.addAll(item.thOrderGoodsList)
                            }

                            // Passes the state from before the flip to doArrowAnim, so going from
                            // collapsed to expanded rotates the arrow from 0 to 180 degrees. The
                            // same list object is then refilled in place and resubmitted.
                            upOrDown.setOnClickListener {
                                //箭头动画
                                doArrowAnim(isUpOrDown, upOrDown)
                                isUpOrDown = !isUpOrDown
                                if (isUpOrDown) {
                                    list.clear()
                                    list.addAll(item.thOrderGoodsList)
                                    itemOrderRV!!.submitList(list)
                                } else {
                                    list.clear()
                                    list.addAll(item.thOrderGoodsList.take(3))
                                    itemOrderRV!!.submitList(list)
                                }
                            }

                            // Binds the nested list to the list object that the arrow handler
                            // refills, so its submitList calls change what this adapter shows.
                            itemOrderRV.setup {
                                dataSource(list)
                                adapter {
                                    addItem(R.layout.item_liulan_data) {
                                        // The inner item and position shadow the outer row's;
                                        // inside this block they refer to a single goods entry.
                                        bindViewHolder { item, position, holder ->
                                            if (item != null) {
                                                val productImg =
                                                    findViewById<ImageView>(R.id.imgProduct)
                                                setText(R.id.title, item.goodsName)
                                                setText(R.id.desc, item.keyName)
                                                setText(R.id.newPrice, item.goodsPrice.toString())
                                                setText(R.id.newKey, " /" + item.sellingUnit)
                                                // thNum passes through
                                                // BigDecimalUtils.removeInvalidZero before the ×
                                                // prefix is added.
                                                setText(
                                                    R.id.tuiNum,
                                                    "×"+BigDecimalUtils.removeInvalidZero(item.thNum.toString())
                                                )
                                                GlideUtils.showRoundImgCenterCrop(
                                                    activity,
                                                    item.goodsImage,
                                                    productImg
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // mPage already names the next page, because getData increments it after each
                    // success. With totalPage 2, loading page 1 leaves mPage at 2, load more
                    // fetches page 2, and the next attempt finds 3 > 2 and ends with no more data.
                    if (mPage <= totalPage) {
                        getData()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                            .finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPage = 1
                    // The refresh header closes on a one-second delay instead of when the response
                    // arrives; onFinish only ends load-more.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                        .finishRefresh(1000)
                    getData()
                }
            })
    }

    private fun getData() {
        if (isFirstShow) {
            showLoading()
            isFirstShow = false
        }
        // Tagged with this fragment so OkGo can cancel the request by tag. Pages are ten rows
        // long, and thStatus carries keyType.
        OkGo.get<String>(UrlContent.TUIHUOLIST)
            .tag(this)
            .params("pageNum", mPage)
            .params("pageSize", 10)
            .params("thStatus", keyType)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val bean = JsonUtils.parse<BaseBean>(
                        response.body(),
                        BaseBean::class.java
                    )
                    // The body is first parsed as BaseBean only to check its code. On 200 it goes
                    // through comTools, and that success callback parses the same body again as
                    // the list bean. Any other code shows bean.msg when it is not empty.
                    if (bean.code == 200) {
                        comTools.parsingReturnData(bean, object :
                            ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                val bean = JsonUtils.parse<TuihuoHistoryListBean>(
                                    response.body(),
                                    TuihuoHistoryListBean::class.java
                                )
                                val list = bean.list
                                totalPage = bean.totalPages
                                // An empty page hides the list and shows the empty layout; any
                                // non-empty page shows the list again.
                                if (list.size == 0) {
                                    requireView().findViewById<RecyclerView>(R.id.keseOrderRV)
                                        .visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.layoutEmpty)
                                        .visibility = View.VISIBLE
                                } else {
                                    requireView().findViewById<RecyclerView>(R.id.keseOrderRV)
                                        .visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.layoutEmpty)
                                        .visibility =
                                        View.GONE
                                }
                                if (list != null) {
                                    // Page 1 replaces the accumulated rows and later pages append
                                    // to them. mPage then advances, so after a success it names
                                    // the next page to request.
                                    if (mPage == 1) {
                                        listBean.clear()
                                    }
                                    listBean.addAll(list)
                                    requireView().findViewById<RecyclerView>(R.id.keseOrderRV)
                                        .submitList(listBean)
                                    mPage++
                                }
                            }
                        })
                    } else {
                        if (!TextUtils.isEmpty(bean.msg) && bean.msg != "") {
                            ToastUtils.s(context, bean.msg)
                        }
                    }
                }

                // Runs after both success and error. It dismisses the loading view and ends a
                // pending load-more; refresh was already closed by its timed finish.
                override fun onFinish() {
                    super.onFinish()
                    dissMissLoading()
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout) == null) {
                        return
                    }
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                            .isLoading
                    ) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                            .finishLoadMore()
                    }
                }

                // A failed request hides the list and shows the empty layout, even when earlier
                // pages were loaded.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    T("网络开小差，请稍后重试 ~")
                    requireView().findViewById<RecyclerView>(R.id.keseOrderRV).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layoutEmpty).visibility =
                        View.VISIBLE
                }
            })
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiffOrderDetailEvent) {
        //将删除订单item，使之消失
        if (event.tag==1002){
            // Tag 1002 carries a map whose position entry is the adapter index to drop. A missing
            // or non-Int entry makes the cast throw.
            val position:Int = (event.`object` as HashMap<String, Any>)["position"] as Int
            requireView().findViewById<RecyclerView>(R.id.keseOrderRV).removedData(position)
        }
        if (event.tag==1001){
            // Exceptions thrown while starting the reload are printed and not rethrown to the
            // event bus.
            try {
                // Reloads from page 1, so the changed order shows its new status.
                mPage = 1
                getData()
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * 执行箭头动画
     */
    fun doArrowAnim(isExpand: Boolean, ivDown: ImageView) {
        // isExpand is the state before the tap: false rotates the arrow from 0 to 180 degrees, and
        // true rotates it back from 180 to 0.
        if (!isExpand) {
            ObjectAnimator.ofFloat(ivDown, "rotation", 0F, 180F).start()
        } else {
            ObjectAnimator.ofFloat(ivDown, "rotation", 180F, 0F).start()
        }
    }

    fun tabSelectRefreshData() {
        // Tabs 1 to 4 send the same digit as thStatus, tab 5 sends "0", and tab 0 or any other
        // value leaves keyType null. Set here, not in initView: a tab's first request goes out on its
        // selection, before the tab is shown and its initView runs.
        when (mOrderType) {
            0 -> {
                keyType = null
            }
            1 -> {
                keyType = "1"
            }
            2 -> {
                keyType = "2"
            }
            3 -> {
                keyType = "3"
            }
            4 -> {
                keyType = "4"
            }
            5 -> {
                keyType = "0"
            }
        }

        // Starts from page 1, so getData clears listBean and the new filter's rows replace the
        // previous ones.
        mPage = 1
        getData()
    }
}
