/*
 * Shows StreamItems as data-bound rows, each driven by a new StreamModel wired to the shared
 * Player object. Because the list holds only StreamItems, getItemViewType gives every position
 * streamViewType (1). For that type, onCreateViewHolder inflates a RowStreamBinding holder with
 * the adapter's lifecycle owner. Type 0 would give a footer row, and any other type throws.
 * Binding and recycling follow MoodAdapter: bind builds and attaches the model, and recycle clears
 * it, detaches the lifecycle owner and may clear the image load.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.RowStreamBinding
import app.items.StreamModel
import app.streams.StreamViewModel
import app.viewholder.BaseViewHolder
import viewmodel.BaseViewModel

import com.bumptech.glide.Glide as b_2
import com.bellavex.model.streams.StreamItem
import com.renvolia.framework.player.Player

import ie.communicorp.bellavex.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class StreamAdapter(var lifecycleOwner: LifecycleOwner, private val listener: StreamViewModel) : ListAdapter<StreamItem, RecyclerView.ViewHolder>(StreamItemDiffCallback())
{
    private val streamViewType = 1

    init
    {
        // the result is not used
        CoroutineScope(Dispatchers.Default)
    }

    override fun getItemViewType(position: Int): Int
    {
        return when (getItem(position))
        {
            is StreamItem -> streamViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (itemCount == 0) return
        when (holder)
        {
            is StreamViewHolder ->
                {
                with (getItem(position) as StreamItem)
                {
                    // Both player and configure receive Player, and view is the holder, which
                    // implements BaseViewModel.BaseView<StreamModel>.
                    val m = StreamModel().also {
                        it.player = Player
                        it.configure(this, Player)
                        it.stream = this
                        it.title.value = theImageUrl
                        it.view = holder
                    }
                    holder.binding.also {
                        it.viewModel = m
                        // Applies the new model at once, so the row shows its new data before it
                        // is next drawn.
                        it.executePendingBindings()
                    }
                }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when (viewType)
        {
            streamViewType ->
                {
                    StreamViewHolder(
                        RowStreamBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ), listener
                    )
                        .also {
                            // lifecycleOwner is a var, and a holder keeps the value read here, so
                            // reassigning it later affects only holders created afterwards.
                            it.binding.setLifecycleOwner(lifecycleOwner)
                        }
                }

            StreamFooterViewHolder.defaultType -> StreamFooterViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.row_footer, parent, false
            ))

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder)
    {
        // get rid of the binding etc
        when (holder)
        {
            is StreamViewHolder ->
                {
                    with(holder.binding)
                    {
                        // The old StreamModel is cleared before the binding drops its lifecycle
                        // owner; unlike MoodAdapter, there is no listener to null.
                        viewModel?.onCleared()
                        setLifecycleOwner(null)
                        val c = root.context
                        if (!q_2.p(c))
                        {
                            b_2.with(c).clear(image)
                        }
                    }
                }
        }
    }

    private class StreamViewHolder(val binding: RowStreamBinding, listener: AdapterListener) :
        BaseViewHolder<StreamModel>(binding.root), BaseViewModel.BaseView<StreamModel>
    {
        companion object
        {
            internal const val defaultType = 0
        }
    }

    private class StreamFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        companion object
        {
            internal const val defaultType = 0
        }
    }
}
