// Stand-in for the Norrilor Serendipity SDK's ProfileTrilean (not served by any registry):
// the three-valued answer of an audience profile, with its integer form as stored in norrilor_profile.db.
package com.norrilor.serendipity.internal.cvcql.profile;

public enum ProfileTrilean {
    TRUE, FALSE, INDETERMINATE;

    /** Stored form: 1 TRUE, 0 FALSE, -1 INDETERMINATE. */
    public static int getProfileTrilean(ProfileTrilean value) {
        if (value == TRUE) return 1;
        if (value == FALSE) return 0;
        return -1;
    }

    /** Any stored value other than 1 or 0 reads as INDETERMINATE. */
    public static ProfileTrilean getProfileTrilean(int value) {
        if (value == 1) return TRUE;
        if (value == 0) return FALSE;
        return INDETERMINATE;
    }
}
