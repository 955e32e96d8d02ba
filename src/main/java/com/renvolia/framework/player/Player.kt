package com.renvolia.framework.player

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Binder
import com.renvolia.framework.base.analytics.AIMAnalyticEvent.Event
import com.renvolia.framework.base.analytics.AIMAnalyticEvent.PlaceHolder
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.base.player.PlayerController
import com.renvolia.framework.base.player.PlayerMeta
import com.renvolia.framework.base.player.PlayerNotification
import com.renvolia.framework.base.player.Player2
import app.notification.MediaNotifier
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import media.MediaSource2
import media.PlayerEventListener
import media.PlayerEventListener2
import media.PlayerRegistry
import media.PlaylistItem2
import media.RouteObserver
import media.StreamService
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's single player. It holds the list of services being played and the current one, plays
 * the current service's source on the route chosen by [PlayerConfig.audioConfig] (internet
 * stream, local file or cast device) and tells its listeners about every change:
 * [PlayerEventListener.playerEventReceived] for the route's events (PLAYBACK with the new state,
 * COMPLETE, ERROR, METADATA...) and [PlayerEventListener2] for service and source changes.
 * It is also the binder returned by [PlayerService].
 */
object Player : Binder(), Player2, RouteObserver {

    val instance: Player
        get() = this

    /** Set by the app at start; the default plays through a CastRouteController with no routes. */
    var config: PlayerConfig = PlayerConfig.DEFAULT
        set(value) {
            field = value
            connectRoutes()
            getContext()?.let { value.audioConfig.initialize(it) }
        }

    /** The bound PlayerService, while bound. */
    var service: Service? = null
    var isServiceBound: Boolean = false

    val notificationController: MediaNotifier = MediaNotifier()

    private var contextRef: WeakReference<Context> = WeakReference(null)
    private var bound = false
    private var notification: PlayerNotification? = null

    private val services = ArrayList<StreamService>()
    private var currentIndex = -1

    // The getters are renamed on the JVM so they don't clash with Player2's getCurrentService/Source.
    @get:JvmName("currentServiceValue")
    var currentService: StreamService? = null
        private set
    @get:JvmName("currentSourceValue")
    var currentSource: MediaSource2? = null
        private set

    private var playbackState: PlaybackState = PlaybackState.STOPPED
    private val listeners = CopyOnWriteArrayList<PlayerEventListener>()
    private val stateListeners = CopyOnWriteArrayList<PlayerEventListener2>()

    /** Last known position (ms) of each on-demand service, by id. */
    private val resumePositions = HashMap<String, Long>()
    private val connectedRoutes = HashSet<Any>()

    fun initialise(context: Context) {
        contextRef = WeakReference(context)
        connectRoutes()
        config.audioConfig.initialize(context)
        // The player comes back with the last item that played.
        if (currentService == null) LastKnownStorage.load(preferences(context))?.let { setPlaylist(listOf(it)) }
    }

    private fun preferences(context: Context) = context.getSharedPreferences("player", Context.MODE_PRIVATE)

    private fun connectRoutes() {
        val route = config.audioConfig
        if (connectedRoutes.add(route)) {
            route.addListener(this)
            route.addPlayerListener(this)
        }
    }

    fun getContext(): Context? = contextRef.get()

    private var bindRequested = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {}

        override fun onServiceDisconnected(name: ComponentName?) {
            bindRequested = false
        }
    }

    /**
     * Binds [PlayerService] once something plays, so the player keeps running with its media
     * notification while the app is in the background.
     */
    private fun bindPlayerService() {
        if (isServiceBound || bindRequested) return
        val context = getContext() ?: return
        bindRequested = context.bindService(Intent(context, PlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun setBound(bound: Boolean) {
        this.bound = bound
    }

    fun isBound(): Boolean = bound

    fun setNotification(notification: PlayerNotification?) {
        this.notification = notification
    }

    private val currentRoute: PlayerController<*>
        get() = config.audioConfig.currentRoute

    // --- services -------------------------------------------------------------------------------

    override fun loadServices(index: Int, services: List<StreamService>) {
        val list = ArrayList(services)
        this.services.clear()
        this.services.addAll(list)
        if (index < 0 || index >= list.size) return
        currentIndex = index
        list[index].play(this, null)
    }

    override fun loadSource(service: StreamService, source: MediaSource2) {
        // An on-demand item that was played before resumes where it stopped.
        val previous = currentService
        if (previous != null && previous !== service) saveResumePosition(previous)
        // Read before the service becomes current: until then the route's position is the previous item's.
        val position = if (source.isOnDemand()) getResumePosition(service) else -1L
        setCurrent(service, source)
        val index = services.indexOf(service)
        if (index >= 0) currentIndex = index
        val context = getContext() ?: return
        val item = config.audioConfig.resolveSource(context, service, source)
        if (item == null) {
            // Nothing of this source can be played here: try the service's next source.
            source.setSeekableFlag(true)
            val next = service.getSourceForService()
            if (next != null && next !== source) next.play2(service, this) else stop()
            return
        }
        bindPlayerService()
        config.audioConfig.play(item, source, service, position)
    }

    private fun setCurrent(service: StreamService?, source: MediaSource2?) {
        val serviceChanged = currentService !== service
        val sourceChanged = currentSource !== source
        currentService = service
        currentSource = source
        if (serviceChanged) {
            stateListeners.forEach { it.onServiceChanged(service) }
            listenersOnly().forEach { it.onServiceChanged(service) }
            updateNotification()
        }
        if (sourceChanged) {
            stateListeners.forEach { it.onSourceChanged(source) }
            listenersOnly().forEach { it.onSourceChanged(source) }
        }
    }

    /** The listeners that aren't state listeners too, so that one in both lists hears each change once. */
    private fun listenersOnly() = listeners.filter { it !is PlayerEventListener2 || it !in stateListeners }

    override fun getCurrentService(): StreamService? = currentService

    override fun getCurrentSource(): MediaSource2? = currentSource

    override fun getCurrentIndex(): Int = currentIndex

    override fun hasNext(): Boolean = currentIndex >= 0 && currentIndex < services.size - 1

    override fun hasPrevious(): Boolean = currentIndex > 0 && currentIndex < services.size

    /**
     * Makes the services of the list (other items are skipped) the player's list, without playing:
     * an item already loaded stays current, or else (also in place of the stored copy of the last
     * item played) the first one becomes current.
     */
    fun setPlaylist(items: List<*>) {
        val list = items.filterIsInstance<StreamService>()
        services.clear()
        services.addAll(list)
        if (currentService != null && currentService !is LastKnownService) {
            currentIndex = list.indexOf(currentService)
            return
        }
        currentIndex = if (list.isEmpty()) -1 else 0
        list.firstOrNull()?.let { setCurrent(it, it.getSourceForService()) }
    }

    /**
     * Puts the services into the list at index counted from the current service (0: a pre-roll just
     * ahead of the episode) and plays the first; the service they cut into plays from its start
     * once they have played.
     */
    fun insertItems(index: Int, items: List<StreamService>) {
        if (items.isEmpty()) return
        val cut = currentService
        val at = (currentIndex.coerceAtLeast(0) + index).coerceIn(0, services.size)
        services.addAll(at, items)
        currentIndex = at
        items[0].play(this, null)
        cut?.id?.let { resumePositions.remove(it) }
    }

    /** Plays an entry of the current stream's playlist file, on the current route. */
    fun playPlaylistItem(item: PlaylistItem2, source: MediaSource2) {
        val service = currentService ?: return
        config.audioConfig.play(item, source, service, -1L)
    }

    /** Plays the next service of the list; at the end of the list playback stops. */
    fun next(userInitiated: Boolean) {
        if (hasNext()) {
            currentService?.let { saveResumePosition(it) }
            currentIndex++
            services[currentIndex].play(this, null)
        } else if (!userInitiated) {
            stop()
        }
    }

    fun previous() {
        if (hasPrevious()) {
            currentService?.let { saveResumePosition(it) }
            currentIndex--
            services[currentIndex].play(this, null)
        }
    }

    // --- transport ------------------------------------------------------------------------------

    override fun play() {
        val service = currentService ?: return
        if (currentSource == null || playbackState == PlaybackState.STOPPED && currentRoute.getCurrentItem() == null) {
            service.play(this, null)
        } else {
            currentRoute.play()
        }
    }

    override fun pause() {
        currentService?.let { saveResumePosition(it) }
        config.audioConfig.pause()
    }

    override fun stop() {
        currentService?.let { saveResumePosition(it) }
        config.audioConfig.stop()
    }

    override fun seekTo(position: Long) = currentRoute.seekTo(position)

    /** Jumps back by [PlayerConfig.rewindMs]. */
    fun rewind() {
        seekTo(maxOf(0L, getPosition() - config.rewindMs))
    }

    /** Jumps forward by [PlayerConfig.forwardMs], but not past the end. */
    fun forward() {
        val duration = getDuration()
        val target = getPosition() + config.forwardMs
        seekTo(if (duration > 0) minOf(target, duration) else target)
    }

    /** Ends the cast session, if casting. */
    fun disconnect() = config.audioConfig.disconnect2()

    override fun setMuted(muted: Boolean) = currentRoute.setMuted(muted)

    override fun setDucked(ducked: Boolean) {
        (currentRoute as? PlayerMeta<*, *>)?.setVolume(if (ducked) 0.2f else 1f)
    }

    override fun getVolume(): Int = currentRoute.getVolume()

    override fun getPlaybackState(): PlaybackState = playbackState

    fun isPlaying(): Boolean = playbackState == PlaybackState.PLAYING

    /** Tells the listeners the current service, source and state again (e.g. to a new screen). */
    fun refreshState() {
        stateListeners.forEach {
            it.onServiceChanged(currentService)
            it.onSourceChanged(currentSource)
        }
        val evt = AIMPlayerEvent(this, PlayerEvent.PLAYBACK, playbackState, currentSource?.getSourceType() ?: com.renvolia.framework.base.player.SourceType.IP)
        listenersOnly().forEach {
            it.onServiceChanged(currentService)
            it.onSourceChanged(currentSource)
        }
        listeners.forEach { it.playerEventReceived(evt) }
    }

    override fun getPosition(): Long = currentRoute.getPosition()

    override fun getDuration(): Long = currentRoute.getDuration()

    override fun getStartTimeMs(): Long = currentRoute.getStartTimeMs()

    override fun getServiceStartTime(service: StreamService): Long =
        if (service === currentService) getStartTimeMs() else -1L

    /** Where the on-demand service stopped last time, in ms; 0 when never played. */
    fun getResumePosition(service: StreamService): Long {
        if (service === currentService && currentSource?.isOnDemand() == true) {
            val position = getPosition()
            if (position > 0) return position
        }
        return service.id?.let { resumePositions[it] } ?: 0L
    }

    private fun saveResumePosition(service: StreamService) {
        if (service !== currentService || currentSource?.isOnDemand() != true) return
        val id = service.id ?: return
        val position = getPosition()
        if (position > 0) resumePositions[id] = position
    }

    // --- listeners ------------------------------------------------------------------------------

    override fun addListener(listener: PlayerEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: PlayerEventListener) {
        listeners.remove(listener)
    }

    override fun addStateListener(listener: PlayerEventListener2) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener)
    }

    override fun removeStateListener(listener: PlayerEventListener2) {
        stateListeners.remove(listener)
    }

    override fun createListenerRegistry(): PlayerRegistry = PlayerListenerRegistry(this)

    /**
     * Events of the routes: the state is kept, a finished item moves on to the next service, a
     * failed source gives way to the service's next source, or else its error is shown on the media
     * session; every event reaches the listeners.
     */
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        when (evt.mPlayerEvent) {
            PlayerEvent.PLAYBACK -> {
                playbackState = evt.mPlaybackState
                if (playbackState == PlaybackState.PLAYING && currentService !== startReported) {
                    reportStart()
                    // The item that plays is kept as the last known one.
                    val context = getContext()
                    if (context != null) currentService?.let { LastKnownStorage.save(LastKnownService(it), preferences(context)) }
                }
                if (playbackState == PlaybackState.STOPPED) startReported = null
                updateNotification()
                if (playbackState == PlaybackState.PLAYING) startProgress() else stopProgress()
            }
            PlayerEvent.COMPLETE -> {
                val completedId = currentService?.id
                completedId?.let { resumePositions.remove(it) }
                listeners.forEach { it.playerEventReceived(evt) }
                next(false)
                completedId?.let { resumePositions.remove(it) }
                return
            }
            PlayerEvent.ERROR -> {
                playbackState = PlaybackState.STOPPED
                val service = currentService
                val source = currentSource
                if (service != null && source != null) {
                    source.setSeekableFlag(true)
                    val next = service.getSourceForService()
                    if (next != null && next !== source) {
                        next.play2(service, this)
                        return
                    }
                }
                // No other source: the session (lock screen, notification) shows the error.
                getContext()?.let { MediaSessionHandler.showError(it, evt.extras) }
            }
            else -> {}
        }
        listeners.forEach { it.playerEventReceived(evt) }
    }

    /** The service whose start went to the analytics last. */
    private var startReported: StreamService? = null

    /**
     * A service's first PLAYING goes to the app's analytics ([PlayerConfig.analytics]): stream_start
     * with the station for a live source, podcast_start with the episode for an on-demand one.
     */
    private fun reportStart() {
        val service = currentService ?: return
        startReported = service
        val analytics = config.analytics ?: return
        val live = currentSource?.isOnDemand() != true
        val event = analytics.createEvent(if (live) Event.STREAM_START else Event.PODCAST_START, null)
        event.putPlaceHolder(if (live) PlaceHolder.NOW_PLAYING_STATION_ID else PlaceHolder.NOW_PLAYING_PODCAST_ID, service.id ?: "")
        event.putPlaceHolder(if (live) PlaceHolder.NOW_PLAYING_STATION_NAME else PlaceHolder.NOW_PLAYING_PODCAST_TITLE, service.title ?: "")
        analytics.sendEvent(event)
    }

    private val progressHandler by lazy { Handler(Looper.getMainLooper()) }

    /** While playing, a PROGRESS event goes to the listeners every second. */
    private val progressTick = object : Runnable {
        override fun run() {
            if (playbackState != PlaybackState.PLAYING) return
            val evt = AIMPlayerEvent(this@Player, PlayerEvent.PROGRESS, playbackState,
                currentSource?.getSourceType() ?: com.renvolia.framework.base.player.SourceType.IP)
            listeners.forEach { it.playerEventReceived(evt) }
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private fun startProgress() {
        progressHandler.removeCallbacks(progressTick)
        progressHandler.postDelayed(progressTick, PROGRESS_INTERVAL_MS)
    }

    private fun stopProgress() = progressHandler.removeCallbacks(progressTick)

    private const val PROGRESS_INTERVAL_MS = 1000L

    override fun onRouteChange(newRoute: PlayerController<*>, resume: Boolean) {
        val service = currentService
        val source = currentSource
        if (resume && service != null && source != null) {
            // Carries on where the old route was.
            loadSource(service, source)
        }
    }

    override fun onRoutePause(route: PlayerController<*>) {}

    override fun onRouteStop(route: PlayerController<*>) {}

    /** Shows the current service and state in the media notification and session, while bound. */
    private fun updateNotification() {
        val context = getContext() ?: return
        if (!bound) return
        val detail = MediaNotifier.fromMetadata(
            currentService,
            playbackState,
            currentSource?.isOnDemand() != true,
            false,
            hasNext(),
            hasPrevious(),
            null
        )
        notificationController.updateNotification(context, detail, null, false)
        MediaSessionHandler.update(detail)
        setNotification(detail)
    }

    // --- reset ----------------------------------------------------------------------------------

    /** Stops and forgets the list of services. */
    override fun clear() {
        stop()
        services.clear()
        currentIndex = -1
        setCurrent(null, null)
    }

    override fun reset() {
        clear()
        resumePositions.clear()
        playbackState = PlaybackState.STOPPED
    }

    /** Clears the failed flag of every source of the current service. */
    override fun resetSources() {
        currentService?.setAllSourcesFailedSate(false)
    }

    override fun release() {
        clear()
        config.audioConfig.release()
        listeners.clear()
        stateListeners.clear()
    }
}
