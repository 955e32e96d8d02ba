/*
 * Shows the playback queue. onCreate gets a FeedPresenter, points its player model at the
 * currently loaded service, and fills a vertical RecyclerView through a QueueAdapter with touch
 * handling from QueueTouchCallback. QueueManager.queuePageItems is observed, so every
 * updateQueuePageItems call redraws the list, and loadingState is observed by QueueButtonObserver.
 * The presenter calls back through FeedView to remove selected items, play a podcast within the
 * queue, or open series and podcast dialogs, while feed-only taps do nothing here.
 */
package com.bellavex.view.activity.queue

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import binding.QueueBinding
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.queue.QueueManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.fragment.home.podcasts.PelneFenDialogFragment
import com.bellavex.view.fragment.home.podcasts.PodcastDialogFragment
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.mvvvm.view.AimButton
import com.renvolia.framework.player.Player
import app.feed.FeedPresenter
import content.FeedEntry
import ie.communicorp.bellavex.R
import logging.logDebug
import media.StreamService
import observers.QueueButtonObserver
import observers.QueueObserver
import app.queue.QueueAdapter
import app.queue.QueueTouchCallback

class QueueActivity : BaseActivity(), FeedPresenter.FeedView {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: QueueBinding
    lateinit var viewModel: FeedPresenter

    lateinit var adapter: QueueAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // restart if needed
        if (needsCoreRestart()) {
            return
        }

        // bind view model
        binding = DataBindingUtil.setContentView<QueueBinding>(this, R.layout.activity_queue)

        // ViewModelProviders returns the same FeedPresenter across configuration changes, and view
        // is repointed to this activity each time.
        viewModel = ViewModelProviders.of(this).get(FeedPresenter::class.java)
        viewModel.view = this

        val player = Player.instance

        // handle active
        fun setupActive() {
            // In this screen loadingState drives the remove button through QueueButtonObserver,
            // and it starts at false.
            viewModel.loadingState.value = false

            val currentStream = Player.currentService
            // Missing service fields become empty strings, so the player bar shows blanks rather
            // than nulls when no service is loaded.
            viewModel.playerViewModel.setUp(
                    currentStream?.title ?: "",
                    currentStream?.description ?: "",
                    currentStream?.imageUrl ?: "",
                    player = player)
        }

        setupActive() // set the active player

        (viewModel.view as FeedPresenter.FeedView?)?.bindViewModel(viewModel)

        binding.lifecycleOwner = this

        // The adapter shares the presenter's loadingState LiveData, so any value it writes reaches
        // the QueueButtonObserver registered below.
        adapter = QueueAdapter(this,
                viewModel,
                player,
                DownloadManager,
                PodcastDownloadRepo.permissionRational,
                viewModel.loadingState)

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        ItemTouchHelper(QueueTouchCallback(adapter)).attachToRecyclerView(binding.list)

        // The observer is registered before the first update so the initial list reaches it. With
        // this activity as owner, delivery stops once it is destroyed.
        QueueManager.queuePageItems.observe(this, QueueObserver(this))
        QueueManager.updateQueuePageItems()

        viewModel.loadingState.observe(this, QueueButtonObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun bindViewModel(viewModel: ViewModel) {
        binding.vm = viewModel as FeedPresenter?
    }

    //
    // buttons
    //

    override fun onRemoveSelected() {
        logDebug("onRemoveSelected()")
        // Resets the button state, removes the selected entries, then reloads the page items so
        // the observer redraws the list without them.
        viewModel.loadingState.value = false
        QueueManager.removeSelected()
        QueueManager.updateQueuePageItems()
        hideRemoveFromQueueButton()
    }

    /**
     * Plays [podcastItem] with the queue's items as the player's list; an item not in that list
     * plays alone.
     */
    override fun playPodcast(podcastItem: PodcastItem, items: List<*>) {
        // Only StreamService items count. For example, if items holds a header followed by
        // services A and B, tapping B gives index 1 in [A, B] and the player loads both.
        val services = items.filterIsInstance<StreamService>()
        val index = services.indexOf(podcastItem)
        if (index >= 0) {
            Player.loadServices(index, services)
            Player.play()
        } else {
            podcastItem.play(null)
        }
    }

    override fun close() {
        finish()
    }

    // The queue shows no articles, entries or menu, so those taps need nothing here.
    override fun onArticleClicked(item: ArticleItem?) {}

    override fun onArticleLongClicked(item: ArticleItem?) {}

    override fun onFeedEntryClicked(entry: FeedEntry?) {}

    override fun onMenuClicked() {}

    override fun onSeriesMoreClicked(seriesItem: SeriesItem) {}

    override fun onPodcastMoreClicked(podcastItem: PodcastItem) {}

    override fun onSeriesClicked(item: SeriesItem) {
        openSeries(item)
    }

    override fun startIntent(intent: Intent?) {
        // A null intent is ignored.
        intent?.let { startActivity(it) }
    }

    override fun onRetryClicked() {
        refresh()
    }

    override fun refresh() {
        QueueManager.updateQueuePageItems()
    }

    fun hideRemoveFromQueueButton() {
        logDebug("hideRemoveFromQueueButton()")
        // animate the button out of view
        val button = binding.removeFromQueueButton
        // A visible button slides down by its own height over 500 ms and is hidden only when the
        // animation ends. Otherwise it is hidden at once.
        if (button.visibility == View.VISIBLE) {
            val animate = TranslateAnimation(
                0f,
                0f,
                0f,
                button.height.toFloat())
            animate.duration = 500
            animate.setAnimationListener(ButtonHideListener(button))
            button.startAnimation(animate)
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Sets GONE at the end because a TranslateAnimation moves only the drawing, not the view's
     * visibility or layout.
     */
    class ButtonHideListener(private val button: AimButton) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            button.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so this transition replaces the default one: the screen
        // underneath stays still while this one slides down.
        overridePendingTransition(R.anim.none, R.anim.slide_down)
    }

    //
    // dialogs
    //
    override fun showPodcastDialog(podcastItem: PodcastItem, podcastList: MutableList<*>?) {
        // isPodcast picks the dialog, and both dialogs get the item and the list. podcastList must
        // be null or an ArrayList, as the cast requires.
        if (podcastItem.isPodcast) {
            // create dialog, add episode to it and show it
            val fragment = PodcastDialogFragment.newInstance(
                podcastItem,
                podcastList as ArrayList<PodcastItem>?)
            fragment.show(supportFragmentManager, fragment.tag)
        } else {
            // create dialog, add episode to it and show it
            val fragment = PelneFenDialogFragment.newInstance(
                podcastItem,
                podcastList as ArrayList<PodcastItem>?)
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }
}
