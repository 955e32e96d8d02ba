// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import com.google.gson.annotations.SerializedName;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAssignment;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileParent;

import java.util.ArrayList;
import java.util.List;

/** Profiles to evaluate on the device and profiles the server has already assigned. */
public class ResponseProfiles {
    @SerializedName("profiles") private List<CvcqlProfileParent> cvcqlProfileParentList = new ArrayList<>();
    @SerializedName("assignments") private List<CvcqlAssignment> cvcqlAssignmentsList = new ArrayList<>();

    public List<CvcqlProfileParent> getCvcqlProfileParentList() { return cvcqlProfileParentList; }
    public List<CvcqlAssignment> getCvcqlAssignmentsList() { return cvcqlAssignmentsList; }
}
