package com.bellavex.view.fragment.home.music

import adapters.StreamAdapter
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.bellavex.model.streams.StreamItem

/** The two-column grid the streams are laid out in, matching its spacing decoration. */
fun GridLayoutManager(context: Context?): GridLayoutManager = GridLayoutManager(context, 2)

/** Shows these streams in the list; a null list shows none. */
fun StreamAdapter.addItems(streams: List<StreamItem>?) = submitList(streams)

/** Attaches the screen as the view its model reports to, as the music screens set it up. */
fun <T> viewmodel.BaseViewModel<T>.init(view: T) {
    this.view = view
}
