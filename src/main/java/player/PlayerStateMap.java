/*
 * Maps each PlayerState ordinal to a case number: ENDED to 1, PAUSED to 2 and PLAYING to 3.
 */
package player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

// Case numbers for switching over player states.
public final class PlayerStateMap {
    /**
     * The array is sized by the enum's value count, so every ordinal is a valid index. States not
     * set in the static block keep the default 0, which matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState = new int[PlayerConstants.PlayerState.values().length];

    static {
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[PlayerConstants.PlayerState.ENDED.ordinal()] = 1;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[PlayerConstants.PlayerState.PAUSED.ordinal()] = 2;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[PlayerConstants.PlayerState.PLAYING.ordinal()] = 3;
    }
}
