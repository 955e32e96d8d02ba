/*
 * Shows one event: onAttach reads the EventItem from the arguments, and onCreateView copies its
 * fields into EventViewModel's live values, wraps its HTML content in a page sized to the screen
 * width, and binds the view model to the layout. The view model calls back through EventView to
 * bind itself, open the ticket page in BrowserActivity or close the page on error. The WebView
 * hands each link to an external app and is paused and resumed along with the fragment. onAttach
 * must set eventItem before onCreateView reads it.
 */
package app.events

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.binding.EventDetailBinding
import app.event.EventViewModel
import logging.DebugManager as SdkUtils
import com.bellavex.App as AppInstance
import com.bellavex.model.events.EventItem
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.browser.BrowserActivity
import ie.communicorp.bellavex.R

class EventDetailFragment : Fragment(), EventViewModel.EventView {

    lateinit var viewModel: EventViewModel
    lateinit var binding: EventDetailBinding

    /**
     * Stays unset if the fragment has no arguments, and onCreateView then throws on its first
     * read.
     */
    lateinit var eventItem: EventItem

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // The cast is to a non-null type, so a missing "intent_event" entry throws here.
            eventItem = it.getSerializable("intent_event") as EventItem
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SdkUtils.logDebug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_event_detail, container, false
        )

        viewModel = ViewModelProviders.of(this).get(EventViewModel::class.java)
        viewModel.view = this

        val display: Display? = activity?.windowManager?.defaultDisplay
        // Stays 0 when there is no activity or display, which gives the page a viewport width of 0
        // and a max-width of 0px.
        var width = 0
        if (display != null) {
            val outMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getMetrics(outMetrics)

            // Raw pixels used directly as CSS values: a width of 1080 gives "width=1080" in the
            // viewport and "max-width: 1080px" for images and iframes.
            width = outMetrics.widthPixels
        }

        val preferences = AppInstance.session?.preferences
        SdkUtils.logDebug(viewModel, "init($eventItem)")
        viewModel.preferences = preferences
        viewModel.eventItem = eventItem
        viewModel.imageUrl.value = viewModel.eventItem.media?.featuredImageThumbnailUrl
        viewModel.title.value = viewModel.eventItem.title
        viewModel.content.value = viewModel.eventItem.content
        viewModel.date.value = viewModel.eventItem.happeningAtDate
        viewModel.price.value = "\$??.??"
        // True only for the exact text "available"; a null or any other status gives false.
        viewModel.ticketsAvailable.value = viewModel.eventItem.saleStatus == "available"
        // Null when there is no session or preferences; otherwise false unless the setting was
        // saved.
        viewModel.eventNotificationsEnabled.value =
            preferences?.getBoolean("SettingsEventNotifications", false)

        // Wrap the event content in a page scaled to the screen width
        viewModel.eventItem.content?.let {
            // The content is inserted before the width is replaced, so any "#SCREEN_WIDTH#" text
            // inside the event content is also replaced with the width.
            val html =
                ("<html><meta name=\"viewport\" content=\"width=#SCREEN_WIDTH#; minimum-scale=1.0; maximum-scale=1.0; user-scalable=no\"/><head>\n" +
                        "<style>\n" +
                        "body {\n" +
                        "margin-left:0px;\n" +
                        "margin-right:0px;\n" +
                        "font-family: verdana;\n" +
                        "font-size: 14;\n" +
                        "color: #000000;\n" +
                        "}\n" +
                        "iframe {\n" +
                        "width: 100%;\n" +
                        "max-width: #SCREEN_WIDTH#px;\n" +
                        "}\n" +
                        "img {\n" +
                        "width: 100%;\n" +
                        "height: auto;\n" +
                        "max-width: #SCREEN_WIDTH#px;\n" +
                        "}\n" +
                        "</style>\n" +
                        "</head>\n" +
                        "<body>#HTML#</body>\n" +
                        "</html>")
                    .replace("#HTML#", it)
                    .replace("#SCREEN_WIDTH#", "$width")
            SdkUtils.logDebug(viewModel, html)
            viewModel.htmlContent.value = html
        }
        viewModel.shareUrl.value = viewModel.eventItem.shareUrl

        (viewModel.view as EventViewModel.EventView?)?.let {
            // viewModel.view was set to this fragment above, so this binds the view model into
            // this fragment's layout.
            it.bindViewModel(viewModel)
        }

        // Needed so LiveData changes in the view model refresh the bound views.
        binding.lifecycleOwner = viewLifecycleOwner

        // Open links in an external app instead of in the WebView
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it is not opened.
                }
                // Returning true keeps the WebView from loading the link itself; if no app can
                // open it, nothing happens.
                return true
            }
        }

        return binding.root
    }

    override fun bindViewModel(eventViewModel: EventViewModel) {
        binding.viewModel = eventViewModel
    }

    override fun showEventDetails(item: EventItem) {
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.putExtra("title", item.title)
        intent.putExtra("url", item.ticketUrl)
        startActivity(intent)
    }

    /**
     * Removes the top fragment only when the host is a BaseActivity; any other host just logs.
     */
    override fun showEventError() {
        SdkUtils.logDebug(this, "onClose()")
        (activity as? BaseActivity)?.removeFragmentOnTop2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        // pauseTimers stops timers for every WebView in the app, not only this one, so onResume
        // must call resumeTimers.
        binding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

}
