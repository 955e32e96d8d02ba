package androidx.activity;

import androidx.lifecycle.o_2;

public interface p_2 extends o_2 {
    /**
     * Owners expose the dispatcher that receives back presses.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
