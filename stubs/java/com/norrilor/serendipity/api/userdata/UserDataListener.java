// Stand-in for the Norrilor Serendipity SDK's UserDataListener (not served by any registry): the answer
// to a user-data export or deletion request.
package com.norrilor.serendipity.api.userdata;

public interface UserDataListener {
    void onSuccess(String result);
}
