/*
 * Binds to a player, mirrors its current stream service into observable title, subtitle, artwork
 * and error fields, and tracks whether next and previous items exist. setUp must run first: it
 * stores the player, registers this object as a state listener, seeds the fields and configures
 * the controller. Later changes arrive through the service and source callbacks. onCleared
 * unregisters the listener and drops the player.
 */
package app.player2

import androidx.lifecycle.MutableLiveData as u
import app.core.AppBootstrap
import viewmodel.BaseViewModel
import com.renvolia.framework.base.player.Player2 as i
import com.renvolia.framework.player.Player
import controls.PlayerController
import media.MediaSource2
import media.PlayerEventListener2
import media.StreamService

class PlayerViewModel : BaseViewModel<Any>(), PlayerEventListener2 {

    var player: i? = null
    /**
     * These formatters are the defaults that setUp uses when the caller passes no others.
     */
    val liveTimeFormatter = AppBootstrap()
    val odTimeFormatter = AppBootstrap()

    val title = u<String>()
    val subTitle = u<String>()
    val artImageUrl = u<String>()
    val imageErrorUrl = u<String>()
    val imageErrorRes = u<Int>()
    val playerController = PlayerController()
    val hasNext = u<Boolean>()
    val hasPrevious = u<Boolean>()

    fun setUp(
        title: String = "",
        subTitle: String = "",
        artImageUrl: String = "",
        player: Player,
        liveTimeStringFormatter: AppBootstrap = liveTimeFormatter,
        odTimeStringFormatter: AppBootstrap = odTimeFormatter
    ) {
        this.player = player
        player.addStateListener(this)
        this.title.setValue(title)
        this.subTitle.setValue(subTitle)
        this.artImageUrl.setValue(artImageUrl)
        // The error fields start as null here. onServiceChanged instead writes an empty string and
        // -1 when the service lacks them.
        this.imageErrorUrl.setValue(null)
        this.imageErrorRes.setValue(null)
        playerController.setUp(
            androidApplication = Player.i,
            service = null,
            player = player,
            liveTimeStringFormatter = liveTimeStringFormatter,
            odTimeStringFormatter = odTimeStringFormatter
        )
        updateNavState()
    }

    fun updateNavState() {
        // Both flags read false when no player is set, for example after onCleared.
        hasNext.setValue(player?.hasNext() ?: false)
        hasPrevious.setValue(player?.hasPrevious() ?: false)
    }


    public override fun onCleared() {
        super.onCleared()
        player?.run { removeStateListener(this@PlayerViewModel) }
        player = null
        playerController.onCleared()
    }

    override fun onServiceChanged(service: StreamService?) {
        playerController.service = service
        // The controller's service field is overwritten even with null, but updateService runs
        // only for a non-null service.
        service?.run { playerController.updateService(this, player) }
        title.setValue(service?.title ?: "")
        subTitle.setValue(service?.description ?: "")
        artImageUrl.setValue(service?.imageUrl ?: "")
        imageErrorUrl.setValue(service?.imageErrorUrl ?: "")
        imageErrorRes.setValue(service?.imageErrorRes ?: -1)
        updateNavState()
    }

    override fun onSourceChanged(source: MediaSource2?) {
        // A source change re-reads the service from the player but does not refresh the displayed
        // fields or the nav flags.
        val service = player?.getCurrentService()
        playerController.service = service
        service?.run { playerController.updateService(this, player) }
    }
}
