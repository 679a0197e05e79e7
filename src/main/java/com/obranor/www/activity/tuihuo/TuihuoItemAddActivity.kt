/*
 * Lets the user record how much of each goods line in a return order was actually handed back,
 * together with driver and vehicle details and delivery photos, and submits it all. initView reads
 * thOrderId, thOrderSn and position from the intent extras and starts loading the order detail. It
 * then builds the goods list, where each row's text watcher writes the entered quantity into that
 * goods item's addNum. Saving runs in a fixed order: checkParams validates the form, upLoadFile
 * uploads every chosen image, and only after all uploads succeed does getUploadMatterData post one
 * JSON body. On success it posts a DiffOrderDetailEvent carrying position and closes the screen.
 */
package com.obranor.www.activity.tuihuo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obranor.www.R
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity
import com.obranor.www.activity.orderdeclare.baseOrderDetail.CommonFunUtils
import com.obranor.www.bean.BaseBean
import com.obranor.www.bean.UpLoadIVBean
import com.obranor.www.callback.DialogCallback
import com.obranor.www.eventbus.DiffOrderDetailEvent
import com.obranor.www.http.UrlContent
import com.obranor.www.util.BigDecimalUtils
import com.obranor.www.util.JsonUtils
import com.obranor.www.util.PictureSelectUtils
import com.obranor.www.util.StatusBarUtils
import com.obranor.www.util.ViewClickUtile
import com.obranor.www.util.glide.GlideUtils
import com.guoquan.yunpu.util.ComTools
import com.luck.picture.lib.entity.LocalMedia
import com.lzx.library.addItem
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class TuihuoItemAddActivity : BaseOrderDetailActivity() {

    /**
     * Read from the extras in initView and sent back unchanged, as the "position" entry of the
     * event map, after a successful submit.
     */
    private var position: Int? = null
    private var thOrderSn: String = ""
    private var thOrderId :Int = 0
    /**
     * 1 while the carSH option is selected (the initial state) and 0 after carHD is tapped;
     * submitted as "carType".
     */
    private var carType=1
    /**
     * Number of image uploads started in the current round; upLoadFile compares it with
     * upLoadImgSuccessCount to decide when to submit.
     */
    private var upLoadImgCount=0
    private var upLoadImgSuccessCount=0
    /**
     * Maximum number of digits lengthfilter lets the user type after the decimal point.
     */
    private val DECIMAL_DIGITS = 3
    private var commonFunUtils : CommonFunUtils? = null
    private var orderSn: String? = null
    private var complaintContent: String? = null
    /**
     * Starts empty and is replaced by the loaded list. Row watchers change each item's addNum, and
     * both checkParams and getUploadMatterData read it.
     */
    var goodsDatas : List<DetailThOrderGoods> = ArrayList()
    /**
     * Set to the loaded detail's thOrderSn when the order data arrives.
     */
    var omsOutNo:String?=null

    /**
     * Always ends with one empty LocalMedia that the image list draws as the "add" slot, so the
     * real images are indices 0..size-2. A size of 1 means no image has been chosen.
     */
    val imgData: MutableList<LocalMedia> = mutableListOf(LocalMedia())
    /**
     * Rebuilt before each preview so it holds only the real images, without the trailing add slot.
     */
    val imgPrelist=ArrayList<LocalMedia>()
    private var imgsDatas : List<String> = ArrayList()

    /**
     * Applied to every quantity field. Returning "" drops the typed characters, and returning null
     * keeps them unchanged.
     */
    var lengthfilter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        // 小数位数超过限制时不再接受输入
        val dValue: String = dest.toString()
        // Checks how far the edit point lies past the dot. For dest "1.23", the dot is at 1 and
        // typing at the end gives dend 4, diffNum 3, so the input is accepted and becomes "1.234".
        // A further keystroke at dend 5 gives diffNum 4, which is at least 4, so it is rejected.
        // Edits before the dot are not limited.
        if (dValue.contains(".")) {
            val diff = dValue.indexOf(".")
            val diffNum = dend - diff
            if (diffNum >= DECIMAL_DIGITS+1) {
                return@InputFilter ""
            }
        }
       return@InputFilter null
    }

    /**
     * A single instance serves both picking and previewing, and pictureSelect re-registers its
     * result callback on each call.
     */
    private val pictureSelectUtils by lazy {
        PictureSelectUtils()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tuihuo_item_add
    }

    /**
     * The getInt and getString results are forced with !!, so opening this screen without extras
     * or without "thOrderSn" throws. The detail request starts before the list is set up, and its
     * response later replaces the list's data through submitList.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.changStatusIconCollor(this, false)
        commonFunUtils=CommonFunUtils(this)
       thOrderId=intent.extras!!.getInt("thOrderId")
       thOrderSn=intent.extras?.getString("thOrderSn")!!
       position= intent.extras?.getInt("position")
        getKesuDetailData()
        setImg()

        val kesuDataRv by lazy {
            findViewById<RecyclerView>(R.id.kesuDataRv)
        }
        kesuDataRv.setup {

            dataSource(goodsDatas)

            adapter {

                addItem(R.layout.item_tuihuo_additem) {

                    // Runs for every bound row, including recycled views. The goods captured here
                    // is the item that the row's watcher edits.
                    bindViewHolder { goods, position, item ->

                        if (goods == null) {
                            return@bindViewHolder
                        }
                        setText(R.id.title, goods.goodsName)
                        setText(R.id.desc, goods.keyName)
                        setText(R.id.newPrice, goods.goodsPrice.toString())
                        setText(R.id.newKey, "/" + goods.sellingUnit)

                        val tuihuoNUm = findViewById<TextView>(R.id.tuihuoNUm)
                        val tuihuoAddNum = findViewById<EditText>(R.id.tuihuoAddNum)

                       // Only goods sold by "kg" get a decimal keyboard; every other unit accepts
                       // whole numbers only.
                       val inputTypeFlag = if ("kg"==goods.sellingUnit){
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        }else {
                            InputType.TYPE_CLASS_NUMBER
                        }
                        tuihuoAddNum.inputType=inputTypeFlag

                        val inputFilter: Array<out InputFilter> = arrayOf(lengthfilter)
                        tuihuoAddNum.filters = inputFilter


                        (tuihuoAddNum.getTag(R.id.tuihuoAddNum) as? TextWatcher)?.let { tuihuoAddNum.removeTextChangedListener(it) }
                        // The watcher is stored under the view tag R.id.tuihuoAddNum, and the one
                        // left by a previous binding is removed just above. This keeps a recycled
                        // EditText from writing into the addNum of a goods item it no longer
                        // shows.
                        val addNumWatcher = object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                            }

                            // Keeps goods.addNum and the row's money field in step with the entry.
                            // An empty field sets addNum to 0.0, which checkParams later rejects.
                            // For non-kg units a zero entry, and for any unit an entry above
                            // thNum, is replaced by thNum with thPrice as the money. Otherwise the
                            // money is goodsPrice times the value, e.g. 2.5 and 4 give 10.
                            override fun afterTextChanged(s: Editable) {
                                try {
                                    val editStr = s.toString().trim()
                                    if (!editStr.isNullOrEmpty()) {
                                        val removeInvalidZero =
                                            BigDecimalUtils.removeInvalidZero(editStr)

                                        // The zero check applies only to non-kg units. A kg
                                        // quantity of 0 is kept here and is stopped only when
                                        // saving.
                                        if ("kg" != goods.sellingUnit && "0" == removeInvalidZero) {
                                            T("实退货数量不能为0")
                                            setText(
                                                R.id.tuihuoAddNum,
                                                "" + BigDecimalUtils.removeInvalidZero(goods.thNum.toString())
                                            )
                                            goods.addNum = goods.thNum!!
                                            setText(R.id.tuihuoMoney, goods.thPrice.toString())
                                            return
                                        }
                                        // The raw trimmed text is compared with thNum, while the
                                        // normalized text is what gets stored.
                                        if (editStr.toDouble() > goods.thNum!!) {
                                            T("实退货数量不能超过退货数量")
                                            setText(
                                                R.id.tuihuoAddNum,
                                                "" + BigDecimalUtils.removeInvalidZero(goods.thNum.toString())
                                            )
                                            goods.addNum = goods.thNum!!
                                            setText(R.id.tuihuoMoney, goods.thPrice.toString())
                                        } else {
                                            goods.addNum = removeInvalidZero.toDouble()
                                            setText(
                                                R.id.tuihuoMoney,
                                                "" + BigDecimalUtils.mul(goods.goodsPrice!!, removeInvalidZero.toDouble())
                                            )
                                        }
                                    } else {
                                        goods.addNum = 0.0
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    setText(
                                        R.id.tuihuoAddNum,
                                        "" + BigDecimalUtils.removeInvalidZero(goods.thNum.toString())
                                    )
                                    goods.addNum =goods.thNum!!
                                    setText(R.id.tuihuoMoney, goods.thPrice.toString())
                                }

                            }


                        }
                        tuihuoAddNum.addTextChangedListener(addNumWatcher)
                        tuihuoAddNum.setTag(R.id.tuihuoAddNum, addNumWatcher)

                         setText(R.id.tuihuoSpec, goods.reason)

                        // thNum is nullable, and a null Double prints as "null". In that case both
                        // quantity fields show 0 instead of a number.
                        if ("null".equals(goods.thNum.toString())) {
                            setText(R.id.tuihuoAddNum, "0").setText(R.id.tuihuoNUm, "0")
                        } else {
                            setText(
                                R.id.tuihuoAddNum,
                                "" + BigDecimalUtils.removeInvalidZero(goods.thNum.toString())
                            )
                            setText(R.id.tuihuoNUm, "" + BigDecimalUtils.removeInvalidZero(goods.thNum.toString()))
                        }

                        setText(R.id.tuihuiUnit, " " + goods.sellingUnit)
                        setText(R.id.tuihuiUnit1, " " + goods.sellingUnit)

                        // The money field starts at thPrice, the returned amount, until the user
                        // edits the quantity.
                        setText(R.id.tuihuoMoney, goods.thPrice.toString())
                        val imgProduct = findViewById<ImageView>(R.id.imgProduct)

                        GlideUtils.showRoundImgCenterCrop(
                            this@TuihuoItemAddActivity,
                            goods.goodsImage,
                            imgProduct
                        )

                    }


                }


            }

        }
        // Matches the default carType of 1.
        findViewById<TextView>(R.id.carSH).isSelected=true
        findViewById<TextView>(R.id.carSH).setTextColor(ContextCompat.getColor(mContext,R.color.carBlue))
        // Strips every non-Chinese character from the driver name as it is typed. Writing s2 back
        // triggers this listener again, but the second pass finds nothing to change, so it stops.
        // The cursor is moved to the end, and e.g. "张a三" becomes "张三".
        findViewById<EditText>(R.id.carPeopleName).addTextChangedListener(object :TextWatcher{
            lateinit var s2:String
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val s = findViewById<EditText>(R.id.carPeopleName).text.toString().trim()
                s2 =filterChinese(s)
                if (!TextUtils.equals(s,s2)) {
                    findViewById<EditText>(R.id.carPeopleName).setText(s2)
                    findViewById<EditText>(R.id.carPeopleName).setSelection(s2.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // The two vehicle-type buttons behave as a pair. Each one selects itself, deselects the
        // other, swaps the highlight colours and sets carType.
        ViewClickUtile.setOnclick(
                arrayOf<View>(findViewById<ImageView>(R.id.diff_order_detail_iv_return),
                        findViewById<TextView>(R.id.tv_save),
                        findViewById<TextView>(R.id.carHD),
                        findViewById<TextView>(R.id.carSH)
                )
        ) {
            when (it.id) {
                R.id.diff_order_detail_iv_return -> {
                    finish()
                }
                R.id.carSH->{
                    findViewById<TextView>(R.id.carHD).isSelected=false
                    findViewById<TextView>(R.id.carSH).isSelected=true
                    findViewById<TextView>(R.id.carSH).setTextColor(ContextCompat.getColor(mContext,R.color.carBlue))
                    findViewById<TextView>(R.id.carHD).setTextColor(ContextCompat.getColor(mContext,R.color.black333))
                    carType=1

                }
                R.id.carHD->{
                    findViewById<TextView>(R.id.carHD).isSelected=true
                    findViewById<TextView>(R.id.carSH).isSelected=false
                    findViewById<TextView>(R.id.carHD).setTextColor(ContextCompat.getColor(mContext,R.color.carBlue))
                    findViewById<TextView>(R.id.carSH).setTextColor(ContextCompat.getColor(mContext,R.color.black333))
                    carType=0
                }


                // isFastClick debounces repeated taps so a double tap cannot start two
                // submissions.
                R.id.tv_save -> {
                    if (isFastClick()) {
                        return@setOnclick
                    }
                    checkParams()
                }
            }
        }
    }

    /**
     * Keeps only characters in the range U+4E00 to U+9FA5 and then trims, so "王 Li" becomes "王".
     */
    fun filterChinese(str: String): String {
        var str = str
        var p: Pattern? = null
        var m: Matcher? = null
        //中文的Unicode范围是19968-40869，其余字符全部去掉
        val regEx = "[^\u4e00-\u9fa5]"
        p = Pattern.compile(regEx)
        m = p.matcher(str)
        str = m.replaceAll("").trim()
        return str
    }

    /**
     * Sends a GET request with thOrderId. The page is set to EMPTY before the result is parsed and
     * switches to NORMAL only inside the success callback.
     */
    private fun getKesuDetailData() {
        OkGo.get<String>(UrlContent.TUIHUODETAIL)
                .tag(this)
                .params("thOrderId",thOrderId)
                .execute(object : DialogCallback(this@TuihuoItemAddActivity, true) {
                    override fun onSuccess(response: Response<String>) {
                        val tuik = JsonUtils.parse(response.body(), BaseBean::class.java)
                        changePageState("EMPTY")
                        comTools.parsingReturnData(tuik, object : ComTools.OnParsingReturnListener {
                            override fun onParsingSuccess() {
                                try {
                                    changePageState("NORMAL")
                                    // The body is parsed a second time, now as the detail bean. A
                                    // null detail or goods list makes !! throw, and the catch
                                    // leaves the page EMPTY.
                                    val tuihuoData = JsonUtils.parse(response.body(), TuihuoItemDetailBean::class.java)
                                   val data=tuihuoData.detail
                                    goodsDatas =data?.thOrderGoodsList!!
                                    omsOutNo=data.thOrderSn
                                    val kesuDataRv  = findViewById<RecyclerView>(R.id.kesuDataRv)
                                    kesuDataRv.submitList(goodsDatas)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    changePageState("EMPTY")
                                }

                            }
                        })
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        changePageState("ERROR")
                    }
                })

    }

    /**
     * Shows imgData as a horizontal strip in which the last cell is the add slot and the others
     * are chosen images.
     */
    private fun setImg() {
        var linearLayoutManager= LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.imgSelect).layoutManager=linearLayoutManager
        findViewById<RecyclerView>(R.id.imgSelect).setup {
            dataSource(imgData)
            adapter {
                addItem(R.layout.item_image_upload) {
                    bindViewHolder { itemData, i, item ->
                        val showImg = findViewById<ImageView>(R.id.item_image_upload_iv_show)
                        val deleteImg = findViewById<ImageView>(R.id.item_image_upload_iv_delete)
                        deleteImg.visibility=View.INVISIBLE
                        // Without camera permission, the tap only requests it with code 11003,
                        // showing a hint first when the system says a rationale is due. Nothing
                        // opens until permission has been granted.
                        showImg.setOnClickListener {

                            if (isFastClick()) {
                                return@setOnClickListener
                            }
                            if (ContextCompat.checkSelfPermission(
                                            this@TuihuoItemAddActivity,
                                            Manifest.permission.CAMERA
                                    ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                //权限未打开，去打开权限
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this@TuihuoItemAddActivity,
                                                Manifest.permission.CAMERA)) {
                                    T( "请至权限中心打开本应用的相机访问权限")
                                }
                                ActivityCompat.requestPermissions(this@TuihuoItemAddActivity,
                                        arrayOf(Manifest.permission.CAMERA), 11003)
                                return@setOnClickListener
                            }

                            // Tapping the last cell opens the picker. Tapping an image previews
                            // it, but only while the last item is the empty placeholder. The real
                            // images are copied into imgPrelist and shown starting at index i.
                            if (i == imgData.size - 1) {
                                pictureSelect()
                            } else {
                                if (!TextUtils.isEmpty(imgData[imgData.size - 1].path) ||
                                        !TextUtils.isEmpty(imgData[imgData.size - 1].realPath)) {

                                } else {
                                    imgPrelist.clear()
                                    for (i in 0 until imgData.size - 1) {
                                        imgPrelist.add(imgData[i])
                                    }
                                    pictureSelectUtils.showImage(this@TuihuoItemAddActivity, i, imgPrelist)
                                }
                            }
                        }

                        // i is the index captured at bind time. The list is resubmitted after the
                        // removal so that later cells rebind with their new indices.
                        deleteImg.setOnClickListener {
                            imgData.removeAt(i)
                            this@TuihuoItemAddActivity.findViewById<RecyclerView>(R.id.imgSelect).submitList(imgData)
                        }
                        // Only real images get a delete button and a loaded picture; the add slot
                        // shows the add icon instead.
                        if(i != imgData.size - 1) {
                            deleteImg.visibility=View.VISIBLE
                            GlideUtils.showGildeImg(this@setup.context,itemData?.path,showImg)
                        }else{
                            showImg.setImageResource(R.mipmap.icon_img_add)
                        }
                    }
                }
            }
        }


    }


    /**
     * imgData.size-1 is the number of chosen images, capped at 9. The picker is asked for
     * 10-imgData.size more, so with 3 chosen (size 4) up to 6 can be added.
     */
    fun pictureSelect() {
        if (imgData.size-1>=9){
            com.obranor.www.util.T.showToastyCenter(mContext, "最多可选9张")
            return
        }
        pictureSelectUtils.pictureSelect(this,10-imgData.size)
        pictureSelectUtils.setPictureSelect(object : PictureSelectUtils.PictureSelectImpl() {
            override fun onResult(result: List<LocalMedia>) {
                    for (l in result) {
                        // Each picked item is inserted at index 0, so the placeholder stays last
                        // while the new batch lands at the front in reverse order.
                        imgData.add(0, l)
                    }
                findViewById<RecyclerView>(R.id.imgSelect).submitList(imgData)
            }
            override fun onCancel() {
                Log.i("Picture", "------------oncancel" + imgData.size)
            }
        })

    }

    /**
     * Checks the form in a fixed order, and the first failing check shows a toast and returns. The
     * order is driver name, phone present, phone exactly 11 characters, plate number, every goods
     * addNum above 0, and at least one image.
     */
    private fun checkParams() {

        val peopleName by lazy {
            findViewById<EditText>(R.id.carPeopleName).text.toString().trim()
        }
        if (peopleName.isEmpty()) {
            T("请填写司机名字")
            return
        }

        val peoplePhone by lazy {
            findViewById<EditText>(R.id.carPeoplePhone).text.toString().trim()
        }

        if (peoplePhone.isEmpty()) {
            T("请填写手机号")
            return
        }

        if (findViewById<EditText>(R.id.carPeoplePhone).text.toString().trim().length != 11) {
            T("请填写正确手机号")
            return
        }

        val carNum by lazy {
            findViewById<EditText>(R.id.carNum).text.toString().trim()
        }
        if (carNum.isEmpty()) {
            T("请填写车牌号")
            return
        }

        for (data in goodsDatas){
            data.addNum
            if (data.addNum<=0.0){
                T("退货数量不能为0")
                return
            }
        }
        // A size of 1 means only the add placeholder is present.
        if (imgData.size == 1) {
            T("请填选择图片")
            return
        }
        // The loading dialog stays up across the uploads and the final submit, and it is dismissed
        // in the submit's onFinish, or in upLoadFile when an upload fails or no chosen file exists.
        showLoading()
        upLoadFile()
    }

    private var imgUrl=""

    /**
     * Resets the round's counters and imgUrl, then posts each real image whose file exists as a
     * "file" form part. Each request is tagged with its index i. OkGo delivers callbacks on the
     * main thread after this loop returns, so upLoadImgCount already holds the round's total when
     * successes are compared.
     */
    private fun upLoadFile() {
        imgUrl=""
        upLoadImgCount=0
        upLoadImgSuccessCount=0

        for (i in 0 until imgData.size - 1) {
            //获取文件
            val file = fileOf(imgData[i]) ?: continue //压缩文件


            if (file.exists()) {
                upLoadImgCount++
                OkGo.post<String>(UrlContent.UPLOAD_IMG)
                        .params("file", file)
                        .tag(i)
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                upLoadImgSuccessCount++
                                val tag = response.rawCall.request().tag().toString() + ""
                                val imgsBean = JsonUtils.parse(response.body(), UpLoadIVBean.ImgsBean::class.java)

                                val url = imgsBean.imageUrl
                                for (i1 in 0 until imgData.size - 1) {
                                    if (i1.toString() + "" == tag) {
                                        // The uploaded URL is stored in that entry's originalPath,
                                        // which the joining step below reads.
                                        imgData[i1].originalPath = url

                                        break
                                    }
                                }
                                if (upLoadImgSuccessCount == upLoadImgCount) {//上传成功
                                    upLoadImgCount = 0
                                    upLoadImgSuccessCount = 0

                                    // Joins every non-empty originalPath with commas and then
                                    // drops the final comma, so "a" and "b" give "a,b,", which
                                    // becomes "a,b".
                                    for (localMedia in imgData) {
                                        if (!TextUtils.isEmpty(localMedia.originalPath)){
                                            imgUrl+=localMedia.originalPath+","
                                        }
                                    }
                                    if (imgUrl.length>0) {
                                        imgUrl =
                                                imgUrl.substring(0,imgUrl.length - 1)
                                    }

                                    getUploadMatterData()

                                }

                            }

                            // One failed upload shows a toast and hides the loading dialog. The
                            // success count then can never reach the total, so nothing is
                            // submitted.
                            override fun onError(response: Response<String>) {
                                super.onError(response)
                                T("网络开小差，请稍后重试 ~")
                                dissMissLoading()
                            }
                        })
            }

        }
        // When no chosen image resolved to an existing file, no request was started and no submit
        // happens, so the dialog is hidden here.
        if (upLoadImgCount == 0) {
            dissMissLoading()
        }
    }

    /**
     * The image's file: compressPath first, then on API 29 and above androidQToPath, then realPath,
     * and finally a path that does not contain "http"; null when none is usable.
     */
    private fun fileOf(media: LocalMedia): File? {
        val path = when {
            !TextUtils.isEmpty(media.compressPath) -> media.compressPath
            Build.VERSION.SDK_INT >= 29 && !TextUtils.isEmpty(media.androidQToPath) -> media.androidQToPath
            !TextUtils.isEmpty(media.realPath) -> media.realPath
            !TextUtils.isEmpty(media.path) && !media.path.contains("http") -> media.path
            else -> null
        }
        // A File is returned even when the path points nowhere; upLoadFile checks exists() before
        // uploading.
        return path?.let { File(it) }
    }

    /**
     * Builds the JSON submit body from the joined image URLs, each goods item's id and addNum, the
     * vehicle type and the driver fields, then posts it. On success the result is announced
     * through the event and the screen closes.
     */
    private fun getUploadMatterData() {
        val map = HashMap<String, Any?>()


        val slidePicList = ArrayList<Any>()

        // "a,b" splits into two entries, giving [{"imageUrl":"a"},{"imageUrl":"b"}]. An empty
        // imgUrl would split into one empty entry.
        val split: List<String> =imgUrl.split(",")

        //设置slideImages的Json格式
        val slideImages = ArrayList<Any?>()
        for (i in split.indices) {
            val itemMap = HashMap<String, Any?>()
            itemMap["imageUrl"] = split[i]
            slideImages.add(itemMap)
        }

        val maplist = ArrayList<Any?>()
        for (i in goodsDatas.indices) {

            val dataMap = HashMap<String, Any?>()

            dataMap["id"] = goodsDatas[i].id
            // thDeliverNum carries the quantity the row watcher last stored, which is 0.0 for an
            // emptied field.
            dataMap["thDeliverNum"] = goodsDatas[i].addNum

            maplist.add(dataMap)
        }
        map["thOrderId"] = thOrderId
        map["thOrderSn"] = thOrderSn
        map["carType"] = carType
        map["deliverMan"] = findViewById<EditText>(R.id.carPeopleName).text.toString().trim()
        map["deliverPhone"] = findViewById<EditText>(R.id.carPeoplePhone).text.toString().trim()
        map["licencePlate"]=findViewById<EditText>(R.id.carNum).text.toString().trim()
        map["thOrderGoods"] = maplist

        // Only the placeholder left means an empty image list is sent instead of the split URLs.
        if (imgData.size == 1) {
            map["thOrderDeliverImage"] = slidePicList
        } else {
            map["thOrderDeliverImage"] = slideImages
        }

        val body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))

        OkGo.post<String>(UrlContent.TUIHUOITEMADD)
                .tag(this)
                .upRequestBody(body)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {

                        val bean = JsonUtils.parse(response.body(), BaseBean::class.java)
                        comTools.parsingReturnData(bean, object : ComTools.OnParsingReturnListener {
                            // The server message is shown, event tag 1001 is posted with this
                            // screen's position, and then the screen closes.
                            override fun onParsingSuccess() {
                                T(bean.msg)
                                registEventBus(1001)
                                finish()

                            }
                        })

                    }

                    // onFinish runs after both success and error, so the loading dialog opened in
                    // checkParams is always hidden when the submit ends.
                    override fun onFinish() {
                        super.onFinish()
                        dissMissLoading()
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        T("网络开小差，请稍后重试 ~")

                    }
                })

    }

    /**
     * Wraps position, which may be null, in a map as the event's object and posts it on the
     * default EventBus with the given tag for DiffOrderDetailEvent subscribers.
     */
    fun registEventBus(tag: Int) {
        val eventBean = DiffOrderDetailEvent()
        eventBean.setTag(tag)
        val map = HashMap<String,Any?>()
        map["position"]=position
        eventBean.`object` = map
        EventBus.getDefault().post(eventBean)
    }


}
