package com.obranor.www.util

import android.view.View

/** Gives several views one click handler, which tells them apart by it.id. */
object ViewClickUtile {
    fun setOnclick(views: Array<View>, onClick: (View) -> Unit) {
        setOnclick(*views, onClick = onClick)
    }

    @JvmName("setOnclickEach")
    fun setOnclick(vararg views: View, onClick: (View) -> Unit) {
        for (view in views) view.setOnClickListener { onClick(it) }
    }
}
