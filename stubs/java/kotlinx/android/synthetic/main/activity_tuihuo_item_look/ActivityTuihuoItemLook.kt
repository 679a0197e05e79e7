// Stand-in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic): the view
// properties it makes from res/layout/activity_tuihuo_item_look.xml, for the ids the code uses,
// typed by their tags there; each looks its view up in the activity. (The served plugin,
// org.jetbrains.kotlin:kotlin-android-extensions 1.9.25, does not load in this build's Kotlin 2.1
// compiler: AbstractMethodError in its ComponentRegistrar.)
@file:JvmName("ActivityTuihuoItemLookKt")

package kotlinx.android.synthetic.main.activity_tuihuo_item_look

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obranor.www.R

val Activity.imgSelect: RecyclerView get() = findViewById<RecyclerView>(R.id.imgSelect)!!
val Activity.diff_order_detail_iv_return: ImageView get() = findViewById<ImageView>(R.id.diff_order_detail_iv_return)!!
val Activity.carTypeName: TextView get() = findViewById<TextView>(R.id.carTypeName)!!
val Activity.carPeopleName: TextView get() = findViewById<TextView>(R.id.carPeopleName)!!
val Activity.carPeoplePhone: TextView get() = findViewById<TextView>(R.id.carPeoplePhone)!!
val Activity.carNum: TextView get() = findViewById<TextView>(R.id.carNum)!!
