/*
 * RecyclerView adapter that shows BaseItems as choose buttons: CategoryItems use the interest
 * layout, and every other item uses the station layout. Each bind builds a new CategoryModel or
 * StationModel from the item, sets the view holder as the model's view and binds the model with
 * the lifecycle owner. When a model reports an item added or removed, the holder forwards it to
 * the SelectionListener and refreshes its button. The count, view types and bound items all come
 * from the items field, which callers assign directly.
 */
package ui.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.ButtonChooseInterestBinding
import app.binding.ButtonChooseStationBinding
import app.items.CategoryModel
import app.items.StationModel

import com.bellavex.model.BaseItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.stations.StationItem

import ie.communicorp.bellavex.R

class StackRowAdapter(val lifecycleOwner: LifecycleOwner?,
                      context: Context,
                      val listener : SelectionListener?) :
    ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

    /**
     * Created once from the context and reused for every row in onCreateViewHolder.
     */
    val inflater = LayoutInflater.from(context)
    /**
     * Starts empty, so the adapter shows zero rows until a list is assigned.
     */
    var items: List<BaseItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only CategoryItem gives CATEGORIES, and both other branches give STATIONS; for example,
     * [CategoryItem, PublisherItem] yields types 0 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is CategoryItem) {
            ItemTypeConstants.CATEGORIES
        } else {
            // Publisher items use the station layout as well
            if (items[position] is PublisherItem) {
                ItemTypeConstants.STATIONS
            } else {
                ItemTypeConstants.STATIONS
            }
        }
    }

    /**
     * The holder's view type chooses the branch, and the casts in each branch require a
     * CategoryItem or a StationItem at that position, or they throw.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ItemTypeConstants.CATEGORIES -> {
                val item = items[position]
                val holder = (viewHolder as CategoryViewHolder)
                val categoryItem = item as CategoryItem
                val categoryModel = CategoryModel()
                categoryModel.categoryItem = categoryItem
                categoryModel.title.setValue(categoryItem.title)
                categoryModel.subtitle.setValue(categoryItem.imageUrl)
                categoryItem.selected
                // Prefixes the colour with "#", so "FF8800" becomes "#FF8800".
                categoryModel.description.setValue("#" + categoryItem.buttonBackgroundColour)
                // Makes this holder receive the model's add and remove events.
                categoryModel.view = holder
                val binding = holder.binding
                binding.setViewModel(categoryModel)
                binding.setLifecycleOwner(lifecycleOwner)
                // The button starts disabled when the category is already selected, and a null
                // selected value counts as not selected.
                binding.chooseButton.setDisabled(categoryItem.selected.value ?: false)
                // Applies the bindings at once, so a reused row does not briefly show the previous
                // item.
                binding.executePendingBindings()
            }
            ItemTypeConstants.STATIONS -> {
                val item = items[position]
                val holder = (viewHolder as StationViewHolder)
                val stationItem = item as StationItem
                val stationModel = StationModel()
                stationModel.stationItem = stationItem
                stationModel.favorite = stationItem.selected
                stationModel.title.setValue(stationItem.title)
                // Null when the station has no logos.
                stationModel.subtitle.setValue(stationItem.logos?.dial)
                stationModel.view = holder
                val binding = holder.binding
                binding.setViewModel(stationModel)
                binding.setLifecycleOwner(lifecycleOwner)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Only the two view types from getItemViewType are handled; any other type throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = inflater
        return when (viewType) {
            ItemTypeConstants.CATEGORIES -> CategoryViewHolder(DataBindingUtil.inflate<ButtonChooseInterestBinding>(layoutInflater,
                R.layout.button_choose_interest, viewGroup, false, null))
            ItemTypeConstants.STATIONS -> StationViewHolder(DataBindingUtil.inflate<ButtonChooseStationBinding>(layoutInflater,
                R.layout.button_choose_station, viewGroup, false, null))
            else -> throw RuntimeException("There are invalid view types inside StackRowAdapter!")
        }
    }

    /**
     * Adding a category notifies the listener and disables its button, so it cannot be chosen
     * twice; removing it notifies the listener and enables the button again.
     */
    internal inner class CategoryViewHolder (val binding: ButtonChooseInterestBinding) : RecyclerView.ViewHolder(binding.root),
                                                                                        CategoryModel.CategoryListener {
        override fun onItemAdded(item: BaseItem) {
            listener?.onItemSelected(item)
            binding.chooseButton.setDisabled(true)
        }

        override fun onItemRemoved(item: BaseItem) {
            listener?.onItemDeselected(item)
            binding.chooseButton.setDisabled(false)
        }
    }

    /**
     * After notifying the listener, this holder only refreshes pending bindings and does not
     * change the button state.
     */
    internal inner class StationViewHolder (val binding: ButtonChooseStationBinding) : RecyclerView.ViewHolder(binding.root),
                                                                                       StationModel.StationListener {
        override fun onItemAdded(item: BaseItem) {
            listener?.onItemSelected(item)
            binding.executePendingBindings()
        }

        override fun onItemRemoved(item: BaseItem) {
            listener?.onItemDeselected(item)
            binding.executePendingBindings()
        }
    }



    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    object ItemTypeConstants {
        const val CATEGORIES = 0
        const val STATIONS = 1
    }
}
