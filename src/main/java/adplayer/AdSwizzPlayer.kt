package adplayer

/**
 * The ad audio player module, made once at app start by its initializer.
 */
class AdSwizzPlayer private constructor() {

    companion object {
        @JvmStatic
        val instance: AdSwizzPlayer = AdSwizzPlayer()
    }
}
