/*
 * Supplies banner pages to a ViewPager2 carousel, wrapping each BannerItem in a BannerItemModel
 * and binding it to a row layout. setupTabs is called with the carousel binding; it shows the tab
 * indicator only for more than one banner, registers a BannerPageChangeListener and posts one
 * advance after 8 seconds. The handler field is shared with that listener, which clears its
 * pending messages and posts the same advance again on every scroll, so the 8-second countdown
 * restarts whenever the pager moves.
 */
package app.banners

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel as h0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.BannerCarouselBinding
import app.binding.RowBannerBinding
import app.items.BannerItemModel
import com.bellavex.model.banners.BannerItem
import com.google.android.material.tabs.TabLayoutMediator
import ie.communicorp.bellavex.R

/** Extends [RecyclerView.Adapter] for [BannerViewHolder] providing custom carousel functionality */
class BannerAdapter(context: Context?,
                    val pager: ViewPager2,
                    private val lifecycleOwner: LifecycleOwner?,
                    val banners: List<BannerItem>?,
                    val listener: BannerClickListener?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null when the context is null, and then every auto-advance post, here and in
     * BannerPageChangeListener, is skipped through the safe call.
     */
    val handler = context?.mainLooper?.let { Handler(it) }

    /** [RecyclerView.ViewHolder] for a banner item */
    inner class BannerViewHolder(val binding: RowBannerBinding) :
            RecyclerView.ViewHolder(binding.root),
            BannerItemModel.BannerListener {
                override fun onBindData(model: h0_2) {
                    // Any model that is not a BannerItemModel makes this cast throw
                    // ClassCastException.
                    binding.model = model as BannerItemModel
                    binding.executePendingBindings()
                }
            }

    /** Setup all of the necessary controls */
    fun setupTabs(banner: BannerCarouselBinding) {
        // Hidden first so that with zero or one banner no indicator is left showing.
        banner.tabs.visibility = View.GONE
        val tabCount = banners?.size ?: 0
        if (tabCount > 1) {
            val tabs = banner.tabs
            val clickListener = BannerTabConfigurator()
            // The mediator creates one tab per pager page and keeps tab and page selection in
            // step.
            TabLayoutMediator(tabs, banner.vwPager, clickListener).attach()
            tabs.setScrollPosition(banner.vwPager.currentItem, 0f, true, true)
            tabs.visibility = View.VISIBLE
        }

        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Callback for changing the banner
        val changeListener = BannerPageChangeListener(this)
        pager.registerOnPageChangeCallback(changeListener)

        // Move to the next banner every 8 seconds
        handler?.postDelayed({
            val pageCount = itemCount
            if (pageCount > 0) {
                // The pageCount check avoids a modulo by zero; with 3 pages and current item 2, (2
                // + 1) % 3 = 0 wraps back to the first banner.
                val nextItem = (pager.currentItem + 1) % pageCount
                pager.currentItem = nextItem
            }
        }, 8000)
    }

    /**
     * Null banners count as an empty carousel.
     */
    override fun getItemCount(): Int = banners?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        banners?.get(position)?.let {
            val model = BannerItemModel(it, listener)
            (holder as BannerViewHolder).apply {
                // The title LiveData is filled with the banner's image URL, not with a title
                // field.
                model.bannerTitle.value = model.banner.imageUrl
                (model.view as BannerItemModel.BannerListener?)?.onBindData(model)
                // Stores the holder on the model so the model can reach it later through
                // BannerListener.
                model.view = holder
                binding.apply {
                    this.model = model
                    // Without a lifecycle owner, LiveData used in the layout would not update the
                    // row.
                    lifecycleOwner = this@BannerAdapter.lifecycleOwner
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder =
            BannerViewHolder(DataBindingUtil.inflate(
                    inflater,
                    R.layout.row_banner, parent, false))
}
