/*
 * Shows a screen of browsing records as three levels of nested lists: record groups, then users
 * inside each record, then a four-column grid of viewed goods for each user. getLiulanData posts
 * to UrlContent.LIULAN. When comTools.parsingReturnData accepts the response, it refills the
 * shared liulanLists, and the outer RecyclerView is rebuilt through submitList. The outer list
 * gets a PinnedItemDecoration that groups rows by the text before the first space in lookTime.
 * Pull-to-refresh sets page to 1 and fetches again, and onFinish ends the loading and refresh
 * indicators whether the request worked or not.
 */
package com.obranor.www.activity.tuihuo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obranor.www.R
import com.obranor.www.base.BaseActivity
import com.obranor.www.bean.BaseBean
import com.obranor.www.http.UrlContent
import com.obranor.www.util.JsonUtils
import com.obranor.www.util.glide.GlideUtils
import com.guoquan.yunpu.util.ComTools
import com.lzx.library.addItem
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList

class LiulanActivity : BaseActivity() {
    var totalPage = 0
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.order_detail_common_iv_return).setOnClickListener { finish() }
        // The request's result arrives later through the OkGo callback, so the adapter set up
        // below is normally in place before submitList is called on it.
        getLiulanData()
        val view = findViewById<RecyclerView>(R.id.liulanrecycle)
        // The outer adapter is bound to the same liulanLists instance that getLiulanData later
        // clears and refills, so that list must stay the same object.
        view.setup {
            dataSource(liulanLists)
            adapter {
                addItem(R.layout.item_liulan_list) {
                    // Each outer row copies its recirdUsersList into a new list; a null record or
                    // a null user list leaves the inner list empty rather than failing.
                    bindViewHolder<liulanList?> { list: liulanList?, _, _ ->
                        val listRecirUser: MutableList<RecirdUsers> = ArrayList()
                        val rec = list?.recirdUsersList
                        if (rec != null)
                            listRecirUser.addAll(rec)
                        val view2 = findViewById<RecyclerView>(R.id.orderRV)
                        // The inner RecyclerView is set up again on every bind, so a recycled row
                        // never keeps the users of the record it showed before.
                        view2.setup {
                            dataSource(listRecirUser)
                            adapter {
                                addItem(R.layout.item_liulan_list_data) {
                                    bindViewHolder<RecirdUsers> { user, i, _ ->
                                        val viewLine = findViewById<View>(R.id.viewLine)
                                        // The divider is hidden only above the first user (index
                                        // 0), so dividers appear only between users.
                                        if (i == 0) {
                                            viewLine.visibility = View.GONE
                                        } else {
                                            viewLine.visibility = View.VISIBLE
                                        }
                                        if (user != null) {
                                            setText(R.id.title, user.shopName)
                                            setText(R.id.peoplename, user.realname)
                                            setText(R.id.userphoneNum, user.mobile)
                                            // Tapping the phone number hands the mobile value to
                                            // callPhone; a null mobile becomes the text "null"
                                            // inside the template string.
                                            findViewById<TextView>(R.id.userphoneNum)
                                                .setOnClickListener { callPhone("""${user.mobile}""") }

                                            val imageView = findViewById<ImageView>(R.id.imgProduct)
                                            if (!user.headPic.isNullOrEmpty()) {
                                                GlideUtils.showRoundImgCenterCrop(
                                                    this@setup.context,
                                                    user.headPic,
                                                    imageView
                                                )
                                            } else {
                                                // Clearing the drawable when headPic is null or
                                                // empty stops a recycled row from showing the
                                                // previous user's picture.
                                                imageView.setImageDrawable(null)
                                            }
                                        }
                                        // Visit records are copied the same way as users: a null
                                        // user or a null visitRecordList gives an empty grid.
                                        val visitRecord: MutableList<VisitRecord> = ArrayList()
                                        val liu = user?.visitRecordList
                                        if (liu != null)
                                            visitRecord.addAll(liu)
                                        val cs: RecyclerView = findViewById(R.id.RVitemcy)
                                        // The layout manager is set before setup so the goods grid
                                        // uses four columns; for example, six visits fill one full
                                        // row and two cells of a second row.
                                        cs.layoutManager = GridLayoutManager(this@LiulanActivity, 4)
                                        cs.setup {
                                            dataSource(visitRecord)
                                            adapter {
                                                addItem(R.layout.item_liulan_list_data_info) {
                                                    bindViewHolder<VisitRecord?>(
                                                        { visit, _, _ ->
                                                            if (visit != null) {
                                                                setText(
                                                                    R.id.textLiulan,
                                                                    visit.goodsName
                                                                )
                                                                val imgView: ImageView =
                                                                    findViewById(R.id.imgLiulan)
                                                                GlideUtils.showRoundImgCenterCrop(
                                                                    this@setup.context,
                                                                    visit.thumbnailImageUrl,
                                                                    imgView
                                                                )
                                                            }
                                                        }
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
        }

        findViewById<RecyclerView>(R.id.liulanrecycle).addItemDecoration(
            PinnedItemDecoration(
                this, object : PinnedItemDecoration.GroupListener {
                    // The group key is the part of lookTime before the first space, so a lookTime
                    // of "A B" gives "A". Rows that share that part fall under one pinned header.
                    override fun getGroupName(position: Int): String? {
                        // Group by the date part of the look time
                        if (liulanLists != null && liulanLists.size > 0) {
                            val split = liulanLists[position].lookTime.split(" ")
                            return split[0]
                        }
                        // When liulanLists is empty, every position returns the same placeholder
                        // group "1".
                        return "1"
                    }
                }
            )
        )
        // The refresh handler only resets page and repeats the same request; the callback's
        // onFinish ends the refresh animation.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshListener {
            page = 1
            getLiulanData()
        }
    }

    /**
     * The single list shared by the outer adapter, the group-name listener and the network
     * callback.
     */
    var liulanLists: MutableList<liulanList> = ArrayList()
    /**
     * Opens the dialer with the number filled in; the call only starts if the user confirms it
     * there.
     */
    fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL) //直接使用ACTION_DIAL，无需权限
        // The "tel:" scheme is what makes ACTION_DIAL treat the data as a phone number.
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Shows loading, then posts to UrlContent.LIULAN, tagged with this activity. On success the
     * body is parsed twice: once as BaseBean for the status check, then as LiulanHistoryListBean
     * for the data.
     */
    private fun getLiulanData() {
        showLoading()
        OkGo.post<String>(UrlContent.LIULAN)
            .tag(this)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val baseBean = JsonUtils.parse(
                        response.body(),
                        BaseBean::class.java
                    )
                    // The list is only updated inside onParsingSuccess, so a response that
                    // comTools.parsingReturnData does not accept leaves the current rows as they
                    // are.
                    comTools.parsingReturnData(
                        baseBean,
                        object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                // The same body is parsed again into the typed bean, because
                                // BaseBean carries only the general response fields.
                                val bean: LiulanHistoryListBean = JsonUtils.parse(
                                    response.body(),
                                    LiulanHistoryListBean::class.java
                                )
                                val bean1: List<liulanList>? = bean.list
                                // A null list changes nothing, neither visibility nor data; only a
                                // non-null list, even an empty one, replaces the rows.
                                if (bean1 != null) {
                                    // An empty list hides the RecyclerView and shows layoutEmpty1;
                                    // any other size does the opposite.
                                    if (bean1.size == 0) {
                                        findViewById<RecyclerView>(R.id.liulanrecycle).visibility =
                                            View.GONE
                                        findViewById<LinearLayout>(R.id.layoutEmpty1).visibility =
                                            View.VISIBLE
                                    } else {
                                        findViewById<RecyclerView>(R.id.liulanrecycle).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.layoutEmpty1).visibility =
                                            View.GONE
                                    }
                                    // The list is cleared and refilled in place rather than
                                    // replaced, because the adapter and the decoration listener
                                    // hold this same reference.
                                    liulanLists.clear()
                                    liulanLists.addAll(bean1)
                                    findViewById<RecyclerView>(R.id.liulanrecycle).submitList(
                                        liulanLists
                                    )
                                }

                            }

                        })
                }

                // onFinish runs after both success and error, so loading is dismissed and refresh
                // or load-more is always ended.
                override fun onFinish() {
                    super.onFinish()
                    dissMissLoading()
                    // Guards against the refresh layout not being found in the current content
                    // view before calling its finish methods.
                    if (findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout) == null) {
                        return
                    }
                    findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMore()
                }

                // On a network error the list and the empty view stay as they were, and T is
                // called with a short message.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    T("网络开小差，请稍后重试 ~")
                }
            })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_liulan
    }
}
