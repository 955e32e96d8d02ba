// Stand-in for the Norrilor Serendipity SDK's sessions request (not served by any registry): the install and app
// it comes from, the app sessions and the observed device states sent to the service layer.
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.norrilor.serendipity.internal.application.model.ContainerState;
import com.norrilor.serendipity.internal.servicelayer.serialisable.session.RetrofitSession;

import java.util.List;

public class RequestSessions {
    public final String clientId;
    public final String frameworkId;
    public final String deviceId;
    public final String md5Address;
    public final int platformId;
    public final int versionCode;
    public final String packageName;
    private List<RetrofitSession> sessionList;
    private List<ContainerState> stateList;

    public RequestSessions(String clientId, String frameworkId, String deviceId, String md5Address, int platformId,
            int versionCode, String packageName) {
        this.clientId = clientId;
        this.frameworkId = frameworkId;
        this.deviceId = deviceId;
        this.md5Address = md5Address;
        this.platformId = platformId;
        this.versionCode = versionCode;
        this.packageName = packageName;
    }

    public void setSessionList(List<RetrofitSession> sessionList) { this.sessionList = sessionList; }
    public void setStateList(List<ContainerState> stateList) { this.stateList = stateList; }
}
