package com.renvolia.framework.player.exo.common

// Maps a content type to a readable format label
internal object CodecLabel : (Int) -> CharSequence {

    override fun invoke(type: Int): CharSequence {
        // Only codes 0, 2 and 4 get a label; anything else yields UNKNOWN.
        return when (type) {
            0 -> "DASH"
            2 -> "HLS"
            4 -> "AAC+, MP3"
            else -> "UNKNOWN"
        }
    }
}
