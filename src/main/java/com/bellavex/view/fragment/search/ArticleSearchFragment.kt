/*
 * Shows a fixed list of articles, taken from the fragment arguments, under a title row in a
 * vertical RecyclerView. onAttach must read the list before onCreateView hands it to an
 * ArticlesPresenter and a FeedAdapter. The ArticlesView methods below bind that presenter to the
 * layout, redraw the rows and close the fragment. onDestroy unhooks the adapter from the
 * RecyclerView.
 */
package com.bellavex.view.fragment.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentSearchArticlesBinding
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.TitleItem
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.feed.FeedAdapter
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import ui.search.ArticlesPresenter

/**
 * The article search [Fragment]
 */
class ArticleSearchFragment: BaseItemFragment(), ArticlesPresenter.ArticlesView {

    //
    // -------( PROPERTIES  )-----------------------------------------------------------------------------------------------------------
    //

    lateinit var viewModel: ArticlesPresenter
    lateinit var binding: FragmentSearchArticlesBinding
    lateinit var articleItemList: ArrayList<ArticleItem>
    var adapter: FeedAdapter? = null

    //
    // -------( PUBLIC METHODS  )--------------------------------------------------------------------------------------------------------
    //

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get the args
        arguments?.let {
            // Arguments must carry an ArrayList of ArticleItem under "intent_articles". The cast
            // is unchecked, and with no arguments the lateinit list stays unset, so reading it in
            // onCreateView throws.
            articleItemList = it.getSerializable("intent_articles") as ArrayList<ArticleItem>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SdkUtils.logDebug(this, "onCreateView()")

        // inflate the views
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_articles, container, false, null)
        // The presenter is kept in this fragment's ViewModelStore, so a re-created view can get
        // the same instance back; the list is reassigned each time before init(this).
        viewModel = ViewModelProviders.of(this).get(ArticlesPresenter::class.java)
        viewModel.articles = articleItemList
        viewModel.init(this)
        binding.lifecycleOwner = viewLifecycleOwner

        // prepare the adapter
        val rational = PodcastDownloadRepo.permissionRational
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager, rational)

        // load up the adapter with the repo data
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        adapter?.let {
            val title = TitleItem(getString(R.string.search_articles_title))
            // The adapter was assigned just above, so this block always runs; the title comes from
            // a string resource and is passed with the articles.
            it.setItems(articleItemList, title)
        }

        // return the root view
        return binding.root
    }

    override fun onDestroy() {
        // binding is lateinit and set only in onCreateView, so the check below stops this from
        // throwing when no view was ever made.
        super.onDestroy()

        // release the adapter
        if (::binding.isInitialized) {
            // The adapter's owner is cleared, then the adapter is taken off the RecyclerView,
            // which unregisters the RecyclerView's observer from it.
            adapter?.lifecycleOwner = null

            // stop recycler view listening
            binding.recyclerView.adapter = null
        }
    }

    //
    // -------( ArticlesView IMPLEMENTATION  )--------------------------------------------------------------------------------------------------------
    //


    /** The list is shown at once, so there is no progress to show. */
    override fun showProgress() {
    }

    /** Redraws the rows after an article was opened. */
    override fun notifyArticlesChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun onClose() {
        // With a host that is not a BaseActivity, the as? cast gives null and nothing is removed.
        SdkUtils.logDebug(this, "onClose()")
        (activity as? BaseActivity)?.removeFragmentOnTop2()
    }

    override fun bindViewModel(articlePresenter: ArticlesPresenter) {
        // This reads the lateinit binding, so it needs the view inflated first; onCreateView
        // inflates before calling viewModel.init(this).
        binding.viewModel = articlePresenter
    }






}
