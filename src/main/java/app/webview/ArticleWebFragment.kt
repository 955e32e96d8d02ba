/*
 * Shows a web page through a data-bound layout driven by a PageViewModel, and reports one
 * analytics view event each time its view is created. onCreateView inflates the binding, gives the
 * view model this fragment as its view and the url to load, then builds and sends the event.
 * bindViewModel, required by PageViewModel.Callbacks, puts the view model into the binding.
 */
package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentWebviewBinding
import app.page.PageViewModel
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.stations.StationRepo
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import ie.communicorp.bellavex.R

/**
 * url and article are held only as constructor arguments, so a fragment that the system recreates
 * has neither. A null url reaches setWebUrl as an empty string, and a null article leaves title and
 * date empty.
 */
class ArticleWebFragment(private val url: String? = null, private val article: ArticleItem? = null) :
    Fragment(), PageViewModel.Callbacks {

    /**
     * Set in onCreateView; calling bindViewModel before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWebviewBinding

    override fun bindViewModel(viewModel: PageViewModel) {
        binding.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        // Scoped to this fragment, so a recreated view gets the same view model back.
        val viewModel =
            ViewModelProvider(this)[PageViewModel::class.java]
        viewModel.view = this
        viewModel.setWebUrl(url ?: "")

        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        var event: AIMAnalyticEvent = Analytics.createEvent(BellaVexAnalytics.Event.VIDEO_VIEW, null)
        // Only type "post" picks ARTICLE_VIEW; any other type, or no article, keeps VIDEO_VIEW.
        if (article?.type == "post") {
            event = Analytics.createEvent(BellaVexAnalytics.Event.ARTICLE_VIEW, null)
        }
        event.putPlaceHolder(BellaVexAnalytics.PlaceHolder.TITLE, article?.title ?: "")
        event.putPlaceHolder(
            BellaVexAnalytics.PlaceHolder.STATION,
            StationRepo.selectedStation.value?.title ?: ""
        )
        event.putPlaceHolder(BellaVexAnalytics.PlaceHolder.STREAM_TYPE, "primary")
        event.putPlaceHolder(BellaVexAnalytics.PlaceHolder.REGISTERED, BellaVexAnalytics.isRegistered)
        event.putPlaceHolder(BellaVexAnalytics.PlaceHolder.PUBLISHED_DATE, article?.publishedAt ?: "")
        Analytics.sendEvent(event)

        return binding.root

    }
}
