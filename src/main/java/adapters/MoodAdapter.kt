/*
 * Shows a list of BaseItems in a RecyclerView: each MoodItem becomes a data-bound mood button, and
 * any other item becomes a footer row. getItemViewType picks the view type, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder wraps the MoodItem in a new MoodDetailViewModel,
 * which the binding then displays. Taps come back through the holder, which implements
 * MoodDetailListener and forwards showMood to the adapter's MoodClickListener. onViewRecycled
 * undoes the bind so that a reused holder keeps no old view model, listener or image request.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.ButtonMusicMoodBinding
import app.items.MoodDetailViewModel
import app.items.MoodViewModel
import app.viewholder.BaseViewHolder

import com.bumptech.glide.Glide as b_2
import com.bellavex.model.BaseItem
import com.bellavex.model.moods.MoodItem

import ie.communicorp.bellavex.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * The listener (a MoodViewModel, or a feed's mood row) is handed to each row as its
 * MoodClickListener, so row taps reach it.
 */
class MoodAdapter(val lifecycleOwner: LifecycleOwner?, private val listener: MoodClickListener) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback())
{
    private val moodViewType = 1

    init
    {
        // the result is not used
        CoroutineScope(Dispatchers.Default)
    }

    /**
     * Returns moodViewType (1) for a MoodItem and 0 for anything else, and 0 equals
     * MoodFooterViewHolder.defaultType, so non-mood items are inflated as footers.
     */
    override fun getItemViewType(position: Int): Int
    {
        return when (getItem(position))
        {
            is MoodItem -> moodViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (itemCount == 0) return
        when (holder)
        {
            is MoodViewHolder ->
                {
                    // The listener is set again on every bind because onViewRecycled clears it.
                    holder.listener = listener
                    with(getItem(position) as MoodItem)
                    {
                        // A fresh view model is built on each bind, and its view is the holder
                        // itself, the MoodDetailListener whose showMood forwards taps.
                        val m = MoodDetailViewModel().also {
                            it.mood = this
                            it.title.value = title
                            it.subtitle.value = this.imageUrl
                            it.view = holder
                        }
                        holder.binding.also {
                            it.viewModel = m
                            // Applies the new view model at once, so the row shows its new data
                            // before it is next drawn.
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
            moodViewType ->
                {
                    MoodViewHolder(
                        ButtonMusicMoodBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ), listener
                    )
                        .also {
                            // Lets LiveData in the layout update the row; lifecycleOwner may be
                            // null, and onViewRecycled sets it back to null.
                            it.binding.setLifecycleOwner(lifecycleOwner)
                        }
                }

            MoodFooterViewHolder.defaultType -> MoodFooterViewHolder(LayoutInflater.from(parent.context).inflate(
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
            is MoodViewHolder ->
                {
                    // With the listener nulled, showMood on a holder waiting in the recycled pool
                    // reaches no MoodClickListener.
                    holder.listener = null
                    with(holder.binding)
                    {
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

    private class MoodViewHolder(val binding: ButtonMusicMoodBinding, var listener: MoodClickListener?) :
        BaseViewHolder<MoodDetailViewModel>(binding.root),
        MoodDetailViewModel.MoodDetailListener
    {
        companion object
        {
            internal const val defaultType = 0
        }

        // Does nothing once the holder has been recycled and its listener nulled.
        override fun showMood(item: MoodItem)
        {
            listener?.onMoodSelected(item)
        }
    }

    private class MoodFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        companion object
        {
            internal const val defaultType = 0
        }
    }
}
