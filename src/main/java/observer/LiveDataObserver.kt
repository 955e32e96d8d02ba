/*
 * Adapts one LiveData observer to several screens. The constructor's targetType picks which branch
 * of onChanged runs, and that branch casts target to the matching screen class. Most branches take
 * a list and pass it to the screen's adapter with a header and, where needed, a trailing button or
 * live item. The player branch only triggers a queue refresh. Any targetType outside the four
 * constants hands the value and target to h9_2.A0, and target must then be an
 * ObservedValueHandler.
 */
package observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import callback.ObservedValueHandler
import ui.category.VideoCategoryFragment
import com.bellavex.App as AppInstance
import com.bellavex.model.live.LiveRepo
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.view.activity.player.PlayerActivity
import com.bellavex.view.fragment.home.music.MusicFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import ie.communicorp.bellavex.R
import io.didomi.sdk.h9_2

/***
 * Forwards observed values to [target]; [targetType] selects how a value is handled.
 */

class LiveDataObserver(
    val target: Any,
    val targetType: Int
) : Observer<Any?> {

    companion object ObserverType {
        const val PLAYER_ACTIVITY_LISTENER = 0
        const val MUSIC_FRAGMENT_LISTENER_STACK = 1
        const val SERIES_DETAIL_FRAGMENT_LISTENER_STACK = 2
        const val VIDEO_CATEGORY_FRAGMENT_LISTENER_STACK = 3
    }

    /**
     * Each branch casts target without checking, so target must be an instance of the class its
     * targetType names, or the cast throws ClassCastException.
     */
    override fun onChanged(itemList: Any?) {
        when (targetType) {
            PLAYER_ACTIVITY_LISTENER -> {
                val playerActivity = target as PlayerActivity
                // The list's contents are not read; any non-null list only prompts the player view
                // model to refresh its queue info.
                val list = itemList as List<*>?
                list?.let { playerActivity.viewModel.updateQueueInfo() }
            }
            MUSIC_FRAGMENT_LISTENER_STACK -> {
                val musicFragment = target as MusicFragment
                // This case expects a StackDataItem rather than a list; when its stack is null,
                // the adapter is left unchanged.
                val stackData = itemList as StackDataItem
                stackData.stack?.let {
                    musicFragment.adapter?.setItems(it)
                }
            }
            SERIES_DETAIL_FRAGMENT_LISTENER_STACK -> {
                val seriesDetailFragment = target as SeriesDetailFragment
                val itemList2 = itemList as List<*>?
                itemList2?.let { list ->

                    val canFav: Boolean = seriesDetailFragment.series?.selected?.value ?: false
                    // The key appends the series id, so series 42 reads
                    // SettingsNotificationSeries42; the result is null when there is no session.
                    val autoDownloadText = AppInstance.session?.preferences?.getBoolean(
                        "SettingsNotificationSeries${seriesDetailFragment.series?.id}",
                        false
                    )

                    val title = TitleItem(
                        seriesDetailFragment.context?.getString(R.string.series_episodes) ?: "",
                        indicateFiltering = seriesDetailFragment.viewModel.filterSortInfo.isFiltering(),
                        canFavorite = true,
                        canFav = canFav,
                        autoDownloadText = MutableLiveData(autoDownloadText),
                    )

                    // The more-episodes button is added only when the feed has a next page and
                    // this batch is non-empty; an empty batch with a next page gets no button.
                    val lastItem = if (seriesDetailFragment.viewModel.podcastFeed.hasNextPage() && list.size > 0) {
                        ButtonItem(seriesDetailFragment.context?.getString(R.string.misc_more_episodes) ?: "", 0)
                    } else null

                    seriesDetailFragment.adapter?.addAndSubmitList(list, title, lastItem)
                }
            }
            VIDEO_CATEGORY_FRAGMENT_LISTENER_STACK -> {
                val category = target as VideoCategoryFragment
                val list = itemList as List<*>?
                list?.let {
                    // Only the category with id -1 also passes the current live item to the
                    // adapter; every other category passes just the list and the misc_latest
                    // header.
                    if (category.item.id == -1) {
                        category.adapter?.addAndSubmitList(
                            it,
                            TitleItem(
                                category.getString(R.string.misc_latest)
                            ),
                            null,
                            null,
                            LiveRepo.liveItem.value
                        )
                    } else {
                        category.adapter?.addAndSubmitList(
                            it,
                            TitleItem(
                                category.getString(R.string.misc_latest)
                            ))
                    }
                }
            }
            else -> h9_2.A0(itemList, target as ObservedValueHandler)
        }
    }
}
