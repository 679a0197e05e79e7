// Stand-in for EfficientAdapter (com.lzx.library): a RecyclerView DSL. setup {} takes the list
// (dataSource), an optional divider (addItemDecorations) and the item layout with its bind lambda
// (adapter { addItem(layout) { bindViewHolder { data, position, holder -> } } }). Each row gets its
// own ViewHolderDsl, so lambdas a bind leaves behind (listeners, watchers) reach their own row.
package com.lzx.library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The view side of one row: the row's views by id. */
abstract class ViewHolderCreator<T> {
    lateinit var itemView: View

    fun <V : View> findViewById(viewId: Int): V = itemView.findViewById<V>(viewId)!!

    abstract fun getResourceId(): Int

    abstract fun onBindViewHolder(data: T?, position: Int, holder: ViewHolderCreator<T>)
}

/** One row of an item layout with the bind lambda given to bindViewHolder. */
class ViewHolderDsl<T>(private val resourceId: Int) : ViewHolderCreator<T>() {
    private var binder: ((T?, Int, ViewHolderCreator<T>) -> Unit)? = null

    fun bindViewHolder(holder: (T?, Int, ViewHolderCreator<T>) -> Unit) {
        binder = holder
    }

    /** The same with the row data's type written out, e.g. bindViewHolder<Item?> { item, _, _ -> }. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("bindViewHolderAs")
    fun <D> bindViewHolder(holder: (D?, Int, ViewHolderCreator<T>) -> Unit) {
        binder = { data, position, creator -> holder(data as D?, position, creator) }
    }

    override fun getResourceId(): Int = resourceId

    override fun onBindViewHolder(data: T?, position: Int, holder: ViewHolderCreator<T>) {
        binder?.invoke(data, position, holder)
    }
}

/** The adapter: the data list (kept by reference) and the item layout added with addItem. */
class EfficientAdapter<T>(private var items: List<T>) : RecyclerView.Adapter<EfficientAdapter.Holder<T>>() {
    internal var resourceId = 0
    internal var itemInit: (ViewHolderDsl<T>.() -> Unit)? = null

    class Holder<T>(val creator: ViewHolderDsl<T>) : RecyclerView.ViewHolder(creator.itemView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val creator = ViewHolderDsl<T>(resourceId)
        itemInit?.invoke(creator)
        creator.itemView = LayoutInflater.from(parent.context).inflate(resourceId, parent, false)
        return Holder(creator)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        holder.creator.onBindViewHolder(items[position], position, holder.creator)
    }

    /** Shows this list from now on (the same list again after it changed in place is fine). */
    fun submitList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    /** Removes the row at position from the data list and from the screen. */
    fun removedData(position: Int) {
        (items as MutableList<T>).removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size - position)
    }
}

/** What setup {} configures: the data, the adapter and the dividers of one RecyclerView. */
class RecycleSetup<T>(private val recyclerView: RecyclerView) {
    val context: Context = recyclerView.context
    private var items: List<T> = ArrayList()
    private var efficientAdapter: EfficientAdapter<T>? = null

    fun dataSource(items: List<T>) {
        this.items = items
        efficientAdapter?.submitList(items)
    }

    fun adapter(init: EfficientAdapter<T>.() -> Unit) {
        efficientAdapter = EfficientAdapter(items).apply(init)
    }

    /**
     * A divider of dividerHeightDp in colorRes below every row but the last, indented by
     * marginStartDp and marginEndDp.
     */
    fun addItemDecorations(colorRes: Int, marginStartDp: Float, dividerHeightDp: Float, marginEndDp: Float) {
        val density = context.resources.displayMetrics.density
        recyclerView.addItemDecoration(Divider(ContextCompat.getColor(context, colorRes),
                (marginStartDp * density).toInt(), (dividerHeightDp * density).toInt(), (marginEndDp * density).toInt()))
    }

    internal fun attach() {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = efficientAdapter
    }

    private class Divider(color: Int, val start: Int, val height: Int, val end: Int) : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
            outRect.set(0, 0, 0, if (last) 0 else height)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) == lastPosition) continue
                c.drawRect((parent.paddingLeft + start).toFloat(), child.bottom.toFloat(),
                        (parent.width - parent.paddingRight - end).toFloat(), (child.bottom + height).toFloat(), paint)
            }
        }
    }
}

fun <T> RecyclerView.setup(block: RecycleSetup<T>.() -> Unit): RecycleSetup<T> {
    val setup = RecycleSetup<T>(this)
    setup.block()
    setup.attach()
    return setup
}

/** The item layout of the adapter's rows and what binds them. */
fun <T> EfficientAdapter<T>.addItem(resourceId: Int, init: ViewHolderDsl<T>.() -> Unit) {
    this.resourceId = resourceId
    this.itemInit = init
}

/** Sets the text of a TextView of the row; returns the row for chaining. */
fun <T> ViewHolderCreator<T>.setText(viewId: Int, text: String?): ViewHolderCreator<T> {
    findViewById<TextView>(viewId).text = text
    return this
}

@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.submitList(items: List<T>) {
    (adapter as EfficientAdapter<T>).submitList(items)
}

fun RecyclerView.removedData(position: Int) {
    (adapter as EfficientAdapter<*>).removedData(position)
}
